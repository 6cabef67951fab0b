/*
 * Runs a short introduction: init builds one full-screen TextView per entry of texts, coloured
 * from colors, hands them to GuidePageAdapter and ties the enter button's visibility to the
 * selected page. onClick stores the flag and moves to the main screen through JumpActivity. The
 * page views are built once and reused by the pager, so nothing is rebuilt on a swipe.
 */
package com.jalvarex.fc.fanchuang.view.lanuchActivity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.S;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 * Opened by StartActivity while the stored flag "isGuidePage" is not true. It pages through a few
 * introductions; the button on the last page stores the flag, so later launches go straight to the
 * main screen, and opens the main screen.
 */
public class GuidePageActivity extends BaseActivity implements JumpAction, View.OnClickListener {
    private ViewPager vp_guide;
    private Button btn_guide_enter;
    /**
     * One page per text. The colours alternate so the pages can be told apart.
     */
    private String[] texts = {"在线预约心仪的发型师", "浏览发型作品与附近门店", "会员卡、优惠券随时查看"};
    /**
     * Read with the same index as texts, so it needs at least as many entries; three texts here
     * need three colours.
     */
    private int[] colors = {R.color.green_main, R.color.reseda, R.color.green_main};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        setStatusBarColor(R.color.white_main);
        init();
    }

    public void init() {
        vp_guide = (ViewPager) findViewById(R.id.vp_guide);
        btn_guide_enter = (Button) findViewById(R.id.btn_guide_enter);
        btn_guide_enter.setOnClickListener(this);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            // Each page is a plain TextView filling the pager, its text centred on its colour.
            TextView page = new TextView(this);
            page.setText(texts[i]);
            page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            page.setTextColor(ContextCompat.getColor(this, R.color.white_main));
            page.setGravity(Gravity.CENTER);
            page.setBackgroundColor(ContextCompat.getColor(this, colors[i]));
            pages.add(page);
        }
        // The pages are built before the adapter is set, since the adapter only hands out views
        // from this list.
        vp_guide.setAdapter(new GuidePageAdapter(pages));
        vp_guide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // init never sets the button's visibility, so until the first page change it keeps
            // whatever state it had before init.
            @Override
            public void onPageSelected(int position) {
                // The button shows only on the last page.
                btn_guide_enter.setVisibility(position == texts.length - 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This click is the only place here that stores the flag; leaving the guide another way,
        // such as back, leaves it unset.
        if (v.getId() == R.id.btn_guide_enter) {
            // Same key StartActivity reads: once true, the guide is not shown again.
            S.setB("isGuidePage", true);
            JumpActivity.jump(this, JUMP_MAINACTIVITY, true);
        }
    }

    /**
     * The pages are prebuilt views, each its own key.
     */
    private class GuidePageAdapter extends PagerAdapter {
        private List<View> list;

        GuidePageAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same prebuilt view is added back each time its page is created, so destroyItem
            // must have removed it from the container first.
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position from the list rather than using object; both are the same view
            // here.
            container.removeView(list.get(position));
        }
    }
}
