/*
 * Tells whether the device is online over Wi-Fi.
 */
package com.jalvarex.fc.fanchuang.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetWorkUtils {

    /** true when the active network is Wi-Fi */
    public static boolean isWifiByType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives null when no network is active, which counts as not Wi-Fi; isConnected also rules
        // out a network that is still connecting.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
