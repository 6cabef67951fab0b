/*
 * Holds the app's custom permission name as a string constant.
 */
package com.jalvarex.fc.fanchuang;

public final class Manifest {
  public static final class permission {
    public static final String fanchuang="getui.permission.GetuiService.com.example.fc.fanchuang";
  }
}
