/*
 * A list row with no data. It inflates the empty-view layout, fills nothing in setViewData, and
 * returns null from getViewHolderClass, so no holder type is given.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.bean;

import android.content.Context;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

public class FcListviewTwoEmpty extends ClassBean {
    public FcListviewTwoEmpty(Context context) {
        super(context);
    }

    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.list_view_empty_view);
    }

    @Override
    public void setViewData(View lvItemConvertView, FCRecycleList lvParent) {
    }

    @Override
    public Class getViewHolderClass() {
        return null;
    }

}
