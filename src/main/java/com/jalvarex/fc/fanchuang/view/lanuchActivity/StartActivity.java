/*
 * Splash screen: onCreate initializes the push SDK and asks PermissionUtils for the three request
 * codes. Each grant callback marks one slot of requestPermissionStatus, and once all three are
 * marked, checkPermissions starts location and calls start. onResume also runs checkPermissions
 * and queries four platform permissions directly, calling start when all of them are granted.
 * start runs only once; it waits 1.5 s on a background thread, then opens the main screen or the
 * guide page depending on the stored "isGuidePage" flag.
 */
package com.jalvarex.fc.fanchuang.view.lanuchActivity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.igexin.sdk.PushManager;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.S;
import com.jalvarex.fc.fanchuang.location.Location;
import com.jalvarex.fc.fanchuang.network.FcPushService;
import com.jalvarex.fc.fanchuang.util.PermissionUtils;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;

public class StartActivity extends BaseActivity implements JumpAction, ActivityCompat.OnRequestPermissionsResultCallback  {
    /**
     * The grant callback maps code 5 to slot 0, 7 to slot 1 and 3 to slot 2 of
     * requestPermissionStatus, so the two arrays must stay three entries long and in step.
     */
    int[] requestPermissionCodes = {
            5,
            7,
            3,
    };
    boolean[] requestPermissionStatus = new boolean[]{
            false, false, false,
    };
    /**
     * Set by the first call of start. The grant callback, checkPermissions and the query in
     * onResume can each reach start, and only that first call opens the next screen.
     */
    boolean started = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        setStatusBarColor(R.color.reseda);
        PushManager.getInstance().initialize(this.getApplicationContext(), FcPushService.class);
        RequestPermission();
    }

    public void start() {
        if(started)return;
        started = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep keeps the splash on screen for 1500 ms; if the thread is
                    // interrupted, the trace is printed and no jump happens.
                    Thread.sleep(1500);
                    // A true "isGuidePage" flag leads to JUMP_MAINACTIVITY; false leads to
                    // JUMP_GLIDEPAGE.
                    if (S.getB("isGuidePage")){
                        JumpActivity.jump(StartActivity.this,JUMP_MAINACTIVITY,true);
                    }
                    else{
                        JumpActivity.jump(StartActivity.this,JUMP_GLIDEPAGE,true);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    public void RequestPermission(){
        PermissionUtils.requestPermissions(this, requestPermissionCodes, grant);
    }
    private PermissionUtils.PermissionGrant grant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // A repeated grant for a code that is already marked returns early, so each of the
            // three codes triggers checkPermissions at most once. Any other code skips the switch
            // and still runs checkPermissions.
            switch (requestCode) {
                case 3:
                    if(requestPermissionStatus[2])return;
                    requestPermissionStatus[2] = true;
                    break;
                case 7:
                    if(requestPermissionStatus[1])return;
                    requestPermissionStatus[1] = true;
                    break;
                case 5:
                    if(requestPermissionStatus[0])return;
                    requestPermissionStatus[0] = true;
                    break;
            }
            checkPermissions();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // start can be reached twice from here, once through checkPermissions and once through the
        // direct query below; start itself makes sure that only one delayed jump is launched.
        checkPermissions();
        // These checks ignore requestPermissionStatus, so permissions granted on an earlier launch
        // reach start without any grant callback. On that path Location.StartLocation is not
        // called.
        boolean readStorage = PermissionUtils.QueryPrimission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean writeStorage = PermissionUtils.QueryPrimission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean location = PermissionUtils.QueryPrimission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean callPhone = PermissionUtils.QueryPrimission(this, Manifest.permission.CALL_PHONE);
        if (readStorage && writeStorage && location && callPhone) {
            start();
        }
    }

    void checkPermissions(){
        if(requestPermissionStatus[0] && requestPermissionStatus[1] && requestPermissionStatus[2]){
            Location.StartLocation();
            start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are forwarded together with the grant callback, which gives PermissionUtils the
        // path back to onPermissionGranted.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, grant);
    }
}
