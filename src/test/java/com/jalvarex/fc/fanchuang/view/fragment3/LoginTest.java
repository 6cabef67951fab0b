package com.jalvarex.fc.fanchuang.view.fragment3;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.view.MainActivity;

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
        host.await("the account's phone", () -> "13912345678".equals(((TextView) main.findViewById(R.id.tv_mine_phone)).getText().toString()));
    }
}
