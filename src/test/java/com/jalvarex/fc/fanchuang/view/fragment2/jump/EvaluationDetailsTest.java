/*
 * Drives the app from its start through a stylist's profile into a review's detail screen, then
 * checks the review text, its two photos, the reply list and the reply counter. A reply is posted
 * on the same screen: an empty one only raises a toast, while a typed one is sent, the replies and
 * counter reload and the input clears. The server's stored replies are then queried to confirm the
 * new row is held. The second half goes back to the profile and opens the other review, whose list
 * holds only the stylist's reply. layOut and texts share a tall 1080 by 6000 layout so every row
 * exists as a child when read.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.jump;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.UserEvaluationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J21 a review's replies, and posting a reply (an empty one gets its toast). */
@RunWith(RobolectricTestRunner.class)
public class EvaluationDetailsTest {

    @Test
    public void reviewShowsItsPhotosAndRepliesAndTakesANewReply() throws Exception {
        Host host = new Host();
        MainActivity main = host.toMain();
        host.logIn("13800000001");
        host.click(R.id.order);
        RecyclerView grid = main.findViewById(R.id.order_recycleview);
        host.await("the stylists", () -> texts(grid, R.id.name_hair_stylist).contains("李明"));
        // The cell to click is found by the stylist's name among the laid-out cells, so the test
        // does not depend on the grid's order.
        host.click(grid.getChildAt(texts(grid, R.id.name_hair_stylist).indexOf("李明")));
        UserEvaluationActivity profile = host.await(UserEvaluationActivity.class);
        ListView reviews = profile.findViewById(R.id.listview_data);
        // Three adapter rows are the profile row followed by the two reviews, so child 1 below is
        // the first review and child 2 the second.
        host.await("the profile and its two reviews", () -> reviews.getAdapter().getCount() == 3);
        // A ListView has no children until it is measured and laid out; without this, getChildAt
        // would return null.
        layOut(reviews);
        host.click(reviews.getChildAt(1).findViewById(R.id.llayout_two));

        EvaluationDetailsActivity details = host.await(EvaluationDetailsActivity.class);
        assertEquals("剪得很满意，下次还来", ((TextView) details.findViewById(R.id.item_tv_content1)).getText().toString());
        assertEquals(2, ((ViewGroup) details.findViewById(R.id.imageshow)).getChildCount());
        ListView replies = details.findViewById(R.id.listview_comment);
        host.await("the customer's and the stylist's replies", () -> texts(replies, R.id.item_comment).equals(Arrays.asList("同感！", "谢谢支持，欢迎再来")));
        // The counter reads one while two replies are listed, and after posting it reads two with
        // three listed, so it moves by one per posted reply.
        assertEquals("评论(1)", ((TextView) details.findViewById(R.id.tv_comment_num)).getText().toString());

        host.click(R.id.btn_message);
        assertEquals("请输入评价内容", host.toast());
        host.type(R.id.edt_content, "我也觉得不错");
        host.click(R.id.btn_message);
        host.await("the reply posted", () -> "评论成功".equals(host.toast()));
        // The new reply lands between the two earlier ones, matching its place at index 1 in the
        // server rows read below.
        host.await("the replies reloaded", () -> texts(replies, R.id.item_comment).equals(Arrays.asList("同感！", "我也觉得不错", "谢谢支持，欢迎再来")));
        assertEquals("评论(2)", ((TextView) details.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals("", ((TextView) details.findViewById(R.id.edt_content)).getText().toString());
        JSONArray held = Host.server().query("HOME_GETEVALUATIONBYID", "EvaluationParent", "802").getJSONArray("Table");
        assertEquals("我也觉得不错", held.getJSONObject(1).getString("eContent"));

        // a review with the stylist's reply alone lists that reply
        host.back();
        layOut(reviews);
        // Child 2 is the second review, under the same three-row layout as before.
        host.click(reviews.getChildAt(2).findViewById(R.id.llayout_two));
        EvaluationDetailsActivity other = host.await(EvaluationDetailsActivity.class);
        assertEquals("第二次来了，还是很好", ((TextView) other.findViewById(R.id.item_tv_content1)).getText().toString());
        ListView stylistOnly = other.findViewById(R.id.listview_comment);
        host.await("the stylist's reply", () -> texts(stylistOnly, R.id.item_comment).equals(Arrays.asList("老顾客了，感谢信任")));
        assertEquals(View.VISIBLE, stylistOnly.getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.tv_nocomment).getVisibility());
    }

    /**
     * Exact specs of 1080 by 6000 pixels give the list room for every row at once, so children
     * exist for all of them and not just for a screen's worth.
     */
    private static <V extends View> V layOut(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
        return v;
    }

    /**
     * Lays the list out again on every call because await re-runs it, and rows bound since the
     * last pass only become children after another layout.
     */
    private static List<String> texts(ViewGroup list, int id) {
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }
}
