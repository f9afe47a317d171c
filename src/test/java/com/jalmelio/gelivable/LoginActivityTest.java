/*
 * Drives the login page and the password-modify page, then checks what followed: the next started
 * activity, toasts, and session values in MMKV and LoginStorage. The backend starts once for the
 * class and AppHost is torn down after every test, so each test opens its page fresh. typeAndLogin
 * fills both fields and taps login; LoginAuthenticationActivityTest reuses it. Results that arrive
 * asynchronously are polled with AppHost.waitFor rather than read at once.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmelio.gelivable.base.AppGlobals;
import com.jalmelio.gelivable.data.model.HistoryAccount;
import com.jalmelio.gelivable.util.LoginStorage;
import com.jalmelio.gelivable.constant.UserType;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in, forgotten password and environment switch, from the login page. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs once before any test in the class, so every test talks to the same backend.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Clears the host after each test so one test's pages and started intents don't reach the
     * next.
     */
    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /**
     * Package-private and static so other login-driven tests share it; it does not wait, so
     * callers poll for the outcome themselves.
     */
    static void typeAndLogin(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_psw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loginOpensMainAndKeepsTheSession() throws Exception {
        Activity login = AppHost.open("/page/login");
        typeAndLogin(login, "zhanzhang", "123456");

        Intent next = AppHost.nextStartedActivity();
        assertNotNull(next);
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        // The login page must finish itself, otherwise back from the main page would return to it.
        assertTrue(login.isFinishing());
        MMKV store = MMKV.defaultMMKV();
        assertFalse(store.decodeString("access_token").isEmpty());
        assertFalse(store.decodeString("refresh_token").isEmpty());
        assertFalse(store.decodeString("gree_access_token").isEmpty());
        assertEquals(UserType.MAIN_ACCOUNT, LoginStorage.getUserType());
        assertEquals("zhanzhang", LoginStorage.getLastLoginAccount());
        // The |= keeps the flag once any record pairs this name with this password, so other saved
        // accounts don't matter.
        boolean listed = false;
        for (HistoryAccount account : LoginStorage.getLoginRecords()) {
            listed |= "zhanzhang".equals(account.name) && "123456".equals(account.psw);
        }
        assertTrue(listed);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = AppHost.open("/page/login");
        typeAndLogin(login, "zhanzhang", "654321");

        // A failed login leaves no access token and keeps the page open, as the next two asserts
        // check.
        assertTrue(AppHost.waitFor(() -> "账号或密码不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(MMKV.defaultMMKV().decodeString("access_token") == null);
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        Activity login = AppHost.open("/page/login");
        // The password is a single space, so it must be treated as empty; the null login_user_name
        // below shows no login result was ever stored.
        typeAndLogin(login, "zhanzhang", " ");

        assertTrue(AppHost.waitFor(() -> "请输入账号密码后登录".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(MMKV.defaultMMKV().decodeString("login_user_name") == null);
    }

    @Test
    public void forgottenPasswordOpensTheModifyPageWithItsCountdown() throws Exception {
        Activity login = AppHost.open("/page/login");
        login.findViewById(R.id.tv_forgot_psw).performClick();

        Intent next = AppHost.nextStartedActivity();
        assertEquals(PswModifyActivity.class.getName(), next.getComponent().getClassName());
        // This title extra selects the forgotten-password mode on the modify page, which shows the
        // SMS code row.
        assertEquals("忘记密码", next.getStringExtra("page_modify_psw_title_param"));
        Activity modify = AppHost.launch(next);
        TextView codeButton = modify.findViewById(R.id.tv_get_msg_code);
        assertEquals("获取验证码", codeButton.getText().toString());
        assertEquals("请输入验证码", ((TextView) modify.findViewById(R.id.et_msg_code)).getHint().toString());
        codeButton.performClick();
        // Tapping the code button turns its label into a countdown such as "59s" and disables it
        // while it runs.
        assertTrue(AppHost.waitFor(() -> codeButton.getText().toString().matches("\\d+s")));
        assertFalse(codeButton.isEnabled());
    }

    @Test
    public void modifyPageWithoutTitleHidesTheCodeRow() throws Exception {
        // Opened by route with no title extra, the page falls back to plain password change and
        // hides the verification row.
        Activity modify = AppHost.open("/page/modify/psw");
        assertFalse(modify.isFinishing());
        assertEquals("修改密码", ((TextView) modify.findViewById(R.id.tv_title_bar_title)).getText().toString());
        assertEquals(View.GONE, modify.findViewById(R.id.rl_verify).getVisibility());
    }

    @Test
    public void devUserNameShowsTheEnvironmentSwitch() throws Exception {
        Activity login = AppHost.open("/page/login");
        Button devButton = login.findViewById(R.id.btn_dev);
        // The dev user name alone makes the switch appear; the empty password means no login goes
        // through.
        typeAndLogin(login, "greedev", "");
        assertEquals(View.VISIBLE, devButton.getVisibility());

        // Reading the flag first makes the check hold whichever environment the run starts in; one
        // click flips it and the label names the new one.
        boolean debug = AppGlobals.isDebug();
        devButton.performClick();
        assertEquals(!debug, AppGlobals.isDebug());
        assertEquals(AppGlobals.isDebug() ? "切换环境：当前为测试环境" : "切换环境：当前为线上环境", devButton.getText().toString());
    }
}
