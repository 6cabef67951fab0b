/*
 * One test logs in and, on a stylist's profile, a store's page and a work's details, taps the
 * collect icon three times. After each tap it checks the icon's drawable, and for the stylist and
 * the store it also asks the server with HOME_ISCOLLECT. It then opens my collections and waits
 * for each of its three tabs to list an item. The helpers all read the activity on top: icon gets
 * the resource id the collect image was made from, count gets a list's size, and map gets the _map
 * extra.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.HairWorksDetailsActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.jump.StoreEvaluationActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.MyCollectionActivity;
import com.jalvarex.fc.fanchuang.widget.recyclerview.BaseRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J24 collect and uncollect a stylist, a store and a work from their pages; my collections then show them. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Test
    public void collectingAStylistAStoreAndAWorkPutsThemInMyCollections() throws Exception {
        Host host = new Host();
        host.toMain();
        host.logIn("13912340024");
        host.click(R.id.home);
        // Both home lists must be loaded, since a stylist and then a store are opened from them.
        host.await("home stylists", () -> count(R.id.hairstygridview, host) > 0 && count(R.id.store_recycler, host) > 0);

        host.click(cell((RecyclerView) host.top().findViewById(R.id.hairstygridview), 0).findViewById(R.id.llayout));
        host.await(UserEvaluationActivity.class);
        host.await("the profile", () -> host.top().findViewById(R.id.tv_user_name) != null && host.top().findViewById(R.id.tv_user_name).isShown());
        // Type "1" is a stylist; it checks the toasts 收藏成功 and then 取消收藏成功. The store and the work
        // pass null, so their toasts are not checked.
        toggleThrice(host, "1", "收藏成功");
        host.back();

        host.click(cell((RecyclerView) host.top().findViewById(R.id.store_recycler), 0));
        host.await(StoreEvaluationActivity.class);
        host.await("the store's stylists", () -> count(R.id.recyclerView_hair, host) > 0);
        toggleThrice(host, "2", null);
        host.back();

        host.click(R.id.order);
        host.click(R.id.tab_works);
        host.await("the works", () -> count(R.id.work_recycleview, host) > 0);
        host.click(cell((RecyclerView) host.top().findViewById(R.id.work_recycleview), 0));
        host.await(HairWorksDetailsActivity.class);
        // Waits until the work starts uncollected; toggleThrice's first tap expects the collected
        // icon.
        host.await("the work's collect state", () -> icon(host) == R.mipmap.collect);
        toggleThrice(host, "3", null);
        host.back();

        host.click(R.id.my);
        host.click(R.id.llayout_mycollect);
        host.await(MyCollectionActivity.class);
        // >= 1: each tab loads twice at first (autoRefresh and showView), so a reply order can list an item twice
        host.await("the collected work", () -> count(R.id.fcgridview, host) >= 1);
        ((android.support.v4.view.ViewPager) host.top().findViewById(R.id.viewpage)).setCurrentItem(1);
        host.await("the collected stylist", () -> count(R.id.collect_hair_recycle, host) >= 1);
        ((android.support.v4.view.ViewPager) host.top().findViewById(R.id.viewpage)).setCurrentItem(2);
        host.await("the collected store", () -> count(R.id.collectStoreRecycle, host) >= 1);
    }

    /** Collect, uncollect, collect again: the icon and the server follow each tap. */
    private static void toggleThrice(Host host, String type, String toast) throws Exception {
        // Three taps end in the collected state, so each item is expected in my collections
        // afterward.
        boolean[] want = {true, false, true};
        for (boolean on : want) {
            host.click(R.id.iv_collect);
            host.await("collected " + on, () -> icon(host) == (on ? R.mipmap.collectalready : R.mipmap.collect));
            // Uncollecting expects the same toast with 取消 in front.
            if (toast != null) assertEquals(on ? toast : "取消" + toast, host.toast());
        }
        // The id comes from the _map extra: hairstylist_id for type "1", store_id for "2"; type
        // "3" has none, so the work's server check is skipped.
        String id = type.equals("1") ? (String) map(host).get("hairstylist_id") : type.equals("2") ? (String) map(host).get("store_id") : null;
        if (id != null) {
            // Exactly one row is expected for this customer and item after the final collect, so a
            // duplicate row fails.
            assertEquals(1, Host.server().query("HOME_ISCOLLECT", "CustomerId", G.getUserID(), "FendianEmpId", id, "Type", type)
                    .getJSONArray("Table").length());
        }
    }

    private static java.util.HashMap<?, ?> map(Host host) {
        return (java.util.HashMap<?, ?>) host.top().getIntent().getSerializableExtra("_map");
    }

    private static int icon(Host host) {
        ImageView v = host.top().findViewById(R.id.iv_collect);
        // Returns 0 with no drawable; otherwise Robolectric's shadow gives the resource id the
        // drawable was created from, which is compared with the R.mipmap ids.
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static int count(int id, Host host) {
        RecyclerView v = host.top().findViewById(id);
        // A BaseRecyclerView is sized by its own getCount rather than by its adapter; a plain list
        // without an adapter counts as 0.
        if (v instanceof BaseRecyclerView) return ((BaseRecyclerView) v).getCount();
        return v.getAdapter() == null ? 0 : v.getAdapter().getItemCount();
    }

    /** Row i of a list, laid out as the screen would show it. */
    private static View cell(RecyclerView rv, int i) {
        // At a 1920-pixel height only rows that fit get child views, so a large i returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }
}
