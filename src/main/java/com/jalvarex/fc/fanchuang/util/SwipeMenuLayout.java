/*
 * A row view that moves its content sideways by scrolling itself, never by moving children.
 * onMeasure fixes menuWidth, which bounds every scroll offset in onLayout and during a drag.
 * dispatchTouchEvent records where each gesture starts and tracks the last x.
 * onInterceptTouchEvent takes the gesture from the children once it turns horizontal, and
 * onTouchEvent scrolls by the finger's movement. On release, smoothScrollTo animates to fully open
 * or closed, and the single animator field ensures only one animation runs at a time.
 */
package com.jalvarex.fc.fanchuang.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row that slides left to show its menu. The first child is the row content and fills the
 * width; the other children are the menu buttons, laid out side by side to the right of it. A
 * horizontal drag moves the row; on release it opens if it was dragged past half the menu,
 * otherwise it closes. A tap on the content of an open row closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Sideways distance in px a finger must travel before a drag can start, taken from the
     * platform configuration for this context.
     */
    private final int touchSlop;
    /**
     * Sum of the measured widths of the visible menu children, recomputed on every measure pass;
     * it is the largest scroll offset and means fully open.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    /**
     * X of the previous event, updated after each dispatch; a move scrolls by the difference
     * between this and the current x.
     */
    private float lastX;
    /**
     * True from the move that passes the horizontal test until the finger lifts or the gesture is
     * cancelled.
     */
    private boolean dragging;
    /**
     * The running open/close animation, if any; it is cancelled on every new touch and before a
     * new animation starts, so two animations never fight over scrollX.
     */
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Closes the menu at once, without animation.
     */
    public void quickClose() {
        // Cancelled first, otherwise a running animation would scroll the row again on its next
        // frame.
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit from the parent, the row takes the content's own preferred width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
        }
        // The content always spans the whole row.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
        int height = content.getMeasuredHeight();
        // Menu buttons are forced to the content's height so the row forms one even strip.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                // A first pass with at most the row width learns each button's natural width; the
                // second pass fixes it exactly at that width and the row height.
                measureChild(menu, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), menuHeightSpec);
                menu.measure(MeasureSpec.makeMeasureSpec(menu.getMeasuredWidth(), MeasureSpec.EXACTLY), menuHeightSpec);
                menuWidth += menu.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // The content fills the row at offset 0, so at scrollX 0 only the content is visible.
        getChildAt(0).layout(0, 0, width, b - t);
        // Menus start at the right edge, off screen until scrolled; e.g. a 1080 px row with
        // buttons of 200 px and 200 px puts them at 1080–1280 and 1280–1480, giving menuWidth 400.
        int left = width;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                menu.layout(left, 0, left + menu.getMeasuredWidth(), b - t);
                left += menu.getMeasuredWidth();
            }
        }
        // If the menu shrank while open, the offset is pulled back so no blank gap shows past the
        // last button.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new gesture resets the drag state and stops any animation, so the finger takes
            // over the row at its current offset.
            downX = lastX = ev.getX();
            downY = ev.getY();
            dragging = false;
            if (animator != null) {
                animator.cancel();
            }
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // Updated only after the children and onTouchEvent have handled the event, so during this
        // dispatch they still read the previous x.
        lastX = ev.getX();
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Once the move counts as horizontal, the row intercepts and the child under the
                // finger receives a cancel.
                return startDragIfHorizontal(ev);
            case MotionEvent.ACTION_UP:
                // An up that ends no drag, landing on the visible content of an open row, is taken
                // from the child, so the tap closes the row instead of clicking the content.
                if (!dragging && isTapOnOpenContent()) {
                    smoothScrollTo(0);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfHorizontal(ev)) {
                    // A finger moving left lowers x and raises scrollX; e.g. scrollX 100, lastX
                    // 500, x 460 gives 140, which is then clamped to 0..menuWidth.
                    int x = Math.round(getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(x, menuWidth)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps to the nearer end: with menuWidth 400, a release at 250 opens fully
                    // and one at 150 closes.
                    smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                    dragging = false;
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && isTapOnOpenContent()) {
                    smoothScrollTo(0);
                }
                return true;
            default:
                // Every action returns true, ACTION_DOWN included, so the rest of the gesture
                // keeps coming here when no child took it.
                return true;
        }
    }

    /**
     * Starts a drag once the finger has moved further sideways than up or down, past the touch
     * slop; from then on the list around the row does not take the gesture.
     */
    private boolean startDragIfHorizontal(MotionEvent ev) {
        // With no visible menu there is nothing to reveal, so a drag never starts and the list
        // keeps the gesture.
        if (!dragging && menuWidth > 0) {
            float dx = Math.abs(ev.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    private boolean isTapOnOpenContent() {
        // The visible content ends at width minus scrollX; e.g. with width 1080 and scrollX 400, a
        // down at x below 680 is on the content, and one further right is on a button.
        return getScrollX() > 0 && downX < getWidth() - getScrollX();
    }

    private void smoothScrollTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so an interrupted drag or animation continues smoothly;
        // it always takes 200 ms, whatever the distance.
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }
}
