package com.image.rxpicker.utils;

import android.support.v4.content.FileProvider;

/**
 * @function 用于拍摄的缓存图片, 开放Provider路径
 */

public class RxPickerProvider extends FileProvider {
}
