/*
 * Appends one row per paid item and then a total row, summing the prices as a double along the
 * way. Rows are never removed here, so a second call without clearing adds a second list and a
 * second total.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.RealPayEntity;

import java.util.List;

/**
 * Vertical list of the items an order was paid for, one row per RealPayEntity (project and
 * price), then a row with the sum of the prices. Uses the same row layouts as WaitPayProject,
 * without the struck-through original price, which paid items do not carry. Callers clear the
 * old rows with removeAllViews before setData.
 */
public class RealPayProject extends LinearLayout {
    private Context mContext;

    public RealPayProject(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mContext = context;
    }

    public RealPayProject(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContext = context;
    }

    public void setData(List<RealPayEntity> data) {
        double count = 0;
        for (int i = 0; i < data.size(); i++) {
            RealPayEntity entity = data.get(i);
            // Each row gets its own LinearLayout wrapper, because the shared layout is inflated
            // into it and attached at once.
            LinearLayout row = new LinearLayout(mContext);
            LayoutInflater.from(mContext).inflate(R.layout.activity_wait_pay_project, row, true);
            ((TextView) row.findViewById(R.id.wait)).setText(entity.getPorject());
            ((TextView) row.findViewById(R.id.money)).setText("￥" + entity.getPrice());
            // The shared layout's original-price view is hidden for paid items.
            row.findViewById(R.id.line_price).setVisibility(View.GONE);
            count += entity.getPrice();
            addView(row);
        }
        RelativeLayout totalRow = new RelativeLayout(mContext);
        LayoutInflater.from(mContext).inflate(R.layout.activity_real_pay_total_view, totalRow, true);
        ((TextView) totalRow.findViewById(R.id.total)).setText("￥" + count);
        addView(totalRow);
    }
}
