/*
 * FragmentActivity base for the main screen. Pressing back twice within two seconds exits the
 * whole app through JZApp.exitAPP.
 */
package com.jalvarex.fc.fanchuang.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.jalvarex.fc.fanchuang.system.JZApp;

/**
 * MainFragmentActivity
 */
public class MainFragmentActivity extends FragmentActivity {

    /**
     * Starts at 0, so the first back press always shows the toast instead of exiting.
     */
    private long firstTime = 0;  // 第一次点击返回时间

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * 两次返回退出程序
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        long secondTime = System.currentTimeMillis();
        boolean rel;

        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 ms
            // is 1500 ms later and exits, while one at 12500 ms shows the toast again and restarts
            // the window. Back is always consumed by returning true.
            if(secondTime - firstTime < 1000 * 2){
                JZApp app = (JZApp) getApplication();
                app.exitAPP();
            }else {
                Toast.makeText(this, "再按一次退出示例应用", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            }

            rel = true;
        }else{
            rel = super.onKeyDown(keyCode, event);
        }

        return rel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
