/*
 * Shows a coupon list fetched with Type "1". The view is inflated in onCreate and returned
 * unchanged by onCreateView. onCreate also opens the loading dialog, binds hand_fclist and
 * hand_refresh, registers the bean classes, and fires the request. Each reply clears the list. A
 * JSON object reply then fills it with a HaneHandBean for each row, or a lone CouPonEmpty when
 * there are none, redraws it and closes the dialog. On failure the dialog closes and a toast
 * shows.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcoupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.loading.LoadingView;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.Util;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragment;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.HaneHandEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcoupon.bean.CouPonEmpty;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcoupon.bean.HaneHandBean;
import com.jalvarex.fc.fanchuang.widget.fclistview.FCListView;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 未使用优惠券
 */
public class HaneHandFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    private  View order_have_hand_view;
    private FCListView hand_fclist;
    private SwipeRefreshLayout hand_refresh;
    private LoadingView load;
    /**
     * getData must come after initLoadingView, init and initView, since its callbacks dismiss load
     * and write to hand_fclist and hand_refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        order_have_hand_view = LayoutInflater.from(getContext()).inflate(R.layout.order_have_hand_fragment, null);
        initLoadingView();
        init();
        initView();
        getData();
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return order_have_hand_view;
    }
    //加载初始化
    public void initLoadingView(){
        load =new LoadingView(getContext(),"正在加载...");
        load.show();
    }
    //初始化
    public void init(){
        hand_fclist =(FCListView)order_have_hand_view.findViewById(R.id.hand_fclist);
        hand_refresh = (SwipeRefreshLayout)order_have_hand_view.findViewById(R.id.hand_refresh);
        hand_refresh.setColorSchemeResources(R.color.green_main);
        hand_refresh.setOnRefreshListener(this);
    }
    //视图填充
    public void initView(){
        // Both bean classes that succeed can add are passed to createView before any data arrives.
        hand_fclist.createView(HaneHandBean.class,CouPonEmpty.class);
    }
    //获取网络数据
    public void getData(){
        HashMap<String,Object>hm=new HashMap<>();
        hm.put("CustomerId", G.getUserID());
        hm.put("Type","1");
        GetData.Post(U.HOME_GETCOUPONLIST, hm, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse result) {
                // The list is emptied on every reply, including one whose body is not a JSON
                // object. In that case nothing is added and notifyDataSetChanged is not called.
                hand_fclist.clearBeanData();
                hand_refresh.setRefreshing(false);
                if(result.typeIsJsonObject()){
                    JSONObject jsonObject = result.getJsonObject();
                    HaneHandEntity entity= JZLoader.load(jsonObject,HaneHandEntity.class);
                    // For example, a Table of four rows gives four HaneHandBeans. A Table of zero
                    // rows gives one CouPonEmpty, so the list is never blank after a JSON object
                    // reply.
                    if(entity.Table.size()>0) {
                        for (int i = 0; i < entity.Table.size(); i++) {
                            hand_fclist.addBeanData(new HaneHandBean(getContext(), entity.Table.get(i)));
                        }
                    }else{
                        hand_fclist.addBeanData(new CouPonEmpty(getContext()));
                    }
                    hand_fclist.notifyDataSetChanged();
                    load.dismiss();
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError err) {
                // The dialog's context outlives this fragment when another tab replaces it.
                load.dismiss();
                Util.showToast(load.getContext(), "加载失败");
            }
        });

    }
    @Override
    public void onRefresh() {
        // The spinner is hidden as soon as getData returns, and succeed hides it again when the
        // reply comes.
        getData();
        hand_refresh.setRefreshing(false);
    }
}
