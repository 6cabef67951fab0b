/*
 * Shows the user's coupons in a single container and swaps among three fragments as the radio
 * group's selection changes. init creates all three fragment instances once and puts the hand-held
 * one into coupon_main as the default. Only after that does it register the listener. Each later
 * check change replaces the container's content with the matching stored instance, so the same
 * fragment objects are reused on every switch rather than rebuilt.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.base.BaseFragmentActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcoupon.BeginFragment;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcoupon.ExpiredFragment;
import com.jalvarex.fc.fanchuang.view.fragment3.userinfo.fragcoupon.HaneHandFragment;

/**
 * @功能叙述 我的优惠
 */
public class MyCouponActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener{


    private RadioButton btn_have_in_hand,btn_begin_minute,btn_expired;

    /**
     * Kept from init so onCheckedChanged can open new transactions. It is assigned before the
     * listener is attached, so the callback never sees it unset.
     */
    private FragmentManager fm;

    private BeginFragment beginFragment;
    private ExpiredFragment expiredFragment;
    private HaneHandFragment haneHandFragment;

    private RadioGroup coupon_radiogroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white_main);
        setContentView(R.layout.activity_my_coupon);

        init();

    }

    public void init(){
        beginFragment = new BeginFragment();
        expiredFragment = new ExpiredFragment();
        btn_have_in_hand = (RadioButton) findViewById(R.id.btn_have_in_hand);
        coupon_radiogroup = (RadioGroup) findViewById(R.id.coupon_radiogroup);
        btn_begin_minute = (RadioButton) findViewById(R.id.btn_begin_minute);
        btn_expired = (RadioButton) findViewById(R.id.btn_expired);
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //设置默认展示页面
        haneHandFragment = new HaneHandFragment();
        // replace rather than add, so coupon_main holds only one coupon fragment at a time. The
        // switch branches below use the same call shape.
        ft.replace(R.id.coupon_main,haneHandFragment);
        ft.commit();
        // Registered last, so no selection callback can run before fm and all three fragments
        // exist.
        coupon_radiogroup.setOnCheckedChangeListener(this);
    }

    //底栏按钮监听
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A fresh transaction is opened on every change because a committed transaction cannot be
        // reused. If checkedId matches none of the three buttons, nothing is queued and the commit
        // changes nothing.
        FragmentTransaction ft = fm.beginTransaction();
        //关联布局
        switch (checkedId) {
            case R.id.btn_have_in_hand:
                ft.replace(R.id.coupon_main,haneHandFragment);
                break;
            case R.id.btn_begin_minute:
                ft.replace(R.id.coupon_main,beginFragment);
                break;
            case R.id.btn_expired:
                ft.replace(R.id.coupon_main,expiredFragment);
                break;
        }
        //提交
        ft.commit();

    }
}
