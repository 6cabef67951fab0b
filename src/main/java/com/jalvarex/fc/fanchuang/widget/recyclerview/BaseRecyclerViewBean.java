/*
 * Abstract base for list rows: a subclass supplies one layout id and the code that fills that
 * layout's binding, and it can reach its owning list through the protected field.
 */
package com.jalvarex.fc.fanchuang.widget.recyclerview;

import android.databinding.ViewDataBinding;

/**
 * One row of a BaseRecyclerView. getViewType returns the row's data-binding layout id, which is
 * also its view type; onViewDataBinding fills the binding inflated from that layout.
 */
public abstract class BaseRecyclerViewBean {

    /**
     * The list the bean was added to; set by BaseRecyclerView.addBean.
     */
    protected BaseRecyclerView baseRecyclerView;

    public abstract int getViewType();

    public abstract void onViewDataBinding(ViewDataBinding binding);
}
