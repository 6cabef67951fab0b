/*
 * Typed getters and setters over the file fc_settings, opened through JZApp.getInstance on each
 * call; a missing key reads as false, 0 or "".
 */
package com.jalvarex.fc.fanchuang.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvarex.fc.fanchuang.system.JZApp;

/**
 * The app's stored settings, kept in one SharedPreferences file of the application.
 */
public class S {
    private static final String NAME = "fc_settings";

    private static SharedPreferences sp() {
        return JZApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getB(String key) {
        // A missing key and a stored default read the same, e.g. getI gives 0 either way.
        return sp().getBoolean(key, false);
    }

    public static void setB(String key, boolean value) {
        // apply, as in every setter here, updates the in-memory values at once and writes the file
        // in the background, so a following get sees the new value.
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getI(String key) {
        return sp().getInt(key, 0);
    }

    public static void setI(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static String getS(String key) {
        return sp().getString(key, "");
    }

    public static void setS(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
