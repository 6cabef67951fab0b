/*
 * Drives the settings screen end to end through Host. Each test starts the app, logs in with one
 * phone number and opens settings from the setting row of the fragment tagged T.FRAGMENT3. The
 * tests then check three things: clearing the cache, the about and terms pages, and the feedback
 * form, which needs at least 15 characters before it sends.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The settings screen: J55 clear the cache, J56 about and the terms of service, J57 app feedback. */
@RunWith(RobolectricTestRunner.class)
public class SetUpTest {

    /**
     * Settings can only be reached logged in. The row is clicked inside the view of the fragment
     * found by its tag on the main activity, and the SetUpActivity that host.await yields is
     * returned.
     */
    private static SetUpActivity toSettings(Host host) throws Exception {
        host.toMain();
        MainActivity main = host.logIn("13800000001");
        host.click(main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT3).getView().findViewById(R.id.linearlayout_setting));
        return host.await(SetUpActivity.class);
    }

    @Test
    public void clearTheCacheEmptiesItAndKeepsTheLogin() throws Exception {
        Host host = new Host();
        SetUpActivity setUp = toSettings(host);
        // A file made in the cache directory before clearing gives the test something it can watch
        // disappear.
        File cached = new File(setUp.getCacheDir(), "cached.txt");
        assertTrue(cached.createNewFile());
        host.click(R.id.llayout_clear_cache);
        // Clearing asks for confirmation first, so the positive button of the latest dialog is
        // clicked to go ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.manager_dialog_positive).performClick();
        host.pump();
        assertFalse(cached.exists());
        // Clearing the cache must not end the login.
        assertTrue(G.isLogin());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheTerms() throws Exception {
        Host host = new Host();
        SetUpActivity setUp = toSettings(host);
        host.click(R.id.llayout_about_fanchuang);
        AboutActivity about = host.await(AboutActivity.class);
        // The expected text is built from the installed package's versionName, so the check holds
        // whatever the version is.
        String version = setUp.getPackageManager().getPackageInfo(setUp.getPackageName(), 0).versionName;
        assertEquals("当前版本" + version, ((TextView) about.findViewById(R.id.current_version)).getText().toString());
        host.click(R.id.llayout_terms_service);
        TermsServiceActivity terms = host.await(TermsServiceActivity.class);
        assertEquals("file:///android_asset/fuwutiaokuan.html", shadowOf((WebView) terms.findViewById(R.id.webview_terms_service)).getLastLoadedUrl());
        // Robolectric's WebView shadow records any URL passed to it, so the asset is opened as
        // well to prove it exists and is not empty.
        assertTrue(terms.getAssets().open("fuwutiaokuan.html").available() > 0);
    }

    @Test
    public void feedbackOfFifteenCharactersIsSent() throws Exception {
        Host host = new Host();
        toSettings(host);
        host.click(R.id.llayout_app_feedback);
        host.await(APPFeedbackActivity.class);
        // Thirteen characters, two short of the 15 the screen asks for, so the submission is
        // refused with a toast.
        host.type(R.id.edt_feedback, "预约界面很好用希望多些发型");
        host.click(R.id.tv_submit);
        assertEquals("反馈内容不能少于15字", host.toast());
        host.type(R.id.edt_feedback, "预约界面很好用希望多些发型图片");
        host.click(R.id.tv_submit);
        // The send completes later, so the thanks toast is awaited rather than read at once.
        host.await("the thanks", () -> "感谢您的宝贵意见".equals(host.toast()));
        // After a send that succeeds, the input on the screen in front is left empty.
        assertEquals("", ((TextView) host.top().findViewById(R.id.edt_feedback)).getText().toString());
    }
}
