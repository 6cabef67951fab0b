/*
 * Opens a stylist's share panel twice and checks the toast each outcome leaves. openPanel
 * remembers the latest alert dialog before tapping share, then waits for a different dialog that
 * is showing, so the second call cannot return the first, already used panel.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.hairstylist1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J25 share a stylist: the share panel lists the platforms; a pick reports failure (no platform app), closing reports cancel. */
@RunWith(RobolectricTestRunner.class)
public class ShareStylistTest {

    @Test
    public void sharingAStylistOpensThePanelAndReportsTheOutcome() throws Exception {
        Host host = new Host();
        BookTest.openProfile(host);

        AlertDialog panel = openPanel(host);
        // Platform names in panel order; item 1 is QQ.
        assertEquals(Arrays.asList("SINA", "QQ", "WEIXIN", "WEIXIN_CIRCLE"), Arrays.asList(shadowOf(panel).getItems()));
        shadowOf(panel).clickOnItem(1);
        // Runs queued main-thread work so the toast from the share result is posted before it is
        // read.
        host.pump();
        assertEquals("QQ 分享失败啦", host.toast());

        panel = openPanel(host);
        panel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.pump();
        // On close, the text shows null where the platform name would go.
        assertEquals("null 分享取消了", host.toast());
    }

    private static AlertDialog openPanel(Host host) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        host.click(R.id.iv_tran);
        host.await("the share panel", () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
