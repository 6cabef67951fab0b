/*
 * One test walks from the works grid to a work's details, first logged out and then logged in.
 * Logged out, looking at the stylist must show the login toast and open LoginActivity. Logged in,
 * it checks the ViewPager's pages, the stylist's more-cases list, the profile and the booking form
 * against fixed names from the test data. layOut forces a 1080 by 9000 layout so that RecyclerView
 * and ViewPager children exist; page, name and hairNames then find the visible page and read text
 * from it.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.OrderHairActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.SampleReelsActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.UserEvaluationActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.login.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15 a work's details: swipe, more cases, see the stylist, book (login required for the last two). */
@RunWith(RobolectricTestRunner.class)
public class HairWorksDetailsTest {

    @Test
    public void swipeToAWorkThenSeeItsStylistsCasesProfileAndBooking() throws Exception {
        Host host = new Host();
        MainActivity main = host.toMain();
        host.click(R.id.order);
        host.click(R.id.tab_works);
        RecyclerView grid = main.findViewById(R.id.work_recycleview);
        // layOut runs inside the polled condition, so each poll measures again after new data
        // arrives; ten works must be on screen.
        host.await("the works", () -> layOut(grid).getChildCount() == 10);
        // The second work (index 1) is opened here and again after login.
        host.click(grid.getChildAt(1));
        host.await(HairWorksDetailsActivity.class);
        host.click(R.id.btn_look_stylist);
        assertTrue(ShadowToast.showedToast("您还没有登录，请先登录"));
        host.await(LoginActivity.class);
        // Two backs leave the login screen and the details, and the await confirms the main screen
        // is on top before logging in.
        host.back();
        host.back();
        host.await(MainActivity.class);
        host.logIn("13800000001");

        // The grid is reused from before login, so it is laid out again before its second child is
        // tapped.
        host.click(R.id.order);
        host.click(layOut(grid).getChildAt(1));
        HairWorksDetailsActivity details = host.await(HairWorksDetailsActivity.class);
        ViewPager pages = details.findViewById(R.id.viewpage_work_details);
        // Page 0 shows 刘洋; after moving to item 3, pump lets the page change run before the new
        // page is read.
        assertEquals("刘洋", name(page(pages)));
        pages.setCurrentItem(3);
        host.pump();
        assertEquals("陈静", name(page(pages)));

        // The more-cases link is taken from the page now in view, so the reels opened belong to
        // 陈静.
        host.click(page(pages).findViewById(R.id.tv_more_details));
        SampleReelsActivity reels = host.await(SampleReelsActivity.class);
        // Polls for exactly these two names in this order, so an extra work or a different sort
        // fails.
        host.await("陈静's works, newest first", () -> hairNames(reels.findViewById(R.id.reels_recyclerview)).equals(Arrays.asList("大波浪长发", "蛋卷烫")));
        host.back();

        host.click(R.id.btn_look_stylist);
        host.await(UserEvaluationActivity.class);
        host.await("陈静's profile", () -> host.texts().contains("示例沙龙 高新店") && host.texts().contains("陈静"));
        host.back();

        // Booking from the details screen must prefill the stylist and store of the page in view.
        host.click(R.id.btn_TA);
        OrderHairActivity booking = host.await(OrderHairActivity.class);
        assertEquals("陈静", ((TextView) booking.findViewById(R.id.orderHairName)).getText().toString());
        assertEquals("示例沙龙 高新店", ((TextView) booking.findViewById(R.id.orderStoreName)).getText().toString());
    }

    /**
     * Exact specs force the size whatever the parent would give; the same view is returned so
     * calls can be chained. The 9000-pixel height lets long lists create a child for every row.
     */
    private static <V extends View> V layOut(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 9000);
        return v;
    }

    /** The page the pager shows. */
    private static View page(ViewPager pages) {
        // A ViewPager places page n at left = n × width, so with a width of 1080 and item 3 in
        // view, the wanted child is at left 3240. If no child is at that offset, an AssertionError
        // is thrown.
        layOut(pages);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getCurrentItem() * pages.getWidth()) return pages.getChildAt(i);
        }
        throw new AssertionError("no page in view");
    }

    private static String name(View page) {
        return ((TextView) page.findViewById(R.id.tv_detail_name)).getText().toString();
    }

    /**
     * Only children made by the layout are read, so rows below 9000 pixels would be missing from
     * the list.
     */
    private static List<String> hairNames(RecyclerView list) {
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_hair)).getText().toString());
        return out;
    }
}
