/*
 * Header row for the home page store list, showing a count label built from a number given at
 * construction.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.bean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

/**
 * 首页 店铺列表头部
 */
public class StoreHeaderBean extends ClassBean {

    /**
     * Count shown in the header. It is fixed when the bean is created, so a new count needs a new
     * bean.
     */
    private int number;
    public StoreHeaderBean(Context context,int number) {
        super(context);
        this.number=number;
    }

    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.item_store_header_bean);
    }

    @Override
    public void setViewData(View bindView, FCRecycleList listView) {
        ViewHolder viewHolder = (ViewHolder) getViewHolder(bindView);
        // For example, 12 is shown as 共12条.
        viewHolder.tv_store_bean.setText("共"+number+"条");
    }

    @Override
    public Class getViewHolderClass() {
        return ViewHolder.class;
    }

    public class ViewHolder {
        public TextView tv_store_bean;
    }
}
