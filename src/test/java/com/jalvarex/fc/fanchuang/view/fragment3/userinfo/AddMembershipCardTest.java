/*
 * Drives the add-card form opened from the card list behind the mine tab. The first test binds a
 * card held under another phone using the SMS code sent to that phone, then expects the card list
 * to grow by one and the server to hold the new card. The second test walks each input check in
 * order and ends with a card the account already has, which is refused and leaves the server's
 * count unchanged. submitOnceTheCodeIsBack keeps tapping submit until the reply is something other
 * than the wrong-code toast, since a tap can come before the app holds the sent code.
 */
package com.jalvarex.fc.fanchuang.view.fragment3.userinfo;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J44 add and bind a member card with the holder's SMS code. */
@RunWith(RobolectricTestRunner.class)
public class AddMembershipCardTest {

    @Test
    public void bindingAHeldCardWithItsCodeAddsItToMyCards() throws Exception {
        Host host = openAddCard();
        host.type(R.id.edt_card_number, "88000002");
        host.type(R.id.edt_name, "张三");
        host.type(R.id.edt_telphone, "13900000003");
        host.click(R.id.btn_get_validation_code);
        // The code goes to the holder's phone, not to the logged-in account's phone.
        host.await("the holder's SMS code", () -> Host.server().lastSmsCode("13900000003") != null);
        host.type(R.id.edt_verification_code, Host.server().lastSmsCode("13900000003"));
        submitOnceTheCodeIsBack(host);

        MembershipCardActivity cards = host.await(MembershipCardActivity.class);
        assertEquals("绑定会员卡成功", host.toast());
        ListView list = cards.findViewById(R.id.list_membership_card);
        // Before binding, the list had two cards plus the add row; four rows now means three cards
        // with the add row last, so the new card is row 2.
        host.await("three cards and the add row", () -> list.getAdapter().getCount() == 4);
        // getView builds the row straight from the adapter, so no layout is needed to read it.
        assertEquals("NO.88000002", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.card_number)).getText().toString());
        JSONArray mine = Host.server().query("HOME_GETMYCARDS", "CustomerId", "1001").getJSONArray("Table");
        assertEquals("5002", mine.getJSONObject(2).getString("cfdMemberId"));
    }

    @Test
    public void eachMissingOrWrongInputAndABoundCardGetTheirToasts() throws Exception {
        Host host = openAddCard();
        // Each missing field is caught in this order, card number, then name, then phone, before
        // any code is requested.
        expect(host, R.id.btn_get_validation_code, "卡号不能为空");
        host.type(R.id.edt_card_number, "88000001");
        expect(host, R.id.btn_get_validation_code, "持卡人姓名不能为空");
        host.type(R.id.edt_name, "赵小美");
        expect(host, R.id.btn_get_validation_code, "手机号不能为空");
        // Ten digits fails the format check.
        host.type(R.id.edt_telphone, "1380000000");
        expect(host, R.id.btn_get_validation_code, "输入的手机号码格式有误");
        expect(host, R.id.btn_submit, "验证码为空");
        host.type(R.id.edt_verification_code, "1");
        expect(host, R.id.btn_submit, "验证码错误");

        // Remembers the code sent at login, so the await below waits for a newer code and does not
        // accept the old one.
        String loginCode = Host.server().lastSmsCode("13800000001");
        host.type(R.id.edt_telphone, "13800000001");
        host.click(R.id.btn_get_validation_code);
        host.await("a new SMS code", () -> !loginCode.equals(Host.server().lastSmsCode("13800000001")));
        host.type(R.id.edt_verification_code, Host.server().lastSmsCode("13800000001"));
        submitOnceTheCodeIsBack(host);
        // This card is already bound to the account, so the bind is refused and the server still
        // holds its two cards.
        host.await("the bound card's toast", () -> "会员卡已绑定".equals(host.toast()));
        assertEquals(2, Host.server().query("HOME_GETMYCARDS", "CustomerId", "1001").getJSONArray("Table").length());
    }

    /** Submits once the app holds the code the server sent (a tap before that gets "验证码错误"). */
    private static void submitOnceTheCodeIsBack(Host host) {
        host.await("the code's reply", () -> {
            // Clearing toasts before each tap makes host.toast() report this tap alone, so an
            // older wrong-code toast cannot keep the loop going.
            ShadowToast.reset();
            host.click(R.id.btn_submit);
            return !"验证码错误".equals(host.toast());
        });
    }

    private static void expect(Host host, int button, String toast) {
        host.click(button);
        assertEquals(toast, host.toast());
    }

    private static Host openAddCard() throws Exception {
        Host host = new Host();
        host.toMain();
        host.logIn("13800000001");
        host.click(R.id.bindCard);
        ListView list = host.await(MembershipCardActivity.class).findViewById(R.id.list_membership_card);
        // Three rows: the account's two cards, with the add row at index 2.
        host.await("the add row", () -> list.getAdapter().getCount() == 3);
        host.click(list.getAdapter().getView(2, null, list).findViewById(R.id.btn_add_card));
        host.await(AddMembershipCardActivity.class);
        return host;
    }
}
