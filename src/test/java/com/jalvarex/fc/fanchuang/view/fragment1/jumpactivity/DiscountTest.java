package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.CouponDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import fcserver.FcServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J7 browse the coupon campaigns and receive a coupon. */
@RunWith(RobolectricTestRunner.class)
public class DiscountTest {

    @Test
    public void receivingACampaignsCouponOpensTheCouponNowHeld() throws Exception {
        Host host = new Host();
        FcServer server = Host.server();
        host.toMain();
        host.logIn("13912345678");
        String me = G.getUserID();
        assertEquals(0, server.query("HOME_GETCOUPONLIST", "CustomerId", me, "Type", "1").getJSONArray("Table").length());
        host.click(R.id.home);
        host.click(R.id.discounts);
        DiscountListActivity list = host.await(DiscountListActivity.class);
        JSONArray campaigns = server.query("HOME_APPLEGETCOUPONLIST", "datetime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                .getJSONArray("Table");
        RecyclerView rows = list.findViewById(R.id.discount_list);
        host.await("the campaigns", () -> rows.getAdapter().getItemCount() == campaigns.length() && campaigns.length() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        host.click(rows.getChildAt(0).findViewById(R.id.img_discountlist));
        DiscountDetailsActivity details = host.await(DiscountDetailsActivity.class);
        assertEquals(campaigns.getJSONObject(0).getString("ifdCoupon_Category_Pk"), details.getIntent().getStringExtra("Category_Pk"));
        host.await("the receive button", () -> details.findViewById(R.id.btn_receive_coupons).hasOnClickListeners());
        host.click(R.id.btn_receive_coupons);

        CouponDetailsActivity coupon = host.await(CouponDetailsActivity.class);
        JSONArray held = server.query("HOME_GETCOUPONLIST", "CustomerId", me, "Type", "1").getJSONArray("Table");
        assertEquals(campaigns.length(), held.length());
        String couponId = coupon.getIntent().getStringExtra("couponId");
        String name = server.query("HOME_QUERYCOUPONBYID", "CustomerId", me, "Type", "1", "CouponId", couponId)
                .getJSONArray("Table").getJSONObject(0).getString("cfdName");
        host.await("the coupon's name", () -> name.equals(((TextView) coupon.findViewById(R.id.couponName)).getText().toString()));
    }
}
