/*
 * Feeds a ViewPager from a list of views the caller has already built. Each page's key object is
 * the view itself, added to the pager's container when needed and removed when it leaves.
 */
package com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over the ready-built page views of the works details screen, one view per work. The
 * context is not needed, since the pages are already inflated.
 */
public class WorksDetailsAdapter extends PagerAdapter {
    private List<View> list;

    public WorksDetailsAdapter(Context context, List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must not still be attached to another parent here, or addView throws.
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal goes by position in the list, so the list must keep its order while pages are
        // shown.
        container.removeView(list.get(position));
    }
}
