/*
 * Shared limits and a zero-padded two-digit format for the date and time wheels.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday;

public class PickerContants {
    /**
     * With %02d, String.format turns 5 into "05" and leaves 12 as "12".
     */
    public static final String FORMAT = "%02d";

    public static final int MAX_HOUR = 23;

    public static final int DEFAULT_MIN_YEAR = 1960;

    public static final int YEAR_COUNT = 50;

    public static final int MIN_MONTH = 1;

    public static final int MAX_MONTH = 12;

    public static final int MIN_DAY = 1;

    public static final int MAX_MINUTE = 59;

    public static final int MIN_MINUTE = 0;

    public static final int MIN_HOUR = 0;
}
