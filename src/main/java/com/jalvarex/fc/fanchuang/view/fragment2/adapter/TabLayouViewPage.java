/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, which keeps
 * created fragments in the manager and reuses them.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of the order tab's child fragments; page i is fragments.get(i).
 */
public class TabLayouViewPage extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public TabLayouViewPage(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands over the list's own instance; the pager asks only for positions it has not created
        // yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
