/*
 * Shows the screen after an evaluation is saved and runs a tip flow for the stylist. onCreate
 * reads hairId and orderId from the intent map, then opens a reward dialog whose choice leads to
 * an amount dialog. Without sharing, the chosen amount goes straight to a card-state check. With
 * sharing, a share link is fetched and the share panel is opened, and the panel's result or cancel
 * callback runs the same check. Only a card state of "1" leads to the reward request, which reads
 * the amount stored earlier.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.ShareHairEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.alert.RewardViewAlert;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.alert.RewardViewSharingAlert;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.IsCardStateEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价添加成功
 */
public class EvaluateSuccessActivity extends BaseActivity implements View.OnClickListener, JumpAction {

    private TextView tv_reward;
    private Button view_evaluation;
    private Button return_center;
    private RewardViewAlert rewardViewAlert;
    private String hairId;
    private String orderId;
    private RewardViewSharingAlert rewardViewSharingAlert;
    /**
     * Amount picked in the amount dialog. It is stored before either path starts, so rewardMoney
     * can still read it after the share panel returns.
     */
    private int amounts;
    /**
     * Sent as the Type parameter when asking the server for share data.
     */
    private String TYPE = "1";
    /**
     * Share link built in getShareData from the returned base address plus the stylist id and user
     * id.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_evaluate_success);
        init();
        // Must run before any request, because orderId and hairId feed the card check, the reward
        // request and the share link.
        getHairId();
        // The reward dialog opens as soon as the screen appears. Tapping tv_reward reopens it
        // later.
        initAlert();
    }

    public void init() {
        tv_reward = (TextView) findViewById(R.id.tv_reward);
        view_evaluation = (Button) findViewById(R.id.view_evaluation);
        return_center = (Button) findViewById(R.id.return_center);
        view_evaluation.setOnClickListener(this);
        return_center.setOnClickListener(this);
        tv_reward.setOnClickListener(this);
    }

    public void initAlert() {
        rewardViewAlert = new RewardViewAlert(this);
        rewardViewSharingAlert = new RewardViewSharingAlert(this);
        rewardViewAlert.show();
        rewardViewAlert.setOnWillingClickLisenter(new RewardViewAlert.OnWillingClickLisenter() {
            @Override
            public void willing(boolean isSharing) {
                rewardViewAlert.dismiss();
                // The choice made in the first dialog is passed to the amount dialog and comes
                // back unchanged as isSharing in determine.
                rewardViewSharingAlert.show(isSharing);
            }
        });

        rewardViewSharingAlert.setOnDetermineClickLisenter(new RewardViewSharingAlert.OnDetermineClickLisenter() {
            @Override
            public void determine(boolean isSharing, int amount) {
                // A negative amount means no amount was picked. The amount dialog stays open so
                // the user can choose one.
                if (amount < 0) {
                    toast("请选择金额");
                } else {
                    amounts = amount;
                    // In the sharing path the reward request is not sent here. It continues from
                    // umShareListener.onResult or onCancel, which call isCardState.
                    if (isSharing) {
                        rewardViewAlert.dismiss();
                        rewardViewSharingAlert.dismiss();
                        getShareData();

                    } else {
                        rewardViewSharingAlert.dismiss();
                        isCardState();
                    }
                }
            }
        });
    }

    public void getHairId() {
        // Reads the map stored under _map by the opening screen. Both ids are cast to String.
        HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        hairId = (String) hashMap.get("hairId");
        orderId = (String) hashMap.get("orderId");
    }

    //判断课卡是否被冻结
    public void isCardState() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("OrderId", orderId);
        GetData.Post(U.HOME_GETMEMBERSTATE, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject jsonObject = parse.getJsonObject();
                    IsCardStateEntity entity = JZLoader.load(jsonObject, IsCardStateEntity.class);

                    // Only the first row of Table is read.
                    String ifdState = entity.Table.get(0).ifdState;
                    // State "2" blocks the reward and "1" lets it go on. Any other value does
                    // nothing and shows no message.
                    if (TextUtils.equals(ifdState, "2")) {
                        toast("卡已被冻结，无法进行打赏！");
                    } else if (TextUtils.equals(ifdState, "1")) {
                        rewardMoney();
                    }
                }
            }
        }, new GetData.Failure() {
            // Network errors are dropped here, so the user sees no message and no reward request
            // is sent.
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    public void rewardMoney() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("orderId", orderId);
        hashMap.put("EmployeeId", hairId);
        hashMap.put("CustomerId", G.getUserID());
        // ffdMoney is three less than the chosen amount and ffdEmpMoney is the full amount. For an
        // amount of 10 this sends 7 and 10.
        hashMap.put("ffdMoney", amounts - 3);
        hashMap.put("ffdEmpMoney", amounts);

        GetData.Post(U.HOME_UPDATEEMPMONEY, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    try {
                        JSONObject jsonObject = parse.getJsonObject();
                        // getBoolean throws if Success is missing or is not a boolean. The catch
                        // below only logs, so no toast appears in that case.
                        boolean success = jsonObject.getBoolean("Success");
                        if (success) {
                            toast("打赏成功");
                        } else {
                            toast("打赏失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });

    }

    public void getShareData() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("Type", TYPE);

        GetData.Post(U.HOME_QUERYSHARE, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    ShareHairEntity shareHairEntity = JZLoader.load(object, ShareHairEntity.class);
                    // For a cfdUrl of base/share, hairId 42 and user 7 this gives
                    // base/share?employeeId=42&custormId=7. The link is built before the login
                    // check below, so it is built even when there is no user id.
                    url = shareHairEntity.Table.get(0).cfdUrl + "?employeeId=" + hairId + "&custormId=" + G.getUserID();
                    // Without a signed-in user the login screen opens instead of the share panel.
                    // Neither listener callback runs then, so no card check or reward request
                    // follows.
                    if (TextUtils.isEmpty(G.getUserID())) {
                        JumpActivity.jump(EvaluateSuccessActivity.this, "android.intent.action.LOGINACTIVITY");
                    } else {
                        UMShareConfig config = new UMShareConfig();
                        config.isNeedAuthOnGetUserInfo(true);
                        UMShareAPI.get(EvaluateSuccessActivity.this).setShareConfig(config);
                        UMImage image = new UMImage(EvaluateSuccessActivity.this, R.mipmap.login_head);
                        UMImage thumb = new UMImage(EvaluateSuccessActivity.this, R.mipmap.login_head);
                        image.setThumb(thumb);
                        //压缩格式设置
                        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                        // This assignment replaces the one above, so QUALITY is the style in
                        // effect.
                        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
                        image.compressFormat = Bitmap.CompressFormat.PNG;


                        UMWeb web = new UMWeb(url);
                        web.setTitle("梵创造型");//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription("发型师");//描述

                        // The panel offers four platforms. The outcome arrives in umShareListener,
                        // which continues the reward flow.
                        new ShareAction(EvaluateSuccessActivity.this).withText("梵创造型")
                                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .open();
                    }

                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }
    /**
     * onResult and onCancel move on to the card check and reward. An error just shows a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            toast(platform + "分享成功啦");
            // A completed share goes on to the card check and the reward, as closing the panel does.
            isCardState();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            toast(platform + "分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d("Cancel", "platform" + platform);

            toast(platform + "分享关闭啦");
            isCardState();
        }
    };



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reward:
                // Reopens the first dialog so the whole reward flow can run again.
                rewardViewAlert.show();
                break;
            case R.id.view_evaluation://查看评价
                HashMap<String, Object> hashMap = new HashMap<>(16);
                // The stylist id is passed under UserEvaluation_id to the evaluation list screen.
                hashMap.put("UserEvaluation_id", hairId);
                JumpActivity.jump(EvaluateSuccessActivity.this, "android.intent.action.ALLEVALUATIONACTIVITY", hashMap);
                break;
            case R.id.return_center:
                JumpActivity.jumpMain(this, T.FRAGMENT3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the platform activity's result to the share SDK, which reports it through
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
