/*
 * One test opens search from the main screen and first checks the toast for an empty keyword. It
 * then searches for 高新 with the search button and for 春熙 with the keyboard's search action. Each
 * time it compares the ListView's names with the server's answer: expected builds the server's
 * store names followed by its stylist names, and shown reads the name in each adapter row,
 * skipping rows that have neither name view.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8 search stores and stylists by a keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchListsTheMatchingStoresThenStylists() throws Exception {
        Host host = new Host();
        host.toMain();
        host.click(R.id.llayout_search);
        SearchEdittextActivity search = host.await(SearchEdittextActivity.class);
        // Tapping search before typing anything must be refused with a toast.
        host.click(R.id.tv_chage);
        assertEquals("请输入搜索条件", host.toast());

        host.type(R.id.et_search, "高新");
        host.click(R.id.tv_chage);
        List<String> expected = expected("高新");
        ListView list = search.findViewById(R.id.listview_search);
        // The adapter is expected to hold two rows more than there are names; those rows carry no
        // name view, so shown leaves them out and the equality below still holds.
        host.await("the results", () -> search.findViewById(R.id.llayout_search).getVisibility() == View.VISIBLE
                && list.getAdapter().getCount() == expected.size() + 2);
        assertEquals(expected, shown(list));

        // the soft keyboard's search key searches too
        host.type(R.id.et_search, "春熙");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        // The same ListView is read again, so its adapter must now hold the new keyword's results.
        assertEquals(expected("春熙"), shown(list));
    }

    /** The server's stores, then its stylists, for a keyword. */
    private static List<String> expected(String keyword) throws Exception {
        List<String> expected = new ArrayList<>();
        // Both queries send the keyword under the same key, FendianEmployeeName.
        JSONArray stores = Host.server().query("HOME_SEARCHSTORE", "FendianEmployeeName", keyword).getJSONArray("Table");
        for (int i = 0; i < stores.length(); i++) expected.add(stores.getJSONObject(i).getString("cfdFendianName"));
        JSONArray stylists = Host.server().query("HOME_SEARCHHAIR", "FendianEmployeeName", keyword).getJSONArray("Table");
        for (int i = 0; i < stylists.length(); i++) expected.add(stylists.getJSONObject(i).getString("cfdEmployeeName"));
        // A keyword matching only stores, or only stylists, fails the test, so the
        // stores-then-stylists order is always exercised.
        assertTrue(stores.length() > 0 && stylists.length() > 0);
        return expected;
    }

    /** The store and stylist names the list shows. */
    private static List<String> shown(ListView list) {
        List<String> shown = new ArrayList<>();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Passing a null convertView builds a fresh row for each position, so every row is
            // read without laying the list out.
            View row = rows.getView(i, null, list);
            TextView name = row.findViewById(R.id.item_tv_store_name);
            // Store rows and stylist rows keep their names under different ids, so the store id is
            // tried first and then the stylist id.
            if (name == null) name = row.findViewById(R.id.tv_search_name);
            if (name != null) shown.add(name.getText().toString());
        }
        return shown;
    }
}
