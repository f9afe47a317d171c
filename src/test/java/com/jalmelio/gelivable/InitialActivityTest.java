/*
 * Robolectric tests of where the launcher sends the user. launchWithToken may first write a
 * refresh token and a backdated save time into the default MMKV store. It then runs
 * InitialActivity through its lifecycle and returns the intent it started. Each test compares that
 * intent's target class with the expected page. Start permissions are granted before each test and
 * AppHost is torn down after each one.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The launcher opens the login page or the main page by the age of the stored refresh token. */
@RunWith(RobolectricTestRunner.class)
public class InitialActivityTest {

    /**
     * 900000 ms; the tests place the token's age 5 seconds below this limit and 1 second above it.
     */
    private static final long FIFTEEN_MINUTES = 15 * 60 * 1000L;

    @Before
    public void grantPermissions() {
        AppHost.grantStartPermissions();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /**
     * With a null token nothing is written, so the store holds no token. Otherwise the save time
     * is set savedAgo ms in the past: FIFTEEN_MINUTES - 5000 makes the token 895 seconds old.
     */
    private Intent launchWithToken(String token, long savedAgo) throws InterruptedException {
        if (token != null) {
            MMKV.defaultMMKV().encode("refresh_token", token);
            MMKV.defaultMMKV().encode("refresh_token_time", System.currentTimeMillis() - savedAgo);
        }
        // setup() drives create, start and resume, so the launcher has already chosen and started
        // its next page when the intent is read.
        Robolectric.buildActivity(InitialActivity.class).setup();
        return AppHost.nextStartedActivity();
    }

    @Test
    public void withoutTokenOpensLoginScreen() throws Exception {
        Intent next = launchWithToken(null, 0);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The login page is also launched here, so the test can check its version label among the
        // visible texts and its forgot-password link text.
        Activity login = AppHost.launch(next);
        List<String> texts = new ArrayList<>();
        AppHost.visibleTexts(login.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("版本 1.1.4"));
        TextView forgot = login.findViewById(R.id.tv_forgot_psw);
        assertEquals(login.getString(R.string.forget_psw), forgot.getText().toString());
    }

    @Test
    public void tokenJustUnderFifteenMinutesOpensMain() throws Exception {
        Intent next = launchWithToken("refresh-1", FIFTEEN_MINUTES - 5000);
        assertNotNull(next);
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tokenJustOverFifteenMinutesOpensLogin() throws Exception {
        Intent next = launchWithToken("refresh-1", FIFTEEN_MINUTES + 1000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
