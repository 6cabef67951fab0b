/*
 * Plain holder for one coupon, filled through its setters and read back through its getters; all
 * three values are kept as text and stay null until set.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity;

/**
 * One usable coupon offered on the bill screen: its title, its face value and its id.
 */
public class CouponData {
    private String title;
    private String pirce;
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPirce() {
        return pirce;
    }

    public void setPirce(String pirce) {
        this.pirce = pirce;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
