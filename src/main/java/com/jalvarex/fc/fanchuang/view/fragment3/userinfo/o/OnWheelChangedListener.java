package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.o;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() event is invoked when the wheel cursor lies over
 * a new item.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
