/*
 * Groups Android permissions under small request codes and reports whole codes, not single
 * permissions, to the caller. requestPermissions reports the codes already held at once and asks
 * for the rest in one system request. The activity passes the system's answer to
 * requestPermissionsResult, which reports each code that answer completed.
 */
package com.jalvarex.fc.fanchuang.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions by request code: 3 phone calls, 5 location, 7 storage (read and write).
 * A code counts as granted when all of its permissions are.
 */
public class PermissionUtils {
    private static final int[] CODES = {3, 5, 7};
    /**
     * One request code is used for every system request, whatever codes it covers.
     */
    private static final int REQUEST_CODE = 100;

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    private static String[] permissionsOf(int code) {
        switch (code) {
            case 3:
                return new String[]{Manifest.permission.CALL_PHONE};
            case 5:
                return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
            case 7:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            default:
                return new String[0];
        }
    }

    /** true when the permission is granted */
    public static boolean QueryPrimission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Codes already granted go to grant at once; the permissions of the others are asked for in one
     * request, whose answer the activity hands to requestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, int[] requestCodes, PermissionGrant grant) {
        List<String> ask = new ArrayList<String>();
        for (int code : requestCodes) {
            // Example: codes {5, 7} with location held and storage missing call grant(5) at once
            // and ask for both storage permissions.
            boolean granted = true;
            for (String p : permissionsOf(code)) {
                if (!QueryPrimission(activity, p)) {
                    granted = false;
                    ask.add(p);
                }
            }
            if (granted) {
                grant.onPermissionGranted(code);
            }
        }
        if (!ask.isEmpty()) {
            ActivityCompat.requestPermissions(activity, ask.toArray(new String[ask.size()]), REQUEST_CODE);
        }
    }

    /** Calls grant for each code that the answer asked about and that is now wholly granted. */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant grant) {
        List<String> asked = Arrays.asList(permissions);
        for (int code : CODES) {
            boolean inAnswer = false;
            boolean granted = true;
            for (String p : permissionsOf(code)) {
                // Results in the answer share their indexes with the asked permissions, so i picks
                // this permission's result.
                int i = asked.indexOf(p);
                if (i >= 0) {
                    inAnswer = true;
                    granted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
                } else {
                    // A permission not in this answer is checked live, so storage counts as
                    // complete when only one half was asked and the other was already held.
                    granted &= QueryPrimission(activity, p);
                }
            }
            // inAnswer keeps codes untouched by this answer from being reported a second time; a
            // cancelled request, with empty arrays, reports nothing.
            if (inAnswer && granted) {
                grant.onPermissionGranted(code);
            }
        }
    }
}
