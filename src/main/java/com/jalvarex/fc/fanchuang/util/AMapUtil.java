package com.jalvarex.fc.fanchuang.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.jalvarex.fc.fanchuang.system.JZApp;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;

import java.util.HashMap;

/**
 * Navigation through the AMap app (package com.autonavi.minimap) and its androidamap:// address, or
 * the app's location page where that app is missing.
 */
public class AMapUtil {

    /** true when the app with this package name is installed */
    public static boolean isInstallByRead(String packageName) {
        try {
            // Flags 0 asks only for the basic package entry; a missing package throws
            // NameNotFoundException, which is read as not installed.
            JZApp.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens AMap navigating to (lat, lon). poiname may be null; dev and style are passed on as given.
     */
    public static void goToNaviActivity(Context context, String sourceApplication, String poiname, String lat,
                                        String lon, String dev, String style) {
        StringBuffer uri = new StringBuffer("androidamap://navi?sourceApplication=").append(sourceApplication);
        if (!TextUtils.isEmpty(poiname)) {
            uri.append("&poiname=").append(poiname);
        }
        // Values are appended as given, with no URL encoding, so callers must pass text that fits
        // a query string.
        uri.append("&lat=").append(lat)
                .append("&lon=").append(lon)
                .append("&dev=").append(dev)
                .append("&style=").append(style);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Limited to AMap, so startActivity throws ActivityNotFoundException when that app is
        // absent; callers check isInstallByRead first.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /** Opens the app's own location page (a web map) at (x, y), titled with the place's name. */
    public static void goToLocationActivity(Activity activity, String title, String x, String y) {
        HashMap<String, Object> map = new HashMap<>();
        // The values travel with the jump under these key names, so the receiving page must read
        // the same names.
        map.put("title", title);
        map.put("cfdLocationX", x);
        map.put("cfdLocationY", y);
        JumpActivity.jump(activity, JumpAction.JUMP_GDLOCATIONACTIVITY, map);
    }
}
