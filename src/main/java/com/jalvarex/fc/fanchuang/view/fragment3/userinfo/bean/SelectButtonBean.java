/*
 * Supplies the add-image tile for an FCRecycleList. It inflates its layout, and every bind routes
 * a tap on the tile's image to the listener set through setOnAddImageClickLisenter. The bean does
 * no picking itself, so what an add does is left to that listener, and until one is set taps are
 * ignored.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.widget.fclistview.ClassBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCRecycleList;

public class SelectButtonBean extends ClassBean {

    /**
     * May stay null; it is read at tap time, so setting it after binding still takes effect.
     */
    private OnAddImageClickLisenter onAddImageClickLisenter;
    private Context mContext;

    public SelectButtonBean(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 创建视图
     */
    @Override
    public View createConvertView() {
        return createViewFromResId(R.layout.activity_select_image_add_view);
    }

    public void setOnAddImageClickLisenter(OnAddImageClickLisenter onAddImageClickLisenter) {
        this.onAddImageClickLisenter = onAddImageClickLisenter;
    }

    /**
     * 更新数据
     */
    @Override
    public void setViewData(View bindView, final FCRecycleList listView) {
        ViewHolder viewHolder = (ViewHolder) getViewHolder(bindView);

        viewHolder.addimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onAddImageClickLisenter != null) {
                    onAddImageClickLisenter.addImageClick();
                }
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
     * ViewHolder
     */
    public class ViewHolder {
        public ImageView addimage;
    }

    /**
     * Callback fired once per tap on the add tile.
     */
    public interface OnAddImageClickLisenter {
        void addImageClick();
    }
}
