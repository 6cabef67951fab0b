/*
 * Shows short toasts, building a new Toast on each call.
 */
package com.image.rxpicker.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具相关
 */
public class T {
  /**
   * 显示短时间的吐司
   */
  public static void show(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }
}
