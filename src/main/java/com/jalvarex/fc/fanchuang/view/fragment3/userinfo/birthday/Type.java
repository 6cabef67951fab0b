/*
 * Choices of which date and time fields a picker shows.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.birthday;

/**
 * 选择器类型
 *
 */
public enum Type {
    ALL,
    YEAR_MONTH_DAY,
    HOURS_MINS,
    MONTH_DAY_HOUR_MIN,
    YEAR_MONTH,
    YEAR;
}
