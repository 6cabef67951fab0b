/*
 * Drives the delivery-address screens end to end under Robolectric: it logs in, walks from the
 * profile to the account and then to the address list, adds an address through each input check in
 * turn, edits its area with the wheel picker, makes it the default and deletes the other address.
 * Every result on screen is cross-checked against the server's address table for customer 1001,
 * read through addresses(), so the row order the list shows and the order the server stores must
 * agree. The helpers row(), popup() and save() read the topmost activity or the latest popup, so
 * each is used only after the matching await.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.o.EditAddressActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.o.WheelView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** J42 delivery addresses: add (with its input checks), edit with the area picker, set default, delete. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressTest {

    /**
     * Queries the server on every call, so it reflects the last save; index 1 is the second
     * address, which the checks below take to be the one just added.
     */
    private static JSONArray addresses() throws Exception {
        return Host.server().query("HOME_QUERYADDRESS", "CustomerId", "1001").getJSONArray("Table");
    }

    /**
     * Builds row i afresh with no recycled view, so its fields show the adapter's current data.
     */
    private static View row(Host host, int i) {
        ListView list = host.top().findViewById(R.id.address_fclistview);
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * The area picker is a PopupWindow, so it is reached through the application shadow's latest
     * popup; a popup opened later takes its place.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Taps save and checks the toast, which names the first check that fails.
     */
    private static void save(Host host, String toast) {
        host.click(R.id.keep_user);
        assertEquals(toast, host.toast());
    }

    @Test
    public void addEditSetDefaultAndDeleteAnAddress() throws Exception {
        Host host = new Host();
        host.toMain();
        MainActivity main = host.logIn("13800000001");
        host.await("the profile", () -> "小美".equals(((TextView) main.findViewById(R.id.user_name)).getText().toString()));
        host.click(main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT3).getView().findViewById(R.id.personal_information));
        host.await(MyAccountActivity.class);
        host.click(R.id.llayout_delivery_address);
        host.await(DeliveryAddressActivity.class);
        // One address is already there, so the one added below lands at index 1.
        host.await("the address list", () -> ((ListView) host.top().findViewById(R.id.address_fclistview)).getAdapter().getCount() == 1);

        host.click(R.id.btn_add_address);
        host.await(AddDeliveryAddressActivity.class);
        // With every field empty the name check fails first; the fields are then filled in check
        // order (name, phone, area, detailed address), each moving the failure on to the next.
        save(host, "请输入姓名");
        host.type(R.id.edt_please_name, "赵大美");
        save(host, "请输入手机号");
        // Ten digits: the phone is present, so it fails on its format instead.
        host.type(R.id.edt_please_telephone, "1380000000");
        save(host, "输入的手机号码格式有误");
        host.type(R.id.edt_please_telephone, "13800000009");
        save(host, "请输入地址");
        host.click(R.id.layout_four);
        // Confirming without scrolling keeps the picker's starting choice, which is written into
        // the area field.
        host.click(popup().getContentView().findViewById(R.id.btn_address_sure));
        assertEquals("广东省深圳市福田区", ((TextView) host.top().findViewById(R.id.edt_click_area)).getText().toString());
        save(host, "请输入详细地址");
        host.type(R.id.edt_detailed_address, "深南大道1号");
        host.click(R.id.keep_user);
        host.await("the list with the new address", () -> host.top() instanceof DeliveryAddressActivity
                && ((ListView) host.top().findViewById(R.id.address_fclistview)).getAdapter().getCount() == 2);
        assertEquals("添加成功", host.toast());
        assertEquals("深南大道1号", ((TextView) row(host, 1).findViewById(R.id.textview_local_area1)).getText().toString());
        assertEquals("广东省深圳市福田区", addresses().getJSONObject(1).getString("cfdArea"));

        host.click(row(host, 1).findViewById(R.id.item_edit));
        host.await(EditAddressActivity.class);
        assertEquals("赵大美", ((TextView) host.top().findViewById(R.id.edt_please_name)).getText().toString());
        host.click(R.id.layout_four);
        PopupWindow picker = popup();
        WheelView province = picker.getContentView().findViewById(R.id.wv_address_province);
        province.smoothScrollBy(0, 4 * province.getChildAt(0).getHeight()); // 广东省 -> 四川省
        // Runs the main looper for two seconds so the wheel's smooth scroll finishes before the
        // choice is confirmed.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        host.click(picker.getContentView().findViewById(R.id.btn_address_sure));
        assertEquals("四川省成都市锦江区", ((TextView) host.top().findViewById(R.id.edt_click_area)).getText().toString());
        host.click(R.id.keep_user);
        host.await("the list after the edit", () -> host.top() instanceof DeliveryAddressActivity
                && "四川省成都市锦江区".equals(((TextView) row(host, 1).findViewById(R.id.textview_local_area)).getText().toString()));
        assertEquals("修改成功", host.toast());
        assertEquals("四川省成都市锦江区", addresses().getJSONObject(1).getString("cfdArea"));

        ((CheckBox) row(host, 1).findViewById(R.id.checkBox)).setChecked(true);
        // Ticking the box sends the change; the list then puts the default address first, so the
        // new address moves from row 1 to row 0.
        host.await("the new default first", () -> "赵大美".equals(((TextView) row(host, 0).findViewById(R.id.tv_manager_people)).getText().toString()));
        assertEquals("设置成功", host.toast());
        // The server has moved it to the top as well and marked it with isDefault 1.
        assertEquals("1", addresses().getJSONObject(0).getString("isDefault"));
        assertEquals("赵大美", addresses().getJSONObject(0).getString("cfdName"));

        // the list reuses the other address's row view for the default one: no address is set as default
        ListView list = host.top().findViewById(R.id.address_fclistview);
        list.getAdapter().getView(0, row(host, 1), list);
        // After settling, the server's first address is still 赵大美.
        host.settle();
        assertEquals("赵大美", addresses().getJSONObject(0).getString("cfdName"));

        host.click(row(host, 1).findViewById(R.id.item_delete));
        // Delete asks first; the dialog's positive button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.manager_dialog_positive).performClick();
        host.await("the row deleted", () -> ((ListView) host.top().findViewById(R.id.address_fclistview)).getAdapter().getCount() == 1);
        assertEquals("删除成功", host.toast());
        // Only the default address is left on the server.
        assertEquals(1, addresses().length());
        assertEquals("赵大美", addresses().getJSONObject(0).getString("cfdName"));
    }
}
