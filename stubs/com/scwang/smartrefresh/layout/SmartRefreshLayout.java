// Stand-in for the refresh-layout library's SmartRefreshLayout (written for this project from its
// callers). A layout holding one content view: pulling the content down past a threshold while it
// is scrolled to its top, or calling autoRefresh(), starts a refresh and calls the listener; the
// content stays shifted down until finishRefresh() ends the refresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener onRefreshListener;
    private boolean refreshing = false;
    private final int touchSlop;
    /** Pull distance (px) that starts a refresh; the content is held this far down while refreshing. */
    private final int headerHeight;
    private float downY;
    private boolean dragging = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    /**
     * Starts a refresh as if the user had pulled. The listener is called from the main looper
     * right after the current work, so a listener set just after this call still receives it.
     * Returns false when a refresh is already running.
     */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        // The content jumps down at once and no header view is shown, whereas SmartRefreshLayout
        // animates its header into view.
        moveContent(headerHeight);
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyRefresh();
            }
        });
        return true;
    }

    /** Ends the refresh and moves the content back up. Does nothing when none is running. */
    public SmartRefreshLayout finishRefresh() {
        // The content snaps back at once here, while the library animates it back and closes its
        // header.
        refreshing = false;
        moveContent(0);
        return this;
    }

    private void notifyRefresh() {
        if (refreshing && onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void moveContent(float y) {
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward drag while the content cannot scroll further up is taken over.
                if (ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || content() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The content follows the finger at half speed.
                    moveContent(Math.max(0, (ev.getY() - downY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if ((ev.getY() - downY) / 2 >= headerHeight) {
                        refreshing = true;
                        moveContent(headerHeight);
                        notifyRefresh();
                    } else {
                        moveContent(0);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                moveContent(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
