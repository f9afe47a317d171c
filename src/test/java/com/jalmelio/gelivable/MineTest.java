/*
 * Exercises the Mine tab, reached as tab 3 of the main page through MainScreenTest.clickTab, for
 * an engineer and a station account. Logout is checked on the device, where the session keys are
 * cleared, and on the server, which rejects the old token afterwards. Profile fields load
 * asynchronously, so they are polled before being read. follow taps an entry, checks which
 * activity it started and launches it, which chains Mine to settings to feedback and Mine to the
 * message centre.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.jalmelio.gelivable.data.LoginRepository;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.RepositoryProvider;

/** Log out, profile, settings and feedback, and the message centre, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /**
     * Mine is the fourth tab for both account types, so index 3 works for either.
     */
    private static View openMine(Activity main) {
        return MainScreenTest.clickTab(main, 3).getView();
    }

    /**
     * Idles a second before tapping, asserts the started activity's class by name, then launches
     * it so the caller can keep going from it.
     */
    private static Activity follow(View entry, Class<?> expected) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        entry.performClick();
        Intent next = AppHost.nextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppHost.launch(next);
    }

    @Test
    public void logoutEndsTheSessionOnServerAndDevice() throws Exception {
        Activity main = AppHost.openMainAs("gongchengshi");
        // The token is kept so it can be replayed after logout.
        String token = MMKV.defaultMMKV().decodeString("access_token");
        openMine(main).findViewById(R.id.rl_mine_logout).performClick();
        // The logout click only opens a confirmation dialog; its right-hand button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_middle_dialog_tv_right).performClick();

        Intent next = AppHost.nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        MMKV store = MMKV.defaultMMKV();
        // All four session keys must be gone, not just the access token.
        for (String key : new String[]{"access_token", "refresh_token", "gree_access_token", "login_result"}) {
            assertNull(key, store.decodeString(key));
        }
        // Putting the old token back and calling getUserInfo gets 401, so logout also ended the
        // session on the server, not only on the device.
        store.encode("access_token", token);
        assertEquals(401, RepositoryProvider.get(LoginRepository.class).getUserInfo().execute().body().code);
    }

    @Test
    public void engineerProfileShowsSiteExpiryAndAvatar() throws Exception {
        View mine = openMine(AppHost.openMainAs("gongchengshi"));
        // The profile loads after the tab opens, so the name is polled; the other fields are read
        // once it has arrived.
        assertTrue(AppHost.waitFor(() -> "李工程师".equals(HomeTest.text(mine, R.id.tv_user_name))));
        assertEquals("城东服务中心", HomeTest.text(mine, R.id.tv_user_company_name));
        assertEquals("2027-06-30", HomeTest.text(mine, R.id.tv_user_expire_time));
        ImageView avatar = mine.findViewById(R.id.iv_user_avatar);
        // The avatar image loads asynchronously too, so it is awaited separately.
        assertTrue(AppHost.waitFor(() -> avatar.getDrawable() != null));
        // The engineer gets the identify row and not the password-query row; the station account
        // gets the reverse.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_mine_identify).getVisibility());
        assertFalse(mine.findViewById(R.id.rl_mine_password_query).getVisibility() == View.VISIBLE);
    }

    @Test
    public void stationProfileShowsTheSiteOfTheKanban() throws Exception {
        Activity main = AppHost.openMainAs("zhanzhang");
        // Waits for the home tab to show the site name, so the profile has loaded before Mine is
        // opened.
        assertTrue(AppHost.waitFor(() -> "城东服务中心".equals(HomeTest.text(HomeTest.page(main), R.id.tv_fim_company))));
        View mine = openMine(main);
        assertEquals("王站长zhanzhang", HomeTest.text(mine, R.id.tv_user_name));
        assertEquals("W0001", HomeTest.text(mine, R.id.tv_user_company_no));
        assertEquals("城东服务中心", HomeTest.text(mine, R.id.tv_user_company_name));
        // Station accounts show no expiry date, unlike the engineer's.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_user_expire_time).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_mine_password_query).getVisibility());
        assertFalse(mine.findViewById(R.id.rl_mine_identify).getVisibility() == View.VISIBLE);
    }

    @Test
    public void settingsCheckTheVersionAndTakeFeedback() throws Exception {
        View mine = openMine(AppHost.openMainAs("gongchengshi"));
        Activity settings = follow(mine.findViewById(R.id.rl_mine_setting), SettingActivity.class);
        List<String> texts = new ArrayList<>();
        AppHost.visibleTexts(settings.findViewById(R.id.item_version_update), texts);
        assertTrue(texts.toString(), texts.contains("当前版本 1.1.4"));

        Activity feedback = follow(settings.findViewById(R.id.item_feedback), FeedBackActivity.class);
        EditText content = feedback.findViewById(R.id.et_feed_back_content);
        // Two characters is below the 5 to 60 range: a toast is shown and the page stays open.
        content.setText("太慢");
        feedback.findViewById(R.id.btn_feed_back_commit).performClick();
        assertEquals("内容长度需要在5-60个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // Seven characters are inside the range, so this submission succeeds and the page
        // finishes.
        content.setText("列表加载太慢了");
        // Lets a second pass between the two taps on the commit button.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        feedback.findViewById(R.id.btn_feed_back_commit).performClick();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void messageCentreOpensFromMineWithItsTypes() throws Exception {
        View mine = openMine(AppHost.openMainAs("zhanzhang"));
        // The message centre opens from the bell in the Mine title bar.
        View bell = mine.findViewById(R.id.iv_title_bar_right_action);
        Activity messages = follow(bell, MessageActivity.class);
        TabLayout tabs = messages.findViewById(R.id.tab_msg_type);
        List<String> titles = new ArrayList<>();
        AppHost.visibleTexts(tabs, titles);
        // The message types appear in this order, with the first selected on opening.
        assertEquals(Arrays.asList("安装单", "维修单", "监理单", "公告"), titles);
        assertEquals(0, tabs.getSelectedTabPosition());
        // Tapping a tab's custom view selects it once the looper has run.
        tabs.getTabAt(2).getCustomView().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, tabs.getSelectedTabPosition());
    }
}
