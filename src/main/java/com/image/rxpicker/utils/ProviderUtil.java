/*
 * Appends ".provider" to the running app's package name to form the provider name.
 */
package com.image.rxpicker.utils;

import android.content.Context;

/**
 * @function 用于获取当前app的provider名称
 */
public class ProviderUtil {
  public static String getFileProviderName(Context context){
    return context.getPackageName() + ".provider";
  }
}
