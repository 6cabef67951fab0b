/*
 * Keeps screen data in static fields of Hardware: init stores a context, then hardwareIni reads
 * density, screen size, a picture scale rate and the status bar height from it, so init must run
 * first.
 */
package com.jalvarex.fc.fanchuang.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

/**
 * Description: 系统帮助类
 */

public class SystemUtil {
    private static Context mContext;


    public static void init(Context context){
        mContext = context;
    }

    public static class Hardware{
        /**
         * Each value stays at its default until hardwareIni runs.
         */
        public static float density = 0;
        public static float densityDpi = 0;
        public static int screenWidth = 0;
        public static int screenHeight = 0;
        public static int statusBarHeight = 0;
        public static float picScaleRate = 1;

        public static void hardwareIni() {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            density = dm.density;
            densityDpi = dm.densityDpi;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            // densityDpi is a float, so this is float division, capped at 1 below: 240 dpi gives
            // 1.375, which becomes 1, and 480 dpi gives 0.6875.
            picScaleRate =   330/densityDpi;
            if ( picScaleRate > 1){
                picScaleRate = 1;
            }
            statusBarHeight = getStatusBarHeight();
        }

        public static int  getStatusBarHeight() {

            Class<?> c = null;
            Object obj = null;
            Field field = null;
            int resId = 0, statusBarHeight = 0;
            try {
                // Reads the internal status_bar_height resource id by reflection; any exception is
                // printed and 0 is returned.
                c = Class.forName("com.android.internal.R$dimen");
                obj = c.newInstance();
                field = c.getField("status_bar_height");
                resId = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = mContext.getResources().getDimensionPixelSize(resId);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return statusBarHeight;
        }

    }

}
