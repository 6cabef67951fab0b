/*
 * Hosts a tab strip over a ViewPager of four child fragments, keeping the two in step. The layout
 * is inflated once in onCreate, then initView, initData and setViewPager run in that order: the
 * views must exist before listeners and the adapter attach, and the fragment list must exist
 * before the adapter is built. Each tab click moves the pager and each page selection moves the
 * tab highlight, so either side drives the other. Each time show is called the pager also jumps to
 * a stored page index.
 */
package com.jalvarex.fc.fanchuang.view.fragment2;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.S;
import com.jalvarex.fc.fanchuang.system.JZApp;
import com.jalvarex.fc.fanchuang.view.base.BaseFragment;
import com.jalvarex.fc.fanchuang.view.fragment2.adapter.TabLayouViewPage;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.HairStylistFragment;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.star4.StarFragment;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.store3.StoreFragment;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.works2.WorkFragment;
import com.jalvarex.fc.fanchuang.view.fragment2.customview.TabLayoutView;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements TabLayoutView.OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * Tab strip; its item positions are taken to be the same as the pager's page indexes.
     */
    private TabLayoutView tablayout;
    private ViewPager viewPager;


    /**
     * Page order is fixed by initData: 0 hair stylists, 1 works, 2 stores, 3 stars.
     */
    private List<Fragment> fragments;

    /**
     * Root view built in onCreate and handed back unchanged by onCreateView, so the same view
     * instance serves every onCreateView call.
     */
    private View mView;

    /**
     * 生命周期
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root's layout params are not taken from any container.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order, null);
        initView();
        initData();
        setViewPager();
    }

    @Override
    public void show(Activity activity) {
        super.show(activity);
        setStatusBarColor(activity, R.color.white_main);

        // The pager is null if show runs before onCreate has built the views.
        if (viewPager != null) {
            // The page index is whatever S.getI returns for FRAGMENT_POSITION_FLAG, which lets
            // other screens choose the opening tab.
            viewPager.setCurrentItem(S.getI(com.jalvarex.fc.fanchuang.global.T.FRAGMENT_POSITION_FLAG));
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView;
    }

    /**
     * 初始化
     */
    public void initView() {

        tablayout = (TabLayoutView) mView.findViewById(R.id.tablayout);
        viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(this);
        tablayout.setOnItemClickListener(this);
    }

    public void initData() {

        fragments = new ArrayList<>();

        fragments.add(new HairStylistFragment());
        fragments.add(new WorkFragment());
        fragments.add(new StoreFragment());
        fragments.add(new StarFragment());
    }

    public void setViewPager() {

        // The adapter gets getFragmentManager() together with the four-item list.
        TabLayouViewPage tvp = new TabLayouViewPage(getFragmentManager(), fragments);
        viewPager.setAdapter(tvp);

    }

    /**
     * 点击事件
     */

    @Override
    public void itemclick(int position) {

        // Page changes from here also fire onPageSelected, which sets the tab highlight to the
        // same position.
        viewPager.setCurrentItem(position);

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        tablayout.setSelectItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Hands the destroyed fragment to the LeakCanary RefWatcher so it is reported if it stays
        // reachable.
        RefWatcher refWatcher = JZApp.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }
}
