/*
 * Prepares folders and resolves picture addresses to file paths, for code that needs a real file.
 */
package com.jalvarex.fc.fanchuang.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Files and folders.
 */
public class FileUtil {

    /** makes the folder if it is missing and returns its path */
    public static String checkDirPath(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdirs also makes any missing parent folders; its result is not checked, so the path
            // is returned either way.
            dir.mkdirs();
        }
        return dirPath;
    }

    /** the file path of a file:// or content:// address; null when it has none */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Other schemes ask the content provider for the DATA column. The cursor is null when the
        // provider answers nothing, and the index is -1 when the column is absent; both cases
        // leave null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }
}
