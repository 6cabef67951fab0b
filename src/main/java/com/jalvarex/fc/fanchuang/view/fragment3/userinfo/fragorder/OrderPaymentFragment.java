/*
 * Shows the pending-payment order list by posting the user ID and a paging offset to
 * HOME_GETEXPENCEINDENT and adding one bean per returned row to a BaseRecyclerView. onRefresh and
 * showView set the offset to 0 and ask for a full reload, which clears the old rows once a JSON
 * object reply arrives. onEnd advances the offset by addpage and appends the next batch. While a
 * request is pending, no scroll-to-end events are taken. The listener returns only when the reply
 * has rows, so an empty table ends paging.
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

public class OrderPaymentFragment extends BaseFragment implements OnRefreshListener, BaseRecyclerView.OnScrollToEndListener{
    private View order_paymentview;//待付款
    private SmartRefreshLayout pay_refresh;
    private BaseRecyclerView pay_recycler;
    /**
     * Offset sent as EmployeesCount, stepping 0, 3, 6 as the user scrolls to the end.
     */
    private int page=0;//数据集页数
    private int addpage=3;//加载页数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built once in onCreate, and onCreateView returns it unchanged.
        order_paymentview= LayoutInflater.from(getContext()).inflate(R.layout.order_payment_fragment,null);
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
        return order_paymentview;
    }
    //初始化控件
    public void init(){
        //待付款
        pay_refresh=(SmartRefreshLayout)order_paymentview.findViewById(R.id.pay_refresh);
        pay_refresh.autoRefresh();
        pay_recycler=(BaseRecyclerView) order_paymentview.findViewById(R.id.pay_recycler);
        pay_refresh.setOnRefreshListener(this);
    }
    //初始化待付款订单列表
    public void initRecycleView(){
        LinearLayoutManager pay_linearLayoutManager=new LinearLayoutManager(getContext());
        pay_linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pay_recycler.setLayoutManager(pay_linearLayoutManager);
        pay_recycler.setOnScrollToEndListener(this);
    }


    //设置待付款订单数据
    public void getPayData(boolean isClear){
        // Blocks further onEnd calls until the reply decides whether more pages exist.
        pay_recycler.setOnScrollToEndListener(null);
        // page is sent as it stands, so a full reload relies on onRefresh and showView setting it
        // to 0 first.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("CustomerId", G.getUserID());
        hashMap.put("EmployeesCount", page);
        GetData.Post(U.HOME_GETEXPENCEINDENT, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse json) {
                pay_refresh.finishRefresh();
                if (json.typeIsJsonObject()){

                    // Clearing waits for a successful JSON object reply, so a failed request keeps
                    // the previous rows visible.
                    if (isClear) {
                        pay_recycler.clearBeans();
                        pay_recycler.notifyDataSetChanged();
                    }
                    JSONObject data=json.getJsonObject();
                    TotalOrderEntity totalOrderEntity=JZLoader.load(data, TotalOrderEntity.class);
                    // No rows in the reply leaves the listener detached, which ends paging for
                    // this list.
                    if (totalOrderEntity.Table.size()<=0){
                        pay_recycler.setOnScrollToEndListener(null);
                    }else {
                        pay_recycler.setOnScrollToEndListener(OrderPaymentFragment.this);
                        for (int i = 0; i < totalOrderEntity.Table.size(); i++) {
                            // The bean type depends only on ifdReserveId: the exact string "0"
                            // selects EvaluaOrderBean, and anything else, null included, selects
                            // TotalOrderBean.
                            if (TextUtils.equals(totalOrderEntity.Table.get(i).ifdReserveId,"0")) {
                                //评价订单
                                pay_recycler.addBean(new EvaluaOrderBean(getContext(),totalOrderEntity.Table.get(i)));
                            }else {
                                pay_recycler.addBean(new TotalOrderBean(getContext(),totalOrderEntity.Table.get(i)));
                            }
                        }
                        pay_recycler.notifyDataSetChanged();
                    }
                    // An empty list gets a RecyclerviewEmpty placeholder, and paging stays off
                    // until the next full reload.
                    if (pay_recycler.getCount() <= 0) {
                        pay_recycler.setOnScrollToEndListener(null);
                        pay_recycler.addBean(new RecyclerviewEmpty(getContext()));
                        pay_recycler.notifyDataSetChanged();
                    }
                }
            }
        }, new GetData.Failure() {
            // The failure callback is empty, so the listener stays detached after a failed
            // request.
            @Override
            public void failure(VolleyError e) {

            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page=0;
        getPayData(true);
        // The indicator is closed without waiting for the reply; succeed closes it again.
        pay_refresh.finishRefresh();
    }
    @Override
    public void onEnd(boolean isEnd) {
        // Adds addpage to the offset, e.g. 0 becomes 3, and loads that batch without clearing.
        page+=addpage;
        getPayData(false);
    }
    @Override
    public void showView() {
        super.showView();
        // Each time showView runs, the list reloads from offset 0.
        page=0;
        getPayData(true);
    }
}
