/*
 * Runs a card's details screen through report-lost, unfreeze and unbind, each done through
 * manage(), and then the failing load of the card's related people. Each change is checked both on
 * screen and in the server's HOME_GETMYCARDS rows through card5001(); ifdState goes to 2 when
 * frozen and back to 1 when unfrozen. After the unbind the screen goes back to the card list,
 * which then holds one card and the add row, and that remaining card is reopened with the
 * related-people query set to fail.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.loading.LoadingView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J45 a card's details: report it lost, unfreeze it, unbind it; its related people failing to load. */
@RunWith(RobolectricTestRunner.class)
public class MembershipCardDetailsTest {

    @Test
    public void reportLostThenUnfreezeThenUnbindTheCard() throws Exception {
        Host host = new Host();
        host.toMain();
        host.logIn("13800000001");
        host.click(R.id.bindCard);
        ListView list = host.await(MembershipCardActivity.class).findViewById(R.id.list_membership_card);
        // Three rows: two cards and the add row.
        host.await("the cards", () -> list.getAdapter().getCount() == 3);
        host.click(list.getAdapter().getView(0, null, list).findViewById(R.id.layout));

        MembershipCardDetails details = host.await(MembershipCardDetails.class);
        assertEquals("NO.88000001", ((TextView) details.findViewById(R.id.card_number)).getText().toString());
        assertEquals("1125.04", ((TextView) details.findViewById(R.id.balance)).getText().toString());
        ListView people = details.findViewById(R.id.fclistview);
        host.await("the related person", () -> people.getAdapter().getCount() == 1);
        assertEquals("13800000002", ((TextView) people.getAdapter().getView(0, null, people).findViewById(R.id.tv_phone)).getText().toString());

        // The report entry toggles: on an active card it freezes it, and the same entry a second
        // time unfreezes it.
        manage(host, R.id.report, true);
        host.await("frozen", () -> "冻结成功".equals(host.toast()));
        assertEquals(View.VISIBLE, details.findViewById(R.id.freeze).getVisibility());
        assertEquals("2", card5001().getString("ifdState"));

        manage(host, R.id.report, true);
        host.await("unfrozen", () -> "解冻成功".equals(host.toast()));
        assertEquals(View.GONE, details.findViewById(R.id.freeze).getVisibility());
        assertEquals("1", card5001().getString("ifdState"));

        // Passing false skips the confirm tap; the unbind goes through and the screen returns to
        // the card list.
        manage(host, R.id.unwound, false);
        MembershipCardActivity cards = host.await(MembershipCardActivity.class);
        assertEquals("解除会员卡成功", host.toast());
        ListView left = cards.findViewById(R.id.list_membership_card);
        host.await("one card and the add row", () -> left.getAdapter().getCount() == 2);
        JSONArray mine = Host.server().query("HOME_GETMYCARDS", "CustomerId", "1001").getJSONArray("Table");
        assertEquals(1, mine.length());
        // Card 5003 is the one left, so the card unbound was 5001.
        assertEquals("5003", mine.getJSONObject(0).getString("cfdMemberId"));

        // the related people fail to load: the loading view closes and says so
        Host.server().fail("HOME_GETASSOCIATEDS");
        // Clears earlier toasts so host.toast() cannot return one from the steps above.
        ShadowToast.reset();
        host.click(left.getAdapter().getView(0, null, left).findViewById(R.id.layout));
        host.await(MembershipCardDetails.class);
        host.await("加载失败", () -> "加载失败".equals(host.toast()));
        // The latest dialog is the loading view and it has been closed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingView);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Header "卡管理", then an entry of its drop-down, then "是" when it asks. */
    private static void manage(Host host, int entry, boolean confirm) {
        // Opens the header's drop-down; its entries live in the latest PopupWindow, so the entry
        // is looked up there.
        host.click(R.id.tv_card_manager);
        host.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry));
        // When a confirm is asked for, it is the latest dialog, and fc_alert_ok is its yes button.
        if (confirm) host.click(ShadowDialog.getLatestDialog().findViewById(R.id.fc_alert_ok));
    }

    /**
     * Finds card 5001 by cfdMemberId instead of by position, and fails the test if no row carries
     * it.
     */
    private static org.json.JSONObject card5001() throws Exception {
        JSONArray mine = Host.server().query("HOME_GETMYCARDS", "CustomerId", "1001").getJSONArray("Table");
        for (int i = 0; i < mine.length(); i++) {
            if ("5001".equals(mine.getJSONObject(i).getString("cfdMemberId"))) return mine.getJSONObject(i);
        }
        throw new AssertionError("no card 5001");
    }
}
