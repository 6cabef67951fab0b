/*
 * Shows a set of prebuilt page views in a ViewPager that fills the frame, and can advance it on a
 * timer. setPages builds every page up front and installs a fresh adapter over the shared pages
 * list. start and pause post and remove a single Runnable on this view's message queue, and that
 * Runnable schedules itself again after each turn. When the height is not fixed, onMeasure reads
 * the pager's current item to size the frame.
 */
package com.jalvarex.fc.fanchuang.widget.bannerview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvarex.fc.fanchuang.widget.bannerview.holder.FCHolderCreator;
import com.jalvarex.fc.fanchuang.widget.bannerview.holder.FCViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging banner. setPages builds one page per data item through a new FCViewHolder each; start
 * turns to the next page every few seconds (after the last comes the first) and pause stops that.
 * Without a fixed height the banner is as tall as its current page.
 */
public class FCBannerView extends FrameLayout {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long TURN_DELAY = 3000;

    private final ViewPager viewPager;
    private final List<View> pages = new ArrayList<>();

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // setPages may have left fewer than two pages since start.
            if (pages.size() > 1) {
                // The modulo wraps the last page back to the first: with 4 pages, item 3 goes to
                // (3 + 1) % 4 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
                // It schedules itself again, so one call to start keeps the banner turning until
                // pause removes the callback.
                postDelayed(this, TURN_DELAY);
            }
        }
    };

    public FCBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces all pages; the banner shows the first one.
     */
    public <T> void setPages(List<T> datas, FCHolderCreator<? extends FCViewHolder<T>> creator) {
        // The holders are not kept. Each page view is bound once here and never bound again.
        pages.clear();
        for (int i = 0; i < datas.size(); i++) {
            FCViewHolder<T> holder = creator.createViewHolder();
            View page = holder.createView(getContext());
            holder.onBind(getContext(), i, datas.get(i));
            pages.add(page);
        }
        // A new adapter each time makes the pager rebuild its pages from the replaced list and go
        // back to item 0.
        viewPager.setAdapter(new PagesAdapter());
        // The wrap-content height depends on the pages, so measuring has to run again.
        requestLayout();
    }

    /**
     * Starts turning pages; does nothing with fewer than two pages.
     */
    public void start() {
        // Removing first stops repeated calls to start from stacking several timers that would
        // turn pages faster.
        removeCallbacks(turnPage);
        if (pages.size() > 1) {
            postDelayed(turnPage, TURN_DELAY);
        }
    }

    public void pause() {
        removeCallbacks(turnPage);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This applies only to AT_MOST or UNSPECIFIED heights. The current page is measured at the
        // full width with unlimited height, and its height becomes an exact spec for the frame.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && !pages.isEmpty()) {
            View page = pages.get(viewPager.getCurrentItem());
            page.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // matches.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position always returns the same prebuilt view, so views are added and removed
            // but never recreated.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
