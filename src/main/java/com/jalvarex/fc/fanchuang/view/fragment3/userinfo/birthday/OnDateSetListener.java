/*
 * Callback receiving the dialog and the chosen time in milliseconds.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday;

/**
 * 日期回调
 *
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView,long millseconds);
}
