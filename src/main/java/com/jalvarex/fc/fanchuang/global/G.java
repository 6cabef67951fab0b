/*
 * Static helpers for the login state and device ids, read from or written to S under keys from T.
 * Also holds fixed request values, the push client id, the phone-number check and the screen size
 * kept in a static array.
 */
package com.jalvarex.fc.fanchuang.global;

import android.os.Build;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.jalvarex.fc.fanchuang.system.JZApp;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Session and device facts the screens send to the server.
 */
public class G {
    /**
     * 1, then 3 to 9, then nine more digits: 11 in all, so a number whose second digit is 2 fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** screen width (1) and height (2) in px, filled by Util.getScene */
    private static final int[] scene = new int[3];

    /** the logged-in customer's id, "" when logged out */
    public static String getUserID() {
        return S.getS(T.LOGINID);
    }

    public static boolean isLogin() {
        String id = getUserID();
        // S.getS gives "" for a missing key, so no stored id and a stored "null" text both count
        // as logged out.
        return !TextUtils.isEmpty(id) && !TextUtils.equals(id, "null");
    }

    /** a mainland mobile number: 11 digits starting with 1 */
    public static boolean isPhoneLegal(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** this device's id, sent as AppId; made once per install and kept in S */
    public static String getImei() {
        String id = S.getS(T.DEVICEID);
        // A new id is made only when the stored value is missing or empty, e.g. after the settings
        // are cleared.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            S.setS(T.DEVICEID, id);
        }
        return id;
    }

    /** the device id the server last reported for this account */
    public static String getAppIMEIId() {
        return S.getS(T.APPIMEI);
    }

    /** the push client id, sent as CID */
    public static String getClientId() {
        return PushManager.getInstance().getClientid(JZApp.getInstance());
    }

    public static String getPhoneVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneType() {
        return Build.MODEL;
    }

    /** MethodType of a login */
    public static String getMethodtypeLogin() {
        return "1";
    }

    /** MethodType of registering a booked person */
    public static String getMethodtypeRegsiter() {
        return "2";
    }

    /** Source of an SMS code request */
    public static String getSource() {
        return "APP";
    }

    public static int getScene(int which) {
        // which outside 0 to 2 throws ArrayIndexOutOfBoundsException; a size not yet set reads 0.
        return scene[which];
    }

    public static void setScene(int which, int px) {
        scene[which] = px;
    }
}
