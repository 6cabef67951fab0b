/*
 * Shows a vertical, pull-to-refresh list of stores from the HOME_QUERYFENDIAN endpoint, filtered
 * by a region or a store tag picked in the TabLayoutSelect header. Each query also sends the
 * device location and a coupon id that the launching intent supplies. On start the store list
 * loads unfiltered, and the region request runs alongside it. Only when the region request
 * succeeds does the tag request start, so the tag tab fills after the region tab. Every selection,
 * refresh or reset sends a new query with isclear true, which replaces the whole list rather than
 * adding to it.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.location.Location;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view.TimeData;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.StoreBean;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.entity.AreaData;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.entity.AreaEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.entity.FeaturesEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.entity.StoreEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.view.TabLayoutSelect;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity registers itself in init() as the refresh listener and as the header's area, tag
 * and reset listener, so every reload starts from one of its callbacks.
 */
public class LocationMoreStoreActivity extends BaseActivity implements JumpAction, TabLayoutSelect.OnFeaturesOkLisnter, TabLayoutSelect.OnAreaItemClickLisenter, SwipeRefreshLayout.OnRefreshListener, TabLayoutSelect.OnResetListenter {
    private BaseRecyclerView store_recycler;
    private TabLayoutSelect select;
    /**
     * Holds the most recently parsed store response; each successful query replaces it.
     */
    private StoreEntity storeEntity;
    /**
     * Sent as FendianCount in every store query; the refresh and reset handlers set it back to 0.
     */
    private int page = 0;
    private int pageadd = 40;
    private SwipeRefreshLayout storeRefresh;
    /**
     * Read once from the intent in getIntentData() and sent unchanged with every store query.
     */
    private String couponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init() must run first because the request callbacks use storeRefresh and the recycler.
        // getIntentData() must run before the first getStoreData(), or couponId would still be
        // null in that request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_more_store);
        setStatusBarColor(R.color.white_main);
        init();
        initRecycleView();
        getIntentData();
        getStoreData("", "", true);
        getAreaData();
    }

    public void init() {
        store_recycler = findViewById(R.id.store_recycler);
        select = findViewById(R.id.tablayout);
        storeRefresh = findViewById(R.id.storeRefresh);
        storeRefresh.setColorSchemeResources(R.color.green_main);
        // Pull-to-refresh calls onRefresh() on this activity.
        storeRefresh.setOnRefreshListener(this);

        // The three header callbacks are routed to areaItemOnclick(), features() and Click().
        select.setOnAreaItemClickLisenter(this);
        select.setOnFeaturesOkLisnter(this);
        select.setOnReaetLisnter(this);
    }

    public void initRecycleView() {
        // A vertical LinearLayoutManager makes the recycler a plain top-to-bottom list of store
        // rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        store_recycler.setLayoutManager(layoutManager);
    }

    public void getIntentData() {
        // The intent must carry a HashMap under "_map", and its "CouponId" entry is cast to
        // String.
        HashMap _map = (HashMap) getIntent().getSerializableExtra("_map");
        couponId = (String) _map.get("CouponId");
    }

    /**
     * Callers pass either a tag or a region and leave the other one empty. An empty filter is
     * still sent as "" rather than left out. With isclear true the response replaces the current
     * rows, and with false it is appended; every caller shown passes true.
     */
    public void getStoreData(String FendianTag, String RegionId, final boolean isclear) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("FendianCount", page);
        hashMap.put("FendianId", "");
        // RegionId is trimmed only for this check, so it must not be null. The two fixed header
        // entries use the id " ", which trims to empty, so choosing either of them sends RegionId
        // "" and gives the unfiltered list.
        if (!TextUtils.isEmpty(RegionId.trim())) {
            hashMap.put("RegionId", RegionId);
        } else {
            hashMap.put("RegionId", "");
        }
        // Unlike RegionId, the tag is not trimmed, so a blank tag of spaces would be sent as it
        // is.
        if (!TextUtils.isEmpty(FendianTag)) {
            hashMap.put("FendianTag", FendianTag);
        } else {
            hashMap.put("FendianTag", "");
        }
        // Latitude goes out as LocationX and longitude as LocationY.
        hashMap.put("LocationX", Location.getLocationInfo().getLatitude());
        hashMap.put("LocationY", Location.getLocationInfo().getLongitude());
        hashMap.put("CouponId", couponId);
        GetData.Post(U.HOME_QUERYFENDIAN, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // The spinner stops on any success response, even one that is not a JSON object
                // and so leaves the list unchanged.
                storeRefresh.setRefreshing(false);
                if (parse.typeIsJsonObject()) {
                    if (isclear)
                        store_recycler.clearBeans();
                    JSONObject object = parse.getJsonObject();
                    storeEntity = JZLoader.load(object, StoreEntity.class);
                    // Each entry of Table becomes one StoreBean row, in response order.
                    for (int i = 0; i < storeEntity.Table.size(); i++) {
                        store_recycler.addBean(new StoreBean(LocationMoreStoreActivity.this, storeEntity.Table.get(i)));
                    }
                    store_recycler.notifyDataSetChanged();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
            }
        });


    }

    /**
     * Builds the region list for the header. The two fixed entries "全部" and "离我最近" come first,
     * followed by the regions from the response in order.
     */
    public void getAreaData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ParentId", "107");
        GetData.Post(U.HOME_QUERYREGION, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    AreaEntity areaEntity = JZLoader.load(object, AreaEntity.class);

                    List<AreaData> areaList = new ArrayList<>();
                    AreaData allArea = new AreaData();
                    allArea.setName("全部");
                    // A one-space id makes getStoreData() treat this choice as no region filter.
                    allArea.setId(" ");
                    AreaData nearestArea = new AreaData();
                    nearestArea.setName("离我最近");
                    nearestArea.setId(" ");
                    areaList.add(allArea);
                    areaList.add(nearestArea);
                    for (int i = 0; i < areaEntity.Table.size(); i++) {
                        AreaData area = new AreaData();
                        area.setName(areaEntity.Table.get(i).REGION_NAME);
                        area.setId(areaEntity.Table.get(i).REGION_ID);
                        areaList.add(area);
                    }
                    select.setAreaData(areaList);

                    // Starting the tag request only after the regions have loaded keeps the two
                    // requests in sequence.
                    getCharacteristicData();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    /**
     * Loads the store tags into the header as TimeData items, each tag name paired with its key.
     */
    public void getCharacteristicData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("FendianId", "");
        GetData.Post(U.HOME_QUERYFenDiaoTag, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    FeaturesEntity featuresEntity = JZLoader.load(object, FeaturesEntity.class);
                    List<TimeData> featuresList = new ArrayList<>();
                    // Each tag's name and primary key become the label and the id the header uses
                    // for its tag choices.
                    for (int i = 0; i < featuresEntity.Table.size(); i++) {
                        TimeData timeData = new TimeData();
                        timeData.setName(featuresEntity.Table.get(i).cfdFendianTagName);
                        timeData.setId(featuresEntity.Table.get(i).ifdFendianTag_Pk);
                        featuresList.add(timeData);
                    }
                    select.setFeaturesData(featuresList);

                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    @Override
    public void areaItemOnclick(String con, int position, String id) {
        getStoreData("", id, true);
    }

    @Override
    public void features(String con) {
        getStoreData(con, "", true);
    }

    @Override
    public void onRefresh() {
        page = 0;
        getStoreData("", "", true);
        storeRefresh.setRefreshing(false);
    }

    @Override
    public void Click() {
        page = 0;
        getStoreData("", "", true);
        storeRefresh.setRefreshing(false);
    }
}
