/*
 * Checks the start sequence through Host. A fresh install passes the guide page to a home tab
 * filled from the server, and a second launch skips the guide. With permissions already held, the
 * guide page is opened once. A refused CALL_PHONE keeps the splash on top. Fixed three-second
 * pumping loops give delayed starts time to appear.
 */
package com.jalvarex.fc.fanchuang.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.lanuchActivity.GuidePageActivity;
import com.jalvarex.fc.fanchuang.view.lanuchActivity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: splash and permissions, the guide page on a first launch, then the main screen with its home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchPassesTheGuideToTheHomeTabAndTheNextGoesStraightThere() throws Exception {
        Host host = new Host(false);
        host.launch();
        GuidePageActivity guide = host.await(GuidePageActivity.class);
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        // The pager is set to index 2, the third page, before the enter tap.
        host.click(R.id.btn_guide_enter);
        MainActivity main = host.await(MainActivity.class);
        // Home counts as loaded when the banner pager and both recycler lists report at least one
        // item.
        host.await("banners, stores and stylists from the server", () ->
                banners(main) > 0 && count(main, R.id.store_recycler) > 0 && count(main, R.id.hairstygridview) > 0);

        // A second launch on the same Host reaches the main screen without the guide page.
        host.launch();
        host.await(MainActivity.class);
        assertFalse(host.top() instanceof GuidePageActivity);
    }

    @Test
    public void heldPermissionsOpenTheGuidePageOnceSoBackLeavesTheApp() throws Exception {
        Host host = new Host();
        host.launch();
        host.await(GuidePageActivity.class);
        // Keeps pumping for three seconds, so that a second, delayed start of the guide page would
        // reach the stack.
        long until = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < until) {
            host.pump();
            Thread.sleep(50);
        }
        host.back();
        // One back press empties the stack, which shows that only the guide page was left and the
        // splash had finished.
        assertNull(host.top());
    }

    @Test
    public void aRefusedPermissionKeepsTheAppOnTheSplash() throws Exception {
        Host host = new Host(false);
        // CALL_PHONE is refused when asked, and every other permission is granted.
        host.refused.add(Manifest.permission.CALL_PHONE);
        host.launch();
        long until = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < until) {
            host.pump();
            Thread.sleep(50);
        }
        assertTrue(host.top() instanceof StartActivity);
    }

    private static int banners(MainActivity main) {
        // The banner's ViewPager is taken as the first child of bannerView. A pager with no
        // adapter yet counts as zero banners.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.bannerView)).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private static int count(MainActivity main, int id) {
        RecyclerView.Adapter<?> a = ((RecyclerView) main.findViewById(id)).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }
}
