/*
 * Interface giving lower and upper bounds for the year, month, day, hour and minute wheels, plus a
 * default WheelCalendar.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday;

/**
 * 滚轮数据源（年、月、日、时、分）
 *
 */
public interface TimeDataSource {
    WheelCalendar getDefaultCalendar();

    int getMinYear();

    boolean isMinYear(int year);

    int getMaxYear();

    /**
     * Month, day, hour and minute bounds take every higher field, so a range such as February's
     * days can differ per year.
     */
    int getMinMonth(int year);

    boolean isMinMonth(int year, int month);

    int getMaxMonth(int year);

    int getMinDay(int year, int month);

    boolean isMinDay(int year, int month, int day);

    int getMaxDay(int year, int month);

    int getMinHour(int year, int month, int day);

    boolean isMinHour(int year, int month, int day, int hour);

    int getMaxHour(int year, int month, int day);


    int getMinMinute(int year, int month, int day, int hour);

    int getMaxMinute(int year, int month, int day, int hour);
}
