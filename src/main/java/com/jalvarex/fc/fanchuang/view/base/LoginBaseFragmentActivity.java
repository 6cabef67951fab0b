/*
 * BaseFragmentActivity variant for screens that need login. onCreate requests the login screen
 * through JumpActivity when G.isLogin() is false, and the back key finishes the activity as in the
 * parent class.
 */
package com.jalvarex.fc.fanchuang.view.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;

/**
 * LoginBaseFragmentActivity
 */
public class LoginBaseFragmentActivity extends BaseFragmentActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The check runs after super.onCreate and does not return early, so a subclass's onCreate
        // continues after the jump is requested.
        super.onCreate(savedInstanceState);

        // 如果用户未登录，直接跳转到登录页面
        if (!G.isLogin()) {
            JumpActivity.jump(this, JumpAction.JUMP_LOGINACTIVITY, true);
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean rel = false;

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
