/*
 * Mutable holder of three strings for one day, filled through setters and read back through
 * getDate and getExt.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

/**
 * One day of the booking week strip: date ("MM月dd日"), weekday name, and ext, the label shown
 * ("今天" for today, otherwise the weekday).
 */
public class WeekEntity {
    /**
     * All three fields stay null until their setters are called.
     */
    private String date;
    private String week;
    private String ext;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
