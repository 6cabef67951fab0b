/*
 * One time slot cell: a text label on a rounded GradientDrawable background. setSelect records the
 * selected flag and swaps the fill and text colours, and setAvailability records whether taps
 * should select the cell and greys out the text. The view's tag carries the slot id that
 * getSelectID returns.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;

public class TimeViewItem extends LinearLayout{
    private Context mContext;
    private TextView time_text;
    /**
     * One drawable is reused: setSelect changes its colours and sets it as the background again
     * each time.
     */
    private GradientDrawable drawable;
    private boolean isSelect = false;
    /**
     * False until setAvailability is called; TimeView's adapter sets it on every bind.
     */
    private boolean isAvailable;
    private OnDisableClickLisenter onDisableClickLisenter;

    public void setOnDisableClickLisenter(OnDisableClickLisenter onDisableClickLisenter) {
        this.onDisableClickLisenter = onDisableClickLisenter;
    }

    public interface OnDisableClickLisenter {
        void disable();
    }

    public TimeViewItem(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public TimeViewItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        init(context);
        // Attributes are applied after init because setSelect and setTimeText need the drawable
        // and the label created there.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeViewItem);
        setSelect(typedArray.getBoolean(R.styleable.TimeViewItem_tvi_b_select,false));
        setTimeText(typedArray.getString(R.styleable.TimeViewItem_tvi_a_text));
    }
    public void init(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.activity_fragment2_time_item_view,this,true);
        time_text = findViewById(R.id.time_text);
        drawable = new GradientDrawable();
        drawable.setCornerRadius(5);
    }

    public void setTimeText(String time)
    {
        time_text.setText(time);
    }
    public void setTimeTextSize(float size){
        time_text.setTextSize(size);
    }
    /**
     * Selected cells get a small_blue fill with green_main text, and unselected cells a white_main
     * fill with black text; both get a 1px middle_gray stroke. The text colour replaces any grey
     * set by setAvailability.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setSelect(boolean select)
    {
        isSelect = select;
        if(select)
        {
            drawable.setColor(getResources().getColor(R.color.small_blue));
            drawable.setStroke(1,getResources().getColor(R.color.middle_gray));
            time_text.setTextColor(getResources().getColor(R.color.green_main));
        }else{
            drawable.setColor(getResources().getColor(R.color.white_main));
            drawable.setStroke(1,getResources().getColor(R.color.middle_gray));
            time_text.setTextColor(getResources().getColor(R.color.black));
        }
        // View.setBackground exists only from API 16, which the TargetApi annotation on this
        // method acknowledges.
        setBackground(drawable);
    }
    public boolean isSelectState()
    {
        return isSelect;
    }
    public String getSelectCon()
    {
        return time_text.getText().toString();
    }
    /**
     * Expects a tag to be set; a null tag makes toString throw.
     */
    public String getSelectID()
    {
        return getTag().toString();
    }
    /**
     * true marks the slot selectable with black text and false greys it out. The value is what
     * isAvailable() returns.
     */
    public void setAvailability(boolean available){
        isAvailable = available;
        if(!isAvailable){
            time_text.setTextColor(ContextCompat.getColor(mContext, R.color.small_gray));
        }else{
            time_text.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
    }

    public boolean isAvailable() {
        return isAvailable;
    }
}
