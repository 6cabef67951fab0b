/*
 * Shows one coupon category and lets the user go on to claim its coupon. onCreate builds the
 * loading dialog and views, then starts a user-info request that sends the user to login when the
 * account's cfdAppId differs from this device's IMEI. It then reads the category key from the
 * launching intent and asks the server whether a coupon of that category is still available. The
 * order matters: getPkData must fill category_pk before getCouponData puts it in the request, and
 * initLoad must create load before getCouponData shows it.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.loading.LoadingView;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;
import com.jalvarex.fc.fanchuang.view.customer.RoundNetworkImageView;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.entity.DiscountEntity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.entity.MyAccountAllEntity;

import java.util.HashMap;

import org.json.JSONObject;

public class DiscountDetailsActivity extends BaseActivity implements JumpAction{
    private LoadingView load;
    private String category_pk; //优惠券分类PK
    private Button btn_receive_coupons;
    private RoundNetworkImageView discount_img;
    private TextView discount_name;
    private TextView discount_time;
    private DiscountEntity discountEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_discount_details);
        initLoad();
        init();
        setAllInfo();
        getPkData();
        getCouponData();

    }
    public void initLoad(){
        load = new LoadingView(this,"正在加载...",true);
    }
    public void init() {
        discount_img = (RoundNetworkImageView) findViewById(R.id.discount_img);
        discount_name = (TextView) findViewById(R.id.discount_name);
        discount_time = (TextView) findViewById(R.id.discount_time);
        btn_receive_coupons = (Button) findViewById(R.id.btn_receive_coupons);
        // The header image is a fixed address, not taken from the intent, so every category shows
        // the same picture.
        discount_img.setRealmUrl("","http://images.example/20youhuidetail.jpg","");
    }

    /**
     * 初始化数据
     */
    public void getPkData() {
        HashMap<String, Object> map;//接收传过来的map数据
        // Expects the launcher to put a HashMap under "_map" holding a String under "Category_Pk",
        // as BannerViewHolder does; without the extra, map is null and the next line throws.
        map = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");
        category_pk = (String) map.get("Category_Pk");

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
                    // The session is accepted if the user is logged out (no id, or the text
                    // "null"), if the Table is empty, or if cfdAppId in the first Table row equals
                    // this device's IMEI. Otherwise the user is sent to log in again.
                    if (!G.isLogin() || alldata.Table.isEmpty() || TextUtils.equals(alldata.Table.get(0).cfdAppId, G.getImei())) {

                    }else {
                        toast("该账号在别处登录，请重新登录");
                        JumpActivity.jump(DiscountDetailsActivity.this, "android.intent.action.LOGINACTIVITY",true);
                    }
                }
            }
        }, new GetData.Failure() {
            // A failed check is ignored, leaving the user on this screen with no message.
            @Override
            public void failure(VolleyError volleyError) {

            }
        });

    }
    public void getCouponData(){//优惠券数据请求，用于用户领取。
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("CustomerId", G.getUserID());
        hashMap.put("Category_Pk", category_pk);
        // Dismissed on any reply; a failed request also shows 加载失败.
        load.show();
            GetData.Post(U.HOME_ISABLECOUPON, hashMap, new GetData.Succeed() {
                @Override
                public void succeed(ResponseParse parse) {
                    // Dismissed first so the dialog closes even when the reply is not a JSON
                    // object.
                    load.dismiss();
                    if (parse.typeIsJsonObject()) {
                        JSONObject object = parse.getJsonObject();
                        final MyAccountAllEntity entity = JZLoader.load(object, MyAccountAllEntity.class);
                        // A non-empty Table means a coupon of this category is available. Only
                        // then does the button get a click listener, so taps do nothing before the
                        // reply arrives, after a failure, or when the Table is empty.
                        if (entity.Table.size() > 0) {
                            btn_receive_coupons.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Login is checked at tap time, not when the reply arrives,
                                    // and an empty id or the text "null" counts as logged out.
                                    if (TextUtils.equals(G.getUserID(), "null") || TextUtils.isEmpty(G.getUserID())) {
                                 toast("您还没有登录，请先登录");
                                                   JumpActivity.jump(DiscountDetailsActivity.this,"android.intent.action.LOGINACTIVITY",true);
                                    } else {
                                        HashMap<String,Object> hashMap = new HashMap<String, Object>();
                                        // Only the first row's ifdCoupon_Pk is passed, under the
                                        // key "couponId", to the coupon detail screen.
                                        hashMap.put("couponId",entity.Table.get(0).ifdCoupon_Pk);
                                        JumpActivity.jump(DiscountDetailsActivity.this,"android.intent.action.COUPONDETAILSACTIVITY",hashMap,true);
                                    }
                                }
                            });
                        }else {
                            // An empty Table is shown as already used: new text and a gray
                            // background, with no listener attached.
                            btn_receive_coupons.setText("您已使用！");
                            btn_receive_coupons.setBackgroundColor(getResources().getColor(R.color.small_gray));
                        }
                    }
                }
            }, new GetData.Failure() {
                @Override
                public void failure(VolleyError volleyError) {
                    load.dismiss();
                    toast("加载失败");
                  }
            });
    }
}
