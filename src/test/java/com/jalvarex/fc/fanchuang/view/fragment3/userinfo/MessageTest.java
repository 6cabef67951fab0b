/*
 * Tests the message list and a message's detail page for customer 1001. toMessages() logs in and
 * opens the list, which must show four rows; the row actions (mark read, pin, delete) are checked
 * against the server's HOME_GETMESSAGE rows through byType() and unread(). openFirstDetail() opens
 * the messages of one row and taps the first, which leads to an order page or a bill page
 * depending on the row.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.view.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J50 messages: the list (mark read, pin, delete) and a message's details leading to its order or its bill. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private static ListView list(Host host) {
        return host.top().findViewById(R.id.message_fclist);
    }

    /**
     * Builds a fresh row each call, so it follows the adapter's current order, for example after a
     * pin.
     */
    private static View row(Host host, int i) {
        return list(host).getAdapter().getView(i, null, list(host));
    }

    private static String title(Host host, int i) {
        return ((TextView) row(host, i).findViewById(R.id.list_title)).getText().toString();
    }

    /** The server's latest message per type with its unread count, by type. */
    private static JSONObject byType() throws Exception {
        JSONArray rows = Host.server().query("HOME_GETMESSAGE", "CustomerId", "1001").getJSONArray("Table");
        JSONObject out = new JSONObject();
        // Keys each row by ifdTypeId; a later row with the same type would overwrite an earlier
        // one.
        for (int i = 0; i < rows.length(); i++) out.put(rows.getJSONObject(i).getString("ifdTypeId"), rows.getJSONObject(i));
        return out;
    }

    /**
     * Turns the checked exception into an AssertionError so the call fits inside a condition
     * lambda.
     */
    private static String unread(String type) {
        try {
            return byType().getJSONObject(type).getString("notReadCount");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the messages of the row with this title and taps the first one. */
    private static void openFirstDetail(Host host, String rowTitle) {
        // Searches by title instead of by index because pinning and deleting change the row order;
        // if no title matches, nothing is tapped and the await for the detail page does not
        // succeed.
        for (int i = 0; i < list(host).getAdapter().getCount(); i++) {
            if (title(host, i).equals(rowTitle)) {
                host.click(row(host, i).findViewById(R.id.llayout_list));
                break;
            }
        }
        MessageDetailActivity detail = host.await(MessageDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.detail_fclist);
        host.await("the message", () -> {
            // A RecyclerView creates no child views until it is measured and laid out, so each
            // check first lays it out at a fixed 480 by 1600.
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 1600);
            return rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.llayout_click) != null;
        });
        host.click(rows.getChildAt(0).findViewById(R.id.llayout_click));
    }

    private static Host toMessages() throws Exception {
        Host host = new Host();
        host.toMain();
        MainActivity main = host.logIn("13800000001");
        host.click(main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT3).getView().findViewById(R.id.llayout_my_message));
        host.await(MessageListActivity.class);
        host.await("the message list", () -> list(host).getAdapter() != null && list(host).getAdapter().getCount() == 4);
        return host;
    }

    @Test
    public void markReadPinDeleteAndOpenTheOrderOfAMessage() throws Exception {
        Host host = toMessages();
        assertEquals("预约成功", title(host, 0));
        // Marking the first row read clears only type 1's unread count; type 2 still has one.
        host.click(row(host, 0).findViewById(R.id.btnUnRead));
        host.await("the booking messages read", () -> "0".equals(unread("1")));
        assertEquals("1", unread("2"));

        // Pinning row 2 moves that row to the top.
        host.click(row(host, 2).findViewById(R.id.btnTop));
        assertEquals("账单待支付", title(host, 0));

        // Deleting removes the whole type on the server: no row of type 2 is left, and three types
        // remain.
        host.click(row(host, 2).findViewById(R.id.btnDelete));
        host.await("the row deleted", () -> list(host).getAdapter().getCount() == 3);
        JSONObject left = byType();
        assertEquals(false, left.has("2"));
        assertEquals(3, left.length());

        // The booking message leads to its order, booking number 601.
        openFirstDetail(host, "预约成功");
        OrderDetailsActivity order = host.await(OrderDetailsActivity.class);
        host.await("the booking", () -> "601".equals(((TextView) order.findViewById(R.id.reservation_number)).getText().toString()));

        // back on the messages, which had paged past the first one: it is listed again
        host.back();
        MessageDetailActivity detail = host.await(MessageDetailActivity.class);
        // Lets pending work from the return finish before the list is laid out again and checked.
        host.settle();
        RecyclerView rows = detail.findViewById(R.id.detail_fclist);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        assertNotNull(rows.getChildAt(0).findViewById(R.id.llayout_click));
    }

    @Test
    public void aBillMessageOpensItsPayment() throws Exception {
        Host host = toMessages();
        openFirstDetail(host, "账单待支付");
        BillPayDetailActivity pay = host.await(BillPayDetailActivity.class);
        // The bill page shows its items; the check looks for one item's text anywhere on screen.
        host.await("the bill's items", () -> host.texts().contains("洗剪吹"));
    }
}
