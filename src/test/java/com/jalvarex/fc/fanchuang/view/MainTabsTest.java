/*
 * Drives MainActivity through Host. The first test checks that each bottom tab shows its own
 * fragment and hides the one before, and that two back presses leave the app. The second test
 * recreates the screen and checks that the recreated FragmentManager holds exactly one fragment
 * per tab tag and that switching tabs still shows only the chosen one.
 */
package com.jalvarex.fc.fanchuang.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4 switch the main tabs; back twice leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void tabsSwitchAndBackTwiceLeavesTheApp() throws Exception {
        Host host = new Host();
        MainActivity main = host.toMain();
        FragmentManager fm = main.getSupportFragmentManager();
        host.click(R.id.order);
        // The order tab shows FRAGMENT2 while FRAGMENT1, the home tab, is hidden.
        assertTrue(fm.findFragmentByTag(T.FRAGMENT2).isVisible());
        assertTrue(fm.findFragmentByTag(T.FRAGMENT1).isHidden());
        host.click(R.id.my);
        assertTrue(fm.findFragmentByTag(T.FRAGMENT3).isVisible());
        assertTrue(fm.findFragmentByTag(T.FRAGMENT2).isHidden());
        host.click(R.id.home);
        assertTrue(fm.findFragmentByTag(T.FRAGMENT1).isVisible());

        // The key is dispatched to the activity directly, instead of through Host.back, so that
        // the first press can be checked on its own.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.pump();
        assertEquals("再按一次退出示例应用", host.toast());
        // The first press only shows the toast and does not finish the screen.
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.pump();
        // After the second press the pump closes the finishing screen, and with nothing left on
        // the stack top() returns null.
        assertNull(host.top());
    }

    /** J4 the main screen is recreated (a rotation): each tab is there once and the tabs still switch. */
    @Test
    public void aRecreatedMainScreenKeepsOneFragmentPerTab() throws Exception {
        Host host = new Host();
        MainActivity main = host.toMain();
        main.recreate();
        host.settle();
        // After settle the host's top is a new MainActivity instance, not the one that was
        // recreated.
        MainActivity again = (MainActivity) host.top();
        assertNotSame(main, again);
        FragmentManager fm = again.getSupportFragmentManager();
        String[] tags = {T.FRAGMENT1, T.FRAGMENT2, T.FRAGMENT3};
        for (String tag : tags) {
            int n = 0;
            // Counts the fragments carrying each tab tag. A count other than 1 means a duplicate
            // or a missing tab.
            for (Fragment f : fm.getFragments()) if (tag.equals(f.getTag())) n++;
            assertEquals(tag, 1, n);
        }
        host.click(R.id.order);
        for (Fragment f : fm.getFragments()) {
            // Among the three tab fragments, only FRAGMENT2 may be visible after the order tap.
            if (java.util.Arrays.asList(tags).contains(f.getTag())) assertEquals(f.getTag(), T.FRAGMENT2.equals(f.getTag()), f.isVisible());
        }
    }
}
