/*
 * A scroll listener that snaps a CarouselLayoutManager to the nearest item whenever scrolling
 * becomes idle. It asks the manager for the pixel distance and smooth-scrolls along whichever axis
 * the manager scrolls.
 */
package com.jalvarex.fc.fanchuang.widget.galleryrecyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * When a carousel stops scrolling, moves the nearest item into the centre.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof CarouselLayoutManager)) {
            return;
        }
        CarouselLayoutManager manager = (CarouselLayoutManager) recyclerView.getLayoutManager();
        int delta = manager.getOffsetToCenter(manager.getCenterItemPosition());
        // The snap scroll itself ends in IDLE again; at that point the delta is zero, which stops
        // the cycle.
        if (delta != 0) {
            if (manager.canScrollHorizontally()) {
                recyclerView.smoothScrollBy(delta, 0);
            } else {
                recyclerView.smoothScrollBy(0, delta);
            }
        }
    }
}
