/*
 * Wraps a RecyclerView around a list of BaseRecyclerViewBean objects, each of which chooses its
 * own layout and binds its own data binding. The inner adapter reads the shared beans list, and a
 * bean's view type also serves as the layout resource id passed to DataBindingUtil. A scroll
 * listener watches for the last row coming into view and fires the end and load-more callbacks
 * once per row count. An optional empty view shows or hides depending on whether the list has
 * rows.
 */
package com.jalvarex.fc.fanchuang.widget.recyclerview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView of BaseRecyclerViewBean rows. Each row is inflated through DataBindingUtil from the
 * bean's layout id and handed to the bean as its binding. Changes to the beans show after
 * notifyDataSetChanged.
 */
public class BaseRecyclerView extends RecyclerView {

    /**
     * This list is shared with the adapter and returned directly by getBeans, so changes made
     * through either appear only after a notify call.
     */
    private List<BaseRecyclerViewBean> beans = new ArrayList<>();
    private View emptyView;
    private OnScrollToEndListener onScrollToEndListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Row count when the end was last reported; the end is reported once per count, and again
     * after clearBeans.
     */
    private int endReportedCount = -1;

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new BeanAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkEnd();
            }
        });
    }

    public void addBean(BaseRecyclerViewBean bean) {
        // Gives the bean a way back to this list before it is bound.
        bean.baseRecyclerView = this;
        beans.add(bean);
    }

    public void clearBeans() {
        beans.clear();
        // Resets the end marker, so reaching the end of the new rows is reported even when their
        // count equals the old one.
        endReportedCount = -1;
    }

    /**
     * The list holds no footer rows (nothing adds one), so there is nothing to remove.
     */
    public void clearFooters() {
    }

    public List<BaseRecyclerViewBean> getBeans() {
        return beans;
    }

    public int getCount() {
        return beans.size();
    }

    public int getPositionByBean(BaseRecyclerViewBean bean) {
        return beans.indexOf(bean);
    }

    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
        // The empty view is updated only here, in notifyItemRemoved and in setEmptyView. After
        // addBean or clearBeans it reflects the new rows only once one of these runs.
        updateEmptyView();
    }

    /**
     * Removes the bean's row with the remove animation.
     */
    public void notifyItemRemoved(BaseRecyclerViewBean bean) {
        int position = beans.indexOf(bean);
        if (position >= 0) {
            beans.remove(position);
            // Unlike notifyDataSetChanged, this keeps the other holders and animates the closing
            // gap.
            getAdapter().notifyItemRemoved(position);
            updateEmptyView();
        }
    }

    /**
     * The view is shown while the list has no rows and hidden otherwise.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void setOnScrollToEndListener(OnScrollToEndListener listener) {
        this.onScrollToEndListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reports the end once the last row is visible, also after a layout that leaves it in view.
     */
    private void checkEnd() {
        // findLastVisibleItemPosition exists only on LinearLayoutManager and its subclasses such
        // as GridLayoutManager; with any other manager the end is never reported.
        if (beans.isEmpty() || endReportedCount == beans.size() || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // For example, with 20 rows the end is reported when row 19 becomes visible.
        // endReportedCount then becomes 20, so further scrolling stays quiet until addBean raises
        // the count.
        if (((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() != beans.size() - 1) {
            return;
        }
        if (onScrollToEndListener != null) {
            // The marker is set only when a listener exists, so with no listeners the check simply
            // repeats on every scroll.
            endReportedCount = beans.size();
            onScrollToEndListener.onEnd(true);
        }
        if (onLoadMoreListener != null) {
            endReportedCount = beans.size();
            onLoadMoreListener.onLoadMore();
        }
    }

    private class BeanAdapter extends Adapter<BindingHolder> {

        @Override
        public int getItemViewType(int position) {
            // The bean's view type reaches onCreateViewHolder as a layout id, so beans that share
            // a layout also share recycled holders.
            return beans.get(position).getViewType();
        }

        @Override
        public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent without being attached, so its root layout
            // params are built for the RecyclerView.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
            return new BindingHolder(binding);
        }

        @Override
        public void onBindViewHolder(final BindingHolder holder, int position) {
            // Set before the bean binds, so a bean's own click on the row root wins.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it stays correct after rows above
                        // are removed. It is NO_POSITION (-1) while the holder is being removed.
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                });
            }
            beans.get(position).onViewDataBinding(holder.binding);
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }
    }

    private static class BindingHolder extends ViewHolder {
        private final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnScrollToEndListener {
        void onEnd(boolean isEnd);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
