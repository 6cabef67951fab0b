/*
 * Shows the full order list: it posts the user ID and a paging offset to HOME_GETALLINDENT and
 * adds one bean per returned row to a BaseRecyclerView. The list reloads from offset 0 on
 * pull-to-refresh and on every onResume, and each reload clears the rows when a JSON object reply
 * arrives. Scrolling to the end adds addpage to the offset and appends the next batch. The
 * scroll-to-end listener is off while a request is pending and comes back only if the reply has
 * rows. Unlike the evaluation list, a failed request here also closes the refresh indicator.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.jalvarex.fc.fanchuang.view.fragment2.jump.bean.RecyclerviewEmpty;
import com.jalvarex.fc.fanchuang.view.fragment3.bean.EvaluaOrderBean;
import com.jalvarex.fc.fanchuang.view.fragment3.bean.TotalOrderBean;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.TotalOrderEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import org.json.JSONObject;

public class OrderTotalFragment extends BaseFragment implements OnRefreshListener,JumpAction, BaseRecyclerView.OnScrollToEndListener{
    private View order_total_view;//全部订单
    private SmartRefreshLayout total_refresh;
    private BaseRecyclerView total_recycler;
    /**
     * Sent as EmployeesCount: 0 for a full reload, then 3, 6 and so on after each scroll-to-end.
     */
    private int page=0;//数据集页数
    private int addpage=3;//加载页数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once here with no parent; onCreateView hands out this single instance.
        order_total_view= LayoutInflater.from(getContext()).inflate(R.layout.order_total_fragment,null);
        init();
        initRecycleView();
    }
    @Override
    public void loadData() {
        super.loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return order_total_view;
    }
    //初始化控件
    public void init(){
        //全部订单
        total_refresh=(SmartRefreshLayout)order_total_view.findViewById(R.id.total_refresh);
        total_refresh.autoRefresh();
        total_recycler=(BaseRecyclerView) order_total_view.findViewById(R.id.total_recycler);
        total_refresh.setOnRefreshListener(this);

    }
    //初始化全部订单列表
    public void initRecycleView(){

        LinearLayoutManager total_linearLayoutManager=new LinearLayoutManager(getContext());
        total_linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        total_recycler.setLayoutManager(total_linearLayoutManager);
        total_recycler.setOnScrollToEndListener(this);
    }


    //设置全部订单数据
    public void getTotalData(boolean isClear){
        // Stops onEnd from firing twice for the same offset while the request is in flight.
        total_recycler.setOnScrollToEndListener(null);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("CustomerId", G.getUserID());
        // page is not reset here, so callers doing a full reload set it to 0 beforehand.
        hashMap.put("EmployeesCount", page);
        GetData.Post(U.HOME_GETALLINDENT, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse json) {
                total_refresh.finishRefresh();
                if (json.typeIsJsonObject()){

                    // Rows are cleared only after a JSON object reply, so on failure the old list
                    // stays.
                    if (isClear) {
                        total_recycler.clearBeans();
                        total_recycler.notifyDataSetChanged();
                    }
                    JSONObject data=json.getJsonObject();

                    TotalOrderEntity totalOrderEntity=JZLoader.load(data, TotalOrderEntity.class);
                    // An empty table ends paging: the listener is not attached again.
                    if (totalOrderEntity.Table.size()<=0){
                        total_recycler.setOnScrollToEndListener(null);
                    }else {
                        total_recycler.setOnScrollToEndListener(OrderTotalFragment.this);
                        for (int i = 0; i < totalOrderEntity.Table.size(); i++) {
                            // ifdReserveId equal to the string "0" picks EvaluaOrderBean; any
                            // other value, or null, picks TotalOrderBean.
                            if (TextUtils.equals(totalOrderEntity.Table.get(i).ifdReserveId,"0")) {
                                total_recycler.addBean(new EvaluaOrderBean(getContext(),totalOrderEntity.Table.get(i)));
                            }else {
                                total_recycler.addBean(new TotalOrderBean(getContext(),totalOrderEntity.Table.get(i)));
                            }
                        }
                    }
                    // An empty list shows a RecyclerviewEmpty placeholder and leaves paging off.
                    if (total_recycler.getCount() <= 0) {
                        total_recycler.setOnScrollToEndListener(null);
                        total_recycler.addBean(new RecyclerviewEmpty(getContext()));
                    }
                    // One notify covers both the added rows and the placeholder, because neither
                    // branch above notifies.
                    total_recycler.notifyDataSetChanged();

                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError e) {
                // Closes the refresh indicator on failure too; the listener stays detached until
                // the next full reload.
                total_refresh.finishRefresh();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page=0;
        getTotalData(true);
        // Closes the indicator as soon as the request is issued; succeed closes it again later.
        total_refresh.finishRefresh();
    }

    @Override
    public void onEnd(boolean isEnd) {
        // Moves to the next offset, e.g. 3 to 6, and appends without clearing.
        page+=addpage;
        getTotalData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment reloads the list from offset 0 and replaces the rows
        // shown.
        page=0;
        getTotalData(true);
    }
}
