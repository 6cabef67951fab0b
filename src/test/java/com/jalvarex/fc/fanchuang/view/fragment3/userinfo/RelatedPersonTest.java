/*
 * Logs in, opens one of the account's three membership cards and drives the related-person screen
 * through its phone and SMS code checks, comparing its toasts with the server's associate counts.
 * The first test links account 13800000002 to card 5003 and then removes it; the second walks each
 * refusal on card 5001, which already has that person. openDetails must run first in each test,
 * and the card index passed to it picks the card by list position.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J46 a card's related persons: add one by phone and SMS code, remove one. */
@RunWith(RobolectricTestRunner.class)
public class RelatedPersonTest {

    @Test
    public void addAPersonWithTheirCodeThenRemoveThem() throws Exception {
        Host host = new Host();
        // Card index 1 is the one counted as 5003 below; it starts with no associates.
        MembershipCardDetails details = openDetails(host, 1);
        ListView people = details.findViewById(R.id.fclistview);
        host.click(R.id.btn_add_people);
        host.await(RelatedPersonActivity.class);
        host.type(R.id.edt_relate_phone, "13800000002");
        host.click(R.id.btn_get_code);
        // The code is read back from the server's record of the SMS sent to that number.
        host.await("the person's SMS code", () -> Host.server().lastSmsCode("13800000002") != null);
        host.type(R.id.edt_relate_code, Host.server().lastSmsCode("13800000002"));
        // Each try clears toasts and submits again until the reply is anything but 验证码错误, so a
        // confirm sent before the code is accepted is simply retried.
        host.await("the code's reply", () -> {
            ShadowToast.reset();
            host.click(R.id.btn_confirm);
            return !"验证码错误".equals(host.toast());
        });

        // Success returns to the same details activity instance the test opened.
        assertEquals(details, host.await(MembershipCardDetails.class));
        assertEquals("关联成功", host.toast());
        host.await("the added person", () -> phones(people).equals(Collections.singleton("13800000002")));
        assertEquals(1, associates("5003"));

        // Half a second of real time passes before pumping, so work timed on the real clock can
        // run before the list is read.
        Thread.sleep(500);
        host.pump();
        // The count is taken before removing so the drop by one can be checked; the row's
        // contact_correlation button asks for confirmation first.
        int shown = people.getAdapter().getCount();
        host.click(people.getAdapter().getView(0, null, people).findViewById(R.id.contact_correlation));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.manager_dialog_positive));
        host.await("removed", () -> "解除关联人成功".equals(host.toast()));
        assertEquals(shown - 1, people.getAdapter().getCount());
        assertEquals(0, associates("5003"));
    }

    @Test
    public void eachWrongPhoneOrCodeGetsItsToast() throws Exception {
        Host host = new Host();
        openDetails(host, 0);
        host.click(R.id.btn_add_people);
        host.await(RelatedPersonActivity.class);
        expect(host, R.id.btn_get_code, "请输入关联人号码");
        host.type(R.id.edt_relate_phone, "12345");
        expect(host, R.id.btn_get_code, "输入的手机号码格式有误");
        expect(host, R.id.btn_confirm, "输入的手机号码格式有误");
        host.type(R.id.edt_relate_phone, "13700000000");
        expect(host, R.id.btn_get_code, "用户不存在");
        host.type(R.id.edt_relate_phone, "13800000001");
        expect(host, R.id.btn_get_code, "不能关联你自己的手机号");
        host.type(R.id.edt_relate_phone, "13800000002");
        expect(host, R.id.btn_get_code, "该账号已经关联过了!");
        // The phone is accepted by now, so confirm complains about the empty code, then about the
        // one-digit one.
        expect(host, R.id.btn_confirm, "请输入验证码");
        host.type(R.id.edt_relate_code, "1");
        expect(host, R.id.btn_confirm, "验证码错误");
        // None of the refused attempts adds a person: card 5001 keeps its single associate.
        assertEquals(1, associates("5001"));
    }

    private static void expect(Host host, int button, String toast) {
        // Clearing first keeps an identical toast from an earlier step from meeting the wait.
        ShadowToast.reset();
        host.click(button);
        host.await(toast, () -> toast.equals(host.toast()));
    }

    private static Set<String> phones(ListView people) {
        Set<String> out = new HashSet<>();
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            out.add(((TextView) people.getAdapter().getView(i, null, people).findViewById(R.id.tv_phone)).getText().toString());
        }
        return out;
    }

    private static int associates(String card) throws Exception {
        // MethodType 2 lists the associates of a member card; the count is the table's length.
        return Host.server().query("HOME_GETASSOCIATEDS", "MethodType", "2", "MemberId", card).getJSONArray("Table").length();
    }

    private static MembershipCardDetails openDetails(Host host, int card) {
        host.toMain();
        host.logIn("13800000001");
        host.click(R.id.bindCard);
        ListView list = host.await(MembershipCardActivity.class).findViewById(R.id.list_membership_card);
        // The account has three cards; the card argument picks one by adapter position and taps
        // its layout.
        host.await("the cards", () -> list.getAdapter().getCount() == 3);
        host.click(list.getAdapter().getView(card, null, list).findViewById(R.id.layout));
        return host.await(MembershipCardDetails.class);
    }
}
