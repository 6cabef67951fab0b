/*
 * Lists the coupons the server returns for today's date in a vertical list, and also checks that
 * the account is not logged in on another device. onCreate binds the list and gives it a vertical
 * LinearLayoutManager. It then formats the current date, posts it to fetch the coupon list, and
 * runs the same login-elsewhere check as the detail screen. getCurrentDate must run before
 * getData, because getData reads datetime when building the request.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.bean.DiscountListBean;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.entity.DiscountListEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MyAccountAllEntity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class DiscountListActivity extends BaseActivity implements JumpAction {

    private BaseRecyclerView discount_list;
    /**
     * Today's date as text, filled by getCurrentDate and sent as the "datetime" parameter.
     */
    private String datetime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_discount_image);
        init();
        initRecycleView();
        getCurrentDate();
        getData();
        setAllInfo();
    }

    public void init() {
        discount_list = (BaseRecyclerView) findViewById(R.id.discount_list);
    }

    /**
     * 初始化数据列表
     */
    public void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        discount_list.setLayoutManager(layoutManager);
    }

    /**
     * 获取系统本地时间
     */
    public void getCurrentDate() {
        Date currentdate = new Date();// 当前日期
        // Formats with the device's default time zone into a zero-padded year-month-day string, so
        // the date is the phone's, not the server's.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        datetime = dateFormat.format(currentdate);

    }

    /**
     * 获取首页优惠券列表
     */

    public void getData() {
        HashMap<String, Object> hashMap_coupon = new HashMap<String, Object>();
        hashMap_coupon.put("datetime", datetime);
        GetData.Post(U.HOME_APPLEGETCOUPONLIST, hashMap_coupon, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // A reply that is not a JSON object is dropped, so nothing is added.
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    DiscountListEntity discountListEntity = JZLoader.load(object, DiscountListEntity.class);
                    // Each Table row becomes one DiscountListBean bound to this activity. Beans
                    // are appended without clearing, so a second call would add the rows again.
                    for (int i = 0; i < discountListEntity.Table.size(); i++) {
                        DiscountListBean discountListBean = new DiscountListBean(DiscountListActivity.this, discountListEntity.Table.get(i));
                        discount_list.addBean(discountListBean);
                    }
                    // One refresh after the loop covers all added rows; an empty Table still
                    // refreshes, leaving the list empty.
                    discount_list.notifyDataSetChanged();
                }
            }
        }, new GetData.Failure() {
            // A failed request leaves the list empty with no message.
            @Override
            public void failure(VolleyError volleyError) {

            }
        });

    }

    /**
     * 校验当前账号是否正常登陆
     */
    public void setAllInfo(){
        //异地登陆
        HashMap<String, Object> hmp = new HashMap<>();
        hmp.put("CustomerId", G.getUserID());
        GetData.Post(U.USER_INFO, hmp, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    MyAccountAllEntity alldata = JZLoader.load(object, MyAccountAllEntity.class);
                    // Same rule as the detail screen: a logged-out user, an empty Table, or a
                    // cfdAppId in the first row matching the IMEI, keeps the user here.
                    if (!G.isLogin() || alldata.Table.isEmpty() || TextUtils.equals(alldata.Table.get(0).cfdAppId, G.getImei())) {

                    }else {
                        toast("该账号在别处登录，请重新登录");
                        // Unlike the detail screen, this jump passes no extra flag.
                        JumpActivity.jump(DiscountListActivity.this, "android.intent.action.LOGINACTIVITY");
                    }
                }
            }
        }, new GetData.Failure() {
            // A failed check is ignored.
            @Override
            public void failure(VolleyError volleyError) {

            }
        });

    }
}
