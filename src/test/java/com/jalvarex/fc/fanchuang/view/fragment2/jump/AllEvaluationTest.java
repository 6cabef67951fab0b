/*
 * Opens 李明's full review list from his profile and checks the text, authors and reply counts of
 * the reviews, then the failure path. The test logs in, opens the profile, waits for its header
 * and two reviews, then taps the all-reviews entry. After checking the contents it pumps so the
 * end-of-list request can finish, and checks that nothing was added. It then goes back, makes the
 * reviews request fail and reopens the page to see the failure toast. texts lays out the list
 * before it reads one text id from each child.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.jump;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.UserEvaluationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J20 all reviews of a stylist, from the profile's "查看全部". */
@RunWith(RobolectricTestRunner.class)
public class AllEvaluationTest {

    @Test
    public void allReviewsOfTheStylistWithTheirReplyCounts() throws Exception {
        Host host = new Host();
        MainActivity main = host.toMain();
        host.logIn("13800000001");
        host.click(R.id.order);
        RecyclerView grid = main.findViewById(R.id.order_recycleview);
        host.await("the stylists", () -> texts(grid, R.id.name_hair_stylist).contains("李明"));
        host.click(grid.getChildAt(texts(grid, R.id.name_hair_stylist).indexOf("李明")));
        UserEvaluationActivity profile = host.await(UserEvaluationActivity.class);
        // Three rows: the profile header and two reviews.
        host.await("the profile and its two reviews", () -> ((android.widget.ListView) profile.findViewById(R.id.listview_data)).getAdapter().getCount() == 3);

        host.click(R.id.llayout_user_evaluation);
        AllEvaluationActivity all = host.await(AllEvaluationActivity.class);
        RecyclerView list = all.findViewById(R.id.recyclerViewType);
        // Newest first is the reverse of the profile's order, where the older review comes first.
        host.await("both reviews, newest first", () -> texts(list, R.id.item_tv_content1).equals(Arrays.asList("第二次来了，还是很好", "剪得很满意，下次还来")));
        assertEquals(Arrays.asList("阿杰", "阿杰"), texts(list, R.id.item_tv_name1));
        // customer replies: one to 802
        assertEquals(Arrays.asList("评价(0)", "评价(1)"), texts(list, R.id.item_tv_comment1));
        host.pump(); // the end of the list asks for the next six: there are none
        // Still two after the next-page request, so an empty page adds nothing.
        assertEquals(2, texts(list, R.id.item_tv_content1).size());

        // the reviews opened again while their request fails: the page says so
        host.back();
        Host.server().fail("HOME_GETALLEVALUATIONS");
        host.click(R.id.llayout_user_evaluation);
        // A new AllEvaluationActivity opens, and its first load meets the failure.
        host.await(AllEvaluationActivity.class);
        host.await("the failure's message", () -> "加载失败".equals(host.toast()));
    }

    private static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }
}
