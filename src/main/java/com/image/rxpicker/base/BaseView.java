package com.image.rxpicker.base;

/**
 * Desc.基础View.
 */

public interface BaseView {
  /**
   * 显示一个等待框
   */
  void showWaitDialog();
  /**
   * 取消等待框
   */
  void hideWaitDialog();
}
