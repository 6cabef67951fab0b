/*
 * Mutable holder for two millisecond timestamps, set only through setters.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity;

/**
 * A start/end pair of times in milliseconds.
 */
public class TimePeriod {
    private long startTime;
    /**
     * Set through setEndtTime; nothing ties it to startTime or checks their order.
     */
    private long endtTime;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndtTime(long endtTime) {
        this.endtTime = endtTime;
    }
}
