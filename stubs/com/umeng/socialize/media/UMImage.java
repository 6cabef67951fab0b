// Stand-in for the share service's image object (written for this project from its callers): an
// image from the app's resources, with its thumbnail and how it would be compressed.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public enum CompressStyle {
        /** Shrink the image's dimensions. */
        SCALE,
        /** Lower the encoding quality. */
        QUALITY
    }

    /**
     * These are only stored here, while the library uses them when it compresses the image for
     * sharing.
     */
    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private final Context context;
    private final int resId;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
