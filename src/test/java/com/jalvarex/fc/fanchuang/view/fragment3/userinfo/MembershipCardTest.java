package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J43 my member cards: the list, and making another card the main card. */
@RunWith(RobolectricTestRunner.class)
public class MembershipCardTest {

    @Test
    public void tickingASecondCardAndSavingMakesItTheMainCard() throws Exception {
        Host host = new Host();
        host.toMain();
        host.logIn("13800000001");
        host.click(R.id.bindCard);
        MembershipCardActivity cards = host.await(MembershipCardActivity.class);
        ListView list = cards.findViewById(R.id.list_membership_card);
        host.await("two cards and the add row", () -> list.getAdapter().getCount() == 3);
        assertEquals("NO.88000001", text(list, 0, R.id.card_number));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.main_card).getVisibility());
        assertEquals("NO.88000003", text(list, 1, R.id.card_number));

        host.click(R.id.tv_card_switch);
        assertEquals("保存", ((TextView) cards.findViewById(R.id.tv_card_switch)).getText().toString());
        View box = row(list, 1).findViewById(R.id.select);
        assertEquals(View.VISIBLE, box.getVisibility());
        host.click(box);
        host.click(R.id.tv_card_switch);

        host.await("88000003 shown first as the main card", () -> "NO.88000003".equals(text(list, 0, R.id.card_number)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.main_card).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.main_card).getVisibility());
        JSONArray mine = Host.server().query("HOME_GETMYCARDS", "CustomerId", "1001").getJSONArray("Table");
        assertEquals("5003", mine.getJSONObject(0).getString("cfdMemberId"));
        assertEquals("1", mine.getJSONObject(0).getString("cfdIsMain"));
        assertEquals("0", mine.getJSONObject(1).getString("cfdIsMain"));
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(ListView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }
}
