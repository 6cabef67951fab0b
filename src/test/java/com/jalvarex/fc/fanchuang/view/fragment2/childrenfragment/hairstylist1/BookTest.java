/*
 * Tests the booking screen for a stylist reached from the home grid. openBooking logs in, opens
 * the first stylist's profile, opens OrderHairActivity and tries days 1 to 7 after today until one
 * has a free slot; it returns that day, the slot's index and the day's offset. The main test
 * submits with each input missing in turn, books the chosen slot on the server directly so the
 * UI's submission finds it taken, and then books the next free slot. It checks the booking
 * details, that the slot now shows as taken, and that the order appears in my orders. cell lays a
 * list out before reading a row; pickDay waits on an adapter observer.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view.TimeViewItem;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.MyOrderActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J27 book a stylist: project, day, slot, contact; each missing input and a slot taken meanwhile get their toast. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {

    @Test
    public void bookingAStylistShowsTheBookingAndListsItInMyOrders() throws Exception {
        Host host = new Host();
        String[] slot = openBooking(host);
        OrderHairActivity booking = (OrderHairActivity) host.top();
        // The _map extra carries the stylist's fields; hair_id and name are used below.
        HashMap<?, ?> stylist = (HashMap<?, ?>) booking.getIntent().getSerializableExtra("_map");
        // Both lists use the id recyclerView, so each is looked up inside its own parent,
        // time_view or four_projects.
        RecyclerView slots = booking.findViewById(R.id.time_view).findViewById(R.id.recyclerView);
        RecyclerView projects = booking.findViewById(R.id.four_projects).findViewById(R.id.recyclerView);

        // Each submit fills one more input and expects the toast for the next one missing, so the
        // order of these steps matters. For example, "1380000" has only 7 digits and gets the
        // format toast before the 11-digit number is typed.
        submit(host, "请选择预约项目");
        host.click(cell(projects, 0));
        submit(host, "请选择时间");
        host.click(cell(slots, Integer.parseInt(slot[1])));
        host.type(R.id.edt_orderName, "");
        submit(host, "请输入预约人姓名");
        host.type(R.id.edt_orderName, "钱多多");
        host.type(R.id.edt_ordeTel, "");
        submit(host, "请输入预约人手机号");
        host.type(R.id.edt_ordeTel, "1380000");
        submit(host, "输入的手机号码格式有误");
        host.type(R.id.edt_ordeTel, "13800000009");

        // The slot's label from getSelectCon is joined to the day, and the server call adds ":00"
        // for seconds.
        String start = slot[0] + " " + ((TimeViewItem) cell(slots, Integer.parseInt(slot[1]))).getSelectCon();
        // Books that same slot on the server for customer 1002, so the UI's submission of it must
        // come back with the slot-taken toast.
        Host.server().query("HOME_SUBMITRESERVE", "EmployeeId", (String) stylist.get("hair_id"), "CustomerId", "1002", "projects", "1",
                "StartDateTime", start + ":00", "EndDateTime", "");
        host.click(R.id.btn_comfit_order);
        host.await("the server's answer", () -> "下手晚了，这个时间段已经被预约了".equals(host.toast()));

        // Needs another free slot later that day; -1 would make cell return null, and getSelectCon
        // would then throw.
        int next = freeSlot(slots, Integer.parseInt(slot[1]) + 1);
        String time = slot[0] + " " + ((TimeViewItem) cell(slots, next)).getSelectCon();
        host.click(cell(slots, next));
        host.click(R.id.btn_comfit_order);
        host.await(OrderHairDetailActivity.class);
        assertEquals("预约成功", host.toast());
        // Polls until the detail screen's order_time equals the booked day plus slot label.
        host.await("the booking", () -> time.equals(text(host, R.id.order_time)));
        assertEquals(stylist.get("name"), text(host, R.id.orderHairName));
        assertEquals("钱多多", text(host, R.id.order_people));
        assertEquals("13800000009", text(host, R.id.order_phone));
        assertEquals("洗剪吹", text(host, R.id.order_type));

        // the booking screen opened again for that stylist and day: the booked slot is taken, the next half hour free
        host.back();
        // Reopens booking from the stylist's profile for the same day offset, so the slot list
        // comes fresh from the server.
        host.back();
        host.click(R.id.btn_about_ta);
        OrderHairActivity again = host.await(OrderHairActivity.class);
        pickDay(host, again, Integer.parseInt(slot[2]));
        RecyclerView slotsAgain = again.findViewById(R.id.time_view).findViewById(R.id.recyclerView);
        // Starting the search at next and getting next + 1 proves that slot next is now taken and
        // the half hour after it is free.
        assertEquals(next + 1, freeSlot(slotsAgain, next));
        host.back();
        host.back();
        host.click(R.id.my);
        host.click(R.id.llayout_myorder);
        host.await(MyOrderActivity.class);
        RecyclerView orders = host.top().findViewById(R.id.total_recycler);
        host.await("my orders", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
        // orders come newest first by their date, so a seeded bill of today may stand above the booking
        View row = null;
        // Scans the rows until one shows the booked time; if none does, row stays null and the
        // status read below throws.
        for (int i = 0; row == null && i < orders.getAdapter().getItemCount(); i++) {
            View r = cell(orders, i);
            if (r != null && time.equals(((TextView) r.findViewById(R.id.order_time)).getText().toString())) row = r;
        }
        assertEquals("待确认", ((TextView) row.findViewById(R.id.order_status)).getText().toString());
    }

    @Test
    public void aFailedSlotLoadClosesTheLoadingViewAndSaysSo() throws Exception {
        Host host = new Host();
        // The profile is opened before the failure is set, so only the slot request made by the
        // booking screen fails.
        openProfile(host);
        Host.server().fail("HOME_GETRESERESBYEMPID");
        host.click(R.id.btn_about_ta);
        host.await(OrderHairActivity.class);
        host.await("the failure's message", () -> "加载失败".equals(host.toast()));
        // The latest dialog must have been closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Taps confirm and requires the most recent toast to be exactly the given text.
     */
    private static void submit(Host host, String toast) {
        host.click(R.id.btn_comfit_order);
        assertEquals(toast, host.toast());
    }

    /**
     * From the app's start: log in, the first home stylist, "约TA", then the first day after today with a
     * free slot. Returns that day (yyyy-MM-dd), the free slot's index and the day's place after today.
     */
    static String[] openBooking(Host host) throws Exception {
        openProfile(host);
        host.click(R.id.btn_about_ta);
        OrderHairActivity booking = host.await(OrderHairActivity.class);
        RecyclerView slots = booking.findViewById(R.id.time_view).findViewById(R.id.recyclerView);
        // Waits for the slot adapter and for the contact field's default name, 赵小美, before any day
        // is picked.
        host.await("today's slots and the default contact", () -> slots.getAdapter() != null && text(host, R.id.edt_orderName).equals("赵小美"));
        // Child d of the week strip is today + d; the returned date is now + d × 86400000 ms, so d
        // = 2 adds 172,800,000 ms.
        for (int d = 1; d < 8; d++) {
            pickDay(host, booking, d);
            int free = freeSlot(slots, 0);
            if (free >= 0) return new String[]{new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + d * 86400000L)), "" + free, "" + d};
        }
        throw new AssertionError("no free slot in a week");
    }

    /** Picks the day d days after today on the booking screen and waits for its slots. */
    static void pickDay(Host host, OrderHairActivity booking, int d) {
        RecyclerView slots = booking.findViewById(R.id.time_view).findViewById(R.id.recyclerView);
        ViewGroup days = booking.findViewById(R.id.week_view).findViewById(R.id.item_layout);
        // A one-element array lets the anonymous observer set the flag.
        boolean[] built = {false};
        RecyclerView.AdapterDataObserver o = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                built[0] = true;
            }
        };
        // Registered before the click so the day's onChanged is not missed, and removed afterward
        // so later changes don't reach it; only onChanged sets the flag, so a change sent as item
        // notifications would not end the wait.
        slots.getAdapter().registerAdapterDataObserver(o);
        host.click(days.getChildAt(d));
        host.await("the day's slots", () -> built[0]);
        slots.getAdapter().unregisterAdapterDataObserver(o);
    }

    /**
     * Returns the first index at or after from whose TimeViewItem is available, or -1; every child
     * must be a TimeViewItem, or the cast fails.
     */
    static int freeSlot(RecyclerView slots, int from) {
        for (int i = from; i < slots.getAdapter().getItemCount(); i++) {
            if (((TimeViewItem) cell(slots, i)).isAvailable()) return i;
        }
        return -1;
    }

    static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /** From the app's start: log in, then the first home stylist's profile, loaded. */
    static void openProfile(Host host) {
        host.toMain();
        host.logIn("13800000001");
        host.click(R.id.home);
        RecyclerView grid = host.top().findViewById(R.id.hairstygridview);
        host.await("home stylists", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // The tap goes to the llayout inside the first stylist cell, not to the cell itself.
        host.click(cell(grid, 0).findViewById(R.id.llayout));
        host.await(UserEvaluationActivity.class);
        host.await("the profile", () -> host.top().findViewById(R.id.tv_user_name) != null && host.top().findViewById(R.id.tv_user_name).isShown());
    }

    /**
     * Lays out at 1080 by 4000; the child index equals the adapter position only while the list is
     * unscrolled, and a row past 4000 pixels gives null.
     */
    static View cell(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getChildAt(i);
    }
}
