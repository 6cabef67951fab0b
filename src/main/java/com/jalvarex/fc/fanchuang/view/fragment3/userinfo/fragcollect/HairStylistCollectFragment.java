/*
 * Shows the user's collected hair stylists as a two-column grid that loads in pages from the
 * server. The layout is inflated once in onCreate, and onCreateView hands back that same view.
 * getHairData posts the customer id and the current offset, then turns each returned Table row
 * into a HairCollectBean on the recycler. Pull-to-refresh resets the offset to 0 and clears old
 * rows. Reaching the end of the list moves the offset forward and appends the next page.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragment;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.bean.HairCollectBean;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.entity.HairCollectEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 收藏发型师
 */

public class HairStylistCollectFragment extends BaseFragment implements OnRefreshListener, JumpAction, BaseRecyclerView.OnScrollToEndListener {


    private View collect_hairstylist_view;
    private BaseRecyclerView collect_hair_recycle;
    private HairCollectEntity hairCollectEntity;
    private SmartRefreshLayout hair_swiperefresh;

    /**
     * Item offset sent as EmployeesCount, not a page number: it starts at 0 and grows by pageLimet
     * on each scroll-to-end, so two loads past the first send 6 and then 12. onRefresh resets it
     * to 0.
     */
    private int page = 0;//记录页数
    /**
     * Step added to page on each scroll-to-end.
     */
    private int pageLimet = 6;//请求的条数


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so the same view can be returned from onCreateView, and so init
        // can find the child views before onCreateView runs.
        collect_hairstylist_view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_collect_hairstylist,null);
        init();
        initRecycleView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return collect_hairstylist_view;
    }



    @Override
    public void showView() {
        super.showView();
        // If the views were never looked up, init runs before loading. Otherwise data is fetched
        // only while the list is empty, so coming back to a loaded tab sends no request.
        if(collect_hair_recycle == null){
            init();
            getHairData(false);
        }else{
            if(collect_hair_recycle.getCount()<=0){
                getHairData(false);
            }
        }
     }


    public void init(){
        collect_hair_recycle = (BaseRecyclerView)collect_hairstylist_view.findViewById(R.id.collect_hair_recycle);
        hair_swiperefresh = (SmartRefreshLayout)collect_hairstylist_view.findViewById(R.id.hair_swiperefresh);
        this.hair_swiperefresh.autoRefresh();
        /*设置下拉刷新的监听*/
        this.hair_swiperefresh.setOnRefreshListener(this);
     }

    public void initRecycleView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        collect_hair_recycle.setLayoutManager(layoutManager);
        collect_hair_recycle.setEmptyView(collect_hairstylist_view.findViewById(R.id.emptyView));
        collect_hair_recycle.setOnScrollToEndListener(this);
    }

    /**
     * 初始化美发师的数据
     */
    public void getHairData(final boolean isClear){
        // Detaches the scroll-to-end listener while the request is in flight so that repeated end
        // events cannot send the same offset twice. The success handler attaches it again only
        // when rows arrive.
        collect_hair_recycle.setOnScrollToEndListener(null);
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("CustomerId", G.getUserID());
        hashMap.put("EmployeesCount", page);
        GetData.Post(U.HOME_QUERYCOLLECTEMP, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                hair_swiperefresh.finishRefresh();
                if(responseParse.typeIsJsonObject()){
                    // Clearing happens inside the callback, after the reply arrives, so the old
                    // rows stay on screen until new ones replace them.
                    if(isClear){
                        collect_hair_recycle.clearBeans();
                    }
                    JSONObject beanJsonObject = responseParse.getJsonObject();
                    hairCollectEntity = JZLoader.load(beanJsonObject,HairCollectEntity.class);
                    // An empty Table means there are no more pages, so the listener stays off and
                    // later scrolls request nothing.
                    if(hairCollectEntity.Table.size()<=0){
                        collect_hair_recycle.setOnScrollToEndListener(null);
                    }else{
                        collect_hair_recycle.setOnScrollToEndListener(HairStylistCollectFragment.this);
                        for (int i = 0;i<hairCollectEntity.Table.size(); i++){
                            collect_hair_recycle.addBean(new HairCollectBean(getContext(),hairCollectEntity.Table.get(i)));
                        }
                    }
                    // A list still empty after this reply, such as a first page with no rows,
                    // keeps paging off. The empty view set in initRecycleView is what shows
                    // instead.
                    if(collect_hair_recycle.getCount()<= 0){
                        collect_hair_recycle.setOnScrollToEndListener(null);
                    }

                    collect_hair_recycle.notifyDataSetChanged();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
            }
        });
    }


    @Override
    public void onEnd(boolean isEnd) {
        // Moves the offset forward before the request, for example from 6 to 12, and appends
        // without clearing.
        page += pageLimet;
        getHairData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The offset must return to 0 before the request is built, or the reply would start
        // partway through the list while the old rows are cleared.
        page = 0;
        getHairData(true);
        hair_swiperefresh.finishRefresh();
    }

}
