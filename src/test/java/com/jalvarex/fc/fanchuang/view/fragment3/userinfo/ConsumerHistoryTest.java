/*
 * Logs in, waits for the main card's balance on the mine tab and opens its history from the
 * balance row. It checks the newest entry's store, spend and remaining amount, and the oldest
 * entry shown as a top-up with no spend. row reads entries through the adapter instead of the
 * laid-out list.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J47 the main card's balance and its consumption history, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ConsumerHistoryTest {

    @Test
    public void theBalanceRowOpensTheMainCardsHistoryNewestFirst() throws Exception {
        Host host = new Host();
        host.toMain();
        host.logIn("13800000001");
        host.await("the main card's balance", () -> host.texts().contains("￥1125.04"));
        host.click(R.id.llayout_yue);
        RecyclerView rows = host.await(ConsumerHistoryActivity.class).findViewById(R.id.historyRecycle);
        // Four entries, with the newest at position 0 and the top-up at position 3.
        host.await("the history", () -> rows.getAdapter().getItemCount() == 4);

        View newest = row(rows, 0);
        assertEquals("示例沙龙 春熙店", text(newest, R.id.store_name));
        assertEquals("-￥69.36", text(newest, R.id.pay_money));
        // The newest row's remaining amount equals the balance awaited on the mine tab.
        assertEquals("剩余1125.04", text(newest, R.id.surplus_money));
        View topUp = row(rows, 3);
        assertEquals("+￥2500.00", text(topUp, R.id.add_money));
        // On a top-up row the added amount is shown and the spend field is gone.
        assertEquals(View.GONE, topUp.findViewById(R.id.pay_money).getVisibility());
    }

    /**
     * Creates and binds a holder through the adapter with the item's own view type, so any
     * position can be read without laying out the list.
     */
    private static View row(RecyclerView list, int i) {
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
