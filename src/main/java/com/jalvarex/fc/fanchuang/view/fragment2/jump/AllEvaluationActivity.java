/*
 * Paged list of every evaluation of one employee, whose ID arrives under "UserEvaluation_id" in
 * the intent's "_map" extra. onCreate must find the views and set up the list before it reads the
 * ID and asks for the first batch, because the request uses both. The shared page field is the
 * offset sent as EvaluationsCount. onRefresh resets it to zero and replaces the rows, and onEnd
 * raises it by pageLimet and appends. The failure handler rolls a load-more step back.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.jump;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.AllEvaluationEntity;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.jump.bean.AllEvaluationBean;
import com.jalvarex.fc.fanchuang.view.fragment2.jump.bean.RecyclerviewEmpty;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import org.json.JSONObject;

public class AllEvaluationActivity extends BaseActivity implements JumpAction, BaseRecyclerView.OnScrollToEndListener, OnRefreshListener{

    private BaseRecyclerView recyclerViewType;
    private String UserEvaluation_id;
    private SmartRefreshLayout allSwiperefresh;
    /**
     * Item offset, not a page number: it goes 0, 6, 12 as batches load.
     */
    private int page=0;
    /**
     * Step added to page for each load-more, so the second batch asks from offset 6.
     */
    private int pageLimet=6;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_all_evaluation);
        init();
        initRecycleView();
        getIntentId();
        getAllEvaluationData(true);
    }

    public void init() {

        recyclerViewType= (BaseRecyclerView) findViewById(R.id.recyclerViewType);
        allSwiperefresh= (SmartRefreshLayout) findViewById(R.id.allSwiperefresh);
        allSwiperefresh.setOnRefreshListener(this);

    }
    public void initRecycleView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewType.setLayoutManager(layoutManager);
        recyclerViewType.setOnScrollToEndListener(this);
    }
    public void getIntentId(){

        // The launching screen must pass "_map" holding a String "UserEvaluation_id"; a missing
        // extra makes the next line throw.
        HashMap<String,Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        UserEvaluation_id =(String) hashMap.get("UserEvaluation_id");
    }

   //获取该员工的全部评价，page 为已加载条数的偏移
    public void getAllEvaluationData(final boolean isClear){
        // Load-more is switched off while a request is in flight, so scrolling can't start a
        // second one. It is switched back on when a non-empty batch arrives or a load-more fails,
        // so an empty batch ends paging.
        recyclerViewType.setOnScrollToEndListener(null);
        HashMap<String,Object> hashMap_all = new HashMap<>();
        hashMap_all.put("EmployeeId", UserEvaluation_id);
        hashMap_all.put("EvaluationsCount", page);
        GetData.Post(U.HOME_GETALLEVALUATIONS, hashMap_all, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse responseParse) {
                allSwiperefresh.finishRefresh();
                if ( responseParse.typeIsJsonObject()){
                    // Old rows are cleared only once a JSON-object reply has arrived, so a refresh
                    // that fails or returns another type keeps the rows already shown.
                    if(isClear) {
                        recyclerViewType.clearBeans();
                    }
                    JSONObject jsonObject = responseParse.getJsonObject();
                    AllEvaluationEntity ale = JZLoader.load(jsonObject,AllEvaluationEntity.class);

                    // An empty batch skips re-enabling load-more, so once a batch comes back
                    // empty, scrolling to the end requests nothing until a refresh.
                    if (ale.Table.size() > 0) {
                        recyclerViewType.setOnScrollToEndListener(AllEvaluationActivity.this);
                        for (int i= 0;i<ale.Table.size();i++){
                            recyclerViewType.addBean(new AllEvaluationBean(AllEvaluationActivity.this,ale.Table.get(i)));
                        }
                        recyclerViewType.clearFooters();
                        recyclerViewType.notifyDataSetChanged();
                    }

                    // The placeholder appears only when no rows exist at all, for example after a
                    // refresh returns nothing. An empty load-more batch leaves the existing rows
                    // alone.
                    if (recyclerViewType.getCount()<=0){
                        recyclerViewType.setOnScrollToEndListener(null);
                        recyclerViewType.addBean(new RecyclerviewEmpty(AllEvaluationActivity.this));
                        recyclerViewType.notifyDataSetChanged();
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                allSwiperefresh.finishRefresh();
                // A failed load-more gives back its offset, so the next end asks for the same
                // batch again.
                if (!isClear) {
                    // Example: a load-more at offset 12 fails, page goes back to 6, and the next
                    // end raises it to 12 again.
                    page -= pageLimet;
                    recyclerViewType.setOnScrollToEndListener(AllEvaluationActivity.this);
                }
                toast("加载失败");
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page =0;
        getAllEvaluationData(true);
        // The spinner is stopped at once, before any reply; succeed and failure call finishRefresh
        // again.
        allSwiperefresh.finishRefresh();
    }
    @Override
    public void onEnd(boolean isDrag) {
        // Example: after the first batch, page goes from 0 to 6 and the new rows are appended.
        page += pageLimet;
        getAllEvaluationData(false);
    }
}
