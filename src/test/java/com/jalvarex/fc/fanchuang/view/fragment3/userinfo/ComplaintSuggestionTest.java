/*
 * Logs in, opens the complaint form from the mine tab and checks its length rule, the character
 * counter, a successful send that clears the field and a failed send that keeps the text. The
 * server's add request is failed only after the first send has succeeded.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J53 a complaint: under 15 characters gets its toast, a longer one is sent and the field cleared, a failed send is told. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintSuggestionTest {

    @Test
    public void aComplaintOfFifteenCharactersIsSent() throws Exception {
        Host host = new Host();
        host.toMain();
        MainActivity main = host.logIn("13800000001");
        host.click(main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT3).getView().findViewById(R.id.llayout_complaint_suggestion));
        host.await(ComplaintSuggestionActivity.class);
        // Thirteen characters, under the fifteen needed, so the submit is refused.
        host.type(R.id.edt_suggestion, "店里等待时间太长了希望改进");
        host.click(R.id.tv_submit);
        assertEquals("建议内容不能少于15字", host.toast());
        host.type(R.id.edt_suggestion, "店里等待时间太长了希望尽快改进");
        // Fifteen characters, so the counter shows 15 against its limit of 1000.
        assertEquals("15/1000", ((TextView) host.top().findViewById(R.id.text_change)).getText().toString());
        host.click(R.id.tv_submit);
        host.await("the thanks", () -> "感谢您的投诉建议，稍后我们的客服会与您取得联系。".equals(host.toast()));
        assertEquals("", ((TextView) host.top().findViewById(R.id.edt_suggestion)).getText().toString());

        // the request fails (e.g. no network): the user is told and keeps the text
        Host.server().fail("HOME_ADDREPORT");
        host.type(R.id.edt_suggestion, "店里等待时间太长了希望尽快改进");
        host.click(R.id.tv_submit);
        host.await("the failure", () -> "提交投诉意见失败".equals(host.toast()));
        assertEquals("店里等待时间太长了希望尽快改进", ((TextView) host.top().findViewById(R.id.edt_suggestion)).getText().toString());
    }
}
