/*
 * Two login flows from the app's start. The first logs in through host.logIn and checks that the
 * mine tab is showing with the account's phone. The second opens the login screen from the mine
 * tab, checks each rejected input in turn and expects to stay on that screen.
 */
package com.jalvarex.fc.fanchuang.view.fragment3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.fragment3.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2 log in with the phone's SMS code, landing on the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logInWithTheSmsCodeShowsTheAccountOnTheMineTab() throws Exception {
        Host host = new Host();
        host.toMain();
        MainActivity main = host.logIn("13912345678");
        assertFalse(main.getSupportFragmentManager().findFragmentByTag(T.FRAGMENT3).isHidden());
        host.await("the account's phone", () -> "13912345678".equals(((TextView) main.findViewById(R.id.tv_mine_phone)).getText().toString()));
    }

    @Test
    public void aMalformedNumberAnEmptyCodeAndAWrongCodeGetTheirToasts() throws Exception {
        Host host = new Host();
        host.toMain();
        host.click(R.id.my);
        host.click(R.id.personal_information);
        host.await(LoginActivity.class);
        // Ten digits, one short, so both the code request and the login are refused on format.
        host.type(R.id.et_telphone, "1391234567");
        host.click(R.id.btn_get_validation_code);
        assertEquals("输入的手机号码格式有误", host.toast());
        host.click(R.id.btn_login);
        assertEquals("输入的手机号码格式有误", host.toast());
        host.type(R.id.et_telphone, "13912345678");
        host.click(R.id.btn_login);
        assertEquals("验证码为空", host.toast());
        host.click(R.id.btn_get_validation_code);
        // The server records each code it sends, so the test reads it from there instead of from a
        // real message.
        host.await("the SMS code", () -> Host.server().lastSmsCode("13912345678") != null);
        String code = Host.server().lastSmsCode("13912345678");
        // Types a code that is sure to differ from the sent one: 123456, unless that was the code
        // sent, then 654321.
        host.type(R.id.et_validation_code, code.equals("123456") ? "654321" : "123456");
        host.click(R.id.btn_login);
        assertEquals("验证码错误", host.toast());
        assertEquals(LoginActivity.class, host.top().getClass());
    }
}
