/*
 * Presents the user's orders as four tabbed pages in a ViewPager linked to a TabLayout. onCreate
 * binds the views, reads an optional starting tab from the intent, and then builds the adapter.
 * onResume jumps to that tab once and then clears it. A page-change listener tells each
 * BaseFragment to show or hide its view, so only the current page is active. The first scroll
 * callback sets that state for the page that appears initially.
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
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragorder.OrderConfirmedFragment;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragorder.OrderEvaluationFragment;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragorder.OrderPaymentFragment;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragorder.OrderTotalFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人中心订单
 */

public class MyOrderActivity extends BaseFragmentActivity{

    private TabLayout layout;
    private ViewPager viewPager;
    /**
     * Tab index to open on resume, or -1 for none. onResume resets it to -1 after using it, so a
     * later return to this screen keeps whichever tab the user chose.
     */
    private int position;
    /**
     * Stays true until the first onPageScrolled. onPageSelected is not called for the page shown
     * when the adapter is first set, so this first scroll callback is the only place that page
     * gets its show/hide state.
     */
    private boolean isFirstScroll = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        setStatusBarColor(R.color.white_main);
        init();
        getIntentId();
        createView();
    }

    public void init(){
        layout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
    }
    /**
     * viewpager加载
     */
    public void createView(){
        // The fragment list and the title list are parallel: index i of one belongs with index i
        // of the other. Both the adapter and viewPageState depend on that order.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new OrderTotalFragment());
        fragments.add(new OrderConfirmedFragment());
        fragments.add(new OrderPaymentFragment());
        fragments.add(new OrderEvaluationFragment());
        List<String> title = new ArrayList<>();
        title.add("全部");
        title.add("待确认");
        title.add("待付款");
        title.add("待评价");
        ViewPageAdapter viewPage = new ViewPageAdapter(getSupportFragmentManager(),title,fragments);
        viewPager.setAdapter(viewPage);
        layout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position here is the parameter reported by the pager, not the field of the same
                // name. The field holds the tab requested through the intent.
                if(isFirstScroll){
                    viewPageState(fragments,position);
                    isFirstScroll = false;
                }
            }
            @Override
            public void onPageSelected(int position) {
                viewPageState(fragments,position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });




    }

    public void getIntentId(){

        // The extra is expected to be a serialized HashMap stored under "_map". A missing map and
        // a missing "position" key both leave -1, which means no tab is forced.
        HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("_map");

        if(hashMap!=null){
            if(hashMap.containsKey("position")){

                // The stored value is cast to Integer and unboxed directly, so it must be an
                // Integer.
                position = (Integer) hashMap.get("position");

            }else{

                position = -1;
            }
        }else{

            position = -1;
        }

    }

    //显示当前页，隐藏其余页
    public void viewPageState(List<BaseFragment> fragments,int position){

        // Example: with four fragments and position 2, fragment 2 gets showView while fragments 0,
        // 1 and 3 get hideView.
        for (int i = 0; i < fragments.size(); i++) {

            if (position == i) {

                fragments.get(i).showView();

            }else{

                fragments.get(i).hideView();
            }
        }

    }


    //适配器
    class ViewPageAdapter extends FragmentPagerAdapter{

        /**
         * Holds the same list that createView built, so getItem hands back those pre-made
         * fragments instead of creating new ones.
         */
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

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs after onCreate has set the adapter, so setCurrentItem acts on populated
        // pages. For example, a position of 3 opens the evaluation tab and is then cleared.
        if(viewPager!=null){
            if(position!=-1){
                viewPager.setCurrentItem(position);
                position = -1;
            }
        }
    }
}
