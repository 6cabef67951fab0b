/*
 * Robolectric tests that drive the coupon campaign screens through Host and check them against the
 * server's own query results. Each test reads the campaign list from the server with
 * HOME_APPLEGETCOUPONLIST, keyed by today's date as yyyy-MM-dd, and then starts from the main
 * screen. details opens the campaign list, lays out its RecyclerView, taps one row and checks that
 * the right campaign opened; openCampaign also waits until the receive button has a click
 * listener. The first test compares the coupons received in the UI with what the server holds
 * afterward. The other two make one server call fail, or store a guest id, before navigating.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.S;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.loading.LoadingView;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.CouponDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fcserver.FcServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J7 browse the coupon campaigns and receive a campaign's coupon. */
@RunWith(RobolectricTestRunner.class)
public class DiscountTest {

    @Test
    public void eachCampaignGivesItsOwnCouponAndLoggedOutAsksToLogIn() throws Exception {
        Host host = new Host();
        FcServer server = Host.server();
        // Row i on screen is later matched to element i of this array, so details and the final
        // check both rely on the server's order matching the list's display order.
        JSONArray campaigns = server.query("HOME_APPLEGETCOUPONLIST", "datetime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                .getJSONArray("Table");
        assertEquals(2, campaigns.length());
        host.toMain();
        // Before logging in, tapping receive must give the login prompt toast rather than a
        // coupon.
        openCampaign(host, campaigns, 0);
        host.click(R.id.btn_receive_coupons);
        assertEquals("您还没有登录，请先登录", host.toast());
        host.enterLogin("13912345678");
        // Read after login; it is used as the CustomerId of the held-coupon query at the end.
        String me = G.getUserID();
        List<String> names = new ArrayList<>();
        // Each pass starts and ends on MainActivity, because details always starts with the home
        // tab of the main screen.
        for (int i = 0; i < campaigns.length(); i++) {
            openCampaign(host, campaigns, i);
            host.click(R.id.btn_receive_coupons);
            CouponDetailsActivity coupon = host.await(CouponDetailsActivity.class);
            String name = campaigns.getJSONObject(i).getString("cfdName");
            // Polls until the coupon screen shows this campaign's cfdName, so a coupon from the
            // wrong campaign fails the test.
            host.await("the coupon " + name, () -> name.equals(((TextView) coupon.findViewById(R.id.couponName)).getText().toString()));
            // Prepending reverses the order: with two campaigns A then B, names ends as [B, A], so
            // the server is expected to list held coupons newest first.
            names.add(0, name);
            host.back();
            host.back();
            host.await(MainActivity.class);
        }
        JSONArray held = server.query("HOME_GETCOUPONLIST", "CustomerId", me, "Type", "1").getJSONArray("Table");
        List<String> heldNames = new ArrayList<>();
        for (int i = 0; i < held.length(); i++) heldNames.add(held.getJSONObject(i).getString("cfdName"));
        // Whole-list equality, so an extra, missing or duplicated coupon fails the test, not only
        // a wrong name.
        assertEquals(names, heldNames);
    }

    /** The campaign's coupon can't be had (no network): the loading view closes and 加载失败 shows. */
    @Test
    public void aFailedCouponRequestClosesTheLoadingViewAndSaysSo() throws Exception {
        Host host = new Host();
        // Set before navigating, so the request fails on its first attempt; only details is used,
        // since the test never taps receive.
        Host.server().fail("HOME_ISABLECOUPON");
        JSONArray campaigns = Host.server().query("HOME_APPLEGETCOUPONLIST", "datetime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                .getJSONArray("Table");
        host.toMain();
        details(host, campaigns, 0);
        // Both conditions are polled together: the failure toast alone is not enough while a
        // LoadingView is still up.
        host.await("加载失败", () -> "加载失败".equals(host.toast()) && !loadingShown());
    }

    /** A stored user id "null" is a guest: the campaigns and a campaign's details stay open, with no login elsewhere. */
    @Test
    public void aNullUserIdBrowsesTheCampaignsAsAGuest() throws Exception {
        Host host = new Host();
        // Stored before toMain, so the value is already in place when the main screen comes up.
        S.setS(T.LOGINID, "null");
        JSONArray campaigns = Host.server().query("HOME_APPLEGETCOUPONLIST", "datetime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                .getJSONArray("Table");
        host.toMain();
        openCampaign(host, campaigns, 0);
        // After settling, the details screen must still be on top, and back must land on the list;
        // either would fail if the app had redirected.
        host.settle();
        assertTrue(host.top() instanceof DiscountDetailsActivity);
        host.back();
        assertTrue(host.top() instanceof DiscountListActivity);
        assertFalse(ShadowToast.showedToast("该账号在别处登录，请重新登录"));
    }

    /**
     * Scans every dialog Robolectric recorded as shown and returns true only for a LoadingView
     * that is still showing, so a dismissed one no longer counts.
     */
    private static boolean loadingShown() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingView && d.isShowing()) return true;
        }
        return false;
    }

    /** From the main screen: the home tab, the campaigns, the campaign at that row, its receive button ready. */
    private static void openCampaign(Host host, JSONArray campaigns, int i) throws Exception {
        DiscountDetailsActivity details = details(host, campaigns, i);
        // A view with no click listener ignores a click, so waiting here keeps the caller's tap on
        // receive from being lost.
        host.await("the receive button", () -> details.findViewById(R.id.btn_receive_coupons).hasOnClickListeners());
    }

    /** From the main screen: the home tab, the campaigns, the details of the campaign at that row. */
    private static DiscountDetailsActivity details(Host host, JSONArray campaigns, int i) throws Exception {
        host.click(R.id.home);
        host.click(R.id.discounts);
        DiscountListActivity list = host.await(DiscountListActivity.class);
        RecyclerView rows = list.findViewById(R.id.discount_list);
        // Waits until the adapter holds one row per server campaign before any row is tapped.
        host.await("the campaigns", () -> rows.getAdapter().getItemCount() == campaigns.length());
        // Without this layout the RecyclerView has no child views; a 4000-pixel exact height gives
        // every campaign row a child, so getChildAt(i) is row i.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        host.click(rows.getChildAt(i).findViewById(R.id.img_discountlist));
        DiscountDetailsActivity details = host.await(DiscountDetailsActivity.class);
        // The tapped row must open its own campaign: the Category_Pk extra has to equal that
        // campaign's ifdCoupon_Category_Pk.
        assertEquals(campaigns.getJSONObject(i).getString("ifdCoupon_Category_Pk"), details.getIntent().getStringExtra("Category_Pk"));
        return details;
    }
}
