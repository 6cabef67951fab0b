/*
 * Empties cache folders on request, leaving the folders themselves in place.
 */
package com.jalvarex.fc.fanchuang.util;

import android.content.Context;

import java.io.File;

/**
 * Clearing of cached data. Stored settings (the login) and databases are kept.
 */
public class DataCleanManager {

    /** empties the app's internal and external cache folders and each folder in filepath */
    public static void cleanApplicationData(Context context, String... filepath) {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir gives null when shared storage is unavailable, and deleteContents
        // then returns at once.
        deleteContents(context.getExternalCacheDir());
        for (String path : filepath) {
            deleteContents(new File(path));
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                // A folder's contents go first, because File.delete refuses a folder that is not
                // empty.
                deleteContents(f);
            }
            f.delete();
        }
    }
}
