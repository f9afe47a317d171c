/*
 * Tests the session tokens after a login as zhanzhang. One test ages refresh_token_time and runs
 * RefreshTokenService directly, then expects new tokens in MMKV and a fresh timestamp. The other
 * has the server expire access tokens and only then launches the main page, which must return to
 * LoginActivity with a toast. logIn hands back the main page's intent, so the second test can
 * launch it after the expiry.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalmelio.gelivable.service.RefreshTokenService;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Token refresh by the service the main page starts; an expired token leads back to login. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Sixteen minutes in milliseconds; the stored refresh time is pushed back this far so that the
     * service treats the token as stale.
     */
    private static final long SIXTEEN_MINUTES = 16 * 60 * 1000L;

    /**
     * Kept from Backend.start so that expiredTokenLeadsBackToLogin can expire tokens on the same
     * server.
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

    private Intent logIn() throws Exception {
        Activity login = AppHost.open("/page/login");
        LoginActivityTest.typeAndLogin(login, "zhanzhang", "123456");
        return AppHost.nextStartedActivity();
    }

    @Test
    public void refreshServiceRenewsAStaleToken() throws Exception {
        logIn();
        MMKV store = MMKV.defaultMMKV();
        // The old values are captured first, so the new tokens can be told apart from them.
        String oldRefresh = store.decodeString("refresh_token");
        String oldAccess = store.decodeString("access_token");
        store.encode("refresh_token_time", System.currentTimeMillis() - SIXTEEN_MINUTES);
        // create and then startCommand(flags 0, startId 1) run the service directly, without
        // starting the main page.
        Robolectric.buildService(RefreshTokenService.class).create().startCommand(0, 1);

        assertTrue(AppHost.waitFor(() -> !oldRefresh.equals(store.decodeString("refresh_token"))));
        assertNotEquals(oldAccess, store.decodeString("access_token"));
        // The stored refresh time must be reset to within the last minute.
        assertTrue(System.currentTimeMillis() - store.decodeLong("refresh_token_time") < 60_000);
    }

    @Test
    public void expiredTokenLeadsBackToLogin() throws Exception {
        Intent main = logIn();
        // Tokens are expired before the main page is launched, so the page's first authenticated
        // call is the one that fails.
        server.expireAccessTokens();
        AppHost.launch(main);

        Intent next = AppHost.nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("登录过期，请重新登录"));
    }
}
