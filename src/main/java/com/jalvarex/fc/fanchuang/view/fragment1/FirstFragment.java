/*
 * Builds the app's home screen: it inflates its layout once in onCreate, finds and wires the
 * views, sets up layout managers for each list, then fills the banner, the hairstyle carousel, the
 * store row, the star row and the stylist grid from server responses. A separate version check
 * runs alongside the content requests and may start DownloadService, asking first when the network
 * is not WiFi. The carousel list, the layout manager and the store and stylist entities are fields
 * because callbacks created during a load read them later, on clicks. Banner auto-play is started
 * in show and onResume and paused in onPause and onDestroy. Clicks on the shortcut views open
 * other screens, or the main screen at a chosen tab.
 */
package com.jalvarex.fc.fanchuang.view.fragment1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.dialog.FCAlert;
import com.jalvarex.fc.fanchuang.entity.FirstStoreGridEntity;
import com.jalvarex.fc.fanchuang.entity.FirstpageBannerEntity;
import com.jalvarex.fc.fanchuang.entity.FirstpageStarEntity;
import com.jalvarex.fc.fanchuang.entity.FirstpageStylistEntity;
import com.jalvarex.fc.fanchuang.entity.FirstpageWorksEntity;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.S;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.loading.LoadingView;
import com.jalvarex.fc.fanchuang.location.Location;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.server.DownloadService;
import com.jalvarex.fc.fanchuang.util.NetWorkUtils;
import com.jalvarex.fc.fanchuang.util.VersionUtil;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragment;
import com.jalvarex.fc.fanchuang.view.fragment1.adapter.FirstPageAdapter;
import com.jalvarex.fc.fanchuang.view.fragment1.adapter.StoreAdapter;
import com.jalvarex.fc.fanchuang.view.fragment1.bean.GridviewStylistBean;
import com.jalvarex.fc.fanchuang.view.fragment1.bean.StarBean;
import com.jalvarex.fc.fanchuang.view.fragment1.holder.BannerViewHolder;
import com.jalvarex.fc.fanchuang.widget.bannerview.FCBannerView;
import com.jalvarex.fc.fanchuang.widget.bannerview.holder.FCHolderCreator;
import com.jalvarex.fc.fanchuang.widget.galleryrecyclerview.CarouselLayoutManager;
import com.jalvarex.fc.fanchuang.widget.galleryrecyclerview.CarouselZoomPostLayoutListener;
import com.jalvarex.fc.fanchuang.widget.galleryrecyclerview.CenterScrollListener;
import com.jalvarex.fc.fanchuang.widget.galleryrecyclerview.DefaultChildSelectionListener;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home page fragment; its content loads as one request chain: banner, hairstyles, stores, stars,
 * then hairstylists. Each step starts only from the previous step's success callback when the
 * response is a JSON object. A request that fails stops the chain there: it closes the loading view,
 * stops the refresh spinner and shows 加载失败.
 */
public class FirstFragment extends BaseFragment implements JumpAction,View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {


    /**
     * Carousel of hairstyle works; its adapter reads the shared list field below.
     */
    private RecyclerView recyclercoverflow;
    private View mView;
    private RecyclerView store_recycler;
    /**
     * Last stylist response, kept as a field so it outlives the callback that parsed it.
     */
    private FirstpageStylistEntity firstpageStylistEntity;
    private FCBannerView bannerView;
    private BaseRecyclerView hairstygridview,starviewpage;
    private ImageView erweima;
    private LinearLayout discounts,llayout_search,tide,hairstylist;
    private LoadingView load;
    private SwipeRefreshLayout firstpageRefresh;
    private Context mContext;
    /**
     * Section header rows; each click opens the main screen's second fragment with a different
     * position flag.
     */
    private RelativeLayout workRl,storeRl,hairRl;//我的作品和门店和发型师
    /**
     * Kept as a field so the store item click listener reads the entity from the latest load and
     * can index its Table by the clicked position.
     */
    private FirstStoreGridEntity firstStoreGridEntity;
    //CarouseslView
    private CarouselLayoutManager manager;
    private FirstPageAdapter firstPageAdapter;
    /**
     * The one list instance handed to FirstPageAdapter; loads clear and refill it in place, so
     * replacing it with a new list would leave the adapter showing the old one.
     */
    private List<FirstpageWorksEntity.Table> list = new ArrayList<>();
    //version
    private String TYPE="1";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is the host activity here, which is why other methods cast it to Activity.
        mContext=getContext();
        // Inflated without a parent so onCreateView can return it later; the views, and the data
        // loaded into them, belong to the fragment rather than to a single view lifecycle.
        mView= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_firstpage,null);
        // The loading view is shown before any request starts; a successful stylist response at
        // the end of the chain dismisses it, and so does a failed request of the chain.
        initLoadingView();
        // Runs independently of the content chain; its callback touches no views, so it may start
        // before initView.
        checkVersion();
        // Must come before the init calls and loadBannerData below, which all use the view fields
        // it assigns.
        initView();
        initStore();
        initStar();
        initHairStylist();
        initHairstylesRecycler();
        // Starts the content chain last, once every list has its layout manager and the carousel
        // has its adapter.
        loadBannerData();
    }

    @Override
    public void show(Activity activity) {
        super.show(activity);
        setStatusBarColor(activity,R.color.green_main);
        // The null check covers a call made before onCreate has looked up the banner view.
        if (bannerView!=null){
            bannerView.start();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view inflated in onCreate instead of inflating a new one, so a recreated
        // view keeps the data already loaded.
        return mView;
    }

    // A failed request of the content chain closes the loading view and the refresh spinner, and says so.
    private void chainFailed(){
        load.dismiss();
        firstpageRefresh.setRefreshing(false);
        Toast.makeText(mContext,"加载失败",Toast.LENGTH_SHORT).show();
    }

    public void initLoadingView(){
        // Created and shown once per fragment; a pull-to-refresh does not show it again.
        load=new LoadingView(mContext,"正在加载...",true);
        load.show();
    }
    public void initView(){
        firstpageRefresh=(SwipeRefreshLayout)mView.findViewById(R.id.firstpageRefresh);
        firstpageRefresh.setColorSchemeResources(R.color.green_main);
        bannerView = ((FCBannerView)mView.findViewById(R.id.bannerView));
        recyclercoverflow=(RecyclerView)mView.findViewById(R.id.recyclercoverflow);
        store_recycler=(RecyclerView)mView.findViewById(R.id.store_recycler);
        starviewpage=(BaseRecyclerView)mView.findViewById(R.id.starviewpage);
        hairstygridview=(BaseRecyclerView)mView.findViewById(R.id.hairstygridview);
        llayout_search=(LinearLayout)mView.findViewById(R.id.llayout_search);
        tide=(LinearLayout)mView.findViewById(R.id.tide);
        hairstylist=(LinearLayout)mView.findViewById(R.id.hairstylist);
        discounts=(LinearLayout) mView.findViewById(R.id.discounts);
        erweima=(ImageView)mView.findViewById(R.id.erweima);
        workRl=(RelativeLayout)mView.findViewById(R.id.workRl);
        storeRl=(RelativeLayout)mView.findViewById(R.id.storeRl);
        hairRl=(RelativeLayout)mView.findViewById(R.id.hairRl);
        // The fragment itself handles pull-to-refresh and every click below; onClick tells the
        // views apart by id.
        firstpageRefresh.setOnRefreshListener(this);
        llayout_search.setOnClickListener(this);
        tide.setOnClickListener(this);
        hairstylist.setOnClickListener(this);
        workRl.setOnClickListener(this);
        storeRl.setOnClickListener(this);
        hairRl.setOnClickListener(this);
        discounts.setOnClickListener(this);
        erweima.setOnClickListener(this);
    }
    /*
        门店
     */
    public void initStore(){
        // Horizontal row of stores; StoreAdapter is attached later, when store data arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        store_recycler.setLayoutManager(layoutManager);
    }
    /*
        明星
     */
    public void initStar(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal row of stars, filled through BaseRecyclerView beans rather than a separate
        // adapter.
        starviewpage.setLayoutManager(layoutManager);
    }
    /*
        发型师GridView
     */
    public void initHairStylist(){
        //RecyclerView设置GridView布局
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置RecyclerView 布局
        hairstygridview.setLayoutManager(manager);
        // Keeps the grid out of nested scrolling with a parent, so the grid does not scroll on its
        // own.
        hairstygridview.setNestedScrollingEnabled(false);
    }
     /*
         设置发型CarouselLayout
      */
    public void initHairstylesRecycler(){
        // Horizontal carousel; the flag passed with the orientation is handed on to
        // CarouselLayoutManager as is.
        manager = new CarouselLayoutManager(LinearLayoutManager.HORIZONTAL, true);
        recyclercoverflow.setLayoutManager(manager);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the carousel's own
        // size, so it can skip re-measuring it.
        recyclercoverflow.setHasFixedSize(true);

        firstPageAdapter=new FirstPageAdapter(getContext(),list);
        recyclercoverflow.setAdapter(firstPageAdapter);
        // The zoom listener scales items after layout, and CenterScrollListener handles scrolling
        // so an item can settle in the middle.
        manager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        recyclercoverflow.addOnScrollListener(new CenterScrollListener());
    }
    /*
        ---Banner---
     */
    public void loadBannerData() {
        HashMap<String, Object> hashMap_banner = new HashMap<>();
        // Type "2" asks HOME_QUERYBANNER for banners; initStarData uses the same endpoint with
        // Type "3" for stars.
        hashMap_banner.put("Type", "2");
        GetData.Post(U.HOME_QUERYBANNER, hashMap_banner,new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // A response that is not a JSON object ends the chain here without calling
                // chainFailed, so later sections are not requested.
                if (parse.typeIsJsonObject()){
                    JSONObject object=parse.getJsonObject();
                    FirstpageBannerEntity banner_Entity= JZLoader.load(object,FirstpageBannerEntity.class);
                    // The creator gives the banner a fresh BannerViewHolder each time it asks for
                    // a page holder.
                    bannerView.setPages(banner_Entity.Table, new FCHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                    bannerView.start();
                    // The next request starts only now, so a refresh always reloads every section
                    // in the same order.
                    loadHairstyles();
                }
            }
        },new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                chainFailed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts banner auto-play paused by onPause; the null check guards a resume before the
        // view was looked up.
        if (bannerView!=null){
            bannerView.start();
        }
    }

    /*
        ---发型---
     */
    public void loadHairstyles(){
        // The carousel request sends no parameters.
        GetData.Post(U.HOME_CAROUSEL, null,new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()){
                    // Clearing before the refill keeps a refresh from adding the works a second
                    // time.
                    list.clear();
                    JSONObject object=parse.getJsonObject();
                    // Final so the click listener below can capture it; each load's listener
                    // points at the entity from that load.
                    final FirstpageWorksEntity worksEntity= JZLoader.load(object,FirstpageWorksEntity.class);
                    for (int i = 0; i < worksEntity.Table.size(); i++) {
                        list.add(worksEntity.Table.get(i));
                    }
                    // The adapter holds the same list object, so this notify is what makes it draw
                    // the new works.
                    firstPageAdapter.notifyDataSetChanged();
                    DefaultChildSelectionListener.initCenterItemListener(new DefaultChildSelectionListener.OnCenterItemClickListener() {
                        @Override
                        public void onCenterItemClicked(@NonNull final RecyclerView recyclerView, @NonNull final CarouselLayoutManager carouselLayoutManager, @NonNull final View v) {
                            // The layout position of the clicked child is used as an index into
                            // worksEntity.Table, so the detail screen gets the whole list plus the
                            // index, for example position 2 for the third work.
                            int position = recyclerView.getChildLayoutPosition(v);
                            HashMap<String,Object> hashMap_work=new HashMap<String, Object>();
                            hashMap_work.put("data",worksEntity);
                            hashMap_work.put("position",position);
                            // The target is named by an intent action string that JumpActivity
                            // resolves, with the map as its parameters.
                            JumpActivity.jump((Activity) mContext, "android.intent.action.HAIRWORKSDETAILSACTIVITY",hashMap_work);
                        }
                    }, recyclercoverflow, manager);
                    //loadStore
                    initStoreData();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                chainFailed();
            }
        });
    }
    /*
     ---门店---
     */
    public void initStoreData(){
        // With a location fix the store search is sent the coordinates; without one a second
        // endpoint is called with no parameters.
        if (Location.getLocationInfo().getIsLocation()){
            HashMap<String, Object> hashMap_store = new HashMap<>();
            // Latitude goes out as LocationX and longitude as LocationY.
            hashMap_store.put("LocationX", com.jalvarex.fc.fanchuang.location.Location.getLocationInfo().getLatitude());
            hashMap_store.put("LocationY", com.jalvarex.fc.fanchuang.location.Location.getLocationInfo().getLongitude());
            loadStoreData(U.HOME_SEARCHFENDIAN,hashMap_store);
        }else {
            loadStoreData(U.HOME_SEARCHFENDIANNOWIFI,null);
        }
    }
    public void loadStoreData(String Url,HashMap<String,Object> hashMap){
        GetData.Post(Url, hashMap,new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()){
                    JSONObject object=parse.getJsonObject();
                    // Stored in the field before the runnable is posted, because the runnable and
                    // the click listener both read it.
                    firstStoreGridEntity= JZLoader.load(object,FirstStoreGridEntity.class);
                    // The adapter is created and set on the UI thread; a new StoreAdapter replaces
                    // the old one on each load. mContext is the activity, which getActivity() no
                    // longer returns once the user has left the screen.
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            StoreAdapter storeAdapter=new StoreAdapter(firstStoreGridEntity);
                            store_recycler.setAdapter(storeAdapter);
                            storeAdapter.setOnItemClickListener(new StoreAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    HashMap<String,Object> storeParams=new HashMap<String, Object>();
                                    // All six values come from the same Table entry at the clicked
                                    // position, e.g. position 0 sends the first store's id, name,
                                    // address, phone and coordinates.
                                    storeParams.put("store_id",firstStoreGridEntity.Table.get(position).ifdFendianId);
                                    storeParams.put("store_name",firstStoreGridEntity.Table.get(position).cfdFendianName);
                                    storeParams.put("store_address",firstStoreGridEntity.Table.get(position).cfdAddress);
                                    storeParams.put("store_tel",firstStoreGridEntity.Table.get(position).cfdTelA);
                                    storeParams.put("store_X",firstStoreGridEntity.Table.get(position).cfdLocationX);
                                    storeParams.put("store_Y",firstStoreGridEntity.Table.get(position).cfdLocationY);
                                    JumpActivity.jump(getActivity(), "android.intent.action.STOREEVALUATIONACTIVITY",storeParams);
                                }
                            });
                        }
                    });
                    // The star request is started right after the adapter update is posted,
                    // without waiting for it to run.
                    initStarData();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                chainFailed();
            }
        });
    }
    /*
       ---明星---
    */
    public void initStarData(){
        // Emptied before the request, so a refresh replaces the stars rather than adding to them.
        starviewpage.clearBeans();
        HashMap<String, Object> hashMap_star = new HashMap<>();
        hashMap_star.put("Type", "3");
        GetData.Post(U.HOME_QUERYBANNER, hashMap_star,new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()){
                    JSONObject object=parse.getJsonObject();
                    FirstpageStarEntity firstpageStarEntity= JZLoader.load(object,FirstpageStarEntity.class);
                    for (int i = 0; i < firstpageStarEntity.Table.size(); i++) {
                        // Each Table entry is wrapped in a StarBean; the beans appear in the order
                        // the server returned them.
                        starviewpage.addBean(new StarBean(mContext,firstpageStarEntity.Table.get(i)));
                    }
                    // Beans are added one by one without per-item notifications, so one notify
                    // after the loop redraws the row.
                    starviewpage.notifyDataSetChanged();
                    // The stylist grid is the last step of the chain.
                    initStylist();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                chainFailed();
            }
        });
    }
    /*
    ---发型师---
    */
    public void initStylist(){
        // Emptied before the request, so a refresh replaces the stylists rather than adding to
        // them.
        hairstygridview.clearBeans();
        GetData.Post(U.HOME_HOT_HAIRSTYLIST, null,new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // The spinner stops on any success, including a response that is not a JSON
                // object; the loading view closes only for a JSON object.
                firstpageRefresh.setRefreshing(false);
                if (parse.typeIsJsonObject()){
                    load.dismiss();
                    JSONObject object=parse.getJsonObject();
                    firstpageStylistEntity= JZLoader.load(object,FirstpageStylistEntity.class);
                    for (int i = 0; i < firstpageStylistEntity.Table.size(); i++) {
                        // Each stylist becomes a GridviewStylistBean, placed left to right across
                        // the three grid columns.
                        hairstygridview.addBean(new GridviewStylistBean(getContext(),firstpageStylistEntity.Table.get(i)));
                    }
                    // One notify after all beans are added redraws the whole grid.
                    hairstygridview.notifyDataSetChanged();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                chainFailed();
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llayout_search:
                JumpActivity.jump((Activity) mContext, "android.intent.action.SEARCHEDITTEXTACTIVITY");
                break;
            case R.id.tide:
                JumpActivity.jump((Activity) mContext, "android.intent.action.TRENDACTIVITY");
                break;
            case R.id.hairstylist:
                // The position flag is set before jumpMain so it is in place when the main screen
                // opens on FRAGMENT2; hairstylist and hairRl both use 0, workRl 1, storeRl 2.
                S.setI(com.jalvarex.fc.fanchuang.global.T.FRAGMENT_POSITION_FLAG,0);
                JumpActivity.jumpMain(getActivity(), com.jalvarex.fc.fanchuang.global.T.FRAGMENT2,false);
                break;
            case R.id.discounts:
                JumpActivity.jump((Activity) mContext, "android.intent.action.DISCOUNTLISTACTIVITY");
                break;
            case R.id.erweima:
                // An empty user id from G.getUserID() sends the user to the login screen with a
                // notice instead of opening the QR code screen.
                if (TextUtils.isEmpty(G.getUserID())){
                    JumpActivity.jump(getActivity(), "android.intent.action.LOGINACTIVITY");
                    Toast.makeText(getContext(),"您还未登录",Toast.LENGTH_SHORT).show();
                }else {
                    JumpActivity.jump((Activity) mContext, "android.intent.action.MYQRCODEACTIVITY");
                }
                break;
            case R.id.workRl:
                //跳转发型工作页
                S.setI(com.jalvarex.fc.fanchuang.global.T.FRAGMENT_POSITION_FLAG,1);
                JumpActivity.jumpMain(getActivity(), com.jalvarex.fc.fanchuang.global.T.FRAGMENT2,false);
                break;
            case R.id.storeRl:
                //跳转到门店
                S.setI(com.jalvarex.fc.fanchuang.global.T.FRAGMENT_POSITION_FLAG,2);
                JumpActivity.jumpMain(getActivity(), com.jalvarex.fc.fanchuang.global.T.FRAGMENT2,false);
                break;
            case R.id.hairRl:
                //跳转发型
                S.setI(com.jalvarex.fc.fanchuang.global.T.FRAGMENT_POSITION_FLAG,0);
                JumpActivity.jumpMain(getActivity(), com.jalvarex.fc.fanchuang.global.T.FRAGMENT2,false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // No null check: this relies on onCreate having looked up the banner view.
        bannerView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses auto-play again in case the fragment is destroyed without a prior onPause.
        bannerView.pause();
    }

    @Override
    public void onRefresh() {
        // Reruns the whole chain from the banner; the loading view is not shown again.
        loadBannerData();
        // The spinner is stopped as soon as the chain starts, so the later setRefreshing(false)
        // calls in the chain find it already stopped.
        firstpageRefresh.setRefreshing(false);
    }
    public void checkVersion(){
        HashMap<String,Object> hashMap= new HashMap<>();
        // The server compares the installed version name with the latest one for this Type and
        // answers with a boolean result.
        hashMap.put("nowVersion", VersionUtil.getAppVersionName(getContext()));
        hashMap.put("Type",TYPE);
        GetData.Post(U.HOME_CHECKVERSION, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // A page the user has already left (no activity any more) offers no update; the
                // next start checks again.
                if (parse.typeIsJsonObject() && getActivity() != null){
                    JSONObject jsonObject=parse.getJsonObject();
                    try {
                        // getBoolean throws JSONException when result is missing or not a boolean;
                        // the catch below logs it and no update starts.
                        if (jsonObject.getBoolean("result")){
                            Toast.makeText(getContext(),"正在更新...",Toast.LENGTH_SHORT).show();
                            // On WiFi the download starts at once; on any other network the user
                            // is asked first.
                            if (NetWorkUtils.isWifiByType(getContext())){
                                getActivity().startService(new Intent(getContext(), DownloadService.class));
                            }else {
                                // Only the continue button has a listener; the null second
                                // listener means cancel just closes the dialog.
                                new FCAlert(getContext(), "梵创提示", "当前不是WiFi网络状态,是否继续更新？","继续", "取消", new FCAlert.ButtListener() {
                                    @Override
                                    public void click(FCAlert fcAlert) {
                                        getActivity().startService(new Intent(getContext(), DownloadService.class));
                                    }
                                }, null).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new GetData.Failure() {
            // A failed version check is ignored: it neither shows a message nor affects the
            // content chain.
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }
}
