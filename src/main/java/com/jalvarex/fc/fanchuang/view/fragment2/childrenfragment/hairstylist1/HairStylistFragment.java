/*
 * Shows a paged two-column grid of hair stylists, filtered by skill style, level and booking time,
 * with pull-to-refresh and load-more. getHairData drives all fetches: the page offset, filter
 * strings and login state together form one POST. A cleared load resets the offset and empties the
 * grid, while a load-more appends to it. The scroll-to-end listener is detached while a request
 * runs and attached again only when rows arrive, or when a load-more fails. Filter lists load in
 * sequence: the level list first, then the skill-style list after the level list succeeds. Each
 * filter callback stores its value and reloads from offset zero.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.jalvarex.fc.fanchuang.util.DataUtil;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragment;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.bean.HairNoSelectBean;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.ArtEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.HairNoSelectEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.JobEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.entity.WeekEntity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view.SelectBarView;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 发型师
 */
public class HairStylistFragment extends BaseFragment implements JumpAction, SelectBarView.OnArtSelectListener, SelectBarView.OnTimeSelectListener, SelectBarView.OnJobSelectListener, BaseRecyclerView.OnScrollToEndListener, SwipeRefreshLayout.OnRefreshListener {

    private View mView;
    private SelectBarView selectBarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once here, so onCreateView hands back the same view each time and initView can
        // find children before any view callback.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_hair_stylist_layout, null);
        initView();
        initRecycleView();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The art list is fetched from inside loadJobData's success, so both filter lists come
        // from this one call.
        loadJobData();
        // true resets the offset to zero and empties the grid before the first rows are added.
        getHairData(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mView;
    }

    private BaseRecyclerView order_recycleview;
    private SwipeRefreshLayout refreshLayout;

    public void initView() {

        order_recycleview = (BaseRecyclerView) mView.findViewById(R.id.order_recycleview);

        selectBarView = (SelectBarView) mView.findViewById(R.id.selectbar);
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.green_main);
        selectBarView.setOnArtSelectListener(this);
        selectBarView.setOnJobSelectListener(this);
        selectBarView.setOnTimeSelectListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    public void initRecycleView() {

        //设置网格布局的方向为垂直
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        order_recycleview.setLayoutManager(layoutManager);
        order_recycleview.setOnScrollToEndListener(this);
    }

    /**
     * Row offset sent as EmployeesCount; it is not a page number, and it moves in steps of
     * pageadd.
     */
    private int page = 0;
    /**
     * Offset step per load-more: the first load asks from 0, then 40, then 80.
     */
    private int pageadd = 40;
    /**
     * Last parsed response; it is replaced on each successful load.
     */
    private HairNoSelectEntity hairNoSelectEntity;

    /**
     * 处理加载更多
     */
    @Override
    public void onEnd(boolean clamped) {
        // Advances the offset before fetching, for example from 40 to 80. The failure callback
        // subtracts the step again if the request fails.
        page += pageadd;
        getHairData(false);
    }


    /**
     * 获取发型数据的接口
     */
    private String jobString = "";
    /**
     * Skill-style code sent as SkillStyle: "1", "2", "3" or "" for no filter, set by artSelect.
     */
    private String sequencing = "";
    /**
     * Booking time sent as ChoiceDateTime, "" when no time is chosen; set by timeSelect.
     */
    private String date = "";

    public void getHairData(final boolean isClear) {
        if (isClear) {
            page = 0;
        }
        // Detached so scrolling to the end cannot start a second request while this one runs; a
        // non-empty success or a failed load-more attaches it again.
        order_recycleview.setOnScrollToEndListener(null);


        HashMap<String, Object> hashMap = new HashMap<>();
        // The four filter values are sent on every request, so the current filters apply to
        // load-more as well as to reloads.
        hashMap.put("EmployeesCount", page);
        hashMap.put("SkillStyle", sequencing);
        hashMap.put("Level", jobString);
        hashMap.put("CustomerId", G.getUserID());
        hashMap.put("ChoiceDateTime", date);
        String url = "";

        // The login branch picks the endpoint and overwrites the CustomerId put above; logged-out
        // requests send an empty id.
        if (G.isLogin()) {
            hashMap.put("CustomerId", G.getUserID());
            url = U.HOME_SCREENALLWHENISLODIN;
        } else {
            hashMap.put("CustomerId", "");
            url = U.HOME_SCREENALLWHENNOTLODIN;
        }


        GetData.Post(
                url,
                hashMap,
                new GetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse parse) {
                        // Stops the refresh spinner on any successful reply, even when the reply
                        // is not a JSON object.
                        refreshLayout.setRefreshing(false);
                        if (parse.typeIsJsonObject()) {
                            if (isClear)
                                order_recycleview.clearBeans();
                            JSONObject object = parse.getJsonObject();
                            hairNoSelectEntity = JZLoader.load(object, HairNoSelectEntity.class);

                            // An empty page leaves the scroll listener detached, so no further
                            // load-more is attempted until a cleared reload or refresh.
                            if (hairNoSelectEntity.Table.size() <= 0) {
                                order_recycleview.setOnScrollToEndListener(null);

                                toast("没有更多了");
                                return;
                            } else
                                order_recycleview.setOnScrollToEndListener(HairStylistFragment.this);


                            for (int i = 0; i < hairNoSelectEntity.Table.size(); i++) {
                                order_recycleview.addBean(new HairNoSelectBean(getContext(), hairNoSelectEntity.Table.get(i)));
                            }

                            // One notify after all rows are added, rather than one per row.
                            order_recycleview.notifyDataSetChanged();

                        }
                    }
                },
                new GetData.Failure() {
                    @Override
                    public void failure(VolleyError volleyError) {
                        refreshLayout.setRefreshing(false);
                        // A failed load-more gives back its offset, so the next end asks for the
                        // same page again.
                        if (!isClear) {
                            page -= pageadd;
                            order_recycleview.setOnScrollToEndListener(HairStylistFragment.this);
                        }
                        // Shown for both reload and load-more failures; a failed reload leaves the
                        // listener detached and the old rows in place.
                        toast("加载失败");
                    }
                }
        );


    }

    /**
     * 职位筛选条件点击网络请求接口
     */
    public void loadJobData() {
        GetData.Post(
                U.HOME_SEARCHALLLEVEL,
                null,
                new GetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse parse) {
                        if (parse.typeIsJsonObject()) {
                            JSONObject object = parse.getJsonObject();
                            JobEntity jobEntity = JZLoader.load(object, JobEntity.class);
                            List<String> list = new ArrayList<String>();
                            // The first entry is the catch-all label, which jobSelect turns into
                            // an empty Level filter.
                            list.add("全部发型师");
                            for (int i = 0; i < jobEntity.Table.size(); i++) {
                                list.add(jobEntity.Table.get(i).cfdLevel);
                            }
                            selectBarView.setJobListData(list);
                            // Chained here, so the skill-style list is requested only after the
                            // level list has loaded.
                            loadArtData();
                        }

                    }
                },
                new GetData.Failure() {
                    @Override
                    public void failure(VolleyError volleyError) {
                    }
                }
        );

    }

    /**
     * 艺格（发型技术）条件点击网络请求接口
     */
    public void loadArtData() {
        GetData.Post(
                U.HOME_QUERYSKILLSTYLES,
                null,
                new GetData.Succeed() {
                    @Override
                    public void succeed(ResponseParse parse) {
                        if (parse.typeIsJsonObject()) {
                            JSONObject object = parse.getJsonObject();
                            ArtEntity artEntity = JZLoader.load(object, ArtEntity.class);

                            List<String> list = new ArrayList<String>();
                            // The first entry is the catch-all sort label; artSelect maps it, like
                            // any unmatched text, to the empty code.
                            list.add("智能排序");
                            for (int i = 0; i < artEntity.Table.size(); i++) {
                                list.add(artEntity.Table.get(i).cfdSkillStyle);
                            }


                            selectBarView.setArtListData(list);
                        }

                    }
                },
                new GetData.Failure() {
                    @Override
                    public void failure(VolleyError volleyError) {

                    }
                }
        );

    }


    /**
     * 其他
     */
    @Override
    public void artSelect(String content) {
        // Matches the three style labels exactly; any other text, including the catch-all first
        // entry, clears the filter.
        if (TextUtils.equals(content, "剪发")) {
            sequencing = "1";
        } else if (TextUtils.equals(content, "染发")) {
            sequencing = "2";
        } else if (TextUtils.equals(content, "烫发")) {
            sequencing = "3";
        } else {
            sequencing = "";
        }
        getHairData(true);
    }

    @Override
    public void jobSelect(String content) {
        // Both an empty selection and the catch-all label clear the level filter; any other text
        // is sent as the Level value.
        if (!TextUtils.isEmpty(content) && !TextUtils.equals(content, "全部发型师")) {
            jobString = content;
        } else {
            jobString = "";
        }
        getHairData(true);
    }

    @Override
    public void timeSelect(WeekEntity date, String time) {
        // A missing date or an empty time clears the time filter and closes the select bar's open
        // views.
        if (date == null || TextUtils.isEmpty(time))//没有选择日期或时间
        {
            this.date = "";
            selectBarView.HideAllView();
        } else {

            // Combines the chosen day and time through DataUtil.getOrderTime with 0 as the third
            // argument.
            this.date = DataUtil.getOrderTime(date.getDate(), time, 0);

        }
        getHairData(true);
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // getHairData(true) also resets the offset, so the reset here has no further effect on the
        // request.
        page = 0;
        getHairData(true);
        // The spinner is cleared at once rather than waiting for the reply; the response callbacks
        // clear it again when they run.
        refreshLayout.setRefreshing(false);
    }
}
