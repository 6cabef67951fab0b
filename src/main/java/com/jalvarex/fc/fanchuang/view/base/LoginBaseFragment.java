/*
 * BaseFragment variant that, in onCreate, asks JumpActivity for the login screen through the host
 * activity when G.isLogin() is false. Otherwise it behaves like BaseFragment.
 */
package com.jalvarex.fc.fanchuang.view.base;

import android.os.Bundle;

import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.Util;

/**
 * LoginBaseFragment
 */
public class LoginBaseFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 如果用户未登录，直接跳转到登录页面
        if (!G.isLogin()) {
            JumpActivity.jump(getActivity(), JumpAction.JUMP_LOGINACTIVITY, true);
        }
    }


    @Override
    public void toast(String con){
        // Makes the same Util.showToast call as BaseFragment.toast.
        Util.showToast(getContext(), con);
    }


}
