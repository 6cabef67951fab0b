/*
 * Shows the evaluation order list: it posts the user ID and a paging offset to HOME_GETINDENT and
 * fills a BaseRecyclerView with one bean per returned row. Pull-to-refresh and showView both do a
 * full reload, which resets the offset to 0 and clears the list when the reply arrives. Reaching
 * the end of the list adds addpage to the offset and appends the next batch. The scroll-to-end
 * listener is removed while a request is pending and put back only when a reply holds rows, so
 * paging stops once the server returns an empty table.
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

public class OrderEvaluationFragment extends BaseFragment implements OnRefreshListener, BaseRecyclerView.OnScrollToEndListener{
    private View order_evaluation_view;//评价订单
    private SmartRefreshLayout evaluation_refresh;
    private BaseRecyclerView evaluation_recycler;
    /**
     * Offset sent as EmployeesCount; it starts at 0 and grows by addpage on each scroll-to-end,
     * e.g. 0, then 3, then 6.
     */
    private int page=0;//数据集页数
    private int addpage=3;//加载页数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once here with a null parent, so onCreateView returns this same view each time
        // instead of inflating a new one.
        order_evaluation_view= LayoutInflater.from(getContext()).inflate(R.layout.order_evaluation_fragment,null);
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
        return order_evaluation_view;
    }
    //初始化控件
    public void init(){


        //评价
        evaluation_recycler =  order_evaluation_view.findViewById(R.id.evaluation_recycler);
        evaluation_refresh = (SmartRefreshLayout) order_evaluation_view.findViewById(R.id.evaluation_refresh);
        evaluation_refresh.autoRefresh();
        evaluation_refresh.setOnRefreshListener(this);
    }
    //评价列表
    public void initRecycleView(){
        LinearLayoutManager evaluation_linearLayoutManager=new LinearLayoutManager(getContext());
        evaluation_linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        evaluation_recycler.setLayoutManager(evaluation_linearLayoutManager);
        evaluation_recycler.setOnScrollToEndListener(this);
    }
    //设置订单数据
    public void setEvaluationData(boolean isClear){
        // Detached first so onEnd cannot fire again while this request is pending; only a reply
        // with rows attaches it again.
        evaluation_recycler.setOnScrollToEndListener(null);
        // A full reload always starts from offset 0, whatever value the caller left in page.
        if (isClear)page=0;//清除页数
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("CustomerId", G.getUserID());
        hashMap.put("EmployeesCount", page);
        GetData.Post(U.HOME_GETINDENT, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse json) {
                evaluation_refresh.finishRefresh();
                if (json.typeIsJsonObject()){

                    // Old rows are cleared only once a JSON object reply arrives, so a failed or
                    // non-object reply leaves the current list on screen.
                    if (isClear) {
                        evaluation_recycler.clearBeans();
                        evaluation_recycler.notifyDataSetChanged();
                    }
                    JSONObject data=json.getJsonObject();
                    TotalOrderEntity totalOrderEntity= JZLoader.load(data,TotalOrderEntity.class);
                    // An empty table means there is no more data: the listener stays off, so
                    // scrolling to the end loads nothing more.
                    if (totalOrderEntity.Table.size()<=0){
                        evaluation_recycler.setOnScrollToEndListener(null);
                    }else {
                        evaluation_recycler.setOnScrollToEndListener(OrderEvaluationFragment.this);
                        for (int i = 0; i < totalOrderEntity.Table.size(); i++) {
                            // Rows whose ifdReserveId is exactly "0" get an EvaluaOrderBean; any
                            // other value, including null, gets a TotalOrderBean.
                            if (TextUtils.equals(totalOrderEntity.Table.get(i).ifdReserveId,"0")) {
                                evaluation_recycler.addBean(new EvaluaOrderBean(getContext(),totalOrderEntity.Table.get(i)));
                            }else {
                                evaluation_recycler.addBean(new TotalOrderBean(getContext(),totalOrderEntity.Table.get(i)));
                            }
                        }
                        evaluation_recycler.notifyDataSetChanged();
                    }

                    // When the list holds nothing, as after a clear followed by an empty table, a
                    // RecyclerviewEmpty placeholder is shown and paging stays off.
                    if (evaluation_recycler.getCount() <= 0) {
                        evaluation_recycler.setOnScrollToEndListener(null);
                        evaluation_recycler.addBean(new RecyclerviewEmpty(getContext()));
                        evaluation_recycler.notifyDataSetChanged();
                    }
                }
            }
        }, new GetData.Failure() {
            // Nothing is done here, so the scroll-to-end listener stays detached until the next
            // full reload.
            @Override
            public void failure(VolleyError e) {

            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page=0;
        setEvaluationData(true);
        // Closes the refresh indicator right after the request is issued; the success callback
        // closes it again when the reply arrives.
        evaluation_refresh.finishRefresh();
    }

    @Override
    public void onEnd(boolean isEnd) {
        // Moves the offset forward by addpage, e.g. from 3 to 6, then appends the next batch
        // without clearing.
        page+=addpage;
        setEvaluationData(false);
    }

    @Override
    public void showView() {
        super.showView();
        page=0;
        setEvaluationData(true);
    }
}
