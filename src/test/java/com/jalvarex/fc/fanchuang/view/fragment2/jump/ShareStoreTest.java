/*
 * Opens the first home store's detail screen and drives its share panel twice. Picking a platform
 * with no app for it raises a failure toast naming that platform, and the panel's negative button
 * raises the cancel toast. openPanel tells a freshly shown panel apart from one opened earlier by
 * comparing it with the latest dialog taken before the click.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.jump;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J26 share a store: the share panel lists the platforms; a pick reports failure (no platform app), closing reports cancel. */
@RunWith(RobolectricTestRunner.class)
public class ShareStoreTest {

    @Test
    public void sharingAStoreOpensThePanelAndReportsTheOutcome() throws Exception {
        Host host = new Host();
        host.toMain();
        host.logIn("13800000001");
        host.click(R.id.home);
        RecyclerView grid = host.top().findViewById(R.id.store_recycler);
        host.await("home stores", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        host.click(cell(grid, 0));
        host.await(StoreEvaluationActivity.class);

        AlertDialog panel = openPanel(host);
        // The items are the platform names in this order, so item 1 clicked next is QQ.
        assertEquals(Arrays.asList("SINA", "QQ", "WEIXIN", "WEIXIN_CIRCLE"), Arrays.asList(shadowOf(panel).getItems()));
        shadowOf(panel).clickOnItem(1);
        // The pump lets the pick's outcome post its toast before the toast is read.
        host.pump();
        assertEquals("QQ 分享失败啦", host.toast());

        panel = openPanel(host);
        panel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.pump();
        // With no platform picked, the name part of the cancel toast reads null, and this check
        // pins that text.
        assertEquals("null 分享取消了", host.toast());
    }

    private static AlertDialog openPanel(Host host) {
        // Without this snapshot, the second openPanel would accept the first, already used panel
        // at once.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        host.click(R.id.iv_tran);
        host.await("the share panel", () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Lays the grid out at 1080 by 1920 so the requested cell exists as a child.
     */
    private static View cell(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }
}
