/*
 * Builds a vertical list of payment rows from RealPayEntity items. setData clears the view, adds
 * one ItemView per entry, then adds a TotalView. Each ItemView shows the project name, the price
 * and a struck-through line price, and the TotalView shows the sum of the prices. The sum is kept
 * in count and rounded to cents after each addition. getTotal returns it, so it reflects only the
 * last non-empty list passed to setData.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.customview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.RealPayEntity;

import java.util.List;

public class WaitPayProject extends LinearLayout {
    /**
     * Kept from construction and used to build every child row in setData.
     */
    private Context mContext;
    /**
     * Sum of prices from the last non-empty setData call; it stays 0 until one happens.
     */
    private double count=0;
    public WaitPayProject(Context context) {
        super(context);
        // Both constructors force vertical orientation so rows stack top to bottom, with the total
        // row last.
        setOrientation(VERTICAL);
        mContext=context;
    }

    public WaitPayProject(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContext=context;
    }

    /**
     * A null or empty list skips everything, leaving any earlier rows and count in place.
     */
    public void setData(List<RealPayEntity> data){
        if(data!=null&&data.size()>0) {
            // Resetting and clearing first makes a second call replace the rows and total instead
            // of appending to them.
            count=0;
            removeAllViews();
            // Rows follow list order. Rounding at each step removes drift: adding 0.1 then 0.2
            // gives 0.30000000000000004 before rounding and 0.3 after.
            for (int i = 0; i < data.size(); i++) {
                RealPayEntity entity = data.get(i);
                ItemView itemView = new ItemView(mContext);
                itemView.setWaitStr(entity.getPorject());
                // Prices are joined as doubles, so 30 shows as ￥30.0 and 12.5 as ￥12.5.
                itemView.setMoneyStr("￥"+entity.getPrice());
                itemView.setLinePriceStr("￥"+entity.getLine_price());
                // Only price is summed, in whole cents. line_price is shown but never counted.
                count=Math.round((count+entity.getPrice())*100)/100.0;
                addView(itemView);
            }
            // Added after the loop, so the total row always sits below every item row.
            TotalView totalView = new TotalView(mContext);
            // The total comes from double concatenation. For example, 30 and 12.5 give "42.5",
            // 10.2 and 20.4 give "30.6", and a single 30 gives "30.0".
            totalView.setTotalStr("" + count);
            addView(totalView);
        }
    }
    /**
     * Returns the stored sum without reading the rows on screen.
     */
    public double getTotal(){
        return count;
    }

    /**
     * One row, built from a layout inflated with attachToRoot true, so the layout's views become
     * children of this LinearLayout.
     */
    class ItemView extends LinearLayout{

        public TextView waitProject;
        public TextView money;
        public TextView line_price;

        public ItemView(Context context) {
            super(context);
            init(context);
        }

        public ItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        /**
         * Must run before any setter. A layout without one of these ids leaves that field null,
         * and its setter then throws.
         */
        public void init(Context context){
            LayoutInflater.from(context).inflate(R.layout.activity_wait_pay_project,this,true);
            waitProject= (TextView) findViewById(R.id.wait);
            money= (TextView) findViewById(R.id.money);
            line_price= (TextView) findViewById(R.id.line_price);
        }

        public void setWaitStr(String wait){
            waitProject.setText(wait);
        }
        public void setMoneyStr(String m){
            money.setText(m);
        }
        public void setLinePriceStr(String lp){
            line_price.setText(lp);
            // Changes the paint so the line price is drawn with a line through it.
            line_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Final row showing the summed price.
     */
    class TotalView extends RelativeLayout{
        public TextView total;

        public TotalView(Context context) {
            super(context);
            init(context);
        }

        public TotalView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public void init(Context context){
            LayoutInflater.from(context).inflate(R.layout.activity_real_pay_total_view,this,true);
            total= (TextView) findViewById(R.id.total);
        }

        /**
         * Adds the ￥ prefix itself, so setData passes only the number.
         */
        public void setTotalStr(String con){
            total.setText("￥"+con);
        }
    }


}
