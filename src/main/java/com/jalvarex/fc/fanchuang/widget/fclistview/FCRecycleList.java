/*
 * The contract a ClassBean row uses to reach the list that contains it. In FCListView, removals
 * only change the bean list and appear on screen after notifyDataSetChanged.
 */
package com.jalvarex.fc.fanchuang.widget.fclistview;

/**
 * A list of ClassBean rows (FCListView, FCGridView). Beans get it in setViewData, so a row can
 * remove itself and redraw the list.
 */
public interface FCRecycleList {

    int getDataIndex(ClassBean classBean);

    void removeBeanData(int index);

    void removeBeanData(ClassBean classBean);

    void notifyDataSetChanged();

    /**
     * Sets (set true) or clears (set false) the given state bits of the list.
     */
    void changeState(int flagInt, boolean set);

    int getListState();
}
