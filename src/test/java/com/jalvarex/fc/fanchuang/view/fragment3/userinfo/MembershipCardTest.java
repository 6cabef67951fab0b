/*
 * Checks the member-card list: two cards plus an add row, with the main card first and showing its
 * marker, then a change of main card through the header's switch button, which toggles between
 * edit mode and save. Row views are either built fresh or deliberately recycled through getView to
 * test how the adapter reuses them, and the saved result is cross-checked against the server's
 * HOME_GETMYCARDS rows. Last, with the card query set to fail, the switch button keeps its label.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J43 my member cards: the list, making another card the main card, and the switch when the cards fail to load. */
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
        // The first tap enters edit mode and relabels the button 保存.
        assertEquals("保存", ((TextView) cards.findViewById(R.id.tv_card_switch)).getText().toString());
        // rows are reused as the list scrolls: the main card's row shows the second card, then the first again
        View reused = list.getAdapter().getView(1, row(list, 0), list);
        CheckBox box = reused.findViewById(R.id.select);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertTrue(box.isEnabled());
        assertEquals("设为主卡", box.getText().toString());
        // Ticks card 88000003; the row is then rebound to the first card at index 0, and the
        // checks after the save show the tick was kept.
        host.click(box);
        list.getAdapter().getView(0, reused, list);
        // The second tap saves the choice.
        host.click(R.id.tv_card_switch);

        host.await("88000003 shown first as the main card", () -> "NO.88000003".equals(text(list, 0, R.id.card_number)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.main_card).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.main_card).getVisibility());
        JSONArray mine = Host.server().query("HOME_GETMYCARDS", "CustomerId", "1001").getJSONArray("Table");
        // The server now lists 5003 first, marked as the main card with cfdIsMain 1.
        assertEquals("5003", mine.getJSONObject(0).getString("cfdMemberId"));
        assertEquals("1", mine.getJSONObject(0).getString("cfdIsMain"));
        assertEquals("0", mine.getJSONObject(1).getString("cfdIsMain"));

        // the cards fail to load: the switch does nothing
        Host.server().fail("HOME_GETMYCARDS");
        // Leaves and reopens the list so the failing query hits a fresh load.
        host.back();
        host.click(R.id.bindCard);
        MembershipCardActivity unloaded = host.await(MembershipCardActivity.class);
        host.click(R.id.tv_card_switch);
        // The label stays 主卡切换, so the tap did not enter edit mode.
        assertEquals("主卡切换", ((TextView) unloaded.findViewById(R.id.tv_card_switch)).getText().toString());
    }

    /**
     * Builds a fresh row each call with no recycled view.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(ListView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }
}
