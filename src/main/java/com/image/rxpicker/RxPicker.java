/*
 * Builds one pick's settings, hands them to the picker screen through the static current field,
 * and reports the outcome through a PublishSubject. start stores this picker as current and then
 * launches RxPickerActivity. That screen's fragment reads the settings back with current() and
 * ends the pick with picked or cancel. The image loader is static and shared by every pick, so
 * init must run before a picker screen draws its cells.
 */
package com.image.rxpicker;

import android.app.Activity;
import android.content.Intent;

import com.image.rxpicker.bean.ImageItem;
import com.image.rxpicker.ui.RxPickerActivity;
import com.image.rxpicker.utils.RxPickerImageLoader;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Entry point of the image picker. init sets the loader that draws the pictures, once; then
 * RxPicker.of().single(..).camera(..).limit(min, max).start(activity) opens the picker screen
 * and returns an Observable that emits the chosen pictures once, on the main thread, and then
 * completes. Leaving the picker without choosing completes it without a value.
 * single: one tap picks one picture and returns. camera: the first cell takes a photo, which is
 * returned at once. limit: how many pictures may be chosen in multiple mode (default 1 to 9).
 */
public class RxPicker {
  /**
   * Null until init; the grid reads it through getImageLoader for every image cell.
   */
  private static RxPickerImageLoader imageLoader;
  /**
   * The picker the screen works for: the one started last.
   */
  private static RxPicker current;

  private boolean single;
  private boolean camera;
  private int minValue = 1;
  private int maxValue = 9;
  /**
   * A PublishSubject replays nothing, so only observers subscribed before picked runs get the
   * pictures; after onComplete it ignores further events.
   */
  private PublishSubject<List<ImageItem>> result = PublishSubject.create();

  public static void init(RxPickerImageLoader loader) {
    imageLoader = loader;
  }

  public static RxPicker of() {
    return new RxPicker();
  }

  public RxPicker single(boolean single) {
    this.single = single;
    return this;
  }

  public RxPicker camera(boolean camera) {
    this.camera = camera;
    return this;
  }

  /**
   * Stored as given; the fragment checks the minimum when 确定 is tapped and the maximum on each
   * tap.
   */
  public RxPicker limit(int minValue, int maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
    return this;
  }

  public Observable<List<ImageItem>> start(Activity activity) {
    // Set before the screen starts because its fragment reads current() while creating its view; a
    // later start replaces it.
    current = this;
    activity.startActivity(new Intent(activity, RxPickerActivity.class));
    return result;
  }

  public static RxPicker current() {
    return current;
  }

  public static RxPickerImageLoader getImageLoader() {
    return imageLoader;
  }

  public boolean isSingle() {
    return single;
  }

  public boolean isCamera() {
    return camera;
  }

  public int getMinValue() {
    return minValue;
  }

  public int getMaxValue() {
    return maxValue;
  }

  /**
   * Hands the chosen pictures to the caller and ends the pick.
   */
  public void picked(List<ImageItem> items) {
    result.onNext(items);
    result.onComplete();
  }

  /**
   * Ends the pick; after picked this does nothing.
   */
  public void cancel() {
    result.onComplete();
  }
}
