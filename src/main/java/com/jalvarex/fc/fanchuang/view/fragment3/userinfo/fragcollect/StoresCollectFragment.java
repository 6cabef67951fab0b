/*
 * Lists the user's collected stores in a single vertical column, loaded in pages of offset 3.
 * initStoreData builds the request from the customer id, the offset and a fixed Type of "2",
 * adding coordinates when a location is known. getStoreData posts it and fills the recycler with
 * StoreCollectBean rows. onRefresh and onResume both reset the offset and reload with clearing,
 * while onEnd advances the offset and appends. When nothing is collected, a toast appears and a
 * RecyclerviewEmpty row is added in place of an empty view.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.location.Location;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragment;
import com.jalvarex.fc.fanchuang.view.fragment2.jump.bean.RecyclerviewEmpty;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.bean.StoreCollectBean;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.entity.StoreCollectEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 门店的收藏
 */

public class StoresCollectFragment extends BaseFragment implements OnRefreshListener,BaseRecyclerView.OnScrollToEndListener {


    private View collect_stores_view;
    private SmartRefreshLayout store_swiperefresh;
    private BaseRecyclerView collectStoreRecycle;
    private StoreCollectEntity storeCollectEntity;

    /**
     * Offset sent as FendianCount: 0, then 3, 6 and so on after each scroll-to-end. onRefresh and
     * onResume reset it to 0.
     */
    private int page = 0;//记录页数
    private int pageLimet = 3;//请求的条数


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once with no parent so that init can find the child views here, before
        // onCreateView returns the same instance.
        collect_stores_view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_collect_stores,null);
        init();
        initRecycleView();
    }



    @Override
    public void showView() {
        super.showView();
        // Unlike the other lists, the fallback load clears first, which matters here because an
        // empty reply leaves a RecyclerviewEmpty row in the list.
        if(collectStoreRecycle == null){
            init();
            initStoreData(true);
        }else{
            if(collectStoreRecycle.getCount()<=0){
                initStoreData(true);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return collect_stores_view;
    }

    public void init(){
        store_swiperefresh = (SmartRefreshLayout)collect_stores_view.findViewById(R.id.store_swiperefresh);
        // autoRefresh is called before the refresh listener is attached on the next line.
        this.store_swiperefresh.autoRefresh();
        collectStoreRecycle = (BaseRecyclerView)collect_stores_view.findViewById(R.id.collectStoreRecycle);
        /*设置下拉刷新的监听*/
        this.store_swiperefresh.setOnRefreshListener(this);
    }

    public void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        collectStoreRecycle.setLayoutManager(layoutManager);
        collectStoreRecycle.setOnScrollToEndListener(this);
    }

    /**
     * 初始化所有的门店数据
     */
    public void initStoreData(final boolean isClear){
        HashMap<String,Object> hashMap_store = new HashMap<>();
        hashMap_store.put("CustomerId", G.getUserID());
        hashMap_store.put("FendianCount",page);
        hashMap_store.put("Type","2");
        // Coordinates go in only when a location fix exists. LocationX takes the latitude and
        // LocationY the longitude, as the code shows.
        if(Location.getLocationInfo().getIsLocation()){
            hashMap_store.put("LocationX", Location.getLocationInfo().getLatitude());
            hashMap_store.put("LocationY", Location.getLocationInfo().getLongitude());
        }
        // The URL and parameters are passed in, so getStoreData can post any request whose reply
        // has this Table shape.
        getStoreData(U.HOME_QUERYCOLLECT,hashMap_store,isClear);

    }

    public void getStoreData(String Url,HashMap<String,Object> hashMap,final boolean isClear){

        // Paging is switched off until a reply with rows switches it back on, so one scroll-to-end
        // cannot send two requests for the same offset.
        collectStoreRecycle.setOnScrollToEndListener(null);
        GetData.Post(Url, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                /*停止刷新*/
                store_swiperefresh.finishRefresh();
                if(responseParse.typeIsJsonObject()){
                    // Old rows are removed only once the new reply is in hand, so a refresh never
                    // shows a blank list while waiting.
                    if(isClear){
                        collectStoreRecycle.clearBeans();
                    }
                    JSONObject beanJsonObject = responseParse.getJsonObject();
                    storeCollectEntity = JZLoader.load(beanJsonObject,StoreCollectEntity.class);
                    // Only a non-empty page attaches the listener again. An empty one leaves
                    // paging off, marking the end of the collection.
                    if(storeCollectEntity.Table.size()>0){
                        collectStoreRecycle.setOnScrollToEndListener(StoresCollectFragment.this);
                        for (int i = 0;i<storeCollectEntity.Table.size(); i++){
                            collectStoreRecycle.addBean(new StoreCollectBean(getContext(),storeCollectEntity.Table.get(i)));
                        }
                    }
                    // The count includes rows kept from earlier pages, so this branch runs only
                    // when the whole collection is empty. It adds a RecyclerviewEmpty row in place
                    // of an empty view. The branch can run again on an append call only if that
                    // row was removed, so a clearing reload is what keeps it from being added
                    // twice.
                    if(collectStoreRecycle.getCount()<= 0){
                        collectStoreRecycle.setOnScrollToEndListener(null);
                        StoresCollectFragment.this. toast("收藏更多喜欢的门店到这里吧~");
                        collectStoreRecycle.addBean(new RecyclerviewEmpty(getContext()));
                    }
                    collectStoreRecycle.notifyDataSetChanged();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
            }
        });
    }



    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        initStoreData(true);
        store_swiperefresh.finishRefresh();

    }

    @Override
    public void onEnd(boolean isEnd) {
        // Advances the offset by 3, for example from 3 to 6, and appends without clearing.
        page += pageLimet;
        initStoreData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from offset 0 with clearing, so the list reflects
        // collections changed elsewhere. If showView also found the list empty, it reloads as
        // well.
        page = 0;
        initStoreData(true);
        store_swiperefresh.finishRefresh();
    }
}
