/*
 * Robolectric tests of the install order detail page for the zhanzhang account, run against a
 * Backend started once for the class. openDetail logs in, navigates by ARouter route with an order
 * pgguid and launches the started activity. It returns once the pager has an adapter. Tests then
 * read tab texts, pick options from select rows the server fills, and drive menu actions through
 * their dialogs. After each action the detail reloads and the menu is rebuilt. assertMenu
 * therefore polls until the menu equals one of the STAGE_ strings. The done helper waits for the
 * success toast.
 */
package com.jalmelio.gelivable;

import static com.jalmelio.gelivable.DetailPages.choose;
import static com.jalmelio.gelivable.DetailPages.click;
import static com.jalmelio.gelivable.DetailPages.laidOut;
import static com.jalmelio.gelivable.DetailPages.menu;
import static com.jalmelio.gelivable.DetailPages.menuItems;
import static com.jalmelio.gelivable.DetailPages.tab;
import static com.jalmelio.gelivable.DetailPages.tap;
import static com.jalmelio.gelivable.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.form.InputItemView;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The main account's install order detail: its tabs, and the actions its menu offers for the order's stage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class InstallOrderMainDetailTest {

    /**
     * Started once per class, so every test here works against the same backend data.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /**
     * Each order is opened as the logged-in zhanzhang account. Waiting for the pager adapter makes
     * sure the tab pages exist before any tab is read. A timed-out wait fails here.
     */
    private static Activity openDetail(String pgguid) throws Exception {
        Activity main = AppHost.openMainAs("zhanzhang");
        ARouter.getInstance().build("/page/az/main/detail").withString("pgguid", pgguid).navigation(main);
        Activity detail = AppHost.launch(AppHost.nextStartedActivity());
        ViewPager pager = detail.findViewById(R.id.vp_acso);
        assertTrue(AppHost.waitFor(() -> pager.getAdapter() != null));
        return detail;
    }

    /** Waits until the menu, built from the latest detail, offers the items. */
    private static void assertMenu(Activity detail, String expected) {
        // A one-element array lets the lambda record the last menu string it saw. The wait's
        // result is ignored, and the assertEquals then reports the last menu actually seen rather
        // than a bare false.
        String[] last = {null};
        waitFor(() -> expected.equals(last[0] = menuItems(detail).toString()));
        assertEquals(expected, last[0]);
    }

    /** Picks the option of a select row, loaded through its provider. */
    private static void pick(View select, String option) {
        // Idling the main looper for a second before the click lets earlier posted work run and
        // time pass, as the other tap helpers do to get past click debounce.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        select.performClick();
        // The options come through a provider, so the selector may only appear later. The wait
        // requires a SelectorDialog that is also showing before the option is tapped.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectorDialog && ShadowDialog.getLatestDialog().isShowing()));
        tap(ShadowDialog.getLatestDialog(), option);
    }

    /**
     * Wraps AppHost.waitFor so that lambdas and helpers without a throws clause can call it. An
     * interrupt is turned into an AssertionError, which fails the test.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) {
        try {
            return AppHost.waitFor(condition);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * An action counts as finished only when the latest toast's text equals the given one.
     */
    private static void done(String toast) {
        assertTrue(waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Menu items in the order menuItems(detail).toString() prints them. The comparison is by exact
     * string, so both the order and the wording of the items matter.
     */
    private static final String STAGE_1125 = "[派下级网点, 派工程师, 过程反馈, 作废, 改派, 新增子信息, 重算数量, 创建新信息, 刷新数据]";
    private static final String STAGE_1135 = "[作废, 新增子信息, 重算数量, 创建新信息, 刷新数据]";
    private static final String STAGE_1304 = "[过程反馈, 关闭工单, 新增备注要求, 重算数量, 创建新信息, 刷新数据]";
    private static final String STAGE_1308 = "[新增备注要求, 创建新信息, 激活, 刷新数据]";
    private static final String STAGE_1309 = "[新增备注要求, 创建新信息, 刷新数据]";

    @Test
    public void detailShowsEveryTabOfTheOrder() throws Exception {
        // Order 4 carries data for every tab. Each tab(...) call names a tab title and a text
        // expected on it, and the returned text list is then checked for shown values.
        Activity detail = openDetail("a1f0c2d4-0001-4e8a-9b11-000000000004");
        TabLayout tabs = detail.findViewById(R.id.tl_acso_tab);
        // Every tab of the order is present: seven in all.
        assertEquals(7, tabs.getTabCount());
        List<String> basic = tab(detail, "基本信息", "AZ202612000004");
        for (String shown : new String[]{"周九", "浙江省杭州市上城区四季青街道凤起路66号", "普通用户", "银卡VIP", "李工程师"}) {
            assertTrue(basic.toString(), basic.contains(shown));
        }
        List<String> sale = tab(detail, "销售信息", "XS2026000004");
        assertTrue(sale.toString(), sale.contains("零售") && sale.contains("城东销售中心"));
        assertTrue(tab(detail, "产品信息", "KFR-35GW").containsAll(List.of("家用空调", "壁挂式", "KFR-35GW", "2")));
        List<String> read = tab(detail, "新增要求阅读情况", "加装一台挂机");
        assertTrue(read.toString(), read.contains("备注要求") && read.contains("未读"));
        List<String> finish = tab(detail, "完工明细", "N4000000001");
        assertTrue(finish.toString(), finish.contains("[W4000000001]") && finish.contains("保存"));

        // the option lists of the form come from the server
        tabs.getTabAt(0).select();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the fragment of page 0.
        View basicPage = ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_acso + ":0").getView();
        // The picked option is only offered by the server's list, so finding it in the page
        // afterwards shows that the list reached the row.
        pick(selectRow(basicPage, "用户属性"), "商业用户");
        assertTrue(texts(basicPage).contains("商业用户"));
    }

    /** The select row under the view whose label is the text. */
    private static View selectRow(View root, String label) {
        // Select rows are gathered depth first, parents before children, and the first row whose
        // texts contain the label wins. No match fails with the label as the message.
        List<View> rows = new ArrayList<>();
        collect(root, rows);
        for (View row : rows) {
            if (texts(row).contains(label)) return row;
        }
        throw new AssertionError(label);
    }

    private static void collect(View v, List<View> out) {
        // A SelectItemView is still descended into, so select rows nested inside it are collected
        // too.
        if (v instanceof SelectItemView) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Opens the assign dialog of the menu item, picks the entry from the server's list and submits. */
    private static void assign(Activity detail, String item, String entry) throws InterruptedException {
        Dialog assign = choose(detail, item);
        // The assign submit stays disabled until an object is chosen. The chooser opened from
        // ll_dat_selector is then the latest dialog.
        assertFalse(assign.findViewById(R.id.btn_dat_submit).isEnabled());
        click(assign, R.id.ll_dat_selector);
        Dialog objects = ShadowDialog.getLatestDialog();
        RecyclerView list = objects.findViewById(R.id.rl_bat_list);
        List<String> rows = new ArrayList<>();
        // Each row string is a list's toString, so a row whose first text is the entry begins with
        // "[" followed by the entry. The wait repeats until such a row is laid out.
        assertTrue(waitFor(() -> rows(list, rows).stream().anyMatch(row -> row.startsWith("[" + entry))));
        // A pull asks for the next page; the server has no more, so the rows stay as they were.
        List<String> firstPage = new ArrayList<>(rows);
        ((SmartRefreshLayout) objects.findViewById(R.id.srl_bat_refresh)).autoRefresh();
        // Lets the refresh run to its end before the rows are read again.
        AppHost.settle();
        assertEquals(firstPage, rows(list, rows));
        // The matching row string is replaced by the bare entry so that indexOf gives its
        // position. That index is also the child index, because rows was filled from the list's
        // children in order.
        rows.replaceAll(row -> row.startsWith("[" + entry) ? entry : row);
        list.getChildAt(rows.indexOf(entry)).performClick();
        // Confirming the chooser must turn the assign dialog's submit on. That button is then
        // pressed and the success toast awaited.
        click(objects, R.id.btn_dao_submit);
        assertTrue(assign.findViewById(R.id.btn_dat_submit).isEnabled());
        click(assign, R.id.btn_dat_submit);
        done("操作成功");
    }

    /** The texts of the list's rows, each row as one string, kept in rows. */
    private static List<String> rows(RecyclerView list, List<String> rows) {
        // The list is laid out first so its children exist. rows is cleared and refilled in place,
        // which lets the waitFor in assign see the latest rows through the same list object.
        laidOut(list);
        rows.clear();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)).toString());
        return rows;
    }

    @Test
    public void dispatchToALowerSiteThenToAnEngineer() throws Exception {
        // Order 1 moves from STAGE_1125, through a site dispatch that leaves the menu as it was,
        // to an engineer dispatch after which only the STAGE_1135 items remain.
        Activity detail = openDetail("a1f0c2d4-0001-4e8a-9b11-000000000001");
        assertMenu(detail, STAGE_1125);
        assign(detail, "派下级网点", "W0002 城东一分部");
        // The log tab must show an entry that names the lower site it was dispatched to.
        assertTrue(tab(detail, "操作明细", "派下级网点").toString().contains("派至城东一分部"));
        // 1129 offers the same dispatch actions
        assertMenu(detail, STAGE_1125);

        assign(detail, "派工程师", "E0001 李工程师");
        assertTrue(tab(detail, "基本信息", "李工程师").contains("李工程师"));
        assertMenu(detail, STAGE_1135);
    }

    @Test
    public void reassignNeedsAReasonAndIsLogged() throws Exception {
        Activity detail = openDetail("a1f0c2d4-0001-4e8a-9b11-000000000002");
        // The reason is typed and then cleared, so the disabled confirm button is checked after an
        // edit back to empty, not only in its first state.
        Dialog input = choose(detail, "改派");
        InputItemView reason = input.findViewById(R.id.input_view);
        reason.setValue("x");
        reason.setValue("");
        assertFalse(input.findViewById(R.id.btn_confirm).isEnabled());
        reason.setValue("用户搬家，需改派");
        click(input, R.id.btn_confirm);
        done("操作成功");
        List<String> log = tab(detail, "操作明细", "用户搬家，需改派");
        assertTrue(log.toString(), log.contains("申请改派"));
    }

    @Test
    public void feedbackNeedsResultAndContentThenShowsInTheLog() throws Exception {
        Activity detail = openDetail("a1f0c2d4-0001-4e8a-9b11-000000000006");
        Dialog feedback = choose(detail, "过程反馈");
        // An empty submit keeps the dialog open and shows the empty-content message inside the
        // form. Only after a result type and content are given does the submit close it.
        click(feedback, R.id.btn_submit);
        assertTrue(feedback.isShowing());
        assertTrue(texts(feedback.findViewById(R.id.fl_form)).contains("反馈内容不能为空！"));

        pick(feedback.findViewById(R.id.siv_type), "已联系用户");
        ((InputItemView) feedback.findViewById(R.id.iiv_content)).setValue("用户同意下周安装");
        click(feedback, R.id.btn_submit);
        done("操作成功");
        assertFalse(feedback.isShowing());
        List<String> log = tab(detail, "操作明细", "用户同意下周安装");
        assertTrue(log.toString(), log.contains("已联系用户"));
    }

    @Test
    public void voidNeedsAReasonAndLeavesOnlyRemarks() throws Exception {
        Activity detail = openDetail("a1f0c2d4-0001-4e8a-9b11-000000000003");
        assertMenu(detail, STAGE_1135);
        Dialog cancel = choose(detail, "作废");
        click(cancel, R.id.submit_button);
        assertTrue(cancel.isShowing());
        // This is the value text of the reason select row. After the empty submit its exact ARGB
        // colour is compared.
        TextView reason = cancel.findViewById(R.id.zflb_select).findViewById(R.id.tv_vfsi_value);
        assertEquals(0xFFFF1616, reason.getCurrentTextColor());

        pick(cancel.findViewById(R.id.zflb_select), "联系不上");
        click(cancel, R.id.submit_button);
        // Voiding is awaited by the dialog closing rather than by a toast. The menu then shrinks
        // to STAGE_1309.
        assertTrue(waitFor(() -> !cancel.isShowing()));
        assertTrue(tab(detail, "操作明细", "联系不上").contains("作废"));
        assertMenu(detail, STAGE_1309);
    }

    @Test
    public void closeAndActivateAFinishedOrder() throws Exception {
        Activity detail = openDetail("a1f0c2d4-0001-4e8a-9b11-000000000005");
        // Closing takes order 5 from STAGE_1304 to STAGE_1308, and activating brings it back to
        // STAGE_1304. Each step is logged with its reason.
        assertMenu(detail, STAGE_1304);
        Dialog close = choose(detail, "关闭工单");
        ((InputItemView) close.findViewById(R.id.input_view)).setValue("用户确认完工");
        click(close, R.id.btn_confirm);
        done("操作成功");
        // the menu is rebuilt from the reloaded detail
        assertTrue(tab(detail, "操作明细", "用户确认完工").contains("关闭工单"));
        assertMenu(detail, STAGE_1308);

        Dialog activate = choose(detail, "激活");
        ((InputItemView) activate.findViewById(R.id.input_view)).setValue("用户反映漏装");
        click(activate, R.id.btn_confirm);
        done("操作成功");
        assertTrue(tab(detail, "操作明细", "用户反映漏装").contains("激活"));
        assertMenu(detail, STAGE_1304);
    }

    @Test
    public void childMessageNeedsAnObjectAndReopensOnTheReadTab() throws Exception {
        Activity detail = openDetail("a1f0c2d4-0001-4e8a-9b11-000000000006");
        Dialog child = choose(detail, "新增子信息");
        // The child message submit starts disabled and is enabled only once content is typed.
        assertFalse(child.findViewById(R.id.btn_dao_submit).isEnabled());
        ((TextView) child.findViewById(R.id.et_dacm_content)).setText("请带上加长铜管");
        ((android.widget.RadioButton) child.findViewById(R.id.rb_dacm_option_server)).setChecked(true);
        click(child, R.id.btn_dao_submit);
        // With content and a server option set but no object checked, submitting gives a toast and
        // the dialog stays open.
        assertEquals("请选择要求对象！", ShadowToast.getTextOfLatestToast());
        assertTrue(child.isShowing());

        ((android.widget.CheckBox) child.findViewById(R.id.cb_dacm_website)).setChecked(true);
        click(child, R.id.btn_dao_submit);
        // A successful submit finishes this detail and starts a fresh one with the "default" extra
        // TAB_READ. The new pager must open on the page whose index is that Tab's ordinal.
        android.content.Intent reopen = AppHost.nextStartedActivity();
        assertEquals("TAB_READ", reopen.getStringExtra("default"));
        assertTrue(detail.isFinishing());
        Activity again = AppHost.launch(reopen);
        ViewPager pager = again.findViewById(R.id.vp_acso);
        assertTrue(AppHost.waitFor(() -> pager.getAdapter() != null));
        assertEquals(InstallOrderMainDetailActivity.Tab.TAB_READ.ordinal(), pager.getCurrentItem());
        List<String> read = tab(again, "新增要求阅读情况", "请带上加长铜管");
        assertTrue(read.toString(), read.contains("新增服务要求-针对下级网点"));
    }

    @Test
    public void recountCountsTheCollectedUnits() throws Exception {
        Activity detail = openDetail("a1f0c2d4-0001-4e8a-9b11-000000000004");
        // Recount reports success only by toast. Refreshing reloads the detail so the basic tab
        // shows the new count.
        choose(detail, "重算数量");
        assertTrue(waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        choose(detail, "刷新数据");
        // one of the two units has a completion record
        assertTrue(tab(detail, "基本信息", "1/2").contains("1/2"));
    }
}
