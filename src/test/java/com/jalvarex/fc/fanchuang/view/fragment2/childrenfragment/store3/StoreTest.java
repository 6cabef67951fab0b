/*
 * Checks the store list under a simulated location: sorted by distance, then narrowed by area and
 * by feature tags, then reset and opened. The location is pushed into the shadow LocationManager
 * before the store tab opens, so it is there when the list first loads. rows lays out a
 * RecyclerView and reads one text id from each child, and tap uses rows to find a tag by its
 * label. All filters act on the same list in turn, so each expected list depends on the steps
 * before it.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.jump.StoreEvaluationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J16 browse the stores, nearest first, filtered by area or by feature tags. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Test
    public void storesByAreaAndFeaturesNearestFirst() throws Exception {
        Host host = new Host();
        MainActivity main = host.toMain();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.6425);
        here.setLongitude(104.0430);
        here.setTime(System.currentTimeMillis());
        // Simulated before the store tab is opened, so a position exists for the first load to
        // sort against.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        host.click(R.id.order);
        host.click(R.id.tab_store);
        RecyclerView list = main.findViewById(R.id.storeRefresh).findViewById(R.id.store_recycler);
        host.await("all stores, nearest first", () -> rows(list, R.id.tv_name).equals(Arrays.asList("示例沙龙 武侯店", "示例沙龙 春熙店", "示例沙龙 高新店")));
        // With a position known, the nearest row shows its distance.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_distance).getVisibility());

        host.click(R.id.area_layout);
        ListView areas = main.findViewById(R.id.listview);
        // Five area rows; row 4 is the one whose stores the next assertion expects.
        host.await("the areas", () -> areas.getAdapter() != null && areas.getAdapter().getCount() == 5);
        // getView builds the row view for position 4, which performItemClick needs.
        View row = areas.getAdapter().getView(4, null, areas);
        areas.performItemClick(row, 4, 4);
        host.await("the stores of 高新区", () -> rows(list, R.id.tv_name).equals(Arrays.asList("示例沙龙 高新店")));

        host.click(R.id.features_layout);
        RecyclerView tags = main.findViewById(R.id.timeView).findViewById(R.id.recyclerView);
        // Both tags are chosen before ok, and only stores that have both remain.
        tap(host, tags, "免费WiFi");
        tap(host, tags, "停车场");
        host.click(main.findViewById(R.id.features).findViewById(R.id.ok));
        host.await("stores with WiFi and parking", () -> rows(list, R.id.tv_name).equals(Arrays.asList("示例沙龙 春熙店", "示例沙龙 高新店")));

        host.click(R.id.features_layout);
        host.click(main.findViewById(R.id.features).findViewById(R.id.reset));
        // Three stores after the reset show that neither the tags nor the area still apply.
        host.await("all stores again", () -> rows(list, R.id.tv_name).size() == 3);
        // In nearest-first order, child 1 is the store whose title is asserted below.
        host.click(list.getChildAt(1));
        StoreEvaluationActivity store = host.await(StoreEvaluationActivity.class);
        assertEquals("示例沙龙 春熙店", ((TextView) store.findViewById(R.id.store_evaluation_header).findViewById(R.id.tv_title)).getText().toString());
    }

    private static void tap(Host host, RecyclerView grid, String label) {
        List<String> names = rows(grid, R.id.time_text);
        host.click(grid.getChildAt(names.indexOf(label)));
    }

    private static List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return out;
    }
}
