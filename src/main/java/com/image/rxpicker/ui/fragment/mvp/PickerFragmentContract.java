/*
 * Pairs a view that shows image folders and wait dialogs with a presenter that loads all images
 * and reports them back through that view.
 */
package com.image.rxpicker.ui.fragment.mvp;

import android.content.Context;

import com.image.rxpicker.base.BasePresenter;
import com.image.rxpicker.base.BaseView;
import com.image.rxpicker.bean.ImageFolder;

import java.util.List;

public interface PickerFragmentContract {
  interface View extends BaseView {
    /**
     * 显示所有图片 - 显示
     *
     * @param imageFolders Folder
     */
    void showAllImage(List<ImageFolder> imageFolders);
  }


  /**
   * The presenter's type parameter ties it to this View.
   */
  abstract class Presenter extends BasePresenter<PickerFragmentContract.View> {
    /**
     * 加载所有图片
     */
    public abstract void loadAllImage(Context mContext);
  }
}
