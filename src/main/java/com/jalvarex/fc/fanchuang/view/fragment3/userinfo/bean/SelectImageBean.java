/*
 * Shows one chosen bitmap as a tile of an FCRecycleList, with a delete control. setViewData puts
 * the bitmap into the image view and makes the delete view remove this bean from the list passed
 * in, then refresh that list. getBitmap lets code holding the bean read the image back.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

public class SelectImageBean extends ClassBean {

    /**
     * Set once in the constructor and shown unchanged on every bind.
     */
    private Bitmap bitmap;

    public SelectImageBean(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    /**
     * 创建视图
     */
    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.activity_select_image_vewi);
    }

    /**
     * 更新数据
     */
    @Override
    public void setViewData(View bindView, final FCRecycleList listView) {
        ViewHolder viewHolder = (ViewHolder) getViewHolder(bindView);
        viewHolder.image.setImageBitmap(bitmap);

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is local and immediate, with no confirmation step.
                listView.removeBeanData(SelectImageBean.this);
                listView.notifyDataSetChanged();
            }
        });

    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public Class getViewHolderClass() {
        return ViewHolder.class;
    }

    /**
     * 图片
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * ViewHolder
     */
    public class ViewHolder {
        public ImageView image;
        public ImageView delete;
    }
}
