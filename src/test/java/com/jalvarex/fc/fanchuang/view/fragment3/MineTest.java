/*
 * Checks the mine tab: the logged-in summary of phone, name, card number, discount, balance,
 * unread count and coupons; a logout through a confirm dialog that restores the logged-out texts;
 * and a customer service call. text reads only inside the mine tab's fragment view, and confirm
 * taps the latest dialog's confirm button and pumps, so each dialog's action has run before the
 * checks.
 */
package com.jalvarex.fc.fanchuang.view.fragment3;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab: J40 the summary, J3 log out, J52 call customer service. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Searching the fragment's view, not the whole activity, keeps a matching id on another tab
     * from being read.
     */
    private static String text(MainActivity main, int id) {
        View mine = main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT3).getView();
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    private static void confirm(Host host) {
        ShadowDialog.getLatestDialog().findViewById(R.id.manager_dialog_positive).performClick();
        host.pump();
    }

    @Test
    public void theSummaryShowsProfileCardUnreadMessagesAndCoupons() throws Exception {
        Host host = new Host();
        host.toMain();
        MainActivity main = host.logIn("13800000001");
        // The coupon count serves as the sign that the summary has loaded; the other fields are
        // then read at once.
        host.await("the coupon count", () -> text(main, R.id.coupon_num).equals("优惠券(1)"));
        assertEquals("13800000001", text(main, R.id.tv_mine_phone));
        assertEquals("小美", text(main, R.id.user_name));
        assertEquals("NO.88000001", text(main, R.id.unBindCard));
        assertEquals("8折", text(main, R.id.zhe));
        assertEquals("￥1125.04", text(main, R.id.balance));
        assertEquals("3", text(main, R.id.my_tips));
    }

    @Test
    public void logOutShowsTheLoggedOutMineTab() throws Exception {
        Host host = new Host();
        host.toMain();
        MainActivity main = host.logIn("13800000001");
        // Waiting for the card number makes sure the logged-in state was shown before logging out.
        host.await("the card", () -> text(main, R.id.unBindCard).equals("NO.88000001"));
        host.click(main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT3).getView().findViewById(R.id.btn_edit_login));
        confirm(host);
        assertEquals("点击登录", text(main, R.id.user_name));
        assertEquals("未登录", text(main, R.id.unBindCard));
        assertEquals("登录畅享会员折扣", text(main, R.id.tv_mine_phone));
        host.click(main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT3).getView().findViewById(R.id.llayout_my_message));
        // Once logged out, the messages row refuses with a toast instead of opening.
        assertEquals("您还未登录", host.toast());
    }

    @Test
    public void callCustomerServiceDialsTheServersNumber() throws Exception {
        Host host = new Host();
        // There is no login here, so the call is checked in the logged-out state.
        MainActivity main = host.toMain();
        host.click(R.id.my);
        host.click(main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT3).getView().findViewById(R.id.llayout_content_service));
        confirm(host);
        host.await("the dial", () -> !host.external.isEmpty());
        Intent dial = host.external.get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected number comes from the server's customer telephone query, so the test does
        // not hard-code it.
        String tel = Host.server().query("CUSTOMERTEL").getJSONArray("Table").getJSONObject(0).getString("telenumbers");
        assertEquals("tel:" + tel, dial.getDataString());
    }
}
