/*
 * Decodes picture files at a reduced size, so that large photos fit in memory.
 */
package com.jalvarex.fc.fanchuang.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmaps from files.
 */
public class BitmapUtil {
    private static final int MAX_SIDE = 1024;

    /** the picture at path, scaled down by powers of two until no side exceeds 1024 px; null if unreadable */
    public static Bitmap getBitmapFromPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // A 3000 x 2000 file goes from sample 1 to 2 to 4, since 3000/2 = 1500 still exceeds 1024,
        // and decodes at 750 x 500; an unreadable file reports a size of -1 and keeps sample 1.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
