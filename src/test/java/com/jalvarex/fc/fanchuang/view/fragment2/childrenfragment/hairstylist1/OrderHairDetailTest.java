/*
 * Books a slot through the booking screen, then checks the confirmation screen's call and cancel
 * actions against the server. BookTest.openBooking opens the booking screen and returns a date and
 * a slot index. The test takes the stylist id from the intent's map and the start time from that
 * slot's label, and check asks the server whether that stylist is free at that time. Availability
 * is checked before and after the cancel, so the steps must run in order: book, call, then cancel.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J28 the booking confirmation: calling from it, and cancelling the booking, which frees the slot. */
@RunWith(RobolectricTestRunner.class)
public class OrderHairDetailTest {

    @Test
    public void theConfirmationCallsAndCancelsTheBooking() throws Exception {
        Host host = new Host();
        String[] slot = BookTest.openBooking(host);
        OrderHairActivity booking = (OrderHairActivity) host.top();
        // The booking screen's intent carries a map; its hair_id entry is the stylist id that the
        // availability check needs.
        String stylist = (String) ((java.util.HashMap<?, ?>) booking.getIntent().getSerializableExtra("_map")).get("hair_id");
        RecyclerView slots = booking.findViewById(R.id.time_view).findViewById(R.id.recyclerView);
        // Taps the first entry of the four_projects list before a time is chosen.
        host.click(BookTest.cell((RecyclerView) booking.findViewById(R.id.four_projects).findViewById(R.id.recyclerView), 0));
        int i = Integer.parseInt(slot[1]);
        // The start is slot[0], a space, the slot's label and ":00", so a label of 14:00 gives the
        // date followed by " 14:00:00".
        String start = slot[0] + " " + ((com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view.TimeViewItem) BookTest.cell(slots, i)).getSelectCon() + ":00";
        host.click(BookTest.cell(slots, i));
        host.click(R.id.btn_comfit_order);
        host.await(OrderHairDetailActivity.class);
        host.await("the booking", () -> !BookTest.text(host, R.id.reservation_number).isEmpty());
        String id = BookTest.text(host, R.id.reservation_number);
        assertEquals("待确认", BookTest.text(host, R.id.orderStatus));
        // Success false means the new booking holds this stylist at this start.
        assertEquals(false, check(stylist, start).getBoolean("Success"));

        host.click(R.id.iv_phone);
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.manager_dialog_positive));
        // host.external gathers intents that leave the app; the call is the first of them.
        host.await("the call", () -> !host.external.isEmpty());
        Intent call = host.external.get(0);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number must be "tel:" followed by the telenumbers field of the first CUSTOMERTEL
        // row.
        assertEquals("tel:" + Host.server().query("CUSTOMERTEL").getJSONArray("Table").getJSONObject(0).getString("telenumbers"),
                call.getData().toString());

        host.click(R.id.btn_delete);
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.manager_dialog_positive));
        // Cancelling closes the confirmation and returns to the same booking activity instance.
        host.await("the booking screen again", () -> host.top() == booking);
        assertEquals("取消预约成功", host.toast());
        // The same check now succeeds, so the cancel freed the slot.
        assertTrue(check(stylist, start).getBoolean("Success"));
        assertEquals("已取消", Host.server().query("HOME_GETRESERVEBYID", "ReserveId", id).getJSONArray("Table").getJSONObject(0).getString("StateName"));
    }

    /**
     * Asks the server whether the stylist can be booked at start; the answer is in the Success
     * field.
     */
    private static JSONObject check(String stylist, String start) throws Exception {
        return Host.server().query("HOME_CHECKRESERVE", "EmployeeId", stylist, "StartDateTime", start);
    }
}
