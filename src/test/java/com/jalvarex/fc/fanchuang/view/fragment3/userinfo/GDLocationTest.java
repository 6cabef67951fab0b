package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The location page, which nothing in the app opens: opened by its action with a store's title and coordinates. */
@RunWith(RobolectricTestRunner.class)
public class GDLocationTest {

    @Test
    public void showsTheTitleAndLoadsTheMapForTheCoordinates() throws Exception {
        Host host = new Host();
        JSONObject store = Host.server().query("HOME_SEARCHSTORE", "FendianEmployeeName", "春熙").getJSONArray("Table").getJSONObject(0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", store.getString("cfdFendianName"));
        map.put("cfdLocationX", store.getString("cfdLocationX"));
        map.put("cfdLocationY", store.getString("cfdLocationY"));
        GDLocationActivity page = (GDLocationActivity) host.open(new Intent("android.intent.action.GDLOCATIONACTIVITY").putExtra("_map", map));
        assertTrue(((TextView) page.findViewById(R.id.tv_title)).getText().toString().endsWith("示例沙龙 春熙店"));
        assertEquals("http://m.amap.com/?to=" + store.getString("cfdLocationY") + "," + store.getString("cfdLocationX"),
                shadowOf((WebView) page.findViewById(R.id.webview_location)).getLastLoadedUrl());
    }
}
