/*
 * Shows a card's transaction history in a pull-to-refresh list that loads more rows as the user
 * scrolls to its end. onCreate binds the views, reads the card number from the launching Intent
 * and loads the first page. page is an offset sent to the server: it is reset to 0 on refresh and
 * raised by pageAdd on each end-of-list event. getData detaches the scroll-end listener while a
 * request is in flight and reattaches it only when rows arrive, which prevents duplicate page
 * requests and stops paging once a page comes back empty.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.jump.bean.RecyclerviewEmpty;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean.HistoryBean;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.HistoryEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConsumerHistoryActivity extends BaseActivity implements OnRefreshListener, BaseRecyclerView.OnScrollToEndListener {
    private BaseRecyclerView historyRecycle;
    private SmartRefreshLayout historySwiperefresh;
    private String number_card;
    /**
     * Offset of the next page: 0, then 10, 20 and so on after each onEnd.
     */
    private int page = 0;
    private int pageAdd = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_consumer_history);
        init();
        initView();
        // getCardNum must run before getData, which sends number_card.
        getCardNum();
        getData(true);
    }

    public void init(){
        historyRecycle = (BaseRecyclerView) findViewById(R.id.historyRecycle);
        historySwiperefresh = (SmartRefreshLayout) findViewById(R.id.historySwiperefresh);
        historySwiperefresh.autoRefresh();
        historySwiperefresh.setOnRefreshListener(this);
    }

    public void initView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyRecycle.setLayoutManager(linearLayoutManager);
        historyRecycle.setOnScrollToEndListener(this);
    }

    /*
    * 获取会员卡账号
    * */
    public void getCardNum(){
        // The launching Intent must carry a HashMap under "_map" holding "number_card"; without
        // the extra, map is null and the next line throws.
        Map<String,String> map = (HashMap<String,String>) getIntent().getSerializableExtra("_map");
        number_card = map.get("number_card");
    }

    /**
     * 获取交易历史数据
     * @param isClear 是否需要清零
     */
    public void getData(final boolean isClear) {
        // The listener is cleared first so a second end-of-list event cannot request the same
        // offset again before this response arrives.
        historyRecycle.setOnScrollToEndListener(null);
        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cardNo",number_card);
        // The offset is sent under the key "EmployeesCount".
        hashMap.put("EmployeesCount",page);
        GetData.Post(U.HOME_GETHISTORYS, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                historySwiperefresh.finishRefresh();
                if (parse.typeIsJsonObject()) {
                    // Rows are cleared only after a successful object response, so a failed
                    // refresh keeps the old rows.
                    if (isClear) {
                        historyRecycle.clearBeans();
                    }
                    JSONObject jsonObject = parse.getJsonObject();
                    HistoryEntity historyEntity = JZLoader.load(jsonObject, HistoryEntity.class);
                    // An empty page leaves the listener detached, so further scrolling asks for
                    // nothing more.
                    if (historyEntity.Table.size() > 0) {
                        historyRecycle.setOnScrollToEndListener(ConsumerHistoryActivity.this);
                        for (int i = 0; i < historyEntity.Table.size(); i++) {
                            historyRecycle.addBean(new HistoryBean(ConsumerHistoryActivity.this,historyEntity.Table.get(i)));
                        }
                        historyRecycle.notifyDataSetChanged();
                    }
                    // When nothing has been loaded at all, a RecyclerviewEmpty placeholder becomes
                    // the only item; a later refresh clears it along with the other beans.
                    if (historyRecycle.getCount() <= 0) {
                        historyRecycle.setOnScrollToEndListener(null);
                        historyRecycle.addBean(new RecyclerviewEmpty(ConsumerHistoryActivity.this));
                        historyRecycle.notifyDataSetChanged();
                    }

                }
            }
        }, new GetData.Failure() {
            // A failure leaves the scroll-end listener detached, so paging stops until a refresh
            // succeeds.
            @Override
            public void failure(VolleyError volleyError) {

            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        getData(true);
        // finishRefresh is also called in succeed; here it ends the spinner without waiting for
        // the response.
        historySwiperefresh.finishRefresh();
    }

    @Override
    public void onEnd(boolean clamped) {
        // Example: after the first page, page goes from 0 to 10 and the next call appends rows
        // without clearing.
        page += pageAdd;
        getData(false);
    }
}
