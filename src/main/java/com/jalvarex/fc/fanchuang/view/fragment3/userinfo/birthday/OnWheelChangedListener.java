package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday;

/**
 * Wheel changed listener interface.
 * <p>
 * The onChanged() method is called whenever current wheel
 * positioned is changed
 */
public interface OnWheelChangedListener {

    /**
     * Callback method to be invoked when current item changed
     *
     * @param picker   the wheel view
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView picker, int oldValue, int newValue);
}
