/*
 * Drives jobs that start on the home tab against the shared server and compares what the screens
 * show with what server.query returns for the same requests. Helpers wait for the home lists to
 * load and force RecyclerView layout so rows can be read. Some tests change server data mid-test
 * through query calls, such as collections or a published version, then check that the app picks
 * up the change. Each test builds its own Host, which resets the shared server first.
 */
package com.jalvarex.fc.fanchuang.view.fragment1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.loading.LoadingView;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.DiscountDetailsActivity;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.EventDetailsActivity;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.MyQRCodeActivity;
import com.jalvarex.fc.fanchuang.view.fragment1.jumpactivity.TrendActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.login.LoginActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.List;

import fcserver.FcServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs that start on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** J5 the home page shows the server's banners, works, stores, stars and hot stylists; pull to refresh reloads. */
    @Test
    public void homePageShowsWhatTheServerHoldsAndRefreshes() throws Exception {
        Host host = new Host();
        FcServer server = Host.server();
        MainActivity main = host.toMain();
        FirstFragment home = (FirstFragment) main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT1);
        View page = home.getView();
        RecyclerView stylists = page.findViewById(R.id.hairstygridview);
        // Waits only on the stylist list. The banner, carousel, store and star counts are read
        // immediately afterwards.
        host.await("the hot stylists", () -> stylists.getAdapter().getItemCount() > 0);
        // The banner pager's count must equal the number of Type 2 banner rows on the server.
        assertEquals(server.query("HOME_QUERYBANNER", "Type", "2").getJSONArray("Table").length(),
                ((ViewPager) ((ViewGroup) page.findViewById(R.id.bannerView)).getChildAt(0)).getAdapter().getCount());
        assertEquals(server.query("HOME_CAROUSEL").getJSONArray("Table").length(),
                ((RecyclerView) page.findViewById(R.id.recyclercoverflow)).getAdapter().getItemCount());
        // Store names must appear in the server's order, one per laid-out row.
        assertEquals(names(server.query("HOME_SEARCHFENDIANNOWIFI").getJSONArray("Table"), "cfdFendianName"),
                shown(page.findViewById(R.id.store_recycler), R.id.tv_store_name));
        assertEquals(server.query("HOME_QUERYBANNER", "Type", "3").getJSONArray("Table").length(),
                ((RecyclerView) page.findViewById(R.id.starviewpage)).getAdapter().getItemCount());
        List<String> before = names(server.query("HOME_HOT_HAIRSTYLIST").getJSONArray("Table"), "cfdEmployeeName");
        assertEquals(before, shown(stylists, R.id.tv_hairstylist_name));

        // Both customers collect the least sought-after stylist, who climbs the ranking; a pull reloads it.
        JSONArray hot = server.query("HOME_HOT_HAIRSTYLIST").getJSONArray("Table");
        // The last row of the ranking, the least collected stylist, is the one both customers
        // collect.
        String last = hot.getJSONObject(hot.length() - 1).getString("cfdEmployeeId");
        for (String customer : new String[]{"1001", "1002"}) {
            // Type 1 is passed for each collection, once for customer 1001 and once for 1002.
            server.query("HOME_COLLECTFENEMP", "CustomerId", customer, "FendianEmpId", last, "Type", "1");
        }
        List<String> after = names(server.query("HOME_HOT_HAIRSTYLIST").getJSONArray("Table"), "cfdEmployeeName");
        // The server ranking must differ after the collections, or the refresh check below would
        // prove nothing.
        assertNotEquals(before, after);
        // onRefresh is called directly, the same entry a pull gesture would reach.
        home.onRefresh();
        host.await("the reloaded stylists", () -> after.equals(shown(stylists, R.id.tv_hairstylist_name)));
    }

    /** J5 a request of the home page's chain fails (no network): the loading view closes and 加载失败 shows. */
    @Test
    public void aFailedHomeRequestClosesTheLoadingViewAndSaysSo() throws Exception {
        // Each entry lists the request names that fail together in one round. The store row has
        // two names, so both store requests fail.
        String[][] chain = {{"HOME_QUERYBANNER"}, {"HOME_CAROUSEL"}, {"HOME_SEARCHFENDIAN", "HOME_SEARCHFENDIANNOWIFI"}, {"HOME_HOT_HAIRSTYLIST"}};
        for (String[] failing : chain) {
            // A fresh Host for each round resets the shared server before that round's failure is
            // set.
            Host host = new Host();
            Host.server().fail(failing);
            ShadowToast.reset();
            host.toMain();
            // Passes only when the 加载失败 toast has shown and no LoadingView dialog is still
            // showing.
            host.await("加载失败 after " + failing[0] + " failed", () -> "加载失败".equals(host.toast()) && !loadingShown());
        }
    }

    private static boolean loadingShown() {
        // Scans every dialog Robolectric saw shown and reports whether any LoadingView is still on
        // screen.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingView && d.isShowing()) return true;
        }
        return false;
    }

    /** J6 a banner opens its event page, another its coupon campaign. */
    @Test
    public void bannersOpenTheEventPageOrTheCouponCampaign() throws Exception {
        Host host = new Host();
        // Banner rows are read from the server before the page loads, to be matched by index
        // against the pager's children.
        JSONArray banners = Host.server().query("HOME_QUERYBANNER", "Type", "2").getJSONArray("Table");
        View page = loadedHome(host);
        ViewGroup pager = (ViewGroup) ((ViewGroup) page.findViewById(R.id.bannerView)).getChildAt(0);
        for (int i = 0; i < banners.length(); i++) {
            org.json.JSONObject banner = banners.getJSONObject(i);
            // The pager's child i is taken as banner i. Banners whose ifdflag is "0" open the
            // event page, and any other flag opens the coupon campaign.
            host.click(pager.getChildAt(i).findViewById(R.id.image));
            if ("0".equals(banner.getString("ifdflag"))) {
                EventDetailsActivity event = host.await(EventDetailsActivity.class);
                // The event page's web view must have loaded the banner's cfdUrl.
                assertEquals(banner.getString("cfdUrl"),
                        shadowOf((WebView) event.findViewById(R.id.event_webview)).getLastLoadedUrl());
            } else {
                DiscountDetailsActivity campaign = host.await(DiscountDetailsActivity.class);
                // The campaign screen must receive the banner's coupon category key as its
                // Category_Pk extra.
                assertEquals(banner.getString("ifdCoupon_Category_Pk"), campaign.getIntent().getStringExtra("Category_Pk"));
            }
            // Back returns to the main screen before the next banner is tapped.
            host.back();
            host.await(MainActivity.class);
        }
    }

    /** J9 the trends page opens (its address is a placeholder in the code). */
    @Test
    public void trendsOpenTheirWebPage() throws Exception {
        Host host = new Host();
        loadedHome(host);
        host.click(R.id.tide);
        TrendActivity trend = host.await(TrendActivity.class);
        // Only checks that some URL was loaded, not which one.
        assertNotNull(shadowOf((WebView) trend.findViewById(R.id.webview_trend)).getLastLoadedUrl());
    }

    /** J10 logged out the QR icon opens the login screen; logged in it shows the user id as a QR code. */
    @Test
    public void myQrCodeHoldsTheUserId() throws Exception {
        Host host = new Host();
        loadedHome(host);
        host.click(R.id.erweima);
        host.await(LoginActivity.class);
        // Logged out, the QR icon opens the login screen together with the 您还未登录 toast.
        assertEquals("您还未登录", host.toast());
        host.back();
        host.await(MainActivity.class);
        host.logIn("13800000001");
        // logIn ends on the mine tab, so the home tab is selected again before the QR icon is
        // tapped.
        host.click(R.id.home);
        host.click(R.id.erweima);
        MyQRCodeActivity qr = host.await(MyQRCodeActivity.class);
        // The image view's bitmap is read pixel by pixel and decoded with ZXing's QR reader.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // After logging in with this phone number, the stored user id must be 1001, and the
        // decoded QR text must equal it.
        assertEquals("1001", G.getUserID());
        assertEquals(G.getUserID(), text);
    }

    /** J11 the home shortcuts open the booking tab on the stylists, works, stores or star sub-tab. */
    @Test
    public void shortcutsOpenTheBookingSubTabs() throws Exception {
        Host host = new Host();
        View page = loadedHome(host);
        MainActivity main = (MainActivity) host.top();
        RecyclerView stars = page.findViewById(R.id.starviewpage);
        // The star list is laid out first, so its row 0 exists and can be tapped.
        layOut(stars);
        View[] taps = {page.findViewById(R.id.hairstylist), page.findViewById(R.id.workRl), page.findViewById(R.id.storeRl),
                stars.getChildAt(0).findViewById(R.id.image), page.findViewById(R.id.hairRl)};
        // The expected sub-tab for each tap, in the same order. For example, the last tap, on
        // hairRl, expects 0, like the stylist shortcut.
        int[] subTabs = {0, 1, 2, 3, 0};
        android.support.v4.app.Fragment booking = main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT2);
        for (int i = 0; i < taps.length; i++) {
            host.click(taps[i]);
            // A shortcut must stay on the main screen and switch tabs, not start another activity.
            assertSame(main, host.top());
            assertTrue(booking.isVisible());
            assertEquals(subTabs[i], ((ViewPager) booking.getView().findViewById(R.id.viewPager)).getCurrentItem());
            // Returns to the home tab so the next shortcut is tapped from the same state.
            host.click(R.id.home);
        }
    }

    /** J12 the server offers a newer version: the user agrees off Wi-Fi and the app downloads it. */
    @Test
    public void offeredUpdateIsDownloaded() throws Exception {
        Host host = new Host();
        // Publishing 1.2.0 makes the server offer a newer version than the app has.
        Host.server().publish("1.2.0");
        host.toMain();
        host.await("the update offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("正在更新...", host.toast());
        // The dialog's OK button accepts the update.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.fc_alert_ok));
        host.await("the download", () -> "新版本下载完成".equals(host.toast()));
        String url = Host.server().query("HOME_DOWNLOADNEWAPP").getString("cfdUrl");
        // The download is expected under FanChuang/ in external storage, named after the last path
        // segment of cfdUrl.
        File file = new File(Environment.getExternalStorageDirectory(), "FanChuang/" + Uri.parse(url).getLastPathSegment());
        try (InputStream in = new URL(url).openStream()) {
            // The saved file must match byte for byte what the server serves at that URL.
            assertArrayEquals(readAll(in), Files.readAllBytes(file.toPath()));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Stops when read returns 0 or -1. A full buffer is written per pass.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Launches the app and waits until the home page has loaded; returns the home page's view. */
    private static View loadedHome(Host host) {
        MainActivity main = host.toMain();
        View page = main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT1).getView();
        // The page counts as loaded once the hot stylist list has at least one item.
        host.await("the home page", () -> ((RecyclerView) page.findViewById(R.id.hairstygridview)).getAdapter().getItemCount() > 0);
        return page;
    }

    private static List<String> names(JSONArray rows, String key) throws Exception {
        List<String> out = new ArrayList<>();
        // getString throws if a row lacks the key, which fails the calling test.
        for (int i = 0; i < rows.length(); i++) out.add(rows.getJSONObject(i).getString(key));
        return out;
    }

    /** The texts of one view of every row a list lays out. */
    private static List<String> shown(RecyclerView list, int id) {
        layOut(list);
        List<String> out = new ArrayList<>();
        // Only rows the forced layout created are read, so rows past 4000 pixels are left out.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    private static void layOut(RecyclerView list) {
        // An exact 4000x4000 spec makes the list lay out as many rows as fit, without depending on
        // the screen's real size.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
    }
}
