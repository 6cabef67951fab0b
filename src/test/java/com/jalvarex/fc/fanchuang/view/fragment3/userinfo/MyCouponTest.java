/*
 * Exercises the coupon screens: three state tabs that each list one coupon, a coupon's details
 * with its QR code and its usable stores, and the links to more stores and to a store's page. The
 * second test makes the server fail one query at a time and checks through failedLoad() that each
 * failed step closes its loading dialog and shows 加载失败. The helpers read rows freshly from the
 * ListView adapters, and only() taps a state tab and waits until that tab's list holds exactly one
 * coupon.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.loading.LoadingView;
import com.jalvarex.fc.fanchuang.view.fragment2.jump.StoreEvaluationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J48 my coupons by state, a coupon's details with its QR code, and the stores that take it; failed loads. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponTest {

    @Test
    public void couponsByStateThenDetailsWithQrAndTheStoresThatTakeIt() throws Exception {
        Host host = new Host();
        MyCouponActivity coupons = openCoupons(host);
        assertEquals("烫染满300减50", only(host, coupons, R.id.btn_begin_minute, R.id.begin_fclist, R.id.active_name));
        // The coupon that has yet to begin shows the is_use mark.
        assertEquals(View.VISIBLE, row(coupons.findViewById(R.id.begin_fclist)).findViewById(R.id.is_use).getVisibility());
        assertEquals("冬季焕新券", only(host, coupons, R.id.btn_expired, R.id.expired_fclist, R.id.active_name));
        assertEquals("新客立减30元", only(host, coupons, R.id.btn_have_in_hand, R.id.hand_fclist, R.id.active_name));

        host.click(row(coupons.findViewById(R.id.hand_fclist)));
        CouponDetailsActivity details = host.await(CouponDetailsActivity.class);
        host.await("the usable stores", () -> "示例沙龙 高新店".equals(text(details, R.id.storeNameTwo)));
        assertEquals("新客立减30元", text(details, R.id.couponName));
        assertEquals("示例沙龙 春熙店", text(details, R.id.storeNameOne));
        assertNotNull(((ImageView) details.findViewById(R.id.iv_QRcode)).getDrawable());
        // The code shown on touch must equal the server's EncryptId for NumberId 401.
        String code = Host.server().query("HOME_GETENCRYPT", "NumberId", "401").getString("EncryptId");
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN on the QR image is enough to reveal the code text; no up event is
        // sent.
        details.findViewById(R.id.iv_QRcode).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(code, text(details, R.id.text));

        host.click(R.id.lookMoreStore);
        RecyclerView stores = host.await(LocationMoreStoreActivity.class).findViewById(R.id.store_recycler);
        // Both usable stores are listed on the more-stores screen.
        host.await("the two stores that take the coupon", () -> stores.getAdapter().getItemCount() == 2);
        host.back();
        host.click(R.id.MoreInfoOne);
        StoreEvaluationActivity store = host.await(StoreEvaluationActivity.class);
        // The store page receives its store as a HashMap in the _map extra, and its store_name
        // must be the first usable store.
        assertEquals("示例沙龙 春熙店", ((java.util.HashMap<?, ?>) store.getIntent().getSerializableExtra("_map")).get("store_name"));

        // a coupon taken at one store: that store, an empty second slot whose link stays put
        host.back();
        // Two steps back, from the store page to the details and then to the coupon list.
        host.back();
        only(host, coupons, R.id.btn_expired, R.id.expired_fclist, R.id.active_name);
        host.click(row(coupons.findViewById(R.id.expired_fclist)));
        CouponDetailsActivity expired = host.await(CouponDetailsActivity.class);
        host.await("its one store", () -> "示例沙龙 武侯店".equals(text(expired, R.id.storeNameOne)));
        assertEquals("", text(expired, R.id.storeNameTwo));
        host.click(R.id.MoreInfoTwo);
        assertSame(expired, host.top());
    }

    @Test
    public void failedLoadsCloseTheLoadingViewAndSaySo() throws Exception {
        Host host = new Host();
        MyCouponActivity coupons = openCoupons(host);
        // Waits for the list before any failure is set, so the failures only hit the later steps.
        host.await("the coupon in hand", () -> ((ListView) coupons.findViewById(R.id.hand_fclist)).getAdapter().getCount() == 1);

        // the usable stores fail: a store link does nothing
        Host.server().fail("HOME_QUERYCOUPONABLEFENDIAN");
        host.click(row(coupons.findViewById(R.id.hand_fclist)));
        CouponDetailsActivity details = host.await(CouponDetailsActivity.class);
        // With no stores loaded, the first store link starts nothing and the details stay on top.
        host.click(R.id.MoreInfoOne);
        assertSame(details, host.top());
        host.back();

        // the coupon's QR data, then the coupon itself, then the lists of each state fail
        Host.server().fail("HOME_GETENCRYPT");
        // Each failure is set just before the step that loads it, and going back returns to the
        // coupon list for the next step.
        failedLoad(host, () -> host.click(row(coupons.findViewById(R.id.hand_fclist))));
        host.back();
        Host.server().fail("HOME_QUERYCOUPONBYID");
        failedLoad(host, () -> host.click(row(coupons.findViewById(R.id.hand_fclist))));
        host.back();
        Host.server().fail("HOME_GETCOUPONLIST");
        // A single failing list query is checked on each of the three state tabs in turn.
        failedLoad(host, () -> host.click(R.id.btn_begin_minute));
        failedLoad(host, () -> host.click(R.id.btn_expired));
        failedLoad(host, () -> host.click(R.id.btn_have_in_hand));
    }

    /** A step whose load fails: its loading view closes and 加载失败 is shown. */
    /** From the app's start: log in, then my coupons from the profile page. */
    private static MyCouponActivity openCoupons(Host host) {
        // Logs in and taps llayout_coupon; the activity returned is used for later lookups even
        // while other screens are open on top of it.
        host.toMain();
        host.logIn("13800000001");
        host.click(R.id.llayout_coupon);
        return host.await(MyCouponActivity.class);
    }

    private static void failedLoad(Host host, Runnable step) {
        // Clears older toasts so the await matches only the toast that this step causes.
        ShadowToast.reset();
        step.run();
        host.await("加载失败", () -> "加载失败".equals(host.toast()));
        // The latest dialog must be the loading view, and it must be closed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingView);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks a state and returns the text of the one coupon it lists. */
    private static String only(Host host, MyCouponActivity coupons, int state, int listId, int textId) {
        host.click(state);
        host.await("one coupon", () -> {
            ListView list = coupons.findViewById(listId);
            // A tab's list can be missing until that tab is shown, so the null check keeps the
            // condition from throwing.
            return list != null && list.getAdapter().getCount() == 1;
        });
        return ((TextView) row(coupons.findViewById(listId)).findViewById(textId)).getText().toString();
    }

    private static View row(ListView list) {
        // Always the first row, built fresh; every list checked here holds one coupon.
        return list.getAdapter().getView(0, null, list);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
