package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday;

/**
 * Wheel item click listener interface.
 * <p>
 * The onItemClicked() method is called whenever a wheel item is clicked
 */
public interface OnWheelClickedListener {

    /**
     * Callback method to be invoked when current item clicked
     *
     * @param picker the wheel view
     * @param index  the item index
     */
    void onItemClicked(WheelView picker, int index);
}
