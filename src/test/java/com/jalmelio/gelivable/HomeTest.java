/*
 * Exercises the main screen's home tab for two accounts: the engineer's greeting, counts and
 * tools, and the station's kanban, its settings and the workbench. Expected numbers come from the
 * same repository calls the app makes, run synchronously here, and are compared with what the
 * views show. Views are found by walking visible texts or by laying out RecyclerViews so their
 * rows exist. Clicks that move to another main tab are checked through MainScreenTest.currentTab
 * and the order-type tab selected there.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.SuperviseOrderNumInfo;
import com.jalmelio.gelivable.view.IndexSectionLayout;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.RepositoryProvider;

/** The engineer home, the station kanban, the kanban settings, the workbench / assistant tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /**
     * The view with this id must be a TextView.
     */
    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The page is the view of the fragment the main screen currently shows, so after a tab switch
     * it returns the new tab's page.
     */
    static View page(Activity main) {
        return MainScreenTest.shown(main).getView();
    }

    /** Title → badge text ("" when hidden) of the items the kanban grid shows. */
    private static Map<String, String> grid(IndexSectionLayout section) {
        // The grid's rows exist only after the list is laid out, so this runs before reading
        // children.
        RecyclerView list = laidOut(section.findViewById(R.id.item_list));
        // A LinkedHashMap keeps the grid's order. A hidden badge maps to the empty string, so an
        // item with no count is still listed.
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView badge = item.findViewById(R.id.tv_vsi_badge);
            out.put(text(item, R.id.iv_vsi_title), badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "");
        }
        return out;
    }

    /**
     * Returns the first child whose subtree shows the text among its visible texts, and fails the
     * test when none does.
     */
    private static View childWithText(ViewGroup group, String text) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.clear();
            AppHost.visibleTexts(group.getChildAt(i), texts);
            if (texts.contains(text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not shown");
    }

    /**
     * Depth-first search that returns the first RecyclerView in tree order, or null when the
     * subtree has none.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Idling first applies adapter updates still posted to the main looper before the layout
        // binds rows.
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void engineerHomeShowsGreetingCountsAndTools() throws Exception {
        Activity main = AppHost.openMainAs("gongchengshi");
        View page = page(main);
        // The greeting, the site name and the avatar load after login, so each starts as a wait.
        assertTrue(AppHost.waitFor(() -> "欢迎，李工程师".equals(text(page, R.id.tv_wel_user))));
        assertEquals("城东服务中心", text(page, R.id.tv_company_name));
        assertTrue(AppHost.waitFor(() -> ((ImageView) page.findViewById(R.id.iv_current_user)).getDrawable() != null));
        // The first four numbers of the server's order counts, in order, must equal the
        // appointment, today, unfinished and finished counters.
        List<Integer> nums = RepositoryProvider.get(WorkOrderRepository.class).getOrderNum().execute().body().data.allItemNums;
        // Both sides are formatted as a bracketed list, so one assertion compares all four in
        // order.
        assertEquals(nums.subList(0, 4).toString(), "[" + text(page, R.id.tv_appointment_num) + ", " + text(page, R.id.tv_today_num)
                + ", " + text(page, R.id.tv_non_finish_num) + ", " + text(page, R.id.tv_finish_num) + "]");

        RecyclerView tools = laidOut(page.findViewById(R.id.rv_index_tools));
        // The tool grid must hold exactly 10 entries.
        assertEquals(10, tools.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        AppHost.visibleTexts(tools, texts);
        assertTrue(texts.toString(), texts.contains("开机密码") && texts.contains("配件查询"));
    }

    @Test
    public void engineerCountOpensTheListTabOnItsStatus() throws Exception {
        Activity main = AppHost.openMainAs("gongchengshi");
        // Tapping the unfinished counter switches the main screen to its list tab.
        page(main).findViewById(R.id.ll_non_finish).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, MainScreenTest.currentTab(main));
        View list = page(main);
        // The unfinished status is selected asynchronously, and the finished one must not be.
        assertTrue(AppHost.waitFor(() -> list.findViewById(R.id.ll_order_non_finish).findViewById(R.id.tv_work_order_type).isSelected()));
        assertFalse(list.findViewById(R.id.ll_order_finish).findViewById(R.id.tv_work_order_type).isSelected());
    }

    @Test
    public void engineerHomeOpensSearchAndMessages() throws Exception {
        Activity main = AppHost.openMainAs("gongchengshi");
        page(main).findViewById(R.id.iv_work_order_search).performClick();
        assertEquals(SearchWorkOrderActivity.class.getName(), AppHost.nextStartedActivity().getComponent().getClassName());
        // A second of looper time passes the debounce, so the messages click is not swallowed
        // after the search click.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        page(main).findViewById(R.id.iv_msg).performClick();
        assertEquals(MessageActivity.class.getName(), AppHost.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kanbanShowsTheSiteTheToDoTotalAndTheServersBadges() throws Exception {
        Activity main = AppHost.openMainAs("zhanzhang");
        View page = page(main);
        assertTrue(AppHost.waitFor(() -> "城东服务中心".equals(text(page, R.id.tv_fim_company))));
        // The title joins the display name and the account name without a separator.
        assertEquals("王站长zhanzhang", text(page, R.id.tv_fim_name));
        assertEquals("W0001", text(page, R.id.tv_fim_info));

        WorkOrderMainRepository orders = RepositoryProvider.get(WorkOrderMainRepository.class);
        // The to-do total is the repair wait-complete count, plus the install wait-complete count,
        // plus the supervision to-do quantity.
        int todo = orders.getRepairWaitCompleteCount().execute().body().data
                + orders.getInstallWaitCompleteCount().execute().body().data
                + RepositoryProvider.get(WorkOrderRepository.class).getSuperviseOrderNum().execute().body().data.todoQty;
        assertTrue(AppHost.waitFor(() -> String.valueOf(todo).equals(text(page, R.id.tv_fim_work_num))));

        IndexSectionLayout section = page.findViewById(R.id.isl_fim_work_order);
        assertEquals("展开", text(section, R.id.fold_button));
        Map<String, String> expected = new LinkedHashMap<>();
        // Each title maps to the server path whose count its badge shows.
        for (String[] item : new String[][]{{"未预约", "homeCountInfo/unchange"}, {"待派工", "homeCountInfo/waitDispatch"},
                {"超时", "homeCountInfo/timeout"}}) {
            int n = orders.getRepairStaticCount(item[1]).execute().body().data;
            // A count of zero or less means a hidden badge, so the expected text is empty.
            expected.put(item[0], n > 0 ? String.valueOf(n) : "");
        }
        // At least one badge must be shown, so the comparison below is not passing on empty badges
        // alone.
        assertTrue(expected.toString(), expected.values().stream().anyMatch(v -> !v.isEmpty()));
        Map<String, String> shown = grid(section);
        for (Map.Entry<String, String> e : expected.entrySet()) {
            assertEquals(e.getKey(), e.getValue(), shown.get(e.getKey()));
        }

        SuperviseOrderNumInfo supervise = RepositoryProvider.get(WorkOrderRepository.class).getSuperviseOrderNum().execute().body().data;
        TabLayout types = section.findViewById(R.id.tab_layout);
        // Tab index 2 of the kanban shows the supervision items, whose badges come from the
        // supervision counts.
        types.selectTab(types.getTabAt(2));
        // The unfinished count must be positive, so its badge is always expected to be shown.
        assertTrue(supervise.notCompleteQty > 0);
        assertEquals(String.valueOf(supervise.notCompleteQty), grid(section).get("未完工"));
        assertEquals(supervise.todayQty > 0 ? String.valueOf(supervise.todayQty) : "", grid(section).get("预约今天"));
    }

    @Test
    public void kanbanItemOpensTheWorkOrderTabOfItsType() throws Exception {
        Activity main = AppHost.openMainAs("zhanzhang");
        IndexSectionLayout section = page(main).findViewById(R.id.isl_fim_work_order);
        TabLayout types = section.findViewById(R.id.tab_layout);
        // Tab index 1 holds the install items. Clicking one must open the install list.
        types.selectTab(types.getTabAt(1));
        RecyclerView list = section.findViewById(R.id.item_list);
        // Lays out the grid so its rows exist before childWithText searches them.
        grid(section);
        childWithText(list, "待派工").performClick();
        ShadowLooper.idleMainLooper();

        // The item's click moves the main screen to tab 1, with the order type of the kanban tab
        // selected.
        assertEquals(1, MainScreenTest.currentTab(main));
        TabLayout orderTypes = page(main).findViewById(R.id.tab_layout);
        assertEquals("安装", orderTypes.getTabAt(orderTypes.getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void kanbanSettingsHideAnItemAndKeepItForTheNextStart() throws Exception {
        Activity main = AppHost.openMainAs("zhanzhang");
        IndexSectionLayout section = page(main).findViewById(R.id.isl_fim_work_order);
        assertTrue(grid(section).containsKey("未预约"));
        section.findViewById(R.id.setting_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping a tag in the settings dialog toggles that item's visibility.
        childWithText(dialog.findViewById(R.id.fl_dks_tag), "未预约").performClick();
        dialog.findViewById(R.id.iv_dks_close).performClick();

        assertFalse(dialog.isShowing());
        assertFalse(grid(section).containsKey("未预约"));
        // Settings are stored as JSON of the tab list under the key kanban_work_order_data. The
        // first tab is repair, and its first item is the one just hidden.
        List<IndexSectionLayout.TabInfo> saved = new Gson().fromJson(MMKV.defaultMMKV().decodeString("kanban_work_order_data"),
                new TypeToken<List<IndexSectionLayout.TabInfo>>() { }.getType());
        assertEquals("维修", saved.get(0).name);
        assertEquals("未预约", saved.get(0).items.get(0).title);
        assertFalse(saved.get(0).items.get(0).visible);

        // A new main activity reads the stored settings when it starts.
        Activity again = AppHost.launch(new Intent(main, IndexActivity.class));
        IndexSectionLayout restored = page(again).findViewById(R.id.isl_fim_work_order);
        // A shown badge for another item proves the restored grid has loaded before the hidden
        // item is checked.
        assertTrue(AppHost.waitFor(() -> !"".equals(grid(restored).get("待派工"))));
        assertFalse(grid(restored).containsKey("未预约"));
    }

    @Test
    public void workbenchShortcutOpensTheOrderTabOfItsType() throws Exception {
        Activity main = AppHost.openMainAs("zhanzhang");
        assertTrue(AppHost.waitFor(() -> "城东服务中心".equals(text(page(main), R.id.tv_fim_company))));
        // Tab 2 of the main screen is the workbench.
        View staging = MainScreenTest.clickTab(main, 2).getView();
        assertEquals("城东服务中心", text(staging, R.id.station_name_text));
        List<String> texts = new ArrayList<>();
        AppHost.visibleTexts(staging.findViewById(R.id.section_container), texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("工单管理", "安装", "维修", "监理")));

        // The first list inside the section container holds the shortcuts. It must be laid out
        // before its rows can be searched.
        childWithText(laidOut(firstList(staging.findViewById(R.id.section_container))), "监理").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, MainScreenTest.currentTab(main));
        TabLayout orderTypes = page(main).findViewById(R.id.tab_layout);
        // The supervision shortcut opens the list tab with the supervision order type selected.
        assertEquals("监理", orderTypes.getTabAt(orderTypes.getSelectedTabPosition()).getText().toString());
    }
}
