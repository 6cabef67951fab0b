/*
 * Turns single taps on a carousel into either a centre-item callback or a scroll that brings the
 * tapped item to the centre. initCenterItemListener keeps one instance per RecyclerView in a
 * static weak map, and later calls only update its callback and layout manager. A GestureDetector
 * decides whether a touch sequence is a tap, and intercepting the event then consumes it.
 */
package com.jalvarex.fc.fanchuang.widget.galleryrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Taps on a carousel: a tap on the centre item goes to the OnCenterItemClickListener, a tap on
 * any other item scrolls that item into the centre. One listener per RecyclerView; initializing
 * again replaces the callback instead of adding a second listener.
 */
public class DefaultChildSelectionListener extends RecyclerView.SimpleOnItemTouchListener {

    /**
     * The keys are weak, so a map entry does not by itself keep its RecyclerView alive.
     */
    private static final Map<RecyclerView, DefaultChildSelectionListener> LISTENERS = new WeakHashMap<>();

    private OnCenterItemClickListener onCenterItemClickListener;
    private CarouselLayoutManager carouselLayoutManager;
    private final GestureDetector gestureDetector;

    private DefaultChildSelectionListener(RecyclerView recyclerView) {
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Only single tap-ups report true, so onInterceptTouchEvent acts on the UP event
                // of a tap and lets drags and flings pass on to the RecyclerView.
                return true;
            }
        });
    }

    public static DefaultChildSelectionListener initCenterItemListener(OnCenterItemClickListener listener, RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager) {
        DefaultChildSelectionListener selectionListener = LISTENERS.get(recyclerView);
        if (selectionListener == null) {
            selectionListener = new DefaultChildSelectionListener(recyclerView);
            recyclerView.addOnItemTouchListener(selectionListener);
            LISTENERS.put(recyclerView, selectionListener);
        }
        selectionListener.onCenterItemClickListener = listener;
        selectionListener.carouselLayoutManager = carouselLayoutManager;
        return selectionListener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Every event is fed to the detector, which has to see both DOWN and UP to recognise a
        // tap.
        if (!gestureDetector.onTouchEvent(e)) {
            return false;
        }
        // A tap on empty space between items is ignored.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return false;
        }
        int position = recyclerView.getChildLayoutPosition(child);
        if (position == carouselLayoutManager.getCenterItemPosition()) {
            onCenterItemClickListener.onCenterItemClicked(recyclerView, carouselLayoutManager, child);
        } else {
            // This goes through RecyclerView.smoothScrollToPosition to the manager's override,
            // which takes the short way round in a circle layout.
            recyclerView.smoothScrollToPosition(position);
        }
        // The tap is used up, so the item itself gets no click.
        return true;
    }

    public interface OnCenterItemClickListener {
        void onCenterItemClicked(RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager, View v);
    }
}
