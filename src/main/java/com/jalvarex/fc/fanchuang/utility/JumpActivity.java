/*
 * Starts app screens by intent action and can switch the tab shown in the main screen. Each jump
 * overload fills in defaults for what it leaves out (the KEY parameter key, the push_left_in and
 * push_left_out animations, no finish) and ends in the seven-argument jump. That method builds an
 * implicit Intent, copies the parameters, starts it, applies the animations and may finish the
 * caller. jumpMain first jumps to JUMP_MAINACTIVITY, then uses MainActivity's static fm and
 * functionBar to show one of three tagged fragments and select the matching bar item.
 */
package com.jalvarex.fc.fanchuang.utility;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.customer.FunctionBar;
import com.jalvarex.fc.fanchuang.view.fragment1.FirstFragment;
import com.jalvarex.fc.fanchuang.view.fragment2.OrderFragment;
import com.jalvarex.fc.fanchuang.view.fragment3.MineFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 类说明：跳转工具类
 */

public class JumpActivity {

    /**
     * 参数KEY
     */
    public static final String KEY = "_map";

    /**
     * 跳转Activity
     *
     * @param currentActivity 当前Activity
     * @param toActivityName  跳转目标Activity名称
     */
    public static void jump(Activity currentActivity, String toActivityName) {
        // Passes no parameters, so the intent carries no extras.
        jump(currentActivity, toActivityName, null);
    }

    /**
     * 跳转Activity
     *
     * @param currentActivity 当前Activity
     * @param toActivityName  跳转目标Activity名称
     * @param param           参数
     */
    public static void jump(Activity currentActivity, String toActivityName,
                            HashMap<String, Object> param) {
        jump(currentActivity, toActivityName, param, R.anim.push_left_in
                , R.anim.push_left_out);
    }

    /**
     * 跳转Activity
     *
     * @param currentActivity 当前Activity
     * @param toActivityName  跳转目标Activity名称
     * @param param           参数
     * @param isKill          是否销毁当前界面
     */
    public static void jump(Activity currentActivity, String toActivityName,
                            HashMap<String, Object> param, boolean isKill) {
        jump(currentActivity, toActivityName, param, KEY, R.anim.push_left_in
                , R.anim.push_left_out, isKill);
    }

    /**
     * 跳转Activity
     *
     * @param currentActivity 当前Activity
     * @param toActivityName  跳转目标Activity名称
     * @param isKill          是否销毁当前界面
     */
    public static void jump(Activity currentActivity, String toActivityName,
                            boolean isKill) {
        jump(currentActivity, toActivityName, null, KEY, R.anim.push_left_in
                , R.anim.push_left_out, isKill);
    }

    /**
     * 跳转Activity
     *
     * @param currentActivity 当前Activity
     * @param toActivityName  跳转目标Activity名称
     * @param param           参数
     * @param inAnim          入场动画
     * @param outAnim         出场动画
     */
    public static void jump(Activity currentActivity, String toActivityName,
                            HashMap<String, Object> param, int inAnim, int outAnim) {
        jump(currentActivity, toActivityName, param, KEY, inAnim, outAnim, false);
    }

    /**
     * 跳转Activity
     *
     * @param currentActivity 当前Activity
     * @param toActivityName  跳转目标Activity名称
     * @param param           参数
     * @param paramKey        参数Key
     */
    public static void jump(Activity currentActivity, String toActivityName,
                            HashMap<String, Object> param, String paramKey) {
        jump(currentActivity, toActivityName, param, paramKey, R.anim.push_left_in
                , R.anim.push_left_out, false);
    }

    /**
     * 跳转Activity
     *
     * @param currentActivity 当前Activity
     * @param toActivityName  跳转目标Activity名称
     * @param param           参数
     * @param paramKey        参数Key
     * @param inAnim          入场动画
     * @param outAnim         出场动画
     * @param isKill          是否销毁当前界面
     */
    public static void jump(Activity currentActivity, String toActivityName,
                            HashMap<String, Object> param, String paramKey, int inAnim, int outAnim,
                            boolean isKill) {
        // A null or empty action makes the whole call a no-op, including the finish requested by
        // isKill.
        if (!TextUtils.isEmpty(toActivityName)) {
            Intent intent = new Intent();
            intent.setAction(toActivityName);
            if (param != null) {
                // Parameters are sent twice: the whole HashMap under paramKey as a Serializable,
                // and each entry as a String under its own key, so {"id": 7} with the default key
                // gives "_map" holding the map and "id" holding "7".
                intent.putExtra(paramKey, param);

                for (Map.Entry<String, Object> entry : param.entrySet()) {
                    // A null value is stored as a null String extra rather than skipped, so the
                    // key still exists in the extras.
                    intent.putExtra(entry.getKey(), entry.getValue() == null ? null
                            : entry.getValue().toString());
                }
            }
            currentActivity.startActivity(intent);
            // Called right after startActivity so the animations apply to this transition.
            currentActivity.overridePendingTransition(inAnim, outAnim);

            if (isKill) {
                // Finishing after the next screen is started removes the caller from the back
                // stack.
                currentActivity.finish();
            }
        }
    }

    /**
     * 跳转主界面
     *
     * @param currentActivity 当前Activity
     * @param homeFragmentName 要显示的Fragment标签
     */
    public static void jumpMain(Activity currentActivity, String homeFragmentName) {
        // This overload finishes the calling activity by default.
        jumpMain(currentActivity, homeFragmentName, true);
    }

    public static void jumpMain(Activity currentActivity, String homeFragmentName, boolean isKill) {
        // Starts the main screen with the default animations and without finishing; the finish at
        // the end is decided separately by isKill.
        jump(currentActivity, JumpAction.JUMP_MAINACTIVITY);
        FragmentManager fm = MainActivity.fm;
        FunctionBar functionBar = MainActivity.functionBar;
        // fm and functionBar are static fields of MainActivity; if either is null the tab switch
        // is skipped and only the jump and optional finish happen.
        if (fm != null && functionBar != null) {
            // All three fragments are looked up by tag and every branch below uses all three, so
            // each must already be added under its T.FRAGMENT tag.
            FirstFragment firstPageFragment = (FirstFragment) fm.findFragmentByTag(T.FRAGMENT1);

            OrderFragment orderFragment = (OrderFragment) fm.findFragmentByTag(T.FRAGMENT2);

            MineFragment mineFragment = (MineFragment) fm.findFragmentByTag(T.FRAGMENT3);

            FragmentTransaction ft = fm.beginTransaction();
            // homeFragmentName must be non-null here; a name that matches none of the three tags
            // begins a transaction that is never committed and changes nothing.
            if (homeFragmentName.equals(T.FRAGMENT1)) {

                // commitAllowingStateLoss lets the commit run even after the activity state was
                // saved, at the cost that the change may be lost when that state is restored.
                ft.hide(orderFragment).hide(mineFragment).show(firstPageFragment).
                        commitAllowingStateLoss();

                // Besides the transaction, each fragment's own show or hide method is called with
                // the activity, and the bar item for that tab is selected.
                firstPageFragment.show(currentActivity);
                orderFragment.hide(currentActivity);
                mineFragment.hide(currentActivity);
                functionBar.homeSelect();

            } else if (homeFragmentName.equals(T.FRAGMENT2)) {
                ft.hide(firstPageFragment).hide(mineFragment).show(orderFragment).
                        commitAllowingStateLoss();

                orderFragment.show(currentActivity);
                firstPageFragment.hide(currentActivity);
                mineFragment.hide(currentActivity);
                functionBar.orderSelect();

            } else if (homeFragmentName.equals(T.FRAGMENT3)) {
                ft.hide(firstPageFragment).hide(orderFragment).show(mineFragment).
                        commitAllowingStateLoss();

                mineFragment.show(currentActivity);
                firstPageFragment.hide(currentActivity);
                orderFragment.hide(currentActivity);
                functionBar.mySelect();

            }
        }
        if (isKill) {
            currentActivity.finish();
        }
    }
}
