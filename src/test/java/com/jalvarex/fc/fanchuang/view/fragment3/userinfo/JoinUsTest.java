/*
 * Checks that the join-us entry on the profile fragment opens a web page whose address comes from
 * the server: the expected URL is the first row's cfdUrl from HOME_GETJOINUSURL, compared with the
 * last URL the WebView's shadow loaded.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J54 join us: the page the server names is loaded. */
@RunWith(RobolectricTestRunner.class)
public class JoinUsTest {

    @Test
    public void theRecruitmentPageIsLoaded() throws Exception {
        Host host = new Host();
        host.toMain();
        MainActivity main = host.logIn("13800000001");
        host.click(main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT3).getView().findViewById(R.id.llayout_join_us));
        JoinUsActivity page = host.await(JoinUsActivity.class);
        String url = Host.server().query("HOME_GETJOINUSURL").getJSONArray("Table").getJSONObject(0).getString("cfdUrl");
        // The await holds until the page's WebView has loaded exactly that URL.
        host.await("the page", () -> url.equals(shadowOf((WebView) page.findViewById(R.id.joinus_webview)).getLastLoadedUrl()));
    }
}
