package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when the wheel picker's scrolling is started
 * The onScrollingFinished() method is called when the wheel picker's scrolling is finished
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param picker the wheel view
     */
    void onScrollingStarted(WheelView picker);

    /**
     * Callback method to be invoked when scrolling ended.
     *
     * @param picker the wheel view
     */
    void onScrollingFinished(WheelView picker);
}
