/*
 * Checks the main page: which bottom tabs and fragments each account type gets, how
 * /page/main?tab= links move between them, and how a push notification opens it. Tabs are read
 * from the ViewPager and its fragments looked up in the fragment manager by the pager's tag
 * scheme. currentTab, shown, clickTab and route are static so MineTest can drive the main page the
 * same way. Links go through ARouter and pushes through a broadcast, each followed by idling the
 * main looper so their effects land before the asserts.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.jalmelio.gelivable.fragment.IndexFragment;
import com.jalmelio.gelivable.fragment.IndexMainFragment;
import com.jalmelio.gelivable.fragment.MineFragment;
import com.jalmelio.gelivable.fragment.StagingFragment;
import com.jalmelio.gelivable.fragment.StagingMainFragment;
import com.jalmelio.gelivable.fragment.WorkOrderFragment;
import com.jalmelio.gelivable.fragment.WorkOrderMainFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The main page's tabs by account type, /page/main?tab= links, a push opening the main page. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /**
     * The pager's item is one ahead of the tab index: item 1 is tab 0, item 4 is tab 3.
     */
    static int currentTab(Activity main) {
        return ((ViewPager) main.findViewById(R.id.vp_index_tab_fragments)).getCurrentItem() - 1;
    }

    /** The fragment the main page shows now. */
    static Fragment shown(Activity main) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item>", so item 2
        // is found under "android:switcher:<id>:2".
        ViewPager pager = main.findViewById(R.id.vp_index_tab_fragments);
        return ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
    }

    /** Taps the bottom tab as a user does. */
    static Fragment clickTab(Activity main, int index) {
        // Lets up to a second of pending main-looper work run before the tap, so the tap lands on
        // a settled page.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TabLayout) main.findViewById(R.id.tl_index_tab_indicator)).getTabAt(index).getCustomView().performClick();
        // Runs the posted tab switch so shown reads the new fragment.
        ShadowLooper.idleMainLooper();
        return shown(main);
    }

    static void route(String path) {
        // Navigation is posted, so the looper is idled before callers read the result.
        ARouter.getInstance().build(path).navigation();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Labels are compared in order and the page must start on tab 0; tabs are then clicked from
     * last to first, so with four pages the clicks go 3, 2, 1, 0 and each one is a real switch.
     */
    private static void assertTabs(Activity main, List<String> labels, Class<?>... pages) {
        List<String> texts = new ArrayList<>();
        AppHost.visibleTexts(main.findViewById(R.id.tl_index_tab_indicator), texts);
        assertEquals(labels, texts);
        assertEquals(0, currentTab(main));
        for (int i = pages.length - 1; i >= 0; i--) {
            assertEquals(pages[i], clickTab(main, i).getClass());
            assertEquals(i, currentTab(main));
        }
    }

    @Test
    public void mainAccountGetsTheStationTabs() throws Exception {
        Activity main = AppHost.openMainAs("zhanzhang");
        assertTabs(main, Arrays.asList("首页", "监理单", "工作台", "我的"),
                IndexMainFragment.class, WorkOrderMainFragment.class, StagingMainFragment.class, MineFragment.class);
    }

    @Test
    public void subAccountGetsTheEngineerTabs() throws Exception {
        Activity main = AppHost.openMainAs("gongchengshi");
        assertTabs(main, Arrays.asList("首页", "监理单", "助手", "我的"),
                IndexFragment.class, WorkOrderFragment.class, StagingFragment.class, MineFragment.class);
    }

    @Test
    public void tabLinksSwitchTabsAndUnknownLinksChangeNothing() throws Exception {
        Activity main = AppHost.openMainAs("zhanzhang");
        // The type parameter picks the inner tab on the work-order fragment: this value selects
        // position 1, the next one position 2.
        route("/page/main?tab=1&type=安装");
        assertEquals(1, currentTab(main));
        Fragment orders = shown(main);
        TabLayout types = orders.getView().findViewById(R.id.tab_layout);
        assertEquals(1, types.getSelectedTabPosition());

        route("/page/main?tab=1&type=监理");
        assertEquals(2, types.getSelectedTabPosition());
        route("/page/main?tab=3");
        assertEquals(3, currentTab(main));
        // An out-of-range and a non-numeric tab must both leave the page on tab 3.
        route("/page/main?tab=9");
        route("/page/main?tab=x");
        assertEquals(3, currentTab(main));
    }

    private static Activity openPush(String businessType) throws Exception {
        // Builds the broadcast JPush sends when a notification is tapped, with businessType in the
        // JSON extra, addressed to the app's own package.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.setPackage(AppHost.app().getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", "{\"businessType\":\"" + businessType + "\"}");
        AppHost.app().sendBroadcast(push);
        Intent next = AppHost.nextStartedActivity();
        // Null means the push opened nothing; otherwise it must be the main page, which is then
        // launched.
        if (next == null) {
            return null;
        }
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        return AppHost.launch(next);
    }

    @Test
    public void assignPushOpensTheMainPageOnTheTabOfTheAccount() throws Exception {
        Activity main = AppHost.openMainAs("gongchengshi");
        // This business type opens no page.
        assertEquals(null, openPush("order_news"));

        Activity opened = openPush("supervisory_assign");
        assertEquals(1, currentTab(opened));
        assertTrue(shown(opened) instanceof WorkOrderFragment);
        // The main page that was already open moves to the same tab as the one the push opened.
        assertEquals(1, currentTab(main));
    }

    @Test
    public void assignPushBringsTheMainAccountToItsKanban() throws Exception {
        Activity main = AppHost.openMainAs("zhanzhang");
        // Moving to tab 3 first shows the push really brings the main account back to tab 0.
        clickTab(main, 3);

        Activity opened = openPush("website_assign");
        assertEquals(0, currentTab(opened));
        assertEquals(0, currentTab(main));
    }
}
