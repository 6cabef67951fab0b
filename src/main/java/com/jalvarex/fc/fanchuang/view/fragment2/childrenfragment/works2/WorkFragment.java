/*
 * A fragment that shows hair-style works in a two-column grid, filtered by a row of category tabs.
 * Every fetch goes through setWorkData, which posts the current offset and category code and
 * appends the returned rows to the list. It can first clear the list, and that happens only after
 * a successful reply. Selecting a tab or pulling to refresh resets the offset to 0 and clears the
 * list; scrolling to the end adds 10 to the offset and appends. The view is inflated and wired in
 * onCreate, and onCreateView only returns it.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.works2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.FirstpageWorksEntity;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.system.JZApp;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragment;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.works2.bean.WorkNoSelectBean;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class WorkFragment extends BaseFragment implements JumpAction, SwipeRefreshLayout.OnRefreshListener, BaseRecyclerView.OnLoadMoreListener {
    private BaseRecyclerView work_recycleview;
    private TabLayout work_tablayout;
    private View work_view;
    private SwipeRefreshLayout workSwiperefresh;
    /**
     * Last parsed reply, replaced on each successful fetch.
     */
    private FirstpageWorksEntity entity;

    private List<String> mTitleList = new ArrayList<>();//页卡标题集合

    /**
     * Row offset sent as EmployeesCount: 0, then 10, 20 and so on as more pages load; pageadd is
     * the step.
     */
    private int page = 0;
    private int pageadd = 10;
    /**
     * Category code for the current tab; "" is sent for the first tab.
     */
    private String hairType = "";

    private FirstpageWorksEntity allData = new FirstpageWorksEntity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built here, before onCreateView, so that initView and the tab setup can look
        // up its children in onCreate.
        work_view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_work_layout, null);
        initView();
        initRecycleView();
        setTablayoutData();
    }

    @Override
    public void loadData() {
        super.loadData();
        setWorkData(page, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return work_view;
    }

    public void initView() {
        work_recycleview = (BaseRecyclerView) work_view.findViewById(R.id.work_recycleview);
        work_tablayout = (TabLayout) work_view.findViewById(R.id.work_tablayout);
        workSwiperefresh = (SwipeRefreshLayout) work_view.findViewById(R.id.workSwiperefresh);
        workSwiperefresh.setColorSchemeResources(R.color.green_main);
        workSwiperefresh.setOnRefreshListener(this);
    }

    public void initRecycleView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        work_recycleview.setLayoutManager(layoutManager);
        work_recycleview.setOnLoadMoreListener(this);
    }

    public void setTablayoutData() {
        mTitleList.add("全部");
        mTitleList.add("长发");
        mTitleList.add("中发");
        mTitleList.add("短发");
        mTitleList.add("男士造型");
        mTitleList.add("创意烫染");

        // Tabs are added, and the first one selected, before the listener is attached, so building
        // them sends no request; the first load comes from loadData.
        work_tablayout.addTab(work_tablayout.newTab().setText(mTitleList.get(0)), true);
        work_tablayout.addTab(work_tablayout.newTab().setText(mTitleList.get(1)));
        work_tablayout.addTab(work_tablayout.newTab().setText(mTitleList.get(2)));
        work_tablayout.addTab(work_tablayout.newTab().setText(mTitleList.get(3)));
        work_tablayout.addTab(work_tablayout.newTab().setText(mTitleList.get(4)));
        work_tablayout.addTab(work_tablayout.newTab().setText(mTitleList.get(5)));

        work_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int ps = tab.getPosition();
                // Any tab change starts over from offset 0 and clears the list. The codes do not
                // follow tab order: tab 2 sends "3" and tab 3 sends "2".
                page = 0;
                if (ps == 0) {
                    hairType = "";
                    setWorkData(page, true);
                } else if (ps == 1) {
                    hairType = "1";
                    setWorkData(page, true);
                } else if (ps == 2) {
                    hairType = "3";
                    setWorkData(page, true);
                } else if (ps == 3) {
                    hairType = "2";
                    setWorkData(page, true);
                } else if (ps == 4) {
                    hairType = "4";
                    setWorkData(page, true);
                } else if (ps == 5) {
                    hairType = "5";
                    setWorkData(page, true);
                } else {
                    hairType = "";
                    setWorkData(page, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab already selected does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The page parameter hides the field, so the failure handler writes to the field through
     * WorkFragment.this. With isClear true the old items are removed only once a JSON object
     * arrives, so a failed reload keeps what was shown.
     */
    public void setWorkData(final int page, final boolean isClear) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("EmployeesCount", page);
        hashMap.put("HairType", hairType);
        GetData.Post(U.HOME_SCREENWRITINGS, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                workSwiperefresh.setRefreshing(false);
                if (parse.typeIsJsonObject()) {
                    if (isClear) {
                        work_recycleview.clearBeans();
                    }
                    JSONObject object = parse.getJsonObject();
                    entity = JZLoader.load(object, FirstpageWorksEntity.class);
                    // An empty Table means the offset went past the last row, so nothing is added
                    // and a toast is shown instead.
                    if (entity.Table.size() <= 0) {
                        toast("没有更多了");
                    } else {
                        for (int i = 0; i < entity.Table.size(); i++) {
                            work_recycleview.addBean(new WorkNoSelectBean(getContext(), entity.Table.get(i)));
                        }
                        work_recycleview.notifyDataSetChanged();
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {
                workSwiperefresh.setRefreshing(false);
                // A failed load-more gives back its offset, so the next one asks for the same page.
                if (!isClear) {
                    WorkFragment.this.page -= pageadd;
                }
                toast("加载失败");
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Moves the offset forward before asking for the next page, e.g. from 10 to 20; a failure
        // moves it back.
        page = page + pageadd;
        setWorkData(page, false);
    }

    @Override
    public void onRefresh() {
        page = 0;
        setWorkData(page, true);
        // The spinner is stopped at once rather than waiting for the reply; the reply handlers
        // stop it again.
        workSwiperefresh.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RefWatcher refWatcher = JZApp.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }
}
