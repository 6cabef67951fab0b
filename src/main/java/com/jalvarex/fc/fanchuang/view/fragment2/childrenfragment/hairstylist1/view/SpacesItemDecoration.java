/*
 * Adds per-item offsets to a RecyclerView grid, working out each item's column and row from its
 * adapter position alone.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing for a grid of spanCount columns. Every gap between cells is spacing pixels wide;
 * with includeEdge the outer edges get the same spacing too, otherwise they get none. Each cell's
 * share of a gap depends on its column, so all columns stay the same width.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public SpacesItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // Per column, e.g. spanCount 3 and spacing 30 give left/right offsets of 30/10, 20/20
            // and 10/30, so every inner gap is 10+20=30 and both outer edges are 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets top spacing; every row gets bottom spacing, which also forms
            // the gap between rows.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With the same numbers but no edges, the offsets are 0/20, 10/10 and 20/0, so inner
            // gaps stay 30 and the outer edges get 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get top spacing, so only the gaps between rows are spaced.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
