/*
 * Configures Universal Image Loader once with its default settings, and builds the display options
 * each image view passes with its loads.
 */
package com.jalvarex.fc.fanchuang.network;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Set-up of the shared image loader and the display options of NetImageView.
 */
public class ImageLoaderInitialize {

    /** Called once by the application before any image is shown. */
    public static void init(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    /** defaultResId shows while loading and when the address is empty or fails; 0 shows nothing. */
    public static DisplayImageOptions getDisplayImageOptions(int defaultResId) {
        // Builds a fresh options object on every call. RGB_565 stores 2 bytes a pixel with no
        // transparency, so a 750 x 500 picture takes 750 KB instead of 1.5 MB.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
