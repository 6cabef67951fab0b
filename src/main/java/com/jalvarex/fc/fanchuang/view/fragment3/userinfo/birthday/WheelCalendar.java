/*
 * Splits an epoch-millisecond instant, once and only in the constructor, into the public fields
 * the wheels read; nothing here updates them later.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday;

import java.util.Calendar;

/**
 * A moment split into the fields the wheels show. month runs 1 to 12 and hour 0 to 23.
 */
public class WheelCalendar {
    public int year, month, day, hour, minute;

    public WheelCalendar(long millseconds) {
        // Calendar.getInstance uses the default time zone, so every field is local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millseconds);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }
}
