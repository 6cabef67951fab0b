/*
 * Shows a remote image in a SquareImageView through the Universal Image Loader singleton. A
 * default resource id serves as the placeholder through the display options and is also shown when
 * the URL is empty. A URL can come from the niv_b_url attribute or from the setters. The
 * setRealmUrl variants build the URL by joining a prefix, a path and a suffix. An optional
 * listener receives the bitmap when a load completes.
 */
package com.jalvarex.fc.fanchuang.view.customer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.network.ImageLoaderInitialize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 带有网络图片的图标
 */
public class NetImageView extends SquareImageView {

    private String Imageurl;
    private int defaultResId = 0;
    /**
     * One loader instance is shared by every NetImageView.
     */
    private static ImageLoader imageLoader = ImageLoader.getInstance();
    private LoadImageSuccessListener loadImageSuccessListener = null;

    public NetImageView(Context context) {
        // Passes null attributes, so the default id reads as 0 and the URL as null, and the
        // constructor takes the empty-URL path.
        this(context, null);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default resource (0 if absent) is set first so the URL load uses it.
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.NetImageView);
        setDefaultResId(a.getResourceId(R.styleable.NetImageView_niv_a_default,0));
        setUrl(a.getString(R.styleable.NetImageView_niv_b_url));
    }

    //设置加载成功回调方法
    public void setLoadImageSuccessListener(LoadImageSuccessListener l){
        this.loadImageSuccessListener = l;
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    /**
     * Joins the three parts with no separator. For example, "A", "b" and "C" give "AbC", which is
     * then loaded with no ImageSize.
     */
    public void setRealmUrl(String q,String url, String h){
        StringBuffer s = new StringBuffer(q).append(url).append(h);
        setUrl(s.toString(), null);
    }

    /**
     * Replaces the three characters at indexes 22 to 24 of h with widorhei. h needs at least 22
     * characters, or StringBuffer.replace throws StringIndexOutOfBoundsException; if h is shorter
     * than 25, the replacement runs to its end. For example, a 30-character h with a 4-character
     * widorhei becomes 31 characters.
     */
    public void setRealmUrl(String q,String url, String h, String widorhei){
        StringBuffer hs = new StringBuffer(h);
        hs.replace(22, 25, widorhei);
        StringBuffer s = new StringBuffer(q).append(url).append(hs.toString());
        setUrl(s.toString(), null);
    }

    /**
     * Same join as the three-argument form, but the given ImageSize is passed on to the loader.
     */
    public void setRealmUrl(String q,String url, String h,ImageSize imageSize){
        StringBuffer s = new StringBuffer(q).append(url).append(h);
        setUrl(s.toString(), imageSize);
    }

    public void setUrl(String url, ImageSize imageSize) {
        // A null or empty URL cancels a load still running for this view and shows the default
        // resource. It leaves the stored URL unchanged, so getUrl still returns the previous one.
        if (TextUtils.isEmpty(url)) {
            imageLoader.cancelDisplayTask(this);
            setImageResource(defaultResId);
        } else {
            // The URL is trimmed before it is stored and loaded, so " a.jpg " is kept as "a.jpg".
            // A whitespace-only string passes the empty check above and becomes an empty URI here.
            Imageurl = url.trim();
            imageLoader.displayImage(url.trim(), new ImageViewAware(this), ImageLoaderInitialize.getDisplayImageOptions(defaultResId), imageSize, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The listener field is read when the load completes, so a listener set after
                    // setUrl still receives the bitmap. The failure and cancel callbacks are
                    // empty, so they never reach it.
                    if (loadImageSuccessListener != null) {
                        loadImageSuccessListener.success(loadedImage);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            }, null);

        }
    }

    /**
     * Only stores the id; it takes effect on the next setUrl and leaves the current image
     * unchanged.
     */
    public void setDefaultResId(int resId) {
        this.defaultResId = resId;
    }

    /**
     * Unlike setDefaultResId, this also shows the resource immediately.
     */
    public void setDefaultSrc(int resId){
        this.defaultResId = resId;
        setImageResource(resId);
    }

    public interface LoadImageSuccessListener {
        void success(Bitmap bitmap);
    }

    /**
     * Returns the last non-empty trimmed URL, or null if none has been set.
     */
    public String getUrl(){
        return Imageurl;
    }
}
