/*
 * Builds a three-wheel address picker shown as a popup: the constructor inflates the layout,
 * parses the whole province table from the asset once into provinces, and gives each wheel its own
 * TextAdapter. Each province entry is an array whose element 0 is the name and element 1 the city
 * list, and each city entry likewise holds its name and an array of district strings. updateCities
 * and updateAreas rebuild the lower wheels from the current wheel positions, and the wheel
 * listeners reset the lower wheels to 0 before calling them. setAddress drives the same chain from
 * outside, and onClick reads the three current entries back.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.o;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jalvarex.fc.fanchuang.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with three wheels: province, city, district. The names come from the asset
 * province_city_area.json. Turning a wheel refills the wheels after it, starting at their first
 * entry. 确定 reports the three names shown (district "" where a city has none) and closes.
 */
public class ChangeAddressPopwindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    /**
     * The "data" array of the asset, parsed once and only read afterwards; every wheel index is an
     * index into it.
     */
    private JSONArray provinces;
    private WheelView wvProvince, wvCity, wvArea;
    private TextAdapter provinceAdapter, cityAdapter, areaAdapter;
    private OnAddressCListener onAddressCListener;

    public ChangeAddressPopwindow(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.change_address_popwindow, null);
        wvProvince = (WheelView) view.findViewById(R.id.wv_address_province);
        wvCity = (WheelView) view.findViewById(R.id.wv_address_city);
        wvArea = (WheelView) view.findViewById(R.id.wv_address_area);
        view.findViewById(R.id.btn_address_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_address_sure).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Loaded before the adapters are filled because every list below is taken from it; a
        // missing or broken asset makes the constructor throw.
        provinces = loadProvinces();
        provinceAdapter = new TextAdapter();
        cityAdapter = new TextAdapter();
        areaAdapter = new TextAdapter();
        wvProvince.setViewAdapter(provinceAdapter);
        wvCity.setViewAdapter(cityAdapter);
        wvArea.setViewAdapter(areaAdapter);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < provinces.length(); i++) {
            names.add(provinces.optJSONArray(i).optString(0));
        }
        provinceAdapter.setItems(names);
        // Fills the cities and, through updateCities, the districts for province 0, which the new
        // wheels show first.
        updateCities();

        wvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The lower wheels go to 0 before the refill, since updateAreas reads the city at
                // wvCity's current index inside the new province, and a left-over index could
                // point past its last city.
                wvCity.setCurrentItem(0);
                wvArea.setCurrentItem(0);
                updateCities();
            }
        });
        wvCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only the districts depend on the city, so the province and city lists stay as
                // they are.
                wvArea.setCurrentItem(0);
                updateAreas();
            }
        });
    }

    /**
     * Turns the wheels to the given names. A wheel entry matches when it starts with the name, so
     * "广东" finds "广东省"; a name that matches nothing leaves that wheel at its first entry.
     */
    public void setAddress(String province, String city, String area) {
        // Each wheel is set and its list refilled before the next lookup, because indexOf searches
        // the adapter's current list: the city name is looked up among the cities of the chosen
        // province.
        wvProvince.setCurrentItem(indexOf(provinceAdapter, province));
        updateCities();
        wvCity.setCurrentItem(indexOf(cityAdapter, city));
        updateAreas();
        wvArea.setCurrentItem(indexOf(areaAdapter, area));
    }

    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    @Override
    public void onClick(View v) {
        // The cancel button skips the report, and so does 确定 when no listener is set; both still
        // close the popup below.
        if (v.getId() == R.id.btn_address_sure && onAddressCListener != null) {
            onAddressCListener.onClick(provinceAdapter.itemAt(wvProvince.getCurrentItem()),
                    cityAdapter.itemAt(wvCity.getCurrentItem()),
                    areaAdapter.itemAt(wvArea.getCurrentItem()));
        }
        dismiss();
    }

    private void updateCities() {
        // Element 1 of the province entry is its city array; each city's name is element 0 of that
        // city's own array.
        JSONArray cities = provinces.optJSONArray(wvProvince.getCurrentItem()).optJSONArray(1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cities.length(); i++) {
            names.add(cities.optJSONArray(i).optString(0));
        }
        cityAdapter.setItems(names);
        // Districts are rebuilt every time, since they depend on the city list just replaced.
        updateAreas();
    }

    private void updateAreas() {
        JSONArray cities = provinces.optJSONArray(wvProvince.getCurrentItem()).optJSONArray(1);
        // Reads the city at wvCity's current index, so that index must lie within this province's
        // cities.
        JSONArray areas = cities.optJSONArray(wvCity.getCurrentItem()).optJSONArray(1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < areas.length(); i++) {
            names.add(areas.optString(i));
        }
        areaAdapter.setItems(names);
    }

    /**
     * Linear search by prefix where the first match wins; e.g. with items "Ab" and "Cd" the name
     * "C" gives 1.
     */
    private int indexOf(TextAdapter adapter, String name) {
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            if (adapter.itemAt(i).startsWith(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Reads the asset fully into memory in 8 KB chunks, decodes it as UTF-8 and returns its "data"
     * array; read or parse failures become a RuntimeException.
     */
    private JSONArray loadProvinces() {
        try {
            InputStream in = mContext.getAssets().open("province_city_area.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(out.toString("UTF-8")).getJSONArray("data");
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A list of names for one wheel; itemAt gives "" for an empty list.
     */
    private class TextAdapter implements WheelViewAdapter {
        private List<String> items = new ArrayList<>();
        /**
         * Holds the WheelView's observer; notifyChanged makes that wheel clamp its current item
         * and rebind its rows.
         */
        private DataSetObservable observable = new DataSetObservable();

        void setItems(List<String> list) {
            items = list;
            observable.notifyChanged();
        }

        String itemAt(int index) {
            // Indexes past the end give "" instead of throwing, which covers a wheel whose list is
            // empty.
            return index < items.size() ? items.get(index) : "";
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Reuses the row's previous TextView when the wheel passes one back, so rebinding a
            // row does not create a new view each time.
            TextView text = textView(convertView);
            text.setText(items.get(index));
            return text;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            TextView text = textView(convertView);
            text.setText("");
            return text;
        }

        private TextView textView(View convertView) {
            if (convertView instanceof TextView) {
                return (TextView) convertView;
            }
            TextView text = new TextView(mContext);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(15);
            text.setTextColor(Color.BLACK);
            text.setSingleLine(true);
            text.setEllipsize(TextUtils.TruncateAt.END);
            return text;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }

    public interface OnAddressCListener {
        void onClick(String province, String city, String area);
    }
}
