/*
 * Gives the image picker a loader backed by Glide.
 */
package com.jalvarex.fc.fanchuang.interfaces;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.image.rxpicker.utils.RxPickerImageLoader;

/**
 * Image loader handed to the image picker: loads a picture file into a cell with Glide, scaled to
 * the requested size and cropped to fill it.
 */
public class GlideImageLoader implements RxPickerImageLoader {
    @Override
    public void display(ImageView view, String path, int width, int height) {
        // Glide.with binds the load to the view's context, so the request ends when that screen is
        // gone; override decodes at the cell's size, not the file's.
        Glide.with(view.getContext())
                .load(path)
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into(view);
    }
}
