/*
 * Shows one store's detail page: a header with title and collect and share actions, an image
 * carousel, up to three service tags, parking and subway entries, and a two-column grid of
 * stylists. onCreate reads the store fields from the "_map" extra and fills the static text. It
 * then starts the collect-status check and a chain of requests (images, then services, then
 * traffic, then stylists); each step starts the next only inside its success callback when the
 * reply is a JSON object, so a failed or non-object reply ends the chain without notice. The click
 * handlers read trafficEntity and storeFcGridEntity from that chain, and isCollect is shared by
 * the status check and collect taps. Sharing fetches a link first and then opens the share panel;
 * onActivityResult passes results on to the share SDK.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.jump;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.FCAlert;
import com.jalvarex.fc.fanchuang.dialog.ManagerDialog;
import com.jalvarex.fc.fanchuang.entity.StoreFcGridEntity;
import com.jalvarex.fc.fanchuang.entity.StoreImageEntity;
import com.jalvarex.fc.fanchuang.entity.StoreServiceEntity;
import com.jalvarex.fc.fanchuang.entity.StoreTrafficEntity;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.util.AMapUtil;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.customer.ActivityHeader;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.view.fragment1.customview.LinkageViewPage;
import com.jalvarex.fc.fanchuang.view.fragment2.bean.StoreRecycleBean;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.IsCollectEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.ShareHairEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;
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
 * 功能：店的评价
 */

public class StoreEvaluationActivity  extends BaseFragmentActivity implements View.OnClickListener,JumpAction, ActivityHeader.OnCollectClickListener, ActivityHeader.OnTranClickListener{
    private ActivityHeader store_evaluation_header;
    private LinkageViewPage linkageViewPage;
    private LinearLayout llayout_three;
    private NetImageView nivOne,nivTwo,nivThree;
    private TextView tvNameOne,tvNameTwo,tvNameThree,tv_address,tv_phone,tv_no_griddata;
    private LinearLayout llayout_phone,llayout_parking_lot,llayout_direct_subway,llayout_address;
    private BaseRecyclerView recyclerView_hair;
    /**
     * Rows of the last stylist response; the grid's item listener indexes into it by position, so
     * it must hold the same rows, in the same order, that were added to the grid.
     */
    private StoreFcGridEntity storeFcGridEntity;
    /**
     * Null until the traffic request succeeds; the parking and subway click handlers test for that
     * before reading rows.
     */
    private StoreTrafficEntity trafficEntity;
    /**
     * Filled once by getStoreId from the intent map and read by every request and handler; store_X
     * and store_Y stay strings and go unchanged to the map utility.
     */
    private String store_id,store_name,store_address,store_tel,store_X,store_Y;
    /**
     * Type values sent to the same detail endpoint: "1" asks for service rows and "2" for traffic
     * rows.
     */
    private String service = "1";
    private String traffic = "2";
    /**
     * Share link built in getShareStoreData's response; collectclick declares its own local url,
     * which hides this field there.
     */
    private String url;
    /**
     * Starts as true, so a collect tap made before isCollectStore answers sends the cancel request.
     * It becomes false only when the check returns an empty table.
     */
    private boolean isCollect = true;
    /**
     * Type value sent with the collect check, the collect and cancel requests, and the share
     * query.
     */
    private String TYPE="2";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: init binds views before anything touches them, and getStoreId fills the
        // store fields before initData and the requests read them. getStoreImageData starts the
        // chain that loads the rest of the page.
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_store_evaluation);
        init();
        initRecycleView();
        getStoreId();
        initData();
        isCollectStore();
        getStoreImageData();
    }
    /**
     * Binds every view field and makes this activity the listener for the four info rows and the
     * header's collect and share callbacks; later methods dereference these fields without null
     * checks.
     */
    public void init(){
        store_evaluation_header = findViewById(R.id.store_evaluation_header);
        linkageViewPage = findViewById(R.id.linkage_vieapage);
        llayout_three = findViewById(R.id.llayout_three);
        nivOne = findViewById(R.id.nivOne);
        tvNameOne = findViewById(R.id.tvNameOne);
        nivTwo = findViewById(R.id.nivTwo);
        tvNameTwo = findViewById(R.id.tvNameTwo);
        nivThree = findViewById(R.id.nivThree);
        tvNameThree = findViewById(R.id.tvNameThree);
        tv_address = findViewById(R.id.tv_address);
        tv_phone = findViewById(R.id.tv_phone);
        llayout_phone = findViewById(R.id.llayout_phone);
        llayout_parking_lot = findViewById(R.id.llayout_parking_lot);
        llayout_direct_subway = findViewById(R.id.llayout_direct_subway);
        llayout_address = findViewById(R.id.llayout_address);
        tv_no_griddata = findViewById(R.id.tv_no_griddata);
        recyclerView_hair = findViewById(R.id.recyclerView_hair);
        llayout_phone.setOnClickListener(this);
        llayout_parking_lot.setOnClickListener(this);
        llayout_direct_subway.setOnClickListener(this);
        llayout_address.setOnClickListener(this);
        store_evaluation_header.setOnCollectClickListener(this);
        store_evaluation_header.setOnTranClickListener(this);

    }
    /**
     * 初始化gridview的布局
     */
    public void initRecycleView() {
        // Two columns laid out vertically; nested scrolling is turned off so the list does not
        // take part in nested scrolls with a parent view.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView_hair.setLayoutManager(layoutManager);
        recyclerView_hair.setNestedScrollingEnabled(false);
    }

    // 从 intent 中获取门店信息
    public void getStoreId(){
        // If "_map" is absent, hs is null and the next line throws; a missing key leaves its field
        // null, and a value that is not a String throws ClassCastException on the cast.
        HashMap<String,Object> hs = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        store_id = (String) hs.get("store_id");
        store_name = (String) hs.get("store_name");
        store_address = (String) hs.get("store_address");
        store_tel = (String) hs.get("store_tel");
        store_X = (String) hs.get("store_X");
        store_Y = (String) hs.get("store_Y");
    }
    public void initData(){
        store_evaluation_header.setTitle(store_name);
        tv_address.setText(store_address);
        tv_phone.setText(store_tel);
    }
    /**
     * Asks whether the current user has collected this store. A non-empty table sets the collected
     * icon; an empty table clears isCollect and leaves the default icon. A failure or a non-object
     * reply leaves isCollect at its starting true.
     */
    public void isCollectStore(){
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("CustomerId", G.getUserID());
        hashMap.put("FendianEmpId",store_id );
        hashMap.put("Type",TYPE);
        GetData.Post(U.HOME_ISCOLLECT, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()){
                    JSONObject jsonObject = result.getJsonObject();
                    IsCollectEntity isCollectEntity = JZLoader.load(jsonObject,IsCollectEntity.class);
                    if (isCollectEntity.Table.size()>0){
                        store_evaluation_header.setCollectIcon(R.mipmap.collectalready);
                        isCollect = true;
                    }else {
                        isCollect = false;
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }
    /**
     * First link of the load chain; it only needs store_id. Afterwards the services request
     * starts.
     */
    public void getStoreImageData(){
        HashMap<String,Object> hashMap_img = new HashMap<>();
        hashMap_img.put("FenDianId",store_id);
        GetData.Post(U.HOME_QUERYSTOREEVALUATIONIMAGE, hashMap_img, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()){
                    JSONObject jsonObject = result.getJsonObject();
                    StoreImageEntity storeImageEntity = JZLoader.load(jsonObject,StoreImageEntity.class);
                    List<String> list=new ArrayList<>();
                    for (int i = 0; i < storeImageEntity.Table.size(); i++) {
                        // Each carousel URL is the NetImagePR prefix, then the row's image path,
                        // then the NetImageAction suffix, joined with no separator.
                        list.add(NetImagePR.OM7XKJW2F+storeImageEntity.Table.get(i).cfdImgSrc+NetImageAction.HomeCOMMENDSTORE);
                    }
                    // Build runs even when the list is empty, so a store with no images gets an
                    // empty carousel rather than a skipped one.
                    linkageViewPage.setData(list).Build();
                    getStoreServiceData();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }
    /**
     * Fills the three service slots. 0 rows hides the whole block; 1 to 3 rows fill that many
     * slots in row order, making slots two and three visible as needed. Example: 2 rows fill slot
     * one and slot two, and slot three keeps its layout visibility. More than 3 rows match no
     * branch, so no slot is filled and the block stays shown.
     */
    public void getStoreServiceData(){
        HashMap<String,Object> hashMap_service = new HashMap<>();
        hashMap_service.put("FendianId",store_id);
        hashMap_service.put("Type",service);
        GetData.Post(U.HOME_QUERYSTOREEVALUATIONDETAIL, hashMap_service, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()){
                    JSONObject jsonObject = result.getJsonObject();
                    StoreServiceEntity serviceEntity = JZLoader.load(jsonObject,StoreServiceEntity.class);
                    if (serviceEntity.Table.size()<=0){
                        llayout_three.setVisibility(View.GONE);
                    }else if (serviceEntity.Table.size()==1){
                        nivOne.setRealmUrl(T.IMAGEURL,serviceEntity.Table.get(0).cfdImgSrc,"");
                        tvNameOne.setText(serviceEntity.Table.get(0).cfdFendianTagName);
                    }else if (serviceEntity.Table.size()==2){
                        nivOne.setRealmUrl(T.IMAGEURL,serviceEntity.Table.get(0).cfdImgSrc,"");
                        tvNameOne.setText(serviceEntity.Table.get(0).cfdFendianTagName);
                        nivTwo.setVisibility(View.VISIBLE);
                        tvNameTwo.setVisibility(View.VISIBLE);
                        nivTwo.setRealmUrl(T.IMAGEURL,serviceEntity.Table.get(1).cfdImgSrc,"");
                        tvNameTwo.setText(serviceEntity.Table.get(1).cfdFendianTagName);
                    }else if (serviceEntity.Table.size()==3){
                        nivOne.setRealmUrl(T.IMAGEURL,serviceEntity.Table.get(0).cfdImgSrc,"");
                        tvNameOne.setText(serviceEntity.Table.get(0).cfdFendianTagName);
                        nivTwo.setVisibility(View.VISIBLE);
                        tvNameTwo.setVisibility(View.VISIBLE);
                        nivTwo.setRealmUrl(T.IMAGEURL,serviceEntity.Table.get(1).cfdImgSrc,"");
                        tvNameTwo.setText(serviceEntity.Table.get(1).cfdFendianTagName);
                        nivThree.setVisibility(View.VISIBLE);
                        tvNameThree.setVisibility(View.VISIBLE);
                        nivThree.setRealmUrl(T.IMAGEURL,serviceEntity.Table.get(2).cfdImgSrc,"");
                        tvNameThree.setText(serviceEntity.Table.get(2).cfdFendianTagName);
                    }
                    // The traffic request starts whatever the service count was, including the
                    // hidden-block case.
                    getStoreTrafficData();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }
    /**
     * Uses the same detail endpoint as services, told apart only by Type. The parsed result is
     * kept in trafficEntity, because the parking and subway taps read it later.
     */
    public void getStoreTrafficData(){
        HashMap<String,Object> hashMap_traffic = new HashMap<>();
        hashMap_traffic.put("FendianId",store_id);
        hashMap_traffic.put("Type",traffic);
        GetData.Post(U.HOME_QUERYSTOREEVALUATIONDETAIL, hashMap_traffic, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()){
                    JSONObject jsonObject = result.getJsonObject();
                    trafficEntity = JZLoader.load(jsonObject,StoreTrafficEntity.class);
                    // With exactly one traffic row, the tag key decides which entry is hidden. Key
                    // "3" hides parking. Any key other than "2" hides the subway entry. Key "2"
                    // hides nothing. With two rows both entries stay visible, and the click
                    // handlers read row 0 as parking and row 1 as subway. The size is checked
                    // first, so an empty table hides nothing.
                    if (trafficEntity.Table.size()==1&&TextUtils.equals("3",trafficEntity.Table.get(0).ifdFendianTag_Pk)){
                        llayout_parking_lot.setVisibility(View.GONE);
                    }else if (trafficEntity.Table.size()==1&&!TextUtils.equals("2",trafficEntity.Table.get(0).ifdFendianTag_Pk)){
                        llayout_direct_subway.setVisibility(View.GONE);
                    }
                    // The stylist request starts whatever traffic rows came back.
                    getStoreHairData();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }
    /**
     * Last link of the chain. Each stylist row becomes a StoreRecycleBean appended to the grid,
     * and the item listener is attached only after the rows are added. An empty table hides the
     * grid and shows the no-data text instead.
     */
    public void getStoreHairData(){
        HashMap<String, Object> hashMap_hair = new HashMap<>();
        hashMap_hair.put("FendianId", store_id);
        GetData.Post(U.HOME_QUERYSTOREEVALUATIONHAIR, hashMap_hair, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()) {
                    JSONObject jsonObject = result.getJsonObject();
                    storeFcGridEntity = JZLoader.load(jsonObject, StoreFcGridEntity.class);
                    if (storeFcGridEntity.Table.size()>0){
                        for (int i = 0; i < storeFcGridEntity.Table.size(); i++) {
                            recyclerView_hair.addBean(new StoreRecycleBean(StoreEvaluationActivity.this, storeFcGridEntity.Table.get(i)));
                        }
                        // Appending beans does not redraw the grid by itself; this refresh shows
                        // the new items.
                        recyclerView_hair.notifyDataSetChanged();
                        recyclerView_hair.setOnItemClickListener(new BaseRecyclerView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {// 用户评论
                                // position indexes storeFcGridEntity.Table, which lines up because
                                // the beans were added in table order. The employee id and name go
                                // in a map to the user-evaluation screen, opened by its intent
                                // action.
                                HashMap<String,Object> hashMap_id = new HashMap<>();
                                hashMap_id.put("hairstylist_id",storeFcGridEntity.Table.get(position).cfdEmployeeId);
                                hashMap_id.put("hairstylist_name",storeFcGridEntity.Table.get(position).cfdEmployeeName);
                                JumpActivity.jump(StoreEvaluationActivity.this,"android.intent.action.USEREVALUATIONACTIVITY",hashMap_id);
                            }
                        });
                    }else {
                        tv_no_griddata.setVisibility(View.VISIBLE);
                        recyclerView_hair.setVisibility(View.GONE);
                    }

                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }
    /**
     * Fetches the share page for Type "2" and builds the share link from the first row. Example:
     * with cfdUrl "base", store_id "12" and user id "34", url becomes
     * "base?storeId=12&custormId=34".
     */
    public void getShareStoreData(){
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("Type",TYPE);
        GetData.Post(U.HOME_QUERYSHARE, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                if (result.typeIsJsonObject()){
                    JSONObject jsonObject = result.getJsonObject();
                    ShareHairEntity shareHairEntity = JZLoader.load(jsonObject,ShareHairEntity.class);
                    url = shareHairEntity.Table.get(0).cfdUrl+"?storeId="+store_id+"&custormId="+ G.getUserID();
                    /***调用友盟分享**/
                    if(TextUtils.isEmpty( G.getUserID())){
                        JumpActivity.jump(StoreEvaluationActivity.this,"android.intent.action.LOGINACTIVITY");
                    }else {
                        // The share config requires authorization when the SDK fetches user info,
                        // and is set before the panel opens.
                        UMShareConfig config = new UMShareConfig();
                        config.isNeedAuthOnGetUserInfo(true);
                        UMShareAPI.get(StoreEvaluationActivity.this).setShareConfig(config);
                        UMImage image = new UMImage(StoreEvaluationActivity.this, R.mipmap.login_head);//资源文件
                        UMImage thumb =  new UMImage(StoreEvaluationActivity.this, R.mipmap.login_head);
                        image.setThumb(thumb);
                        // compressStyle is assigned twice in a row, so QUALITY is the value in
                        // effect; the image is also compressed as PNG.
                        image.compressStyle = UMImage.CompressStyle.SCALE;
                        image.compressStyle = UMImage.CompressStyle.QUALITY;
                        image.compressFormat = Bitmap.CompressFormat.PNG;
                        UMWeb web = new UMWeb(url);
                        web.setTitle("梵创造型");//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription("门店");//描述
                        // The panel offers four platforms and sends the web link with its title,
                        // thumbnail and description; umShareListener receives the outcome.
                        new ShareAction(StoreEvaluationActivity.this)
                                .withText("门店简介")
                                .setDisplayList( SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .open();
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {

            }
        });
    }
    @Override
    public void collectclick() {
        if (!TextUtils.equals(G.getUserID(), "null") && !TextUtils.isEmpty(G.getUserID())) {
            String url;
            // isCollect chooses the request: true posts cancel and false posts collect. Example:
            // true, cancel returns Success true, icon becomes not-collected and isCollect turns
            // false, so the next tap posts collect.
            if (isCollect ){
                url = U.HOME_CANNCLCOLLECTFENEMP;
            }else {
                url = U.HOME_COLLECTFENEMP;
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("CustomerId", G.getUserID());
            hashMap.put("FendianEmpId", store_id);
            hashMap.put("Type", TYPE);
            GetData.Post(url, hashMap, new GetData.Succeed() {
                @Override
                public void succeed(ResponseParse result) {
                    if (result.typeIsJsonObject()) {
                        JSONObject jsonObject = result.getJsonObject();
                        try {
                            // isCollect is read again when the reply arrives. The icon and the
                            // flag change only when Success is true; any other answer leaves both
                            // as they were.
                            if (isCollect ){
                                if (jsonObject.getBoolean("Success")) {
                                    store_evaluation_header.setCollectIcon(R.mipmap.collect);
                                    isCollect = false;
                                }
                            } else {
                                if (jsonObject.getBoolean("Success")) {
                                    store_evaluation_header.setCollectIcon(R.mipmap.collectalready);
                                    isCollect = true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new GetData.Failure() {
                @Override
                public void failure(VolleyError error) {

                }
            });
        } else {
            toast("您还没有登录，请先登录");
            JumpActivity.jump(this, "android.intent.action.LOGINACTIVITY");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llayout_phone :
                // Asks before dialing. ACTION_DIAL opens the dialer with the number filled in and
                // does not place the call; store_tel is concatenated as-is, so a null number gives
                // "tel:null".
                ManagerDialog.Builder builder = new ManagerDialog.Builder(StoreEvaluationActivity.this);
                builder.setMessage("联系本店\n"+"将会呼叫"+store_name+"，确认？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + store_tel));
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.llayout_address:
                // Navigation starts if that package is installed. Otherwise the location page
                // opens. Coordinates are passed as the strings received in the intent.
                if (AMapUtil.isInstallByRead("com.autonavi.minimap")){
                    AMapUtil.goToNaviActivity(StoreEvaluationActivity.this,"test",null,store_X,store_Y,"1","2");
                } else {
                    AMapUtil.goToLocationActivity(this, store_name, store_X, store_Y);
                }
                break;
            case R.id.llayout_parking_lot:
                // trafficEntity is assigned only when the traffic request succeeds; until then, or
                // with no traffic rows, the tap does nothing. Parking text always comes from row 0.
                if (trafficEntity == null || trafficEntity.Table.size() <= 0) {
                    break;
                }
                // Row 0 is shown for parking even when it is the only row; the single-row case
                // that would hide this entry is set when the traffic reply arrives.
                new FCAlert(this, "停车信息", trafficEntity.Table.get(0).cfdFendiandesc, "我知道了", new FCAlert.ButtListener() {
                    @Override
                    public void click(FCAlert alert) {
                        alert.dismiss();
                    }
                }).show();
                break;
            case R.id.llayout_direct_subway:
                // When there are two rows, subway text is in row 1. Otherwise the single row 0 is
                // shown. Without traffic rows the tap does nothing, as for parking.
                if (trafficEntity == null || trafficEntity.Table.size() <= 0) {
                    break;
                }
                if (trafficEntity.Table.size()==2){
                    new FCAlert(this, "地铁信息", trafficEntity.Table.get(1).cfdFendiandesc, "我知道了", new FCAlert.ButtListener() {
                        @Override
                        public void click(FCAlert alert) {
                            alert.dismiss();
                        }
                    }).show();
                }else {
                    new FCAlert(this, "地铁信息", trafficEntity.Table.get(0).cfdFendiandesc, "我知道了", new FCAlert.ButtListener() {
                        @Override
                        public void click(FCAlert alert) {
                            alert.dismiss();
                        }
                    }).show();
                }

                break;
        }
    }

    @Override
    public void tranclick() {
        if (!TextUtils.equals(G.getUserID(), "null") && !TextUtils.isEmpty(G.getUserID())) {
            getShareStoreData();
        } else {
            toast("您还没有登录，请先登录");
            JumpActivity.jump(this, "android.intent.action.LOGINACTIVITY");
        }
    }

    /**
     * 分享回调用于回调状态的监听
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(StoreEvaluationActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(StoreEvaluationActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(StoreEvaluationActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
