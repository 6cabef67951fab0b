package com.jalvarex.fc.fanchuang.view.fragment1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.DiscountDetailsActivity;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.EventDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import fcserver.FcServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs that start on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** J5 the home page shows the server's banners, works, stores, stars and hot stylists; pull to refresh reloads. */
    @Test
    public void homePageShowsWhatTheServerHoldsAndRefreshes() throws Exception {
        Host host = new Host();
        FcServer server = Host.server();
        MainActivity main = host.toMain();
        FirstFragment home = (FirstFragment) main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT1);
        View page = home.getView();
        RecyclerView stylists = page.findViewById(R.id.hairstygridview);
        host.await("the hot stylists", () -> stylists.getAdapter().getItemCount() > 0);
        assertEquals(server.query("HOME_QUERYBANNER", "Type", "2").getJSONArray("Table").length(),
                ((ViewPager) ((ViewGroup) page.findViewById(R.id.bannerView)).getChildAt(0)).getAdapter().getCount());
        assertEquals(server.query("HOME_CAROUSEL").getJSONArray("Table").length(),
                ((RecyclerView) page.findViewById(R.id.recyclercoverflow)).getAdapter().getItemCount());
        assertEquals(names(server.query("HOME_SEARCHFENDIANNOWIFI").getJSONArray("Table"), "cfdFendianName"),
                shown(page.findViewById(R.id.store_recycler), R.id.tv_store_name));
        assertEquals(server.query("HOME_QUERYBANNER", "Type", "3").getJSONArray("Table").length(),
                ((RecyclerView) page.findViewById(R.id.starviewpage)).getAdapter().getItemCount());
        List<String> before = names(server.query("HOME_HOT_HAIRSTYLIST").getJSONArray("Table"), "cfdEmployeeName");
        assertEquals(before, shown(stylists, R.id.tv_hairstylist_name));

        // Both customers collect the least sought-after stylist, who climbs the ranking; a pull reloads it.
        JSONArray hot = server.query("HOME_HOT_HAIRSTYLIST").getJSONArray("Table");
        String last = hot.getJSONObject(hot.length() - 1).getString("cfdEmployeeId");
        for (String customer : new String[]{"1001", "1002"}) {
            server.query("HOME_COLLECTFENEMP", "CustomerId", customer, "FendianEmpId", last, "Type", "1");
        }
        List<String> after = names(server.query("HOME_HOT_HAIRSTYLIST").getJSONArray("Table"), "cfdEmployeeName");
        assertNotEquals(before, after);
        home.onRefresh();
        host.await("the reloaded stylists", () -> after.equals(shown(stylists, R.id.tv_hairstylist_name)));
    }

    /** J6 a banner opens its event page, another its coupon campaign. */
    @Test
    public void bannersOpenTheEventPageOrTheCouponCampaign() throws Exception {
        Host host = new Host();
        JSONArray banners = Host.server().query("HOME_QUERYBANNER", "Type", "2").getJSONArray("Table");
        View page = loadedHome(host);
        ViewGroup pager = (ViewGroup) ((ViewGroup) page.findViewById(R.id.bannerView)).getChildAt(0);
        for (int i = 0; i < banners.length(); i++) {
            org.json.JSONObject banner = banners.getJSONObject(i);
            host.click(pager.getChildAt(i).findViewById(R.id.image));
            if ("0".equals(banner.getString("ifdflag"))) {
                EventDetailsActivity event = host.await(EventDetailsActivity.class);
                assertEquals(banner.getString("cfdUrl"),
                        shadowOf((WebView) event.findViewById(R.id.event_webview)).getLastLoadedUrl());
            } else {
                DiscountDetailsActivity campaign = host.await(DiscountDetailsActivity.class);
                assertEquals(banner.getString("ifdCoupon_Category_Pk"), campaign.getIntent().getStringExtra("Category_Pk"));
            }
            host.back();
            host.await(MainActivity.class);
        }
    }

    /** Launches the app and waits until the home page has loaded; returns the home page's view. */
    private static View loadedHome(Host host) {
        MainActivity main = host.toMain();
        View page = main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT1).getView();
        host.await("the home page", () -> ((RecyclerView) page.findViewById(R.id.hairstygridview)).getAdapter().getItemCount() > 0);
        return page;
    }

    private static List<String> names(JSONArray rows, String key) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) out.add(rows.getJSONObject(i).getString(key));
        return out;
    }

    /** The texts of one view of every row a list lays out. */
    private static List<String> shown(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }
}
