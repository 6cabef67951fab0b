/*
 * Holds a display name and a growing list; getImages returns the live list, which the presenter
 * fills through addImage.
 */
package com.image.rxpicker.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of pictures: one folder of the device, or all pictures together.
 */
public class ImageFolder {
  private String name;
  private List<ImageItem> images = new ArrayList<>();

  public ImageFolder(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public List<ImageItem> getImages() {
    return images;
  }

  public void addImage(ImageItem item) {
    images.add(item);
  }
}
