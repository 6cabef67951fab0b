/*
 * Adapts a ListView to a list of ClassBean rows that beans can change through the FCRecycleList
 * interface. Beans are added to beansDatas and linked back to this list. The inner adapter reads
 * that same list for counts and items and asks each bean to create and fill its row view. State
 * bits live in a single int that beans can set and read. Changes to the bean list show on screen
 * only after notifyDataSetChanged.
 */
package com.jalvarex.fc.fanchuang.widget.fclistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView backed by a list of ClassBean rows, the list twin of FCGridView. createView fixes the
 * row classes (one view type each) and must run before notifyDataSetChanged.
 */
public class FCListView extends ListView implements FCRecycleList {

    /**
     * A bit set of list-wide flags that starts empty; changeState turns bits on or off.
     */
    private int listState = 0;
    private FCListAdapter fcListAdapter;
    private List<ClassBean> beansDatas = new ArrayList<>();

    public FCListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void createView(Class... classBeans) {
        // Only the first call builds the adapter, so the set of view types stays fixed.
        if (fcListAdapter == null) {
            fcListAdapter = new FCListAdapter(classBeans);
            setAdapter(fcListAdapter);
        }
    }

    public void addBeanData(ClassBean classBean) {
        beansDatas.add(classBean);
        // The back link lets the bean reach the list; removing the bean clears the link again.
        classBean.bindFCListView(this);
    }

    public void clearBeanData() {
        // Links are cleared before the list is emptied, so no removed bean keeps a reference to
        // this list.
        for (ClassBean classBean : beansDatas) {
            classBean.bindFCListView(null);
        }
        beansDatas.clear();
    }

    @Override
    public int getDataIndex(ClassBean classBean) {
        return beansDatas.indexOf(classBean);
    }

    @Override
    public void removeBeanData(int index) {
        // List.remove(int) returns the removed bean, whose link is then cleared. An index out of
        // range throws.
        beansDatas.remove(index).bindFCListView(null);
    }

    @Override
    public void removeBeanData(ClassBean classBean) {
        classBean.bindFCListView(null);
        // This removes the first equal bean. A bean that is not in the list is only unlinked.
        beansDatas.remove(classBean);
    }

    @Override
    public void notifyDataSetChanged() {
        fcListAdapter.notifyDataSetChanged();
    }

    @Override
    public void changeState(int flagInt, boolean set) {
        if (set) {
            // For example, state 0b01 with flag 0b10 set gives 0b11; clearing 0b01 afterwards
            // leaves 0b10.
            listState |= flagInt;
        } else {
            listState &= ~flagInt;
        }
    }

    @Override
    public int getListState() {
        return listState;
    }

    private class FCListAdapter extends BaseAdapter {
        private Class[] classBeans;

        FCListAdapter(Class... classBeans) {
            this.classBeans = classBeans;
        }

        @Override
        public int getCount() {
            return beansDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return beansDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position itself, so it identifies the slot and not the bean.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // The index of the bean's class in createView's list; an unlisted class shares type 0.
            for (int i = 0; i < classBeans.length; i++) {
                if (classBeans[i] == beansDatas.get(position).getClass()) {
                    return i;
                }
            }
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // There is one view type per class passed to createView, matching the indices returned
            // by getItemViewType.
            return classBeans.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ClassBean classBean = beansDatas.get(position);
            if (convertView == null) {
                // ListView reuses a row only within the same view type, so createConvertView runs
                // only when no free row of that type exists. A class not listed in createView can
                // receive a row made by another class that shares type 0.
                convertView = classBean.createConvertView();
            }
            // The bean records the row before filling it. Because rows are recycled, a bean's
            // bindView may later be showing another bean.
            classBean.setBindView(convertView);
            classBean.setViewData(convertView, FCListView.this);
            return convertView;
        }
    }
}
