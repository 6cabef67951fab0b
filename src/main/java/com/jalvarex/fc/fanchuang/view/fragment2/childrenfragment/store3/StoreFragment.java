/*
 * Shows a swipe-refreshable list of stores under a TabLayoutSelect filter bar for area and
 * feature. onCreate inflates the layout once, wires the refresh and filter listeners, and starts a
 * chain of requests: the area list loads first, and the feature tags load only after it succeeds.
 * loadData and each listener call getStoreData. That method posts the page number, the filters and
 * the current location, and on a JSON object reply turns each returned store into a StoreBean row.
 * The page counter and the last parsed StoreEntity are shared across these callbacks.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.location.Location;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragment;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view.TimeData;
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

public class StoreFragment extends BaseFragment implements JumpAction ,TabLayoutSelect.OnFeaturesOkLisnter,TabLayoutSelect.OnAreaItemClickLisenter,SwipeRefreshLayout.OnRefreshListener,TabLayoutSelect.OnResetListenter{
    private View store_view;
    private BaseRecyclerView store_recycler;
    private TabLayoutSelect select;
    private SwipeRefreshLayout storeRefresh;
    /**
     * Sent as FendianCount. The refresh and reset handlers set it back to 0.
     */
    private int page =0;
    private int pageadd=40;
    /**
     * Holds the last parsed store reply, and each successful query replaces it.
     */
    private StoreEntity storeEntity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated here with no parent, not in onCreateView. That way the view and its
        // listeners exist before the first onCreateView call, which just returns it.
        store_view= LayoutInflater.from(getContext()).inflate(R.layout.fragment_store_layout,null);
        init();
        initRecycleView();
        getAreaData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The first load uses no tag and no region, and clears any rows already shown.
        getStoreData("","",true);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return store_view;
    }
    public void init(){
        store_recycler = (BaseRecyclerView) store_view.findViewById(R.id.store_recycler);
        select = (TabLayoutSelect) store_view.findViewById(R.id.tablayout);
        storeRefresh = (SwipeRefreshLayout) store_view.findViewById(R.id.storeRefresh);
        storeRefresh.setColorSchemeResources(R.color.green_main);
        storeRefresh.setOnRefreshListener(this);
        select.setOnAreaItemClickLisenter(this);
        select.setOnFeaturesOkLisnter(this);
        select.setOnReaetLisnter(this);
    }
    public void initRecycleView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        store_recycler.setLayoutManager(layoutManager);
    }
    /**
     * isclear chooses whether the new rows replace the current ones or are appended after them.
     * Empty filters are sent as empty strings, not left out of the map.
     */
    public void getStoreData(String FendianTag,String RegionId,final boolean isclear){

        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("FendianCount",page);
        hashMap.put("FendianId","");
        // RegionId is trimmed only for this check. So the " " id of the two fixed area entries
        // goes out as "", while a real id goes out untrimmed; for example, areaItemOnclick with id
        // " " gives RegionId "" here.
        if (!TextUtils.isEmpty(RegionId.trim())){
            hashMap.put("RegionId",RegionId);
        }else {
            hashMap.put("RegionId","");
        }
        if (!TextUtils.isEmpty(FendianTag)){
            hashMap.put("FendianTag",FendianTag);
        }else {
            hashMap.put("FendianTag","");
        }
        // LocationX carries the latitude and LocationY the longitude, read when the call is made.
        hashMap.put("LocationX", Location.getLocationInfo().getLatitude());
        hashMap.put("LocationY",Location.getLocationInfo().getLongitude());
        GetData.Post(U.HOME_QUERYFENDIAN, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // The spinner stops on any successful reply, even one that is not a JSON object;
                // in that case the list is left as it was.
                storeRefresh.setRefreshing(false);
                if (parse.typeIsJsonObject()) {
                    // The list is cleared only after a JSON object reply arrives, so until then
                    // the old rows stay on screen.
                    if (isclear){
                        store_recycler.clearBeans();
                    }
                    JSONObject object = parse.getJsonObject();
                    storeEntity = JZLoader.load(object, StoreEntity.class);
                    for (int i = 0; i < storeEntity.Table.size(); i++) {
                        store_recycler.addBean(new StoreBean(getContext(), storeEntity.Table.get(i)));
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

    public void getAreaData(){
        HashMap<String,Object> hashMap =new HashMap<>();
        hashMap.put("ParentId","107");
        GetData.Post(U.HOME_QUERYREGION, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()){
                    JSONObject object = parse.getJsonObject();
                    AreaEntity areaEntity = JZLoader.load(object,AreaEntity.class);
                    List<AreaData> areaList = new ArrayList<>();

                    // Two fixed entries go ahead of the server's regions, both with id " ".
                    // getStoreData treats that id as no region filter, so picking either one runs
                    // the same unfiltered query.
                    AreaData allArea = new AreaData();
                    allArea.setName("全部");
                    allArea.setId(" ");

                    AreaData nearestArea = new AreaData();
                    nearestArea.setName("离我最近");
                    nearestArea.setId(" ");

                    areaList.add(allArea);
                    areaList.add(nearestArea);

                    for (int i = 0; i <areaEntity.Table.size() ; i++) {
                        AreaData area = new AreaData();
                        area.setName(areaEntity.Table.get(i).REGION_NAME);
                        area.setId(areaEntity.Table.get(i).REGION_ID);
                        areaList.add(area);
                    }
                    select.setAreaData(areaList);
                    // Feature tags are requested only from here, after the areas arrive. If the
                    // area request fails, the feature list is never filled.
                    getCharacteristicData();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });

    }
    public void getCharacteristicData(){
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("FendianId","");
        GetData.Post(U.HOME_QUERYFenDiaoTag, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()){
                    JSONObject object =parse.getJsonObject();
                    FeaturesEntity featuresEntity = JZLoader.load(object,FeaturesEntity.class);
                    List<TimeData> featuresList = new ArrayList<>();
                    for (int i = 0; i < featuresEntity.Table.size(); i++) {
                        TimeData timeData = new TimeData();
                        timeData.setName(featuresEntity.Table.get(i).cfdFendianTagName);
                        // TimeData from the hairstylist1 package is reused here to hold the name
                        // and id of each feature tag.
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
    public void areaItemOnclick(String con, int position,String id) {
        getStoreData("",id,true);
    }

    @Override
    public void features(String con) {
        getStoreData(con,"",true);
    }

    @Override
    public void onRefresh() {
        // Goes back to the first page before an unfiltered reload. The spinner is turned off at
        // once, before the reply arrives.
        page =0;
        getStoreData("","",true);
        storeRefresh.setRefreshing(false);
    }

    @Override
    public void Click() {
        page =0;
        getStoreData("","",true);
        storeRefresh.setRefreshing(false);
    }
}
