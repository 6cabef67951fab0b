/*
 * Turns a RecyclerView into a snapping picker. RowAdapter wraps a WheelViewAdapter and adds PAD
 * empty rows at each end, so item i sits at adapter position i + PAD. A LinearSnapHelper ends each
 * scroll on a row, and the idle scroll listener maps that row back to an item index, stores it in
 * currentItem and calls the changing listeners. The data observer keeps currentItem in range when
 * the items change. Nothing shows until setViewAdapter, because RowAdapter reports zero rows while
 * viewAdapter is null.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel: a vertical list showing VISIBLE_ITEMS rows of equal height, whose middle row is the
 * current item. Scrolling ends snapped to a row; the row then in the middle becomes the current
 * item and the changing listeners hear of it. Rows come from a WheelViewAdapter; empty rows pad
 * both ends so the first and the last item can reach the middle. setCurrentItem moves the wheel
 * without telling the listeners.
 */
public class WheelView extends RecyclerView {
    private static final int VISIBLE_ITEMS = 5;
    /**
     * With five visible rows this is 2: the number of rows above and below the middle, and of
     * empty rows padding each end.
     */
    private static final int PAD = VISIBLE_ITEMS / 2;

    /**
     * Row height in pixels, 40dp times density, so 80 px at density 2; measuring, drawing and row
     * layout all use it.
     */
    private int itemHeight;
    private int currentItem = 0;
    private WheelViewAdapter viewAdapter;
    private LinearLayoutManager manager;
    private LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RowAdapter rowAdapter = new RowAdapter();
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private Paint linePaint = new Paint();

    /**
     * Keeps currentItem valid when the items shrink: going from 31 days to 28 with currentItem 30
     * gives 27, and no items gives 0. It then rebinds every row and scrolls back to the item
     * without calling the listeners.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (currentItem > viewAdapter.getItemsCount() - 1) {
                currentItem = Math.max(viewAdapter.getItemsCount() - 1, 0);
            }
            rowAdapter.notifyDataSetChanged();
            manager.scrollToPositionWithOffset(currentItem, 0);
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        manager = new LinearLayoutManager(context);
        setLayoutManager(manager);
        setAdapter(rowAdapter);
        snapHelper.attachToRecyclerView(this);
        linePaint.setColor(Color.parseColor("#036743"));
        linePaint.setStrokeWidth(2);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    View center = snapHelper.findSnapView(manager);
                    if (center != null) {
                        // Subtracting PAD maps the snapped row to an item, so position 5 gives
                        // item 3. Padding rows give indexes outside the range and are ignored, as
                        // is settling on the item that is already current.
                        int item = getChildAdapterPosition(center) - PAD;
                        if (item >= 0 && item < viewAdapter.getItemsCount() && item != currentItem) {
                            int old = currentItem;
                            currentItem = item;
                            for (OnWheelChangedListener l : changingListeners) {
                                l.onChanged(WheelView.this, old, item);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Unregistering from the old adapter stops its later changes from moving this wheel. The new
     * adapter must not be null. currentItem and the scroll position are kept.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        viewAdapter.registerDataSetObserver(dataObserver);
        rowAdapter.notifyDataSetChanged();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Putting position index at the top makes position index + PAD the middle row, which is item
     * index: index 3 puts position 5, item 3, in the middle. The listeners are not called, and the
     * caller must pass an index within the items.
     */
    public void setCurrentItem(int index) {
        currentItem = index;
        stopScroll();
        manager.scrollToPositionWithOffset(index, 0);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Height is forced to exactly VISIBLE_ITEMS rows whatever the parent offers, so PAD rows
        // sit on each side of the middle row; width follows the parent.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(itemHeight * VISIBLE_ITEMS, MeasureSpec.EXACTLY));
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        // Two lines frame the middle row.
        c.drawLine(0, itemHeight * PAD, getWidth(), itemHeight * PAD, linePaint);
        c.drawLine(0, itemHeight * (PAD + 1), getWidth(), itemHeight * (PAD + 1), linePaint);
    }

    private class RowAdapter extends Adapter<RowHolder> {
        @Override
        public int getItemCount() {
            // The item count plus 2 * PAD: 12 months give 16 rows, of which positions 0, 1, 14 and
            // 15 are empty.
            return viewAdapter == null ? 0 : viewAdapter.getItemsCount() + 2 * PAD;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            // The row's current child is passed to the adapter for reuse. If the adapter returns
            // that same view, nothing is re-added; otherwise the row is emptied and the new view,
            // if any, fills it.
            int index = position - PAD;
            View view;
            if (index < 0 || index >= viewAdapter.getItemsCount()) {
                view = viewAdapter.getEmptyItem(holder.child, holder.row);
            } else {
                view = viewAdapter.getItem(index, holder.child, holder.row);
            }
            if (view != holder.child) {
                holder.row.removeAllViews();
                if (view != null) {
                    holder.row.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                holder.child = view;
            }
        }
    }

    private static class RowHolder extends ViewHolder {
        FrameLayout row;
        View child;

        RowHolder(FrameLayout row) {
            super(row);
            this.row = row;
        }
    }
}
