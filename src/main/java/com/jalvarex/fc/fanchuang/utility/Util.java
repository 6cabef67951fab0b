/*
 * Static helpers that read a context's display metrics for screen sizes and unit conversion, plus
 * a short toast and hiding the soft keyboard.
 */
package com.jalvarex.fc.fanchuang.utility;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalvarex.fc.fanchuang.global.G;

/**
 * Screen sizes, unit conversion, toast and keyboard.
 */
public class Util {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** screen width (which 1) or height (which 2) in px; both are also stored in G */
    public static int getScene(Context context, int which) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Both sizes are stored on every call, whichever one is asked for.
        G.setScene(1, dm.widthPixels);
        G.setScene(2, dm.heightPixels);
        // Any value of which other than 1 returns the height.
        return which == 1 ? dm.widthPixels : dm.heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; e.g. 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float Dp2Px(Context context, float dp) {
        // Same product as dip2px but unrounded, for code that takes float sizes.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float px2sp(Context context, float px) {
        // Divides by scaledDensity, so the user's font-size setting is taken into account.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view in the
        // window has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
