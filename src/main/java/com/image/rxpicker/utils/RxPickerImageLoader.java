/*
 * Hook the host app supplies to draw an image path into an ImageView.
 */
package com.image.rxpicker.utils;

import android.widget.ImageView;

/**
 * 用于外部调用者需要实现的,用来加载图片的接口
 */

public interface RxPickerImageLoader {
  void display(ImageView view, String path, int width, int height);
}
