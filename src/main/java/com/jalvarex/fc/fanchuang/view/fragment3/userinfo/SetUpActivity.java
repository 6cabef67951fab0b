/*
 * Settings screen with three rows: clear cached data, open the about page, and open app feedback.
 * init binds the rows and sends all their clicks to onClick, which tells them apart by view id.
 * Clearing first asks for confirmation in a ManagerDialog. The two navigation rows start other
 * screens through JumpActivity using intent action strings.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.ManagerDialog;
import com.jalvarex.fc.fanchuang.util.DataCleanManager;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;

/**
 * 设置页面
 * 根据布局文件进行跳转功能
 */

public class SetUpActivity extends BaseFragmentActivity implements JumpAction, View.OnClickListener{


    private LinearLayout llayout_clear_cache,llayout_about_fanchuang,llayout_app_feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        setStatusBarColor(R.color.white_main);

        init();

    }
    public void init(){
        llayout_clear_cache = (LinearLayout) findViewById(R.id.llayout_clear_cache);
        llayout_about_fanchuang = (LinearLayout) findViewById(R.id.llayout_about_fanchuang);
        llayout_app_feedback = (LinearLayout) findViewById(R.id.llayout_app_feedback);
        llayout_about_fanchuang.setOnClickListener(this);
        llayout_app_feedback.setOnClickListener(this);
        llayout_clear_cache.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llayout_clear_cache:
                // A new builder and dialog are made on every tap, so each confirmation is
                // independent of earlier ones.
                ManagerDialog.Builder builder = new ManagerDialog.Builder(this);
                builder.setMessage("提示\n您确定清除所有缓存数据吗？");
                builder.setPositiveButton("清除",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed before cleaning starts. Cleaning runs
                                // only from the positive button; cancelling just dismisses the
                                // dialog.
                                dialog.dismiss();
                                //调用清除缓存类

                                DataCleanManager.cleanApplicationData(SetUpActivity.this);
                            }
                        });
                builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.llayout_about_fanchuang:
                // The target screen is chosen by action string, so the string must match an
                // activity registered to handle that action.
                JumpActivity.jump(this,"android.intent.action.ABOUTACTIVITY");
                break;
            case R.id.llayout_app_feedback:
                JumpActivity.jump(this,"android.intent.action.APPFEEDBACKACTIVITY");
                break;
        }
    }
}
