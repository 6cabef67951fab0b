/*
 * Shows the installed version name and offers two rows: an update check and a terms-of-service
 * screen. The update check posts the current version with TYPE. If the reply's "result" is true,
 * the app starts DownloadService, right away on Wi-Fi and otherwise only after the user confirms
 * in an FCAlert. A false result shows an already-up-to-date toast.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.FCAlert;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.server.DownloadService;
import com.jalvarex.fc.fanchuang.util.NetWorkUtils;
import com.jalvarex.fc.fanchuang.util.VersionUtil;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于
 */
public class AboutActivity extends BaseFragmentActivity implements JumpAction, View.OnClickListener {
    private TextView current_version;
    private LinearLayout llayout_version_update, llayout_terms_service;

    /**
     * Sent as the "Type" field of every version check.
     */
    private String TYPE = "1";
    private String APPURL = "http://download.example/new_version/new_app.apk";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setStatusBarColor(R.color.white_main);
        init();
        // Must follow init, because it writes to current_version, which init looks up.
        setVision();
    }

    public void init() {
        current_version = (TextView) findViewById(R.id.current_version);
        llayout_version_update = (LinearLayout) findViewById(R.id.llayout_version_update);
        llayout_terms_service = (LinearLayout) findViewById(R.id.llayout_terms_service);
        llayout_version_update.setOnClickListener(this);
        llayout_terms_service.setOnClickListener(this);
    }

    public void setVision() {
        // Takes the version name from VersionUtil, and the same call supplies nowVersion in
        // checkVersion, so the label matches what the server is told.
        current_version.setText("当前版本" + VersionUtil.getAppVersionName(this));
    }

    /**
     * 版本检测
     */
    public void checkVersion() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("nowVersion", VersionUtil.getAppVersionName(this));
        hashMap.put("Type", TYPE);
        GetData.Post(U.HOME_CHECKVERSION, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {
                if (response.typeIsJsonObject()) {
                    JSONObject jsonObj = response.getJsonObject();
                    try {
                        // A true "result" means an update is available. A missing key throws
                        // JSONException, which is only logged, so no toast appears in that case.
                        if (jsonObj.getBoolean("result")) {
                            Toast.makeText(AboutActivity.this, "正在更新...", Toast.LENGTH_SHORT).show();
                            // On Wi-Fi the download starts without asking. On other networks it
                            // waits for the dialog.
                            if (NetWorkUtils.isWifiByType(AboutActivity.this)) {
                                Intent intent = new Intent(AboutActivity.this, DownloadService.class);
                                startService(intent);
                            } else {
                                new FCAlert(AboutActivity.this, "星河提示",
                                        "当前不是WiFi网络状态,是否继续更新？", "继续", "取消", new FCAlert.ButtListener() {
                                    @Override
                                    public void click(FCAlert fcAlert) {
                                        Intent intent = new Intent(AboutActivity.this, DownloadService.class);
                                        startService(intent);
                                    }
                                }, null).show();
                            }
                        } else {
                            toast("您已经是最新版本了！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new GetData.Failure() {
            // Request errors are ignored, so a failed check shows no message.
            @Override
            public void failure(VolleyError error) {

            }
        });
    }

    /**
     * 下载最新软件
     */
    public void downNewApp() {
        // Posts with a null parameter map, and both callbacks are empty, so the reply changes
        // nothing on screen.
        GetData.Post(U.HOME_DOWNLOADNEWAPP, null, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse response) {

            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llayout_version_update:
                checkVersion();
                break;
            case R.id.llayout_terms_service:
                // Opens the terms screen through an intent action string rather than a class.
                JumpActivity.jump(this, "android.intent.action.TERMSSERVICEDACTIVITY");
                break;
        }
    }

}
