/*
 * Hosts three tab fragments in one container and switches between them when an item of the
 * FunctionBar is clicked. onCreate stores the fragment manager and the bar in static fields, then
 * creates or recovers the fragments, shows the first and hides the others. click repeats that
 * hide/show step for the chosen tab. Each switch changes visibility through a transaction and also
 * calls the fragments' own show or hide methods, so both stay in step.
 */
package com.jalvarex.fc.fanchuang.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.view.base.MainFragmentActivity;
import com.jalvarex.fc.fanchuang.view.customer.FunctionBar;
import com.jalvarex.fc.fanchuang.view.fragment1.FirstFragment;
import com.jalvarex.fc.fanchuang.view.fragment2.OrderFragment;
import com.jalvarex.fc.fanchuang.view.fragment3.MineFragment;

/**
 * 主界面
 */
public class MainActivity extends MainFragmentActivity implements FunctionBar.OnFunctionBarItemClick {

    private MineFragment mineFragment;
    private FirstFragment firstPageFragment;
    private  OrderFragment orderFragment;

    /**
     * Static, so it is shared by every instance of this activity and is replaced each time
     * onCreate runs.
     */
    public static FragmentManager fm;

    public static FunctionBar functionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fm = getSupportFragmentManager();
        // initView must come first, because CreateFragment calls homeSelect on the bar that
        // initView sets.
        initView();
        CreateFragment();
    }

    public void initView(){
        functionBar = (FunctionBar) findViewById(R.id.functionBar);
        functionBar.setOnFunctionBarItemClick(this);
    }

    public void CreateFragment(){

        // After a recreation (for example a rotation) the fragment manager has already restored
        // the three fragments; they are taken back by tag instead of being added a second time.
        firstPageFragment = (FirstFragment) fm.findFragmentByTag(T.FRAGMENT1);
        orderFragment = (OrderFragment) fm.findFragmentByTag(T.FRAGMENT2);
        mineFragment = (MineFragment) fm.findFragmentByTag(T.FRAGMENT3);
        // Only the first fragment is checked. The three are added in one transaction, so finding
        // the first is taken to mean the other two exist as well.
        if (firstPageFragment == null) {
            firstPageFragment = new FirstFragment();
            orderFragment = new OrderFragment();
            mineFragment = new MineFragment();

            FragmentTransaction ft = fm.beginTransaction();

            ft.add(R.id.mian_content, firstPageFragment, T.FRAGMENT1);
            ft.add(R.id.mian_content, orderFragment, T.FRAGMENT2);
            ft.add(R.id.mian_content, mineFragment, T.FRAGMENT3);

            ft.commit();
        }

        // Runs on both paths, so a recreated activity also comes back on the first tab, whatever
        // tab was showing before.
        fm.beginTransaction().hide(orderFragment).hide(mineFragment).show(firstPageFragment).commit();
        functionBar.homeSelect();

        firstPageFragment.show(this);
        orderFragment.hide(this);
        mineFragment.hide(this);
    }

    @Override
    public void click(int item) {
        FragmentTransaction ft = fm.beginTransaction();
        switch (item){
            case 1:
                if (firstPageFragment == null){
                    ft.add(R.id.mian_content, firstPageFragment, T.FRAGMENT1);
                }else {
                    // The other two fragments are hidden in the same transaction before the chosen
                    // one is shown, and their hide methods are called as well.
                    ft.hide(orderFragment).hide(mineFragment).show(firstPageFragment);
                    firstPageFragment.show(this);
                    orderFragment.hide(this);
                    mineFragment.hide(this);
                }
                break;
            case 2:
                if (orderFragment == null){
                    ft.add(R.id.mian_content, orderFragment, T.FRAGMENT2);
                }else {
                    ft.hide(firstPageFragment).hide(mineFragment).show(orderFragment);
                    orderFragment.show(this);
                    firstPageFragment.hide(this);
                    mineFragment.hide(this);
                }
                break;
            case 3:
                if (mineFragment == null){
                    ft.add(R.id.mian_content, mineFragment, T.FRAGMENT3);
                }else {
                    ft.hide(firstPageFragment).hide(orderFragment).show(mineFragment);
                    mineFragment.show(this);
                    firstPageFragment.hide(this);
                    orderFragment.hide(this);
                }
                break;
            default:break;
        }
        ft.commit();
    }

    public FunctionBar getFunctionBar(){
        return functionBar;
    }



}
