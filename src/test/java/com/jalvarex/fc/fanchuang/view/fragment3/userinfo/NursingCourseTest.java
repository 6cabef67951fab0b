/*
 * Logs in, opens the care course list from the user fragment and checks that the single course row
 * shows 护理 with 8 of 10 sessions used. It then taps that row and expects bill 7005 to open with
 * its status hidden, as a read-only view.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragorder.OrderDetailTwoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J51 the care history: the course with its sessions used, and its bill read-only. */
@RunWith(RobolectricTestRunner.class)
public class NursingCourseTest {

    @Test
    public void theCourseShowsItsSessionsAndOpensItsBill() throws Exception {
        Host host = new Host();
        host.toMain();
        MainActivity main = host.logIn("13800000001");
        // The entry lives in the view of the fragment tagged T.FRAGMENT3, so it is looked up there
        // rather than on the activity.
        host.click(main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT3).getView().findViewById(R.id.llayout_nursing_course));
        host.await(NursingCourseActivity.class);
        ListView list = host.top().findViewById(R.id.listview_nursing);
        host.await("the course", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The row is built from the adapter instead of read from the laid-out list, and that same
        // view is passed to performItemClick at position 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("护理", ((TextView) row.findViewById(R.id.tv_nursing_name)).getText().toString());
        assertEquals("8", ((TextView) row.findViewById(R.id.tv_time_num)).getText().toString());
        assertEquals("/10次", ((TextView) row.findViewById(R.id.tv_time_totalnum)).getText().toString());
        list.performItemClick(row, 0, 0);
        OrderDetailTwoActivity bill = host.await(OrderDetailTwoActivity.class);
        host.await("the bill", () -> "7005".equals(((TextView) bill.findViewById(R.id.reservation_number)).getText().toString()));
        // A bill opened from the course hides orderStatus, unlike one opened from the orders list.
        assertEquals(View.GONE, bill.findViewById(R.id.orderStatus).getVisibility());
    }
}
