/*
 * Answers whether one day comes strictly after another.
 */
package com.jalvarex.fc.fanchuang.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Comparison of two "yyyy-MM-dd" dates (text after the date, such as a time, is ignored).
 */
public class DateUtilsTwo {

    /** true when the day of str1 is later than the day of str2; false when either is not a date */
    public static boolean isDateOneBigger(String str1, String str2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = format.parse(str1);
            Date d2 = format.parse(str2);
            // after is strict, so two times on the same day give false; parse reads only the
            // leading day.
            return d1.after(d2);
        } catch (ParseException e) {
            return false;
        }
    }
}
