/*
 * Opens the collections screen from the profile and checks one collected item per tab: a work, a
 * stylist and a store, each in its own RecyclerView. shows() lays a list out at a fixed size, and
 * has() walks its view tree for a TextView with exactly that text. The store tab is then refreshed
 * after a location fix is simulated, to check that the distance appears on the row.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.view.MainActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J49 my collections: the collected work, stylist and store, one per tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {

    /** Lays the list out and tells whether one of its rows shows the text. */
    private static boolean shows(Host host, int listId, String text) {
        RecyclerView list = host.top().findViewById(listId);
        // A RecyclerView makes no rows until it is measured and laid out, so it is given a fixed
        // 480 by 1600.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return has(list, text);
    }

    private static boolean has(View v, String text) {
        // Walks the whole subtree depth first and matches the full text exactly, not a substring.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void theCollectedWorkStylistAndStoreAreListed() throws Exception {
        Host host = new Host();
        host.toMain();
        MainActivity main = host.logIn("13800000001");
        host.click(main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT3).getView().findViewById(R.id.llayout_mycollect));
        MyCollectionActivity collections = host.await(MyCollectionActivity.class);
        host.await("the collected work", () -> shows(host, R.id.fcgridview, "温柔慵懒，适合约会"));
        TabLayout tabs = collections.findViewById(R.id.tablayout);
        // Each tab shows its own list, so every await reads a different list id.
        tabs.getTabAt(1).select();
        host.await("the collected stylist", () -> shows(host, R.id.collect_hair_recycle, "李明"));
        tabs.getTabAt(2).select();
        host.await("the collected store", () -> shows(host, R.id.collectStoreRecycle, "示例沙龙 春熙店"));

        // no location fix: no distance; once the phone has one, a pull shows the store's distance on the same row view
        RecyclerView stores = host.top().findViewById(R.id.collectStoreRecycle);
        // Without a location fix, the first row hides the distance.
        assertEquals(View.GONE, stores.getChildAt(0).findViewById(R.id.tv_distance).getVisibility());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.6425);
        here.setLongitude(104.0430);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ((SmartRefreshLayout) host.top().findViewById(R.id.store_swiperefresh)).autoRefresh();
        host.await("the store's distance", () -> shows(host, R.id.collectStoreRecycle, "示例沙龙 春熙店")
                && stores.getChildAt(0).findViewById(R.id.tv_distance).getVisibility() == View.VISIBLE);
        // Only the km suffix is checked, so the distance's value is not pinned down.
        assertTrue(((TextView) stores.getChildAt(0).findViewById(R.id.tv_distance)).getText().toString().endsWith("km"));
    }
}
