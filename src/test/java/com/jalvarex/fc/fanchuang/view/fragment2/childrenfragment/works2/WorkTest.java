/*
 * Checks the works grid on the order tab: the first page of ten, filtering by hair-type tab,
 * opening a work at its position, and a tab load that fails. Tabs are selected in code on the
 * TabLayout. stylists lays the grid out 9000 pixels tall, taller than in the other tests, before
 * it reads each tile's name. The failure step runs last and relies on the medium-hair list still
 * being shown.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.works2;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.HairWorksDetailsActivity;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14 browse the works by hair type; a tile opens that work's details. */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {

    @Test
    public void worksByHairTypeOpenTheTappedWork() throws Exception {
        Host host = new Host();
        MainActivity main = host.toMain();
        host.click(R.id.order);
        host.click(R.id.tab_works);
        RecyclerView grid = main.findViewById(R.id.work_recycleview);
        // Ten tiles make up the first page; the end toast below shows that the next request came
        // back empty.
        host.await("the first page of works", () -> stylists(grid).size() == 10);
        // the end of the first page asks for the next ten: there are none
        host.await("the end of the works", () -> "没有更多了".equals(host.toast()));
        assertEquals(10, stylists(grid).size());

        TabLayout types = main.findViewById(R.id.work_tablayout);
        types.getTabAt(1).select();
        // Tab 1 narrows the grid to two works, listed by their stylists.
        host.await("long hair, newest first", () -> stylists(grid).equals(Arrays.asList("陈静", "李明")));
        types.getTabAt(2).select();
        host.await("medium hair, newest first", () -> stylists(grid).equals(Arrays.asList("刘洋", "王芳")));

        // The second tile opens the details at page 1 of this tab's two works.
        host.click(grid.getChildAt(1));
        HairWorksDetailsActivity details = host.await(HairWorksDetailsActivity.class);
        ViewPager pages = details.findViewById(R.id.viewpage_work_details);
        // The details pager starts at the tapped index and holds only the current tab's works.
        assertEquals(1, pages.getCurrentItem());
        assertEquals(2, pages.getAdapter().getCount());

        // a tab whose request fails keeps the list and says so
        host.back();
        Host.server().fail("HOME_SCREENWRITINGS");
        types.getTabAt(3).select();
        host.await("the failure's message", () -> "加载失败".equals(host.toast()));
        // Still the medium-hair pair, so the failed tab load left the grid unchanged.
        assertEquals(Arrays.asList("刘洋", "王芳"), stylists(grid));
    }

    /** The stylist names the grid shows, in order. */
    private static List<String> stylists(RecyclerView grid) {
        // 9000 pixels tall so all ten tiles are laid out at once; a shorter height could leave
        // some unbound and undercount them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 9000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_workname)).getText().toString());
        }
        return out;
    }
}
