/*
 * Base fragment for lazy loading. loadData runs once, only after the activity is created and the
 * fragment has been marked visible, whichever of the two comes last. It also offers status-bar and
 * toast helpers and empty show/hide hooks for subclasses to override.
 */
package com.jalvarex.fc.fanchuang.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalvarex.fc.fanchuang.util.StatusBarUtil;
import com.jalvarex.fc.fanchuang.utility.Util;
import com.jalvarex.fc.fanchuang.view.MainActivity;

/**
 * BaseFragment
 */
public class BaseFragment extends Fragment {



    /**
     * Only setUserVisibleHint changes this in the code here. It starts false, so loadData is never
     * reached without that call.
     */
    protected boolean isVisibleToUser;  // Fragment对用户是否可见
    protected boolean isDataInitiated;  // 数据是否已经初始化
    protected boolean isViewInitiated;  // 控件是否已经初始化
    private MainActivity activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    //沉浸状态栏
    public void setStatusBarColor(int color) {
        // Uses getActivity(), so it needs the fragment to be attached. The other overload takes
        // the activity explicitly.
        StatusBarUtil.transparencyBar(getActivity());
        StatusBarUtil.setStatusBarColor(getActivity(), color);
        StatusBarUtil.statusBarLightMode(getActivity());
    }
    public void setStatusBarColor(Activity activity, int color) {
        StatusBarUtil.transparencyBar(activity);
        StatusBarUtil.setStatusBarColor(activity, color);
        StatusBarUtil.statusBarLightMode(activity);
    }



    // Fragment显示时
    public void show(Activity activity){}

    /**
     * Fragment隐藏时
     * @param activity
     */
    public void hide(Activity activity){}

    // 显示视图时
        public void showView(){}

    // 隐藏视图时
        public void hideView(){}





    /**
     * toast显示
     * @param con
     */
    public void toast(String con){
        Util.showToast(getContext(), con);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }


    /**
     * 加载数据
     */
    public void loadData(){

    }

    /**
     * Fragment准备加载数据
     * @return
     */
    public boolean prepareFetchData() {

        return prepareFetchData(false);
    }

    /**
     * Fragment准备加载数据
     * @param forceUpdate
     * @return
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        // Loads when the fragment is visible and its view is ready, and it has either never loaded
        // or the load is forced. Example: setUserVisibleHint(true) before onActivityCreated
        // returns false, and onActivityCreated then loads. Later calls return false until
        // prepareFetchData(true) loads again.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            loadData();
            isDataInitiated = true;
            return true;
        }
        return false;
    }





}
