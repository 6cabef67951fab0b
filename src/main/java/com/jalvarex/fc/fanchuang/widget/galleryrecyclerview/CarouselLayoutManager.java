/*
 * A RecyclerView layout manager that places items along one axis according to their distance from
 * a single pixel scroll offset. onLayoutChildren measures item 0 to set the step size, then fill
 * lays out every item within half the view length plus one step of the centre. Each scroll changes
 * the offset and refills from scratch. A PostLayoutListener can transform each placed child, and
 * getCenterItemPosition and getOffsetToCenter let the snap and tap helpers work out the scroll
 * needed to centre an item.
 */
package com.jalvarex.fc.fanchuang.widget.galleryrecyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lays the items out in one row (or column) around the centre of the RecyclerView; the item at
 * the scroll position sits in the centre and is drawn above its neighbours. Every item is as wide
 * (or tall) as item 0. With circleLayout the row wraps around, so scrolling never ends.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Either LinearLayoutManager.HORIZONTAL or VERTICAL. It chooses the scroll axis and which
     * measured dimension sets itemSize.
     */
    private final int orientation;
    private final boolean circleLayout;
    private PostLayoutListener postLayoutListener;
    /**
     * Scroll position in pixels: item n is centred at n * itemSize.
     */
    private int scrollOffset = 0;
    /**
     * The decorated width or height of item 0, set on each layout. It stays 0 until the first
     * layout, and while it is 0, scrolling does nothing.
     */
    private int itemSize = 0;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        // Lays out again so the new listener transforms the children already on screen.
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // All views go to scrap; fill takes back the ones it needs and recycles the rest.
        detachAndScrapAttachedViews(recycler);
        // Item 0 is measured only to learn the step size. It goes back to scrap, and fill may add
        // it again.
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemSize = orientation == LinearLayoutManager.HORIZONTAL ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
        detachAndScrapView(first, recycler);
        // This keeps the offset valid if the item count shrank. With 3 items of 200 px the largest
        // allowed offset is 400, so a saved offset of 1000 becomes 400.
        scrollOffset = clampOffset(scrollOffset);
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The RecyclerView animates this pixel distance, and each animation step goes through
        // scrollBy and refills the items.
        int delta = getOffsetToCenter(position);
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    /**
     * The adapter position of the item nearest to the centre, or -1 with no items.
     */
    public int getCenterItemPosition() {
        int count = getItemCount();
        if (count == 0 || itemSize == 0) {
            return count == 0 ? -1 : 0;
        }
        // For example, an offset of 450 with 200 px items is 2.25 steps, which rounds to 2. The
        // double modulo maps negative positions in a circle layout to the right range: position -1
        // among 5 items becomes 4.
        int position = Math.round((float) scrollOffset / itemSize);
        return ((position % count) + count) % count;
    }

    /**
     * Pixels to scroll so that the item at position sits in the centre (the short way round in a
     * circle layout).
     */
    public int getOffsetToCenter(int position) {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        // This is the distance in items from the current centre to the position. Position 4 at
        // offset 200 with 200 px items gives 3. In a circle of 5 items, wrap turns 3 into -2, so
        // the carousel scrolls two items back instead of three forward.
        float diff = position - (float) scrollOffset / itemSize;
        if (circleLayout) {
            diff = wrap(diff, count);
        }
        return Math.round(diff * itemSize);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getItemCount() == 0 || itemSize == 0) {
            return 0;
        }
        // In a circle layout the offset can grow without limit in either direction; otherwise it
        // stops at the first and last item.
        int newOffset = clampOffset(scrollOffset + delta);
        // Returns the pixels actually used. A value smaller than delta at an end tells
        // RecyclerView the list hit its edge, which is what shows the overscroll glow.
        int consumed = newOffset - scrollOffset;
        scrollOffset = newOffset;
        // Every scroll detaches and lays out all visible views again instead of shifting them,
        // because each child's drawing order and transform depend on its distance from the centre.
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    private int clampOffset(int offset) {
        if (circleLayout) {
            return offset;
        }
        return Math.max(0, Math.min(offset, (getItemCount() - 1) * itemSize));
    }

    /**
     * Brings diff into [-count / 2, count / 2).
     */
    private static float wrap(float diff, int count) {
        // Java's % keeps the sign of diff, so the add-then-modulo step first puts diff in [0,
        // count). With count 5, -1.5 becomes 3.5 and then 3.5 - 5 = -1.5, while 3 becomes -2.
        diff = ((diff % count) + count) % count;
        return diff >= count / 2f ? diff - count : diff;
    }

    /**
     * Adds the visible items, farthest from the centre first so the centre item is drawn on top,
     * and recycles the rest of the scrap.
     */
    private void fill(RecyclerView.Recycler recycler) {
        int count = getItemCount();
        boolean horizontal = orientation == LinearLayoutManager.HORIZONTAL;
        int length = horizontal ? getWidth() : getHeight();
        // The centre expressed in item units, fractional between items: an offset of 300 with 200
        // px items is 1.5.
        float current = itemSize == 0 ? 0 : (float) scrollOffset / itemSize;
        List<float[]> visible = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float diff = i - current;
            if (circleLayout) {
                diff = wrap(diff, count);
            }
            // An item is kept when its centre lies within half the view length plus one item of
            // the middle, so partly visible items at both edges are laid out too. With a 1080 px
            // view and 300 px items, diffs up to 2.8 items qualify.
            if (Math.abs(diff * itemSize) < length / 2f + itemSize) {
                // The index is stored as a float next to its diff and cast back when the view is
                // fetched.
                visible.add(new float[]{i, diff});
            }
        }
        // The largest distance comes first. Views added later draw above earlier ones, so the
        // centre item ends up on top.
        Collections.sort(visible, new Comparator<float[]>() {
            @Override
            public int compare(float[] a, float[] b) {
                return Float.compare(Math.abs(b[1]), Math.abs(a[1]));
            }
        });
        for (float[] item : visible) {
            View child = recycler.getViewForPosition((int) item[0]);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            if (horizontal) {
                // The child's centre sits diff steps away from the view centre. In a 1080 px view,
                // a 300 px item with diff -1 gets left = 540 - 300 - 150 = 90.
                int left = Math.round(getWidth() / 2f + item[1] * itemSize - width / 2f);
                // The child is centred on the cross axis.
                int top = (getHeight() - height) / 2;
                layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            } else {
                int top = Math.round(getHeight() / 2f + item[1] * itemSize - height / 2f);
                int left = (getWidth() - width) / 2;
                layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            }
            if (postLayoutListener != null) {
                postLayoutListener.transformChild(child, item[1], orientation);
            }
        }
        // Anything fill did not take back is recycled. Iterating over a copy avoids changing the
        // scrap list while looping through it.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    /**
     * Called for every item after it is laid out; itemPositionToCenterDiff is its distance from
     * the centre in items (0 for the centre item, negative before it).
     */
    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }
}
