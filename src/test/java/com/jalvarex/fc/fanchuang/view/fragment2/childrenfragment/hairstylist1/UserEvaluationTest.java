/*
 * Tests a stylist's profile screen, reached from the order grid. The first test taps a stylist
 * while logged out, logs in at the prompt, taps again, checks the store, level, three grades,
 * works count and both reviews, then opens booking from the profile. The second makes the profile
 * request fail and checks that the loading dialog closes, a failure toast appears, and the book
 * and share taps leave the profile on top. names lays the grid out before reading it.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J18 a stylist's profile: login first, then grades, works, the top reviews and "约TA". */
@RunWith(RobolectricTestRunner.class)
public class UserEvaluationTest {

    @Test
    public void profileAsksForLoginThenShowsTheStylist() throws Exception {
        Host host = new Host();
        MainActivity main = host.toMain();
        host.click(R.id.order);
        RecyclerView grid = main.findViewById(R.id.order_recycleview);
        host.await("the stylists", () -> names(grid).contains("李明"));
        host.click(grid.getChildAt(names(grid).indexOf("李明")));
        // The first tap leads to login instead of the profile; enterLogin completes it with this
        // phone number.
        host.enterLogin("13800000001");

        // The tab is tapped again and the grid awaited again before the second tap on 李明.
        host.click(R.id.order);
        host.await("the stylists", () -> names(grid).contains("李明"));
        host.click(grid.getChildAt(names(grid).indexOf("李明")));
        UserEvaluationActivity profile = host.await(UserEvaluationActivity.class);
        // Waits for the review-count text anywhere on screen as the sign that the profile data has
        // arrived.
        host.await("the review count", () -> host.texts().contains("用户评价(2条)"));
        assertEquals("示例沙龙 春熙店", text(profile, R.id.tv_user_storename));
        assertEquals("首席发型师", text(profile, R.id.tv_user_job));
        // The three grade fields are joined with spaces so one assertion covers them all.
        assertEquals("5 4 5", text(profile, R.id.tv_user_jian) + " " + text(profile, R.id.tv_user_ran) + " " + text(profile, R.id.tv_user_tang));
        assertEquals(3, ((RecyclerView) profile.findViewById(R.id.rec_personal_works)).getAdapter().getItemCount());
        ListView reviews = profile.findViewById(R.id.listview_data);
        // Three rows, the header and two reviews, so the reviews are children 1 and 2.
        host.await("the header and both reviews", () -> reviews.getAdapter().getCount() == 3);
        // The ListView has no child views to read until it is measured and laid out.
        reviews.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        reviews.layout(0, 0, 1080, 6000);
        assertEquals("剪得很满意，下次还来", ((TextView) reviews.getChildAt(1).findViewById(R.id.tv_content2)).getText().toString());
        assertEquals("第二次来了，还是很好", ((TextView) reviews.getChildAt(2).findViewById(R.id.tv_content2)).getText().toString());

        host.click(R.id.btn_about_ta);
        OrderHairActivity booking = host.await(OrderHairActivity.class);
        // The booking screen names the stylist whose profile it was opened from.
        assertEquals("李明", text(booking, R.id.orderHairName));
    }

    @Test
    public void aFailedProfileLoadClosesTheLoadingViewAndItsBookAndShareTapsDoNothing() throws Exception {
        Host host = new Host();
        MainActivity main = host.toMain();
        host.logIn("13800000001");
        host.click(R.id.order);
        RecyclerView grid = main.findViewById(R.id.order_recycleview);
        host.await("the stylists", () -> names(grid).contains("李明"));
        // Only the profile-by-id request fails; the grid has already loaded.
        Host.server().fail("HOME_GETHAIRSTYLISTBYID");
        host.click(grid.getChildAt(names(grid).indexOf("李明")));
        UserEvaluationActivity profile = host.await(UserEvaluationActivity.class);
        host.await("the failure's message", () -> "加载失败".equals(host.toast()));
        // The latest dialog is the loading view, and it must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        host.click(R.id.btn_about_ta);
        host.click(R.id.iv_tran);
        // Neither tap opened another screen, so the profile is still on top.
        assertEquals(profile, host.top());
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> names(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) out.add(((TextView) grid.getChildAt(i).findViewById(R.id.name_hair_stylist)).getText().toString());
        return out;
    }
}
