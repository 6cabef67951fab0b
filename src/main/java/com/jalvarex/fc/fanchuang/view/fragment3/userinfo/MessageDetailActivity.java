/*
 * Lists the messages of one type, given as typeId in the intent's "_map" extra, in pages requested
 * by offset. count is the offset sent as MessageCount: it goes back to 0 on refresh or resume,
 * which also clear the list, and grows by countadd on each scroll to the end. The scroll-to-end
 * listener is removed while a request is in flight and comes back only when a page returns rows,
 * so only one paging request runs at a time and paging stops at the first empty page. If the list
 * ends up with no rows at all, it shows a RecyclerviewEmpty placeholder instead.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.jump.bean.RecyclerviewEmpty;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.bean.MessageDetailBean;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MessageDetailEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity implements BaseRecyclerView.OnScrollToEndListener,OnRefreshListener{
    private BaseRecyclerView detail_fclist;
    private String typeId;
    private SmartRefreshLayout detail_refresh;
    /**
     * Offset for the next request, for example 0, then 5, then 10 after two scroll-to-end events.
     */
    private int count=0;
    private int countadd=5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_message_detail);
        init();
        initRecycleView();
        // onResume's first load runs after onCreate returns, so typeId is set by then.
        getTypeId();
    }

    public void init(){
        detail_fclist= (BaseRecyclerView) findViewById(R.id.detail_fclist);
        detail_refresh=(SmartRefreshLayout)findViewById(R.id.detail_refresh);
        detail_refresh.autoRefresh();
        detail_refresh.setOnRefreshListener(this);
    }

    public void initRecycleView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        detail_fclist.setLayoutManager(linearLayoutManager);
        detail_fclist.setOnScrollToEndListener(this);
    }

    public void getTypeId(){
        HashMap<String,Object> hashMap= (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        typeId= (String) hashMap.get("typeId");
    }

    public void getMessageDetailData(final boolean isClear){
        // Removing the listener keeps another scroll-to-end event from starting a second page
        // request while this one is pending.
        detail_fclist.setOnScrollToEndListener(null);
        HashMap<String,Object> hashMap=new HashMap<String, Object>();
        hashMap.put("CustomerId", G.getUserID());
        hashMap.put("Type",typeId);
        hashMap.put("MessageCount",count);
        GetData.Post(U.HOME_GETMESSAGEBYTYPE, hashMap, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                detail_refresh.finishRefresh();
                if (parse.typeIsJsonObject()){
                    // Old rows are dropped only once the response arrives, so the list stays
                    // filled while the refresh is loading.
                    if (isClear){
                        detail_fclist.clearBeans();
                        detail_fclist.notifyDataSetChanged();
                    }
                    JSONObject object = parse.getJsonObject();
                    MessageDetailEntity messageDetailEntity= JZLoader.load(object,MessageDetailEntity.class);
                    if (messageDetailEntity.Table.size()>0){

                        // Paging is re-enabled only when this page returned rows; an empty page
                        // leaves it off.
                        detail_fclist.setOnScrollToEndListener(MessageDetailActivity.this);

                        for(int i=0;i<messageDetailEntity.Table.size();i++){
                            detail_fclist.addBean(new MessageDetailBean(MessageDetailActivity.this,messageDetailEntity.Table.get(i)));
                        }
                    }
                    // Only an empty list gets the placeholder. An empty later page leaves the
                    // loaded rows as they are, with paging still off.
                    if (detail_fclist.getCount()<=0){
                        detail_fclist.setOnScrollToEndListener(null);
                        detail_fclist.addBean(new RecyclerviewEmpty(MessageDetailActivity.this));
                    }
                    detail_fclist.notifyDataSetChanged();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError error) {
                detail_refresh.finishRefresh();
            }
        });
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        count=0;
        getMessageDetailData(true);
        // The indicator is stopped as soon as the request is sent; the callbacks call
        // finishRefresh again when it completes.
        detail_refresh.finishRefresh();
    }

    @Override
    public void onEnd(boolean processed) {
        // For example, going from 0 to 5 asks for the messages after the first five.
        count+=countadd;
        getMessageDetailData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen resets the offset and reloads from the first page, replacing
        // any pages loaded before.
        count=0;
        getMessageDetailData(true);
    }
}
