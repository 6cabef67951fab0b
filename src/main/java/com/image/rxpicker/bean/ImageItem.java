/*
 * Has no equals, so lists such as the picker's selection compare items by identity.
 */
package com.image.rxpicker.bean;

/**
 * One picture on the device, by its file path.
 */
public class ImageItem {
  private String path;

  public ImageItem(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }
}
