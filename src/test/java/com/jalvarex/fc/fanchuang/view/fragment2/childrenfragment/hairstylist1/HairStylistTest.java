/*
 * Drives the stylist grid on the order tab and checks which names it shows after each filter
 * change. The test taps a filter bar, picks a row from its popup list with pick, then waits until
 * names matches; names lays the grid out first so it has children to read. For the day-and-time
 * step, the expected names come from sending the same query straight to the server with the chosen
 * hour. The last step makes that query fail and checks the grid keeps what it already showed.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13 browse and filter stylists: level, skill, day and time, paging. */
@RunWith(RobolectricTestRunner.class)
public class HairStylistTest {

    @Test
    public void filtersByLevelSkillAndTimeShowWhatTheServerHolds() throws Exception {
        Host host = new Host();
        MainActivity main = host.toMain();
        host.click(R.id.order);
        RecyclerView grid = main.findViewById(R.id.order_recycleview);
        // Waiting on a condition, instead of asserting at once, gives the load time to finish
        // before the count is read.
        host.await("all stylists", () -> names(grid).size() == 5);
        // all five fit on one page: the end is reached and the next page (offset 40) is empty
        host.await("the end of the list", () -> "没有更多了".equals(host.toast()));
        // Checked again after the end toast, so the empty next page neither added rows nor cleared
        // them.
        assertEquals(5, names(grid).size());

        host.click(R.id.job_layout);
        pick(host, main.findViewById(R.id.job_window), "首席发型师");
        // The chief level narrows the five stylists to exactly these two, in this order.
        host.await("the chief stylists", () -> names(grid).equals(Arrays.asList("李明", "刘洋")));
        host.click(R.id.art_layout);
        pick(host, main.findViewById(R.id.art_window), "染发");
        // Adding the dyeing choice keeps both chiefs, so the skill choice is applied together with
        // the level.
        host.await("chief stylists by dyeing grade", () -> names(grid).equals(Arrays.asList("李明", "刘洋")));
        host.click(R.id.job_layout);
        pick(host, main.findViewById(R.id.job_window), "发型师");
        // The level is swapped while the dyeing choice stays; no stylist at that level matches
        // both, so the grid empties.
        host.await("no junior stylist dyes", () -> names(grid).isEmpty());
        host.click(R.id.job_layout);
        // Both bars go back to their all-entries rows, which must bring back all five.
        pick(host, main.findViewById(R.id.job_window), "全部发型师");
        host.click(R.id.art_layout);
        pick(host, main.findViewById(R.id.art_window), "智能排序");
        host.await("all stylists again", () -> names(grid).size() == 5);

        // tomorrow at 12:00: 李明 has that hour locked
        host.click(R.id.time_layout);
        // Day tabs are children of item_layout; child 1 is the second tab, which the expected
        // query below treats as tomorrow.
        ViewGroup days = main.findViewById(R.id.item_layout);
        host.click(days.getChildAt(1));
        RecyclerView slots = main.findViewById(R.id.time_view).findViewById(R.id.recyclerView);
        // The slot list has no children until it is measured and laid out, so layOut runs before
        // getChildAt.
        layOut(slots);
        // Child 2 is taken as the 12:00 slot, which matches the hour appended to the time string
        // below.
        host.click(slots.getChildAt(2));
        host.click(R.id.ok);
        // Adds 86400000 ms (24 hours) to now and formats the result in the default time zone, then
        // appends the fixed hour.
        String when = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)) + " 12:00:00";
        // Queries the server directly, with no level, no skill and no customer, the chosen time,
        // and 0 as EmployeesCount.
        JSONArray free = Host.server().query("HOME_SCREENALLWHENNOTLODIN", "EmployeesCount", "0", "SkillStyle", "", "Level", "",
                "CustomerId", "", "ChoiceDateTime", when).getJSONArray("Table");
        List<String> expected = new ArrayList<>();
        // Names are collected in server order, so the equals below checks their order as well.
        for (int i = 0; i < free.length(); i++) expected.add(free.getJSONObject(i).getString("cfdEmployeeName"));
        // Guards the data: if 李明 were free at that hour, the time filter could not be told apart
        // from no filter for him.
        assertFalse(expected.contains("李明"));
        host.await("the stylists free tomorrow at 12:00", () -> names(grid).equals(expected));

        // a filter change whose request fails keeps the list and says so
        Host.server().fail("HOME_SCREENALLWHENNOTLODIN");
        host.click(R.id.job_layout);
        pick(host, main.findViewById(R.id.job_window), "首席发型师");
        host.await("the failure's message", () -> "加载失败".equals(host.toast()));
        // The grid still holds the time-filtered list, so a failed load must neither clear nor
        // replace what is shown.
        assertEquals(expected, names(grid));
    }

    /** Taps the row of a filter list that shows the label. */
    private static void pick(Host host, ListView list, String label) {
        // Waits until the popup has an adapter with rows, because its options may load only after
        // it opens.
        host.await("the filter's rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds a fresh row view for each position instead of reading on-screen children, so
            // rows outside the visible area are found too.
            View row = list.getAdapter().getView(i, null, list);
            if (label.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                // Fires the list's item-click listener with position and id both set to i.
                list.performItemClick(row, i, i);
                // Lets the work that follows the selection run before the caller reads the grid.
                host.settle();
                return;
            }
        }
        // Fails the test when no row has the label, instead of silently skipping the filter.
        throw new AssertionError("no row " + label);
    }

    /**
     * An exact 1080 by 6000 pixel measure and layout makes the view create and bind its children;
     * 6000 is tall enough for every row here.
     */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** The names the grid shows, in order. */
    private static List<String> names(RecyclerView grid) {
        // Without this layout, getChildCount can be zero or out of date after the adapter changes.
        layOut(grid);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.name_hair_stylist)).getText().toString());
        }
        return out;
    }
}
