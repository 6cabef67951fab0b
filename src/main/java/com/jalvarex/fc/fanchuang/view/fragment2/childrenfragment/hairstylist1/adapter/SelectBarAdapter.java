/*
 * Adapter that turns a list of strings into dropdown rows. Each row inflates item_select_bar and
 * shows its string in the view with id text, while getItem returns the string itself.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;

import java.util.List;

/**
 * Dropdown rows of the stylist filter bar (jobs, arts). Each row is one label in the TextView
 * with id text, which SelectBarView reads back on a tap.
 */
public class SelectBarAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference; the row count follows its current size.
     */
    private List<String> list;

    public SelectBarAdapter(Context context, List<String> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused with only their text replaced, so every field that varies must
        // be set on each call.
        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached, which an adapter
            // row requires.
            convertView = inflater.inflate(R.layout.item_select_bar, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(list.get(position));
        return convertView;
    }
}
