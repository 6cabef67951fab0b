/*
 * Hosts three collection tabs (works, stylists, stores) in a ViewPager linked to a TabLayout. init
 * builds the fragment and title lists in matching order and hands both to ViewPageAdapter. A
 * page-change listener calls fragmentChangeState so that only the current page's fragment gets
 * showView and every other fragment gets hideView. The first onPageScrolled call does this for the
 * starting page, guarded by isinitialize.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.base.BaseFragment;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.HairStylistCollectFragment;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.StoresCollectFragment;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcollect.WorksCollectFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseFragmentActivity {

    private TabLayout layout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        setStatusBarColor(R.color.white_main);
        init();
    }

    public void init() {
        layout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        // Fragments and titles are paired by index, so both lists must keep the same length and
        // order.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new WorksCollectFragment());
        fragments.add(new HairStylistCollectFragment());
        fragments.add(new StoresCollectFragment());
        List<String> title = new ArrayList<>();
        title.add("作品");
        title.add("发型师");
        title.add("门店");
        ViewPageAdapter viewPage=new ViewPageAdapter(getSupportFragmentManager(),title,fragments);
        viewPager.setAdapter(viewPage);
        layout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageSelected does not fire for the page shown at start, so the first scroll
                // callback runs the show/hide pass once and then clears isinitialize.
                if (isinitialize) {
                    fragmentChangeState(fragments, position);
                    isinitialize = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                fragmentChangeState(fragments, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Stays true until the first onPageScrolled callback has run fragmentChangeState.
     */
    private boolean isinitialize = true;


    /**
     * Walks every fragment. For example, with position 1, index 1 gets showView and indices 0 and
     * 2 get hideView.
     */
    public void fragmentChangeState(List<BaseFragment> fragments, int position) {
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                fragments.get(position).showView();
            } else {
                fragments.get(i).hideView();
            }
        }
    }


    /**
     * Serves the same fragment instances built in init, so the adapter and fragmentChangeState act
     * on the same objects.
     */
    class ViewPageAdapter extends FragmentPagerAdapter {

        //保存Fragment的列表
        private List<BaseFragment> fragments;
        private List<String> title;

        public ViewPageAdapter(FragmentManager fm, List<String> title, List<BaseFragment> fragments) {
            super(fm);
            this.title = title;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }

}
