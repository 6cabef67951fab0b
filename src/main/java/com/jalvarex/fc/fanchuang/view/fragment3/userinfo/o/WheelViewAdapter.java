/*
 * Supplies a wheel with item views by index, a view for an empty position, the item count, and
 * registration of data-change observers.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo.o;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	View getItem(int index, View convertView, ViewGroup parent);

	View getEmptyItem(View convertView, ViewGroup parent);

	int getItemsCount();

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
