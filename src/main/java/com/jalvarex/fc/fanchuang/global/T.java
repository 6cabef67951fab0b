/*
 * Holds the constants shared across the app, so that every screen reads and writes the stored
 * settings under the same key and builds image addresses from the same prefix. The keys are only
 * names: the values themselves live in S, and every prefix starts from U.BASE.
 */
package com.jalvarex.fc.fanchuang.global;

/**
 * Shared names: fragment tags, keys of the stored settings (S) and image address prefixes.
 */
public class T {
    // MainActivity's fragment tags, also the page names JumpActivity.jumpMain takes
    public static final String FRAGMENT1 = "fragment1";
    public static final String FRAGMENT2 = "fragment2";
    public static final String FRAGMENT3 = "fragment3";

    // keys of S
    /** id of the logged-in customer */
    public static final String LOGINID = "loginId";
    /** the device id the server holds for this account (cfdAppId) */
    public static final String APPIMEI = "appImei";
    /** this install's own device id, made once by G.getImei */
    public static final String DEVICEID = "deviceId";
    /** true once the message list has been opened */
    public static final String MSSAGE_FLAG = "messageFlag";
    /** tab OrderFragment opens on: 0 stylists, 1 works, 2 stores, 3 stars */
    public static final String FRAGMENT_POSITION_FLAG = "fragmentPosition";

    /** crop shape passed to ClipImageActivity as extra "type" */
    public static final int RECTANGULAR = 1;

    // image address prefixes; the file name from the server follows
    public static final String MYACCOUNTIMG = U.BASE + "img/myaccountimg/";
    public static final String IMAGEURL = U.BASE + "img/imageurl/";
    public static final String CARDBREAKGROUD = U.BASE + "img/cardbreakgroud/";
    public static final String COUPONURL = U.BASE + "img/couponurl/";
    public static final String DISCOUNTIMG = U.BASE + "img/discountimg/";
    public static final String UPDATEIMAGE = U.BASE + "img/updateimage/";
}
