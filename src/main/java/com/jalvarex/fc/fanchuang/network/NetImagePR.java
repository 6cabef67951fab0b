package com.jalvarex.fc.fanchuang.network;

import com.jalvarex.fc.fanchuang.global.U;

/**
 * Image address prefixes on the server; the file name from the server follows.
 */
public class NetImagePR {
    /** stylist photos and store pictures */
    public static final String OM7XKJW2F = U.BASE + "img/om7xkjw2f/";
    /** works */
    public static final String OM7XKK4V = U.BASE + "img/om7xkk4v/";
    /** banners and stars */
    public static final String OM85MT6A = U.BASE + "img/om85mt6a/";
    /** evaluation pictures */
    public static final String OMH5MX92Q = U.BASE + "img/omh5mx92q/";
}
