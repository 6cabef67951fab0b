/*
 * loadAllImage shows the wait view and runs queryFolders on an IO thread. It then delivers the
 * folders to the attached view on the main thread. The subscription is registered with add, so
 * detachView cancels it. queryFolders builds all folders in one cursor pass.
 */
package com.image.rxpicker.ui.fragment.mvp;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.image.rxpicker.bean.ImageFolder;
import com.image.rxpicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the device's JPEG and PNG pictures from the MediaStore, newest first, off the main
 * thread, and shows them grouped: first a folder of all pictures, then one folder per device
 * folder, in the order their newest picture comes.
 */
public class PickerFragmentPresenter extends PickerFragmentContract.Presenter {

  @Override
  public void loadAllImage(final Context mContext) {
    // The view is used directly, so attachModelView must come first.
    view.showWaitDialog();
    add(Observable.fromCallable(new Callable<List<ImageFolder>>() {
          @Override
          public List<ImageFolder> call() {
            return queryFolders(mContext);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<ImageFolder>>() {
          @Override
          public void accept(List<ImageFolder> imageFolders) {
            view.hideWaitDialog();
            view.showAllImage(imageFolders);
          }
        }, new Consumer<Throwable>() {
          // On a failed query the wait view hides and no folders are shown.
          @Override
          public void accept(Throwable throwable) {
            view.hideWaitDialog();
          }
        }));
  }

  private List<ImageFolder> queryFolders(Context context) {
    String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
    // Only JPEG and PNG rows, sorted by DATE_ADDED descending, so every folder lists its newest
    // pictures first.
    Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        projection,
        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
        new String[] {"image/jpeg", "image/png"},
        MediaStore.Images.Media.DATE_ADDED + " DESC");
    ImageFolder all = new ImageFolder("所有图片");
    // Keyed by BUCKET_ID; LinkedHashMap keeps insertion order, so folders follow the order of
    // their newest picture.
    Map<String, ImageFolder> folders = new LinkedHashMap<>();
    // With a null cursor the result is just the empty all-pictures folder.
    if (cursor != null) {
      while (cursor.moveToNext()) {
        // Column indexes follow the projection: 0 path, 1 bucket id, 2 bucket name.
        ImageItem item = new ImageItem(cursor.getString(0));
        String bucketId = cursor.getString(1);
        ImageFolder folder = folders.get(bucketId);
        if (folder == null) {
          // The folder takes its name from the first row of its bucket.
          folder = new ImageFolder(cursor.getString(2));
          folders.put(bucketId, folder);
        }
        folder.addImage(item);
        // The same ImageItem object goes into both lists.
        all.addImage(item);
      }
      cursor.close();
    }
    List<ImageFolder> result = new ArrayList<>();
    result.add(all);
    result.addAll(folders.values());
    return result;
  }
}
