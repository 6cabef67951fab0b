/*
 * Converts between the server's time text, timestamps in seconds and the booking screen's
 * month-day labels, all in the device's time zone. Every parse goes through parse, which returns
 * null instead of throwing, and each public method turns that null into its own empty value.
 * Month-day labels become full days through dayOf, which picks the year.
 */
package com.jalvarex.fc.fanchuang.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time helpers. Server times are text such as "2015-10-20 15:27:11" or "2015-10-30T00:00:00";
 * timestamps are seconds since 1970 as text. The booking screen names days as "MM月dd日" (the week
 * view), which always lie from today onward, so a month before the current one is next year's.
 */
public class DataUtil {

    /** a server time as a timestamp; "" when the text is not a time */
    public static String date2TimeStamp(String date) {
        // The T becomes a space and the pattern stops at minutes, so seconds are dropped: a time
        // of 15:27:11 gives the stamp of 15:27:00.
        Date d = parse("yyyy-MM-dd HH:mm", date == null ? null : date.replace('T', ' '));
        return d == null ? "" : String.valueOf(d.getTime() / 1000);
    }

    /** a "yyyy-MM-dd" day as a timestamp; 0 when the text is not a date */
    public static long date2TimeStamp2(String date) {
        Date d = parse("yyyy-MM-dd", date);
        return d == null ? 0 : d.getTime() / 1000;
    }

    /** a timestamp shown as "yyyy-MM-dd HH:mm"; "" when it is empty or not a number */
    public static String stampToDate(String stamp) {
        try {
            // Seconds are multiplied by 1000 for Date; Long.parseLong throws NumberFormatException
            // on null as well as on non-numeric text.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(stamp) * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** the day of a server time as "yyyy-MM-dd"; "" when the text is not a date */
    public static String stampToYear(String date) {
        Date d = parse("yyyy-MM-dd", date);
        // Parsing reads only the leading day, so reformatting drops any time.
        return d == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /** today at hour:00 */
    public static Date getHour(int hour) {
        Calendar c = Calendar.getInstance();
        return atHour(c, hour);
    }

    /** the day {year, month, day} (month 1 to 12) at hour:00 */
    public static Date getAssignHour(int[] ymd, int hour) {
        Calendar c = Calendar.getInstance();
        // Calendar months count from 0, so month 3 is stored as 2.
        c.set(ymd[0], ymd[1] - 1, ymd[2]);
        return atHour(c, hour);
    }

    /** "MM月dd日" as {year, month, day} */
    public static int[] getYmdInt(String monthDay) {
        Calendar c = dayOf(monthDay);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** "MM月dd日" as "yyyy-MM-dd" */
    public static String getYMD(String monthDay) {
        return new SimpleDateFormat("yyyy-MM-dd").format(dayOf(monthDay).getTime());
    }

    /** true when "MM月dd日" is today */
    public static boolean IsTodayData(String monthDay) {
        // A plain text comparison, so the label must match exactly, with a two-digit month and
        // day.
        return new SimpleDateFormat("MM月dd日").format(new Date()).equals(monthDay);
    }

    /** the day "MM月dd日" at "HH:mm" plus addMinutes, as "yyyy-MM-dd HH:mm:ss" */
    public static String getOrderTime(String monthDay, String time, int addMinutes) {
        Date d = parse("yyyy-MM-dd HH:mm", getYMD(monthDay) + " " + time);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Calendar.add carries past midnight: "23:30" plus 45 minutes gives 00:15 on the next day.
        c.add(Calendar.MINUTE, addMinutes);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    /**
     * a server time in milliseconds, less one, so that a slot starting at a booking's or lock's start
     * lies strictly inside it and the slot at its end does not; 0 when the text is not a time
     */
    public static long getMilliSecond(String dateTime) {
        Date d = parse("yyyy-MM-dd HH:mm", dateTime == null ? null : dateTime.replace('T', ' '));
        return d == null ? 0 : d.getTime() - 1;
    }

    /** the day of a server time at "HH:mm", in milliseconds; 0 when either is not readable */
    public static long getMilliSecond(String date, String time) {
        // split keeps the text before the first space or T, which is the day, and time replaces
        // the rest.
        Date d = parse("yyyy-MM-dd HH:mm", date == null ? null : date.split("[ T]")[0] + " " + time);
        return d == null ? 0 : d.getTime();
    }

    /** text read with the given pattern; null when it does not match */
    public static Date StringToData(String pattern, String text) {
        return parse(pattern, text);
    }

    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            // Makes a new formatter on each call, since SimpleDateFormat keeps parsing state.
            // parse reads from the start and ignores trailing text, which is why longer server
            // times still match the shorter patterns.
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date atHour(Calendar c, int hour) {
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Calendar dayOf(String monthDay) {
        // The month is characters 0-1 and the day is characters 3-4; the 月 at position 2 is
        // skipped.
        int month = Integer.parseInt(monthDay.substring(0, 2)) - 1;
        int day = Integer.parseInt(monthDay.substring(3, 5));
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Only months are compared: in December a January label gets next year, while an earlier
        // day of the current month stays in this year.
        if (month < c.get(Calendar.MONTH)) {
            year++;
        }
        // set leaves the current time of day in place; callers use only the day.
        c.set(year, month, day);
        return c;
    }
}
