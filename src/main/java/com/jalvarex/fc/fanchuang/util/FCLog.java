/*
 * Forwards the app's log lines to Android's Log at error and info levels, with tag and message
 * unchanged.
 */
package com.jalvarex.fc.fanchuang.util;

import android.util.Log;

/**
 * Log output of the app.
 */
public class FCLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
