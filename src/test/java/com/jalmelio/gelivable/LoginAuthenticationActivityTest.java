/*
 * Follows an account that needs a second factor from the login page to the SMS page and on to the
 * main page. The server returned by Backend.start is kept so the test can read the code it issued
 * for the account and type it in. An account without a bound mobile is refused with a toast and no
 * page opens.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The two-factor page asks for the SMS code, and the login then completes. */
@RunWith(RobolectricTestRunner.class)
public class LoginAuthenticationActivityTest {

    /**
     * Shared by both tests; lastSmsCode reads back the code the server last issued for an account.
     */
    private static StandInServer server;

    @BeforeClass
    public static void backend() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Test
    public void smsCodeCompletesTheLogin() throws Exception {
        Activity login = AppHost.open("/page/login");
        // For this account the login page opens the verification page and passes the account as
        // the usid extra instead of going to the main page.
        LoginActivityTest.typeAndLogin(login, "jianli2fa", "123456");

        Intent auth = AppHost.nextStartedActivity();
        assertEquals(LoginAuthenticationActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("jianli2fa", auth.getStringExtra("usid"));
        Activity page = AppHost.launch(auth);
        page.findViewById(R.id.send_code_button).performClick();
        // Waits until the send request has reached the server and a code exists for this account.
        assertTrue(AppHost.waitFor(() -> server.lastSmsCode("jianli2fa") != null));

        ((EditText) page.findViewById(R.id.code_input)).setText(server.lastSmsCode("jianli2fa"));
        page.findViewById(R.id.submit_button).performClick();

        Intent next = AppHost.nextStartedActivity();
        assertNotNull(next);
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void accountWithoutMobileIsToldSo() throws Exception {
        Activity login = AppHost.open("/page/login");
        LoginActivityTest.typeAndLogin(login, "nomobile", "123456");

        // The refusal comes as a toast; the host is then asked directly whether any activity was
        // started, and none was.
        assertTrue(AppHost.waitFor(() -> "该账号未绑定手机号码,无法进行身份验证!".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }
}
