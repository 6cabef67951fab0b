/*
 * Base Activity that gives subclasses a status-bar color helper, a toast helper and a back key
 * that simply finishes the activity.
 */
package com.jalvarex.fc.fanchuang.view.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import com.jalvarex.fc.fanchuang.util.StatusBarUtil;
import com.jalvarex.fc.fanchuang.utility.Util;

/**
 * BaseActivity
 */
public class BaseActivity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }


    //沉浸状态栏
    public void setStatusBarColor(int color) {
        // Uses the same three-step StatusBarUtil sequence, in the same order, as BaseFragment and
        // BaseFragmentActivity.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarColor(BaseActivity.this, color);
        StatusBarUtil.statusBarLightMode(this);
    }

    // toast 显示
    public void toast(String con){
        Util.showToast(this, con);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean rel = false;

        // Back finishes the activity and returns false without passing the key to the superclass.
        // Every other key goes to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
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
