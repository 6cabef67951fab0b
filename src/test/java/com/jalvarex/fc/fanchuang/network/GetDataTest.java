/*
 * Checks GetData.Post against the in-JVM server and an unreachable port, and checks the
 * phone-number rule in G. Replies arrive on Volley's threads, so each request test waits through
 * Host.await until a callback has stored its value in an AtomicReference.
 */
package com.jalvarex.fc.fanchuang.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.Host;
import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.U;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request every screen makes: a form POST to the server, its JSON handed to succeed, an error to failure. */
@RunWith(RobolectricTestRunner.class)
public class GetDataTest {

    @Test
    public void postReachesTheServerAndHandsItsJsonToSucceed() throws Exception {
        Host host = new Host();
        AtomicReference<ResponseParse> reply = new AtomicReference<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", "13912345678");
        map.put("type", "0");
        // The failure callback throws, so any error fails the test. The reply reaches the test
        // only through reply::set.
        GetData.Post(U.HOME_SENDMESSAGEBYPHONE, map, reply::set, e -> { throw new AssertionError(e); });
        host.await("the reply", () -> reply.get() != null);
        assertTrue(reply.get().typeIsJsonObject());
        // The code the server recorded for this phone must equal the first row's IfdVerCode in the
        // JSON that the app received.
        assertEquals(Host.server().lastSmsCode("13912345678"),
                reply.get().getJsonObject().getJSONArray("Table").getJSONObject(0).get("IfdVerCode").toString());
    }

    @Test
    public void anUnreachableServerReachesFailure() throws Exception {
        Host host = new Host();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        // Nothing listens on port 1, so the connection fails and the error callback must fire
        // while the success callback never does.
        GetData.Post("http://127.0.0.1:1/HOME_GETUSERINFO", new HashMap<String, Object>(),
                r -> { throw new AssertionError("no server there"); }, error::set);
        host.await("the error", () -> error.get() != null);
        assertNotNull(error.get());
    }

    @Test
    public void phoneNumbersAreElevenDigitsOfAMobileRange() {
        // Eleven digits starting with 1 pass. Ten or twelve digits, a leading 2, a letter or an
        // empty string fail.
        assertTrue(G.isPhoneLegal("13912345678"));
        assertFalse(G.isPhoneLegal("1391234567"));
        assertFalse(G.isPhoneLegal("139123456789"));
        assertFalse(G.isPhoneLegal("23912345678"));
        assertFalse(G.isPhoneLegal("1391234567a"));
        assertFalse(G.isPhoneLegal(""));
    }
}
