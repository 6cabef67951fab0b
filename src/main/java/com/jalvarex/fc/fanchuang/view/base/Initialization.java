package com.jalvarex.fc.fanchuang.view.base;

/**
 * Initialization
 */
public interface Initialization {

    /**
     * 初始化控件
     */
     void initView();

}
