/*
 * Lists the user's confirmed orders with pull-to-refresh and load-more paging. onCreate inflates
 * the layout, then init wires the refresh layout and initRecycleView sets up the list; init must
 * run first because it assigns confirm_recycler. onRefresh and showView reset the page offset to 0
 * and reload with clearing. onEnd advances the offset and appends the next rows. getConfirmData
 * posts the user id and offset, turns each returned row into a TotalOrderBean, and adds an
 * empty-state item when the list ends up with nothing in it.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.jalvarex.fc.fanchuang.view.fragment3.bean.TotalOrderBean;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.TotalOrderEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import org.json.JSONObject;

public class OrderConfirmedFragment extends BaseFragment implements OnRefreshListener, BaseRecyclerView.OnScrollToEndListener {

    /**
     * Inflated once in onCreate and returned from every onCreateView, so the same view tree is
     * reused.
     */
    private View order_confirmed_view;

    private SmartRefreshLayout confirm_refresh;
    private BaseRecyclerView confirm_recycler;

    /**
     * This is the offset sent as EmployeesCount. Each scroll to the end adds addpage, so requests
     * go 0, 3, 6 and so on until a reset.
     */
    private int page = 0;
    private int addpage = 3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating here with a null parent lets init and initRecycleView find views before
        // onCreateView is called.
        order_confirmed_view = LayoutInflater.from(getContext()).inflate(R.layout.order_confirmed_fragment, null);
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
        return order_confirmed_view;
    }

    public void init() {
        confirm_refresh = (SmartRefreshLayout) order_confirmed_view.findViewById(R.id.confirm_refresh);
        confirm_refresh.autoRefresh();
        confirm_recycler = (BaseRecyclerView) order_confirmed_view.findViewById(R.id.confirm_recycler);
        confirm_refresh.setOnRefreshListener(this);
    }

    public void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        confirm_recycler.setLayoutManager(layoutManager);
        confirm_recycler.setOnScrollToEndListener(this);
    }

    /**
     * 获取订单数据
     */
    public void getConfirmData(final boolean isClear) {
        // The load-more listener is detached while a request runs, so reaching the end again
        // cannot advance page twice. On success it is re-attached only if rows came back.
        confirm_recycler.setOnScrollToEndListener(null);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("CustomerId", G.getUserID());
        hashMap.put("EmployeesCount", page);
        GetData.Post(U.HOME_GETSUREINDENT, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parser) {
                confirm_refresh.finishRefresh();
                if (parser.typeIsJsonObject()) {

                    // Old items are cleared only after a successful response, so a refresh keeps
                    // the previous list visible until new data arrives.
                    if (isClear) {
                        confirm_recycler.clearBeans();
                        confirm_recycler.notifyDataSetChanged();
                    }
                    JSONObject object = parser.getJsonObject();
                    TotalOrderEntity totalOrderEntity = JZLoader.load(object, TotalOrderEntity.class);
                    // An empty Table means no more pages, so the listener stays detached. For
                    // example, if offset 6 returns no rows, further scrolling sends no request.
                    if (totalOrderEntity.Table.size() <= 0) {
                        confirm_recycler.setOnScrollToEndListener(null);
                    } else {
                        confirm_recycler.setOnScrollToEndListener(OrderConfirmedFragment.this);
                        for (int i = 0; i < totalOrderEntity.Table.size(); i++) {
                            confirm_recycler.addBean(new TotalOrderBean(getContext(), totalOrderEntity.Table.get(i)));
                        }
                        confirm_recycler.notifyDataSetChanged();
                    }

                    // When the list holds nothing even after this response, such as when the first
                    // page is empty, a RecyclerviewEmpty placeholder is shown. Paging stays off in
                    // that case.
                    if (confirm_recycler.getCount() <= 0) {
                        confirm_recycler.setOnScrollToEndListener(null);
                        confirm_recycler.addBean(new RecyclerviewEmpty(getContext()));
                        confirm_recycler.notifyDataSetChanged();
                    }
                }
            }
        }, new GetData.Failure() {
            // Errors are ignored, and the list is left as it was.
            @Override
            public void failure(VolleyError error) {

            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        getConfirmData(true);
        // This runs right after the request is sent, so the indicator closes without waiting for
        // the response; succeed also calls finishRefresh.
        confirm_refresh.finishRefresh();
    }

    @Override
    public void onEnd(boolean isEnd) {
        // This appends without clearing. For example, going from offset 3 to 6 adds the rows
        // returned for offset 6 below the current ones.
        page += addpage;
        getConfirmData(false);
    }

    @Override
    public void showView() {
        super.showView();
        // Each time the fragment is shown, paging restarts from the first page and the list is
        // rebuilt.
        page = 0;
        getConfirmData(true);
    }
}
