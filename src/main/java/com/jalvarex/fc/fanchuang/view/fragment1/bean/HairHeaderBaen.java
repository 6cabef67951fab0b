/*
 * Shows a header row with an item count built from the number passed to the constructor.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.bean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

public class HairHeaderBaen extends ClassBean {

    private int number;

    public HairHeaderBaen(Context context, int number) {
        super(context);
        this.number = number;
    }
    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.item_hair_header_bean);
    }

    @Override
    public void setViewData(View bindView, FCRecycleList listView) {
        ViewHolder viewHolder = (ViewHolder) getViewHolder(bindView);
        // With number 12 the text reads 共12条; the number is fixed at construction.
        viewHolder.tv_hair_bean.setText("共"+number+"条");
    }

    /**
     * Names ViewHolder, the type setViewData casts the result of getViewHolder to, so the two must
     * change together.
     */
    public Class getViewHolderClass() {
        return ViewHolder.class;
    }

    public  class ViewHolder {
        public TextView tv_hair_bean;
    }
}
