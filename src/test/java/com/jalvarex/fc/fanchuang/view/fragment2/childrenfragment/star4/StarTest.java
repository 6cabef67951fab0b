/*
 * Follows the star tab's banner into the star stylists web page and on to a stylist's profile. The
 * test waits for the banner's URL, then taps it and waits for the web page. Instead of running the
 * page's script, it calls the JavaScript interface registered as "android" directly. It then
 * checks that the profile shows the stylist whose id and name were passed.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.star4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;
import com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1.UserEvaluationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17 the star page: the star tab's banner opens the star stylists page, whose script opens a stylist. */
@RunWith(RobolectricTestRunner.class)
public class StarTest {

    @Test
    public void starBannerOpensThePageWhoseStylistLinkOpensTheProfile() throws Exception {
        Host host = new Host();
        MainActivity main = host.toMain();
        host.logIn("13800000001");
        host.click(R.id.order);
        host.click(R.id.tab_star);
        NetImageView banner = main.findViewById(R.id.star_fragment_netimg);
        // Waits until the banner holds the star tab image's URL before tapping it.
        host.await("the star tab's banner", () -> banner.getUrl() != null && banner.getUrl().contains("/star_tab.jpg"));
        host.click(banner);
        FanChuangActivity page = host.await(FanChuangActivity.class);
        WebView web = page.findViewById(R.id.webView);
        // the page's script calls android.jump(id, name) for the stylist the user taps
        ((FanChuangActivity.JsInteration) shadowOf(web).getJavascriptInterface("android")).jump("912", "刘洋");
        // Lets the work posted by the interface call run before the profile activity is awaited.
        host.pump();
        UserEvaluationActivity profile = host.await(UserEvaluationActivity.class);
        // Waits for the store line, which comes from the loaded profile data, before the title is
        // checked.
        host.await("刘洋's store", () -> host.texts().contains("示例沙龙 武侯店"));
        assertEquals("刘洋", ((TextView) profile.findViewById(R.id.user_evaluation_header).findViewById(R.id.tv_title)).getText().toString());
    }
}
