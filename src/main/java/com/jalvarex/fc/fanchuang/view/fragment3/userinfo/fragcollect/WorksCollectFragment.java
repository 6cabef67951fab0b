/*
 * Shows the user's collected works as a two-column grid built from the FirstpageWorksEntity reply.
 * The views are inflated and looked up in onCreate. getWorkData posts the customer id with an item
 * offset and appends a WorksCollectBean per Table row. Pull-to-refresh restarts from offset 0 and
 * clears the grid, and scroll-to-end adds 6 to the offset and appends.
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
import com.jalvarex.fc.fanchuang.entity.FirstpageWorksEntity;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragment;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.bean.WorksCollectBean;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 收藏的作品
 */

public class WorksCollectFragment extends BaseFragment implements OnRefreshListener, BaseRecyclerView.OnScrollToEndListener {

    private View collect_works_view;
    private SmartRefreshLayout work_swiperefresh;
    private BaseRecyclerView recyclerView;


    /**
     * Offset sent under the key EmployeesCount, going 0, 6, 12 as more pages load. It returns to 0
     * on refresh.
     */
    private int page = 0;//记录页数
    private int pageLimet = 6;//请求的条数


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The single inflated view is kept so onCreateView can return it and init can look up
        // children before the view is attached.
        collect_works_view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_collect_works,null);
        init();
        initRecycleView();
    }

    @Override
    public void showView() {
        super.showView();
        // Loads only when the grid has no rows, so switching back to a filled tab does not refetch
        // or duplicate rows.
        if(recyclerView == null){
            init();
            getWorkData(false);
        }else{
            if(recyclerView.getCount()<=0){
                getWorkData(false);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return collect_works_view;
    }

    public void init(){
        work_swiperefresh = (SmartRefreshLayout)collect_works_view.findViewById(R.id.work_swiperefresh);
        recyclerView = (BaseRecyclerView)collect_works_view.findViewById(R.id.fcgridview);
        work_swiperefresh.autoRefresh();
        work_swiperefresh.setOnRefreshListener(this);
    }

    public void initRecycleView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The empty view set here covers the case where no works are collected, since the success
        // handler adds no placeholder row.
        recyclerView.setEmptyView(collect_works_view.findViewById(R.id.emptyView));
        recyclerView.setOnScrollToEndListener(this);
    }

    public void getWorkData(final boolean isclearData){
        // Paging is turned off for the life of the request so end-of-list events cannot queue
        // duplicate requests for one offset.
        recyclerView.setOnScrollToEndListener(null);
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("CustomerId", G.getUserID());
        hashMap.put("EmployeesCount", page);
        GetData.Post(U.HOME_COLLECTEWRITINGS, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                work_swiperefresh.finishRefresh();
                if(responseParse.typeIsJsonObject()){
                    // Clearing waits for the reply, keeping the previous rows visible during a
                    // pull-to-refresh.
                    if(isclearData){
                        recyclerView.clearBeans();
                    }
                    JSONObject beanJsonObject = responseParse.getJsonObject();
                    FirstpageWorksEntity firstpageWorksEntity = JZLoader.load(beanJsonObject, FirstpageWorksEntity.class);
                    // An empty Table ends paging: the listener stays null, so further scrolling
                    // sends nothing.
                    if(firstpageWorksEntity.Table.size()<=0){
                        recyclerView.setOnScrollToEndListener(null);
                    }else{
                        recyclerView.setOnScrollToEndListener(WorksCollectFragment.this);
                        for (int i = 0;i<firstpageWorksEntity.Table.size(); i++){
                            recyclerView.addBean(new WorksCollectBean(getContext(),firstpageWorksEntity.Table.get(i)));
                        }
                    }
                    // Covers an empty first page, which keeps paging off so the empty view is not
                    // followed by repeated requests.
                    if(recyclerView.getCount()<= 0){
                        recyclerView.setOnScrollToEndListener(null);
                    }

                    recyclerView.notifyDataSetChanged();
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
        // Reset before the request, because getWorkData reads page when building its parameters.
        page = 0;
        getWorkData(true);
        work_swiperefresh.finishRefresh();
    }


    @Override
    public void onEnd(boolean isEnd) {
        // With pageLimet at 6, the second page is requested at offset 6 and its rows are appended
        // below the first.
        page += pageLimet;
        getWorkData(false);
    }
}
