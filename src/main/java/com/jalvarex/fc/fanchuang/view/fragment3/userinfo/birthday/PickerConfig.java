/*
 * Holds a picker's settings as public fields that the builder and the dialog read and write
 * directly, computing the range and start value once at construction.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday;

import java.util.Calendar;

/**
 * Settings of one TimePickerDialog: which wheels show, who hears the picked time, and the range
 * and first value of the wheels. The range runs from 1 January of
 * PickerContants.DEFAULT_MIN_YEAR to the moment the config is made, which suits a past date such
 * as a birthday; the wheels start at that same moment.
 */
public class PickerConfig {
    /**
     * All wheels show unless the builder sets another type.
     */
    public Type mType = Type.ALL;
    public OnDateSetListener mCallBack;
    public WheelCalendar mMinCalendar;
    public WheelCalendar mMaxCalendar;
    public WheelCalendar mCurrentCalendar;

    public PickerConfig() {
        Calendar min = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond, so the minimum is exactly
        // midnight at the start of that year.
        min.clear();
        min.set(PickerContants.DEFAULT_MIN_YEAR, Calendar.JANUARY, 1);
        // A single timestamp serves as both the maximum and the start value, so the wheels open
        // exactly at the upper bound.
        long now = System.currentTimeMillis();
        mMinCalendar = new WheelCalendar(min.getTimeInMillis());
        mMaxCalendar = new WheelCalendar(now);
        mCurrentCalendar = new WheelCalendar(now);
    }
}
