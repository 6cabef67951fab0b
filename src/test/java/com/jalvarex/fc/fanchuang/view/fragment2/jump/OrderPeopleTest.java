/*
 * Walks the booking-contacts screen reached from the profile page: it lists the contacts, adds one
 * through the form's checks, moves the default mark, deletes a contact after a confirm dialog and
 * reads the server's list back. It then reaches a stylist's booking screen from the home tab and
 * picks the remaining contact, which fills in the booking's name and phone. A second test fails
 * the add request and expects the form to stay open with a failure toast. openContacts gives both
 * tests the same start, while rows and row read the list on whatever screen is on top, so they
 * work on any screen showing that list.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.jump;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.OrderHairActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J29 booking contacts: list, add (with its input checks), set default, delete, and pick one for a booking. */
@RunWith(RobolectricTestRunner.class)
public class OrderPeopleTest {

    @Test
    public void contactsAreManagedAndOneIsPickedForTheBooking() throws Exception {
        Host host = openContacts();
        // After login the list holds one contact, and it is already the default.
        host.await("the contacts", () -> rows(host).equals(Arrays.asList("赵小美 13800000001 默认")));

        host.click(R.id.btn_add_contact);
        host.await(AddOrderContactActivity.class);
        // Each call types both fields, so the third call's short number reaches the format check,
        // and the step after it only needs to replace the phone while the name stays.
        add(host, "", "", "请输入预约人姓名");
        add(host, "孙悟空", "", "请输入预约人手机号");
        add(host, "孙悟空", "1390000", "输入的手机号码格式有误");
        host.type(R.id.edt_tel, "13900000077");
        host.click(R.id.btn_add_confirm);
        host.await(OrderPeopleActivity.class);
        host.await("the new contact", () -> rows(host).equals(Arrays.asList("赵小美 13800000001 默认", "孙悟空 13900000077")));

        // Making the second contact the default moves it to the top, so row 1 afterwards is the
        // former default, which is the row deleted next.
        host.click(row(host, 1).findViewById(R.id.btnDefult));
        host.await("the new default", () -> rows(host).equals(Arrays.asList("孙悟空 13900000077 默认", "赵小美 13800000001")));
        assertEquals("设置默认预约人成功", host.toast());
        host.click(row(host, 1).findViewById(R.id.btnDelete));
        // Deletion goes through a confirm dialog, and only its positive button sends the request.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.manager_dialog_positive));
        host.await("the deletion", () -> rows(host).equals(Arrays.asList("孙悟空 13900000077 默认")));
        assertEquals("删除成功", host.toast());
        // The server's own list is read back so the check covers what was stored, not only what
        // the screen shows.
        JSONArray left = Host.server().query("HOME_GETALLPERSON", "CustomerId", G.getUserID()).getJSONArray("Table");
        assertEquals(1, left.length());
        assertEquals("孙悟空", left.getJSONObject(0).getString("cfdReserveName"));

        host.back();
        host.back();
        host.click(R.id.home);
        android.support.v7.widget.RecyclerView grid = host.top().findViewById(R.id.hairstygridview);
        host.await("home stylists", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // Laid out so the first stylist's cell exists as a child before it is clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        host.click(grid.getChildAt(0).findViewById(R.id.llayout));
        host.await("the profile", () -> host.top().findViewById(R.id.tv_user_name) != null && host.top().findViewById(R.id.tv_user_name).isShown());
        host.click(R.id.btn_about_ta);
        OrderHairActivity booking = host.await(OrderHairActivity.class);
        // Emptying the name first proves that the name seen afterwards comes from the picked
        // contact.
        host.type(R.id.edt_orderName, "");
        host.click(R.id.tv_phone);
        host.await(OrderPeopleActivity.class);
        host.await("the contacts", () -> rows(host).size() == 1);
        host.click(row(host, 0).findViewById(R.id.onclick));
        // Comparing with the same instance shows that picking returns to the existing booking
        // screen instead of opening a new one.
        host.await("the booking screen again", () -> host.top() == booking);
        assertEquals("孙悟空", ((TextView) booking.findViewById(R.id.edt_orderName)).getText().toString());
        assertEquals("13900000077", ((TextView) booking.findViewById(R.id.edt_ordeTel)).getText().toString());
    }

    @Test
    public void aContactTheServerDidNotSaveKeepsTheFormAndSaysSo() throws Exception {
        Host host = openContacts();
        host.click(R.id.btn_add_contact);
        AddOrderContactActivity form = host.await(AddOrderContactActivity.class);
        // Only the add request is failed, and only after the form is open, so the earlier list
        // load is untouched.
        Host.server().fail("HOME_ADDPERSON");
        add(host, "孙悟空", "13900000077", "新增常用预约人失败");
        assertEquals(form, host.top());
    }

    /** From the app's start: log in, then the booking contacts from the profile page. */
    private static Host openContacts() throws Exception {
        Host host = new Host();
        host.toMain();
        host.logIn("13800000001");
        host.click(R.id.personal_information);
        host.click(R.id.llayout_order_people);
        host.await(OrderPeopleActivity.class);
        return host;
    }

    /**
     * Reads the toast right after the tap, so each check is expected to raise its toast during the
     * click itself.
     */
    private static void add(Host host, String name, String tel, String toast) {
        host.type(R.id.edt_name, name);
        host.type(R.id.edt_tel, tel);
        host.click(R.id.btn_add_confirm);
        assertEquals(toast, host.toast());
    }

    /**
     * Lays the list out at 1080 by 1920 on each call, so only rows that fit that height exist;
     * getChildAt returns null past them.
     */
    private static View row(Host host, int i) {
        ListView list = host.top().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    /** Each row as "name phone[ 默认]". */
    private static List<String> rows(Host host) {
        List<String> out = new ArrayList<>();
        ListView list = host.top().findViewById(R.id.recyclerView);
        if (list == null || list.getAdapter() == null) return out;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = row(host, i);
            String s = ((TextView) r.findViewById(R.id.text_name)).getText() + " " + ((TextView) r.findViewById(R.id.tv_tel)).getText();
            out.add(r.findViewById(R.id.tv_defult).getVisibility() == View.VISIBLE ? s + " 默认" : s);
        }
        return out;
    }
}
