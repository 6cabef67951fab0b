/*
 * Static helpers an activity calls to style its own status bar. transparencyBar hands the bar
 * background to the window and clears it. setStatusBarColor then paints it from a colour resource,
 * and statusBarLightMode switches the icons to dark. Each helper does nothing on versions below
 * its check, so callers need no version test of their own.
 */
package com.jalvarex.fc.fanchuang.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode (API 21 and up for the colour, 23 and up for dark icons).
 */
public class StatusBarUtil {

    /** lets the window draw the status bar background, starting transparent */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag would override any colour set through setStatusBarColor, so it
            // is cleared before the window takes over drawing the bar background.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** colorResId: a colour resource */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }

    /** dark status bar icons, for light bar colours */
    public static void statusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The flag is ORed in, so any other system UI flags already set on the decor view stay
            // as they are.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
