/*
 * Reads the versionName of the running app's own package from the package manager.
 */
package com.jalvarex.fc.fanchuang.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version.
 */
public class VersionUtil {

    /** versionName of the installed app */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package manager cannot find the package, an empty string is returned
            // instead of an exception.
            return "";
        }
    }
}
