/*
 * Placeholder row for an empty recycler list: it returns the recycler_empty_view layout as its
 * view type and binds nothing, so the layout shows exactly as inflated.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.jump.bean;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerViewBean;

public class RecyclerviewEmpty extends BaseRecyclerViewBean {
    private Context mContext;

    public RecyclerviewEmpty(Context context) {
        this.mContext = context;
    }

    @Override
    public int getViewType() {
        return R.layout.recycler_empty_view;
    }

    @Override
    public void onViewDataBinding(ViewDataBinding viewDataBinding) {

    }


}
