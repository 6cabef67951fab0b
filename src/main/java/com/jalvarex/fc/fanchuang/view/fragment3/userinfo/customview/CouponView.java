/*
 * Builds one inflated row per CouponData, each row keeping its own coupon and checkbox, and
 * reports taps through two optional listeners. The chosen state lives only in the row checkboxes.
 * Several coupons can be chosen at once, since no code clears the others.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.CouponData;

import java.util.List;

/**
 * List of the coupons usable on a bill. A tap on a row toggles it: choosing reports click(pirce,
 * id), un-choosing reports cancleclick(pirce, id).
 */
public class CouponView extends LinearLayout {
    private Context mContext;
    private OnItemClickLisenter onItemClickLisenter;
    private OnItemCancleClickLisenter onItemCancleClickLisenter;

    public CouponView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mContext = context;
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContext = context;
    }

    public void setOnItemClickLisenter(OnItemClickLisenter onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

    public void setOnItemCancleClickLisenter(OnItemCancleClickLisenter onItemCancleClickLisenter) {
        this.onItemCancleClickLisenter = onItemCancleClickLisenter;
    }

    /**
     * Replaces the rows; every coupon starts un-chosen.
     */
    public void setData(List<CouponData> data) {
        // Clears the earlier rows so that repeated calls replace the list rather than append to
        // it.
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final CouponData coupon = data.get(i);
            // Inflated without attaching, but with this as the parent so the layout's params
            // apply; addView below attaches it once.
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_view, this, false);
            TextView title = (TextView) row.findViewById(R.id.coupon_title);
            TextView price = (TextView) row.findViewById(R.id.coupon_price);
            final CheckBox check = (CheckBox) row.findViewById(R.id.coupon_check);
            title.setText(coupon.getTitle());
            price.setText("￥" + coupon.getPirce());
            // The whole row is the tap target. The checkbox is flipped first and then read, so a
            // box that becomes checked reports click and one that becomes cleared reports
            // cancleclick.
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check.setChecked(!check.isChecked());
                    if (check.isChecked()) {
                        // The listeners are read at tap time, so they may be set before or after
                        // setData; an unset listener just misses the event.
                        if (onItemClickLisenter != null) {
                            onItemClickLisenter.click(coupon.getPirce(), coupon.getId());
                        }
                    } else {
                        if (onItemCancleClickLisenter != null) {
                            onItemCancleClickLisenter.cancleclick(coupon.getPirce(), coupon.getId());
                        }
                    }
                }
            });
            addView(row);
        }
    }

    public interface OnItemClickLisenter {
        void click(String pirce, String id);
    }

    public interface OnItemCancleClickLisenter {
        void cancleclick(String pirce, String id);
    }
}
