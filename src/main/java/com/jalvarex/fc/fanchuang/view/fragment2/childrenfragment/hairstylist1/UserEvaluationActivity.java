/*
 * Shows one stylist's profile page and lets the user collect, share or book that stylist. The
 * stylist id and name come from the launching intent. A chain of GetData.Post calls, each started
 * from the previous success callback, fills a header view and then adds it above at most three
 * evaluation rows in an FCListView. The collect icon, share button and booking button each send
 * their own request when tapped. The click handlers read userEvaluationEntity and userEntity,
 * which only the chain fills, so they depend on how far the chain has got.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.UserEvaluationEntity;
import com.jalvarex.fc.fanchuang.entity.UserEvaluationNumEntity;
import com.jalvarex.fc.fanchuang.entity.UserEvaluationTwoNumEntity;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.loading.LoadingView;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.util.DataUtil;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.LoginBaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.customer.ActivityHeader;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.view.fragment1.adapter.FirstCarouselRcAdapter;
import com.jalvarex.fc.fanchuang.view.fragment2.bean.PersonWorkEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.bean.FcListviewTwoBean;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.bean.FcListviewTwoEmpty;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.IsCollectEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.ShareHairEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MyAccountAllEntity;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发型师二级页面
 */

public class UserEvaluationActivity extends LoginBaseFragmentActivity implements
        View.OnClickListener, JumpAction
        , ActivityHeader.OnCollectClickListener, ActivityHeader.OnTranClickListener {
    /**
     * Shown once in onCreate; dismissed by any failed request in the chain or by the last chain
     * step once evaluations are in.
     */
    private LoadingView load;
    private TextView tv_user_name,tv_user_storename,tv_user_job,tv_user_jian,tv_user_ran,tv_user_tang;
    private RecyclerView rec_personal_works;
    /**
     * Image names of the stylist's works, rebuilt on each works response; the preview click passes
     * this list rather than the adapter's own imgs argument.
     */
    private List<String> lmgs;
    private RoundNetworkImageView iv_user_head;
    private ActivityHeader user_evaluation_header;
    private LinearLayout llayout_personal_works, llayout_user_evaluation;
    private Button btn_about_ta;//和她有关
    private TextView tv_nodata;
    private TextView user_evaluation_num, tv_noworks;
    /**
     * Inflated without a parent, so its views can be filled before it is on screen; it is attached
     * to listview_data only after the evaluation count arrives.
     */
    private View headView;
    private FCListView listview_data;
    /**
     * Null until the profile request returns an object; row 0 is the stylist, read by booking,
     * sharing and the evaluation link.
     */
    private UserEvaluationEntity userEvaluationEntity;
    /**
     * Evaluation rows from the last chain step; JumpActivity(int) indexes into its Table.
     */
    private UserEvaluationTwoNumEntity userEntity;
    private String id, name;
    /**
     * One map reused by the profile, works, count and evaluation requests; each step puts the same
     * EmployeeId again, so every request sends only that key.
     */
    private HashMap<String, Object> hashMap_user;
    /**
     * Sent as "Type" by the collect-state, collect/uncollect and share-URL requests.
     */
    private String TYPE = "1";
    /**
     * Starts true but is replaced by the collect-state response before the icon can be trusted;
     * collectclick uses it to pick the endpoint.
     */
    private boolean isCollect = true;//是否收藏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: load must exist before show(), views must be found before initBean
        // and getIntentId use them, and id must be read before isCollectHair sends it.
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_user_evaluation);
        init();
        load.show();
        initView();
        initBean();
        getIntentId();
        // This starts a chain of requests, each started from the previous one's success: collect
        // state, profile, works, evaluation count, evaluations. If any step fails, load is
        // dismissed with a message; after a non-object response the steps after it never run and
        // load is never dismissed.
        isCollectHair();
    }

    public void init() {
        // The loading dialog is created here so that every callback below can dismiss it.
        load = new LoadingView(this, "正在加载...", true);
    }

    public void initView() {
        // The profile views are looked up on headView, not the activity, because they live in this
        // separately inflated layout.
        headView = LayoutInflater.from(this).inflate(R.layout.head_userevaluation, null);
        user_evaluation_header = (ActivityHeader) findViewById(R.id.user_evaluation_header);
        iv_user_head = headView.findViewById(R.id.iv_user_head);
        tv_user_name =  headView.findViewById(R.id.tv_user_name);
        tv_user_storename = headView.findViewById(R.id.tv_user_storename);
        tv_user_job = headView.findViewById(R.id.tv_user_job);
        tv_user_jian =  headView.findViewById(R.id.tv_user_jian);
        tv_user_ran = headView.findViewById(R.id.tv_user_ran);
        tv_user_tang = headView.findViewById(R.id.tv_user_tang);
        llayout_personal_works = (LinearLayout) headView.findViewById(R.id.llayout_personal_works);
        llayout_user_evaluation = (LinearLayout) headView.findViewById(R.id.llayout_user_evaluation);
        user_evaluation_num = (TextView) headView.findViewById(R.id.user_evaluation_num);
        rec_personal_works = (RecyclerView) headView.findViewById(R.id.rec_personal_works);
        // These three views belong to the activity layout, so they are found with the activity's
        // findViewById.
        btn_about_ta = (Button) findViewById(R.id.btn_about_ta);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        listview_data = (FCListView) findViewById(R.id.listview_data);
        tv_noworks = headView.findViewById(R.id.tv_noworks);
        llayout_personal_works.setOnClickListener(this);
        llayout_user_evaluation.setOnClickListener(this);
        btn_about_ta.setOnClickListener(this);
        user_evaluation_header.setOnCollectClickListener(this);
        user_evaluation_header.setOnTranClickListener(this);
    }

    //获取id
    public void getIntentId() {
        // The launching intent must carry a "_map" HashMap whose "hairstylist_id" and
        // "hairstylist_name" values are Strings; the name becomes the title at once, before any
        // request returns.
        HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        id = (String) hashMap.get("hairstylist_id");
        name=(String)hashMap.get("hairstylist_name");
        user_evaluation_header.setTitle(name);
    }

    public void initBean() {
        // Registers the row class and the empty placeholder class whose instances
        // getUserEvaluationTwoNum later adds.
        listview_data.createView(FcListviewTwoBean.class, FcListviewTwoEmpty.class);
    }

    //是否收藏，之后再加载发型师数据
    public void isCollectHair() {
        // Asks whether the current customer has already collected this stylist; the answer only
        // sets the icon and isCollect, and the chain continues either way.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("CustomerId", G.getUserID());
        hashMap.put("FendianEmpId", id);
        hashMap.put("Type", TYPE);
        GetData.Post(U.HOME_ISCOLLECT, hashMap, new GetData
                .Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    IsCollectEntity isCollectEntity = JZLoader.load(object, IsCollectEntity.class);
                    // Any returned row counts as collected; only that case changes the icon, so an
                    // uncollected stylist keeps whatever icon the header starts with.
                    if (isCollectEntity.Table.size() > 0) {
                        user_evaluation_header.setCollectIcon(R.mipmap.collectalready);
                        isCollect = true;
                    } else {
                        isCollect = false;
                    }
                    getUserData();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                load.dismiss();
                toast("加载失败");
            }
        });
    }

    //获取用户数据
    public void getUserData() {
        // A fresh map replaces any earlier one; the next three steps reuse it without clearing.
        hashMap_user = new HashMap<>();
        hashMap_user.put("EmployeeId", id);
        GetData.Post(U.HOME_GETHAIRSTYLISTBYID, hashMap_user, new GetData
                .Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    userEvaluationEntity = JZLoader.load(object, UserEvaluationEntity.class);
                    // With no row, none of the later requests start, so the header is not attached
                    // and the evaluation list stays empty.
                    if (userEvaluationEntity.Table.size() > 0) {
                        // Title and name text use the name from the intent, not a name from this
                        // response.
                        user_evaluation_header.setTitle(name);
                        iv_user_head.setRealmUrl(NetImagePR.OM7XKJW2F, userEvaluationEntity.Table.get(0).cfdPhoto, NetImageAction.HomeHairstylist);
                        tv_user_name.setText(name);
                        tv_user_storename.setText(userEvaluationEntity.Table.get(0).cfdFendianName);
                        tv_user_job.setText(userEvaluationEntity.Table.get(0).cfdLevel);
                        tv_user_jian.setText(userEvaluationEntity.Table.get(0).CutLevelIndex);
                        tv_user_ran.setText(userEvaluationEntity.Table.get(0).DyeLevelIndex);
                        tv_user_tang.setText(userEvaluationEntity.Table.get(0).PermLevelIndex);
                        // Works are requested only after the header fields are set, keeping the
                        // chain strictly sequential.
                        getPersonalData();
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                load.dismiss();
                toast("加载失败");
            }
        });
    }

    //个人作品展示
    public void getPersonalData() {
        hashMap_user.put("EmployeeId", id);
        GetData.Post(U.HOME_GETWRITINGBYID, hashMap_user, new GetData
                .Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    PersonWorkEntity personWorkEntity = JZLoader.load(object, PersonWorkEntity.class);
                    if (personWorkEntity.Table.size() > 0) {
                        // A new list each time, so a repeated response does not append to old
                        // names.
                        lmgs = new ArrayList<>();
                        for (int i = 0; i < personWorkEntity.Table.size(); i++) {
                            lmgs.add(personWorkEntity.Table.get(i).cfdWriting);
                        }
                        // Works scroll horizontally in the header; the adapter receives the same
                        // list the preview later gets.
                        FirstCarouselRcAdapter adapter = new FirstCarouselRcAdapter(lmgs);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(UserEvaluationActivity.this);
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rec_personal_works.setLayoutManager(mLayoutManager);
                        rec_personal_works.setAdapter(adapter);
                        adapter.setOnItemClickLisenter(new FirstCarouselRcAdapter.OnItemClickLisenter() {
                            @Override
                            public void itemClick(int position, List<String> imgs) {
                                HashMap<String,Object>map_img=new HashMap<String, Object>();
                                // The preview screen receives the whole list, the tapped index and
                                // two image-address constants under "prefix" and "suffix".
                                map_img.put("image",lmgs);
                                map_img.put("position",position);
                                map_img.put("prefix",NetImagePR.OM7XKK4V);
                                map_img.put("suffix",NetImageAction.HomeHairstylist);
                                JumpActivity.jump(UserEvaluationActivity.this, "android.intent.action.IMAGEPREVIEWACTIVITY",map_img);

                            }
                        });
                    } else {
                        // With no works the horizontal list is hidden and the no-works text is
                        // shown in its place.
                        rec_personal_works.setVisibility(View.GONE);
                        tv_noworks.setVisibility(View.VISIBLE);
                    }
                    // The chain continues whether or not any works were found.
                    getUserEvaluationNum();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                load.dismiss();
                toast("加载失败");
            }
        });
    }

    //用户评价数量
    public void getUserEvaluationNum() {
        hashMap_user.put("EmployeeId", id);
        GetData.Post(U.HOME_GETHAIRSTYLISTBYCOUNT, hashMap_user, new GetData
                .Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    UserEvaluationNumEntity userEvaluationNumEntity = JZLoader.load(object, UserEvaluationNumEntity.class);
                    // Each row overwrites the text, so the last row's count is shown; a single row
                    // with evaluation_count 5 gives "用户评价(5条)", and no rows leave the layout's
                    // text.
                    for (int i = 0; i < userEvaluationNumEntity.Table.size(); i++) {
                        user_evaluation_num.setText("用户评价(" + userEvaluationNumEntity.Table.get(i).evaluation_count + "条)");
                    }
                    // The header is attached here, before any evaluation rows are added below it.
                    listview_data.addHeaderView(headView);
                    getUserEvaluationTwoNum();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                load.dismiss();
                toast("加载失败");
            }
        });
    }

    //加载用户评价
    public void getUserEvaluationTwoNum() {
        hashMap_user.put("EmployeeId", id);
        GetData.Post(U.HOME_GETHAIRSTYLISTBYPRAISE, hashMap_user, new GetData
                .Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    userEntity = JZLoader.load(object, UserEvaluationTwoNumEntity.class);
                    if (userEntity.Table.size() > 0) {
                        // Only indexes 0, 1 and 2 produce rows; with 5 evaluations, 3 rows are
                        // added and the loop passes over the other 2.
                        for (int i = 0; i < userEntity.Table.size(); i++) {
                            if (i <= 2) {
                                listview_data.addBeanData(new FcListviewTwoBean(
                                        UserEvaluationActivity.this, userEntity.Table.get(i)));
                            }
                        }
                    } else {
                        // A single placeholder row stands in when the stylist has no evaluations.
                        listview_data.addBeanData(new FcListviewTwoEmpty(UserEvaluationActivity.this));
                    }
                    // Rows are added first and the list is redrawn once afterwards.
                    listview_data.notifyDataSetChanged();
                    // The only place a loaded profile dismisses the loading view.
                    load.dismiss();
                }

            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                load.dismiss();
                toast("加载失败");
            }
        });
    }

    //友盟分享地址

    private String url;

    public void getShareData() {
        // Only Type is sent; the stylist and customer ids are joined onto the returned URL
        // afterwards.
        HashMap<String, Object> hashMap_share = new HashMap<>();
        hashMap_share.put("Type", TYPE);
        GetData.Post(U.HOME_QUERYSHARE, hashMap_share, new GetData
                .Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    ShareHairEntity shareHairEntity = JZLoader.load(object, ShareHairEntity.class);
                    // The URL is built before the login check. It needs a row in both the share
                    // table and userEvaluationEntity; without either there is nothing to share. For
                    // employee 12 and customer 34 it becomes cfdUrl + "?employeeId=12&custormId=34".
                    if (shareHairEntity.Table.size() <= 0 || userEvaluationEntity == null || userEvaluationEntity.Table.size() <= 0) {
                        return;
                    }
                    url = shareHairEntity.Table.get(0).cfdUrl + "?" + "employeeId=" + userEvaluationEntity.Table.get(0).cfdEmployeeId + "&" + "custormId=" + G.getUserID();
                    // An empty user id sends the user to login instead of opening the share panel,
                    // and the URL built above is then not used.
                    if (TextUtils.isEmpty(G.getUserID())) {
                        JumpActivity.jump(UserEvaluationActivity.this, "android.intent.action.LOGINACTIVITY");
                    } else {
                        // The share config is applied to UMShareAPI before the panel opens.
                        UMShareConfig config = new UMShareConfig();
                        config.isNeedAuthOnGetUserInfo(true);
                        UMShareAPI.get(UserEvaluationActivity.this).setShareConfig(config);
                        // Both the shared image and its thumbnail use the same local drawable, not
                        // the stylist's photo.
                        UMImage image = new UMImage(UserEvaluationActivity.this, R.mipmap.login_head);
                        UMImage thumb = new UMImage(UserEvaluationActivity.this, R.mipmap.login_head);
                        image.setThumb(thumb);
                        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
                        image.compressFormat = Bitmap.CompressFormat.PNG;//用户分享透明背景的图片可以设置这种方式，但是qq好友，微信朋友圈，不支持透明背景图片，会变成黑色
                        UMWeb web = new UMWeb(url);
                        web.setTitle("星悦美发");//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription("发型师");//描述
                        // Opens the share panel limited to four platforms; the panel reports back
                        // through umShareListener.
                        new ShareAction(UserEvaluationActivity.this)
                                .withText("发型师在手，天下我有")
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

    @Override
    public void onClick(View view) {
        // All three listeners registered in initView are handled here by view id.
        switch (view.getId()) {
            case R.id.btn_about_ta:
                // This button belongs to the activity layout, not the list header, so it can be
                // tapped before the profile request has finished; it books only once the profile
                // is in.
                if (userEvaluationEntity != null && userEvaluationEntity.Table.size() > 0) {
                    setAllInfo();
                }
                break;
            case R.id.llayout_personal_works://点击个人作品跳转到秀图集
                // The works gallery receives only the stylist id under "hairId".
                HashMap<String, Object> map_id = new HashMap<>();
                map_id.put("hairId", id);
                JumpActivity.jump(this, "android.intent.action.SAMPLEREELSACTIVITY", map_id);
                break;
            case R.id.llayout_user_evaluation://查看全部
                HashMap<String, Object> map_user_evaluation = new HashMap<>();
                // This link lives in headView, which is attached only after getUserData found a
                // row, so row 0 exists whenever it can be tapped.
                map_user_evaluation.put("UserEvaluation_id", userEvaluationEntity.Table.get(0).cfdEmployeeId);
                JumpActivity.jump(this, "android.intent.action.ALLEVALUATIONACTIVITY", map_user_evaluation);
                break;

        }
    }

    public void setAllInfo() {
        HashMap<String, Object> hmp = new HashMap<String, Object>();
        // Fetches the logged-in customer's account to check which device it is bound to before
        // booking.
        hmp.put("CustomerId", G.getUserID());
        GetData.Post(U.USER_INFO, hmp, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    MyAccountAllEntity alldata = JZLoader.load(object, MyAccountAllEntity.class);
                    // A cfdAppId other than this device's G.getImei() means the account was last
                    // used on another device, so the user is sent to login instead of booking.
                    if (!TextUtils.equals(alldata.Table.get(0).cfdAppId, G.getImei())) {
                        toast("该账号在别处登录，请重新登录");
                        JumpActivity.jump(UserEvaluationActivity.this, "android.intent.action.LOGINACTIVITY");
                    } else {
                        HashMap<String, Object> hashMap_intent = new HashMap<>();
                        // An empty photo is passed as "" and an empty name as "匿名用户", so the order
                        // screen always gets non-empty keys for both.
                        hashMap_intent.put("headImg", TextUtils.isEmpty(userEvaluationEntity.Table.get(0).cfdPhoto) ? "" : userEvaluationEntity.Table.get(0).cfdPhoto);
                        hashMap_intent.put("name", TextUtils.isEmpty(userEvaluationEntity.Table.get(0).cfdEmployeeName) ? "匿名用户" : userEvaluationEntity.Table.get(0).cfdEmployeeName);
                        hashMap_intent.put("store_name", userEvaluationEntity.Table.get(0).cfdFendianName);//门店名称
                        hashMap_intent.put("hair_id", userEvaluationEntity.Table.get(0).cfdEmployeeId);//发型师编号
                        hashMap_intent.put("store_id", userEvaluationEntity.Table.get(0).ifdFendianId);//门店编号
                        // The booking screen receives the stylist's photo, name, store name,
                        // stylist id and store id.
                        JumpActivity.jump(UserEvaluationActivity.this, "android.intent.action.ORDERHAIRACTIVITY", hashMap_intent);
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
     * 点击跳转接口
     */
    public void JumpActivity(int i) {
        // i must be a valid index into userEntity.Table, which exists only after the last chain
        // step succeeded.
        HashMap<String, Object> map_userevaluation = new HashMap<>();
        map_userevaluation.put("img", userEntity.Table.get(i).cfdPhoto);
        map_userevaluation.put("name", TextUtils.isEmpty( userEntity.Table.get(i).cfdNickName)?"匿名用户":userEntity.Table.get(i).cfdNickName);
        map_userevaluation.put("content", userEntity.Table.get(i).eContent);
        // The stored date string is turned into a timestamp and back into a date string by
        // DataUtil before it is passed on.
        map_userevaluation.put("time", DataUtil.stampToDate(DataUtil.date2TimeStamp(userEntity.Table.get(i).cfdCreateDate)));
        // Missing images are passed as "" so the detail screen always gets a string.
        map_userevaluation.put("eimages",TextUtils.isEmpty(userEntity.Table.get(i).eImages)?"":userEntity.Table.get(i).eImages);
        JumpActivity.jump(UserEvaluationActivity.this, "android.intent.action.EVALUATIONDETAILSACTIVITY", map_userevaluation);
    }

    /**
     * 点击收藏
     */
    @Override
    public void collectclick() {
        // A user id that is empty or the literal text "null" both count as logged out.
        if (TextUtils.equals(G.getUserID(), "null") || TextUtils.isEmpty(G.getUserID())) {
            toast("您还没有登录，请先登录");
            JumpActivity.jump(this, "android.intent.action.LOGINACTIVITY");
        } else {
            String url;
            // The current state picks the request: collected posts the uncollect URL, otherwise
            // the collect URL; both send the same three keys.
            if (isCollect) {//已收藏，点击取消收藏
                url = U.HOME_CANNCLCOLLECTFENEMP;
            } else { //没收藏 ，点击收藏
                url = U.HOME_COLLECTFENEMP;
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("CustomerId", G.getUserID());
            hashMap.put("FendianEmpId", id);
            hashMap.put("Type", TYPE);
            GetData.Post(url, hashMap, new GetData
                    .Succeed() {
                @Override
                public void succeed(ResponseParse parse) {
                    if (parse.typeIsJsonObject()) {
                        JSONObject object = parse.getJsonObject();
                        try {
                            // isCollect is read again when the response arrives; only a true
                            // Success flips it and swaps the icon, so a false Success leaves state
                            // and icon unchanged.
                            if (isCollect) {
                                if (object.getBoolean("Success")) {
                                    user_evaluation_header.setCollectIcon(R.mipmap.collect);
                                    isCollect = false;
                                    toast("取消收藏成功");
                                }
                            } else {
                                if (object.getBoolean("Success")) {
                                    user_evaluation_header.setCollectIcon(R.mipmap.collectalready);
                                    isCollect = true;
                                    toast("收藏成功");
                                }
                            }
                        } catch (JSONException e) {
                            // getBoolean throws when "Success" is missing or not a boolean; the
                            // state is then left as it was.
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
    }

    /**
     * 点击转发
     */
    @Override
    public void tranclick() {
         // Sharing always fetches the share URL again instead of reusing url.
         getShareData();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from platform apps opened by the share panel are forwarded to Umeng so that its
        // callbacks can fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reports share outcomes with a toast naming the platform; starting a share does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        //分享开始的回调
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        //分享成功的回调
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(UserEvaluationActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        //分享失败的回调
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(UserEvaluationActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The error may come without a throwable, so its message is logged only when one is
            // present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        //分享取消的回调
        public void onCancel(SHARE_MEDIA platform) {
            Log.d("Cancel", "platform" + platform);

            Toast.makeText(UserEvaluationActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };
}
