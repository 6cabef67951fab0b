/*
 * Supplies a list item that only inflates the coupon_empty_view layout; it binds no data, and it
 * reports no view-holder class because it has no fields to fill.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcoupon.bean;

import android.content.Context;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

public class CouPonEmpty extends ClassBean {
    public CouPonEmpty(Context context) {
        super(context);
    }

    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.coupon_empty_view);
    }

    @Override
    public void setViewData(View bindView, FCRecycleList listView) {

    }

    @Override
    public Class getViewHolderClass() {
        return null;
    }
}
