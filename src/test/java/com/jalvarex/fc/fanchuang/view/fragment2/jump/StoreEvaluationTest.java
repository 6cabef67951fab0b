/*
 * Opens a store from the booking tab's store list and checks its detail screen: the stylists, the
 * photo pager, two service names, and the parking and subway texts shown in alerts. Tapping a
 * stylist opens that stylist's profile. A second test places a call through a confirm dialog and
 * follows the address twice, once to the location page and once, after a map app package is
 * installed, as an intent aimed at that app. A third test fails the details request and expects
 * the parking and subway taps to leave the screen as it is. openStore and texts share the tall
 * layout used to find a store row by its name.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.UserEvaluationActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.GDLocationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J22 a store's details; J23 call the store, see it on the location page or navigate there with the map app. */
@RunWith(RobolectricTestRunner.class)
public class StoreEvaluationTest {

    @Test
    public void storeDetailsShowPhotosServicesTrafficAndItsStylists() throws Exception {
        Host host = new Host();
        host.toMain();
        host.logIn("13800000001");
        StoreEvaluationActivity store = openStore(host, "示例沙龙 春熙店");
        RecyclerView stylists = store.findViewById(R.id.recyclerView_hair);
        // The two stylists come in this order, so child 1 clicked below is the second one.
        host.await("the store's stylists", () -> texts(stylists, R.id.name_hair_store).equals(Arrays.asList("李明", "王芳")));
        assertEquals(3, ((ViewPager) store.findViewById(R.id.viewpage)).getAdapter().getCount());
        assertEquals("免费WiFi", ((TextView) store.findViewById(R.id.tvNameOne)).getText().toString());
        assertEquals("免费饮品", ((TextView) store.findViewById(R.id.tvNameTwo)).getText().toString());

        host.click(R.id.llayout_parking_lot);
        // Parking and subway each open an alert holding the store's text, and each alert is closed
        // with its OK button before the next tap.
        assertEquals("商场地下停车场B1，凭消费小票免费停车2小时", dialogText(R.id.fc_alert_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.fc_alert_ok).performClick();
        host.click(R.id.llayout_direct_subway);
        assertEquals("地铁2号线春熙路站C口步行200米", dialogText(R.id.fc_alert_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.fc_alert_ok).performClick();

        // stylists already has children here, laid out by texts in the await above.
        host.click(stylists.getChildAt(1));
        UserEvaluationActivity profile = host.await(UserEvaluationActivity.class);
        assertEquals("王芳", ((TextView) profile.findViewById(R.id.user_evaluation_header).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void callAndNavigateGoToTheDialerAndTheLocationPageOrTheMapApp() throws Exception {
        Host host = new Host();
        host.toMain();
        openStore(host, "示例沙龙 高新店");
        host.click(R.id.llayout_phone);
        // The call dialog's message is a fixed line, a line break, then a prompt that includes the
        // store's name.
        assertEquals("联系本店\n将会呼叫示例沙龙 高新店，确认？", dialogText(R.id.manager_dialog_message));
        ShadowDialog.getLatestDialog().findViewById(R.id.manager_dialog_positive).performClick();
        host.pump();
        // The dial is not placed directly; its intent is read from host.external, where the newest
        // entry is last.
        Intent call = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:02880000887", call.getDataString());

        host.click(R.id.llayout_address);
        GDLocationActivity location = host.await(GDLocationActivity.class);
        assertEquals("示例沙龙 高新店", ((TextView) location.findViewById(R.id.tv_title)).getText().toString());
        // With no map app installed, the address opens the location page, whose web view loads the
        // map with the store's longitude first and latitude second.
        assertEquals("http://m.amap.com/?to=104.0660,30.5720", shadowOf((WebView) location.findViewById(R.id.webview_location)).getLastLoadedUrl());
        // the page grants the map's request for the device's location
        boolean[] granted = {false};
        shadowOf((WebView) location.findViewById(R.id.webview_location)).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt("http://m.amap.com", (origin, allow, retain) -> granted[0] = allow);
        assertTrue(granted[0]);
        host.back();

        // Installing a package under the map app's name changes what the same address tap does: it
        // now sends an intent to that package instead of opening the location page, so these two
        // taps must come in this order.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        host.click(R.id.llayout_address);
        Intent navi = host.external.get(host.external.size() - 1);
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // Here latitude and longitude are separate query values, the same numbers the location
        // page's URL gave in the opposite order.
        assertEquals("30.5720", navi.getData().getQueryParameter("lat"));
        assertEquals("104.0660", navi.getData().getQueryParameter("lon"));
    }

    @Test
    public void parkingAndSubwayDoNothingWhenTheStoreDetailsFailed() throws Exception {
        Host host = new Host();
        host.toMain();
        // Failing the details request before the store opens leaves the screen without parking or
        // subway text.
        Host.server().fail("HOME_QUERYSTOREEVALUATIONDETAIL");
        StoreEvaluationActivity store = openStore(host, "示例沙龙 春熙店");
        // Lets the failed request finish before the taps, so they act on the failed state.
        host.settle();
        host.click(R.id.llayout_parking_lot);
        host.click(R.id.llayout_direct_subway);
        // Neither tap opens another screen, so the store stays the top activity.
        assertEquals(store, host.top());
    }

    /** From the main screen: the booking tab, its stores, the store's row. */
    private static StoreEvaluationActivity openStore(Host host, String name) {
        MainActivity main = host.await(MainActivity.class);
        host.click(R.id.order);
        host.click(R.id.tab_store);
        RecyclerView list = main.findViewById(R.id.storeRefresh).findViewById(R.id.store_recycler);
        // texts lays the list out again on each poll, so the store shows up once loaded, and the
        // click uses its current index.
        host.await("the stores", () -> texts(list, R.id.tv_name).contains(name));
        host.click(list.getChildAt(texts(list, R.id.tv_name).indexOf(name)));
        return host.await(StoreEvaluationActivity.class);
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * 6000 pixels tall, so every row is a child when read.
     */
    private static List<String> texts(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return out;
    }
}
