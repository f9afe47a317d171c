/*
 * Tests the main account's supervise ticket detail, its operation menu and the stage-2 create
 * page. listed finds a ticket's list row through the repository, and openDetail logs zhanzhang in
 * and routes to the detail with that row, as a tap on the list would. menu, pick and assign drive
 * the dialogs by reading whichever dialog was shown last, so they must run in that order. log and
 * ticket read results back from the detail's log tab and the server's raw JSON. Each openDetail
 * call logs in again, so theMenuOffersTheActionsOfTheTicketStatus can open six tickets in one
 * test.
 */
package com.jalmelio.gelivable;

import static com.jalmelio.gelivable.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jalmelio.gelivable.data.SuperviseMainRepository;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.SuperviseOrderResult;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.RepositoryProvider;

/** The main account's supervise ticket detail, its operation menu and the stage-2 create page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SuperviseMainTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /** The row of the main account's list (zhuPage) for the install order, as its list passes it on. */
    static SuperviseOrderResult.SuperviseOrderItemInfo listed(String pgid, int stage) throws Exception {
        // The list is filtered by pgid and read at page 1; one install order can list a separate
        // row for each stage, which the loop below picks by stage.
        SuperviseOrderResult result = RepositoryProvider.get(WorkOrderMainRepository.class)
                .getSuperviseOrderList(Collections.singletonMap("pgid", pgid), 1).execute().body().data;
        for (SuperviseOrderResult.SuperviseOrderItemInfo item : result.list) {
            if (item.stage == stage) {
                return item;
            }
        }
        throw new AssertionError(pgid + " stage " + stage + " not listed");
    }

    /** Logs zhanzhang in and opens the ticket's detail page as its list row does. */
    static Activity openDetail(String pgid, int stage) throws Exception {
        AppHost.openMainAs("zhanzhang");
        // The row found above is passed as passInfo, the same object the list hands on, so the
        // detail starts from the list's status.
        ARouter.getInstance().build("/page/supervise/main/detail").withSerializable("passInfo", listed(pgid, stage)).navigation();
        Activity detail = AppHost.launch(AppHost.nextStartedActivity());
        // A pager adapter is present only once the detail has loaded, so its tabs are ready after
        // this wait.
        assertTrue(AppHost.waitFor(() -> ((ViewPager) detail.findViewById(R.id.vp_acso)).getAdapter() != null));
        return detail;
    }

    static void selectTab(Activity page, int index) {
        ((TabLayout) page.findViewById(R.id.tl_acso_tab)).getTabAt(index).select();
        // Idling the main looper lets the selected tab's page attach before the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the page's operation menu and returns its entries. */
    static List<String> menu(Activity page) {
        // One second of looper time passes before the next button is tapped, the same pause used
        // before the action taps elsewhere.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.findViewById(R.id.btn_acso_next).performClick();
        ShadowLooper.idleMainLooper();
        // The menu is the latest dialog, and its entries are the children of ll_ds_container.
        return texts(ShadowDialog.getLatestDialog().findViewById(R.id.ll_ds_container));
    }

    /** Picks an entry of the menu opened last. */
    static void pick(String entry) {
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.ll_ds_container);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Entries are matched by their exact text; a missing entry ends in the AssertionError
            // below rather than a silent no-op.
            if (entry.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(entry + " not in the menu");
    }

    /** In the assign dialog shown last: opens the picker, waits for its rows, picks the row and confirms both. */
    static List<String> assign(String row) throws Exception {
        // The assign dialog must be the latest one here, because it is captured before the picker
        // dialog replaces it as latest.
        Dialog assign = ShadowDialog.getLatestDialog();
        assign.findViewById(R.id.ll_dat_selector).performClick();
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView rows = picker.findViewById(R.id.rl_bat_list);
        // Both the adapter count and the bound children must be non-zero, because titles are read
        // from the children that are laid out.
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0));
        List<String> titles = new ArrayList<>();
        View chosen = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            String title = ((TextView) rows.getChildAt(i).findViewById(R.id.tv_iao_title)).getText().toString();
            titles.add(title);
            // If several rows share the title, chosen ends as the last one that matched.
            chosen = title.equals(row) ? rows.getChildAt(i) : chosen;
        }
        assertNotNull(row + " not in " + titles, chosen);
        chosen.performClick();
        // The picker is confirmed first and the assign dialog after it, with the looper idled
        // after each confirm.
        picker.findViewById(R.id.btn_dao_submit).performClick();
        ShadowLooper.idleMainLooper();
        assign.findViewById(R.id.btn_dat_submit).performClick();
        ShadowLooper.idleMainLooper();
        return titles;
    }

    /** The operation log rows ("title content") the detail's log tab shows. */
    static List<String> log(Activity page) {
        // Tab index 4 holds the operation log.
        selectTab(page, 4);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows without a title view are skipped, which drops the empty placeholder.
            if (row.findViewById(R.id.tv_ismo_title) == null) {
                continue; // the empty view
            }
            rows.add(((TextView) row.findViewById(R.id.tv_ismo_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_ismo_content)).getText());
        }
        return rows;
    }

    /**
     * ticket wraps IOException in UncheckedIOException so it can be called inside waitFor lambdas,
     * as the stage-two test does.
     */
    private static JsonObject ticket(int id) {
        try {
            return RepositoryProvider.get(SuperviseMainRepository.class).getDetail(String.valueOf(id)).execute().body().data;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void detailShowsProductsLogAndTheCompletionRowThatOpensTheReview() throws Exception {
        Activity page = openDetail("AZ2026000105", 1);
        List<String> tabs = texts(page.findViewById(R.id.tl_acso_tab));
        // The detail shows six tabs, and the completion tab is at index 5.
        assertEquals(List.of("基本信息", "产品信息", "销售信息", "其他信息", "操作明细", "完工明细"), tabs);
        List<String> basic = DetailPages.tab(page, "基本信息", "李四");
        assertTrue(basic.toString(), basic.containsAll(List.of("AZ2026000105", "李四", "13911110002")));
        assertTrue(DetailPages.tab(page, "销售信息", "XS00000105").contains("城东家电卖场"));

        selectTab(page, 1);
        // This ticket carries exactly one product row.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.ll_fsmdp_products)).getChildCount());
        assertTrue(texts(page.findViewById(R.id.ll_fsmdp_products)).contains("家用空调"));
        // The log is polled, because its rows may load after the tab is first shown.
        assertTrue(AppHost.waitFor(() -> log(page).contains("新建 创建监理单")));

        selectTab(page, 5);
        RecyclerView finish = page.findViewById(R.id.rv_fsmdi_list);
        // The completion row counts as ready once its action button has been bound.
        assertTrue(AppHost.waitFor(() -> finish.getChildCount() == 1 && finish.getChildAt(0).findViewById(R.id.action_button) != null));
        View row = finish.getChildAt(0);
        assertEquals(List.of("一阶段监理采集", "待审核", "INT000105", "EXT000105", "赵监理", "50.0 元", "核对"),
                texts(row));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row.findViewById(R.id.action_button).performClick();
        Intent review = AppHost.nextStartedActivity();
        assertEquals(SuperviseStage1CheckActivity.class.getName(), review.getComponent().getClassName());
        // The review is started for ticket id 105 with isDetail false, so it opens editable.
        assertEquals(105, review.getIntExtra("supervisoryTicketId", 0));
        assertFalse(review.getBooleanExtra("isDetail", true));
    }

    @Test
    public void theMenuOffersTheActionsOfTheTicketStatus() throws Exception {
        // Each ticket is opened in a separate detail, and each list is the menu for that ticket's
        // status; only the refresh entry is offered for every one of them.
        assertEquals(List.of("取消", "刷新数据"), menu(openDetail("AZ2026000101", 1)));
        assertEquals(List.of("派工程师", "取消", "刷新数据"), menu(openDetail("AZ2026000102", 1)));
        assertEquals(List.of("改派工程师", "取消", "刷新数据"), menu(openDetail("AZ2026000201", 1)));
        assertEquals(List.of("刷新数据"), menu(openDetail("AZ2026000105", 1)));
        assertEquals(List.of("创建二阶段监理单", "刷新数据"), menu(openDetail("AZ2026000107", 1)));
        assertEquals(List.of("刷新数据"), menu(openDetail("AZ2026000206", 1)));
    }

    @Test
    public void assigningAnEngineerHandsTheTicketToHim() throws Exception {
        Activity page = openDetail("AZ2026000104", 1);
        // For ticket AZ2026000104 the first menu entry is the assign action, which leads to the
        // assign dialog.
        pick(menu(page).get(0));
        // The picker lists two engineers; E0001 is chosen, and the list shown is returned for the
        // assertion.
        assertEquals(List.of("E0001 李工程师", "E0002 赵监理"), assign("E0001 李工程师"));

        assertTrue(AppHost.waitFor(() -> log(page).contains("待监理 改派工程师：赵监理 → 李工程师")));
        JsonObject ticket = ticket(104);
        // On the server the ticket moves to TO_SUPERVISORY with E0001 as its supervisor.
        assertEquals("TO_SUPERVISORY", ticket.get("status").getAsString());
        assertEquals("E0001", ticket.get("supervisorNo").getAsString());
        // It is now among the engineer's own tickets to supervise.
        Activity sub = Supervisor.openOrderTab();
        // The ticket now appears among the engineer's own tickets on the order tab's appointment
        // filter.
        assertTrue(Supervisor.rows(Supervisor.filter(sub, R.id.ll_order_appointment)).contains("AZ2026000104 一阶段: 查看信息 / 关闭"));
    }

    @Test
    public void cancelEndsTheTicketAndASecondCancelIsRefused() throws Exception {
        Activity page = openDetail("AZ2026000103", 1);
        menu(page);
        pick("取消");
        assertTrue(AppHost.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast())));
        // The server records CANCEL, and the list row shows the cancelled status name.
        assertEquals("CANCEL", ticket(103).get("status").getAsString());
        assertEquals("已取消", listed("AZ2026000103", 1).statusName);

        // The menu still follows the status the page was opened with; the server refuses.
        menu(page);
        pick("取消");
        assertTrue(AppHost.waitFor(() -> "监理单状态为「已取消」，不能取消".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aCompletedStageOneGetsAStageTwoTicketDispatchedToALowerSite() throws Exception {
        Activity page = openDetail("AZ2026000111", 1);
        menu(page);
        pick("创建二阶段监理单");
        Intent open = AppHost.nextStartedActivity();
        assertEquals(CreateSuperviseOrderActivity.class.getName(), open.getComponent().getClassName());
        // Creating the stage-2 ticket finishes the detail page and opens the create page in its
        // place.
        assertTrue(page.isFinishing());
        int id = open.getIntExtra("supervisoryTicketId", 0);
        SuperviseOrderResult.SuperviseOrderItemInfo created = listed("AZ2026000111", 2);
        assertEquals(id, created.supervisoryTicketId.intValue());
        // The ticket id passed to the create page is the stage-2 row now listed, and that row has
        // status NEW.
        assertEquals("NEW", created.status);

        Activity create = AppHost.launch(open);
        assertTrue(AppHost.waitFor(() -> ((ViewPager) create.findViewById(R.id.vp_acso)).getAdapter() != null));
        assertTrue(DetailPages.tab(create, "基本信息", "钱七").contains("13911110011"));
        assertTrue(DetailPages.tab(create, "安装信息", "城东一分部").contains("城东一分部"));
        selectTab(create, 1);
        assertTrue(texts(create.findViewById(R.id.ll_fsmdp_products)).contains("家用空调"));
        // The first entry of the create page's menu leads to the site assign dialog.
        pick(menu(create).get(0));
        // Only the active supervise websites are offered.
        assertEquals(List.of("W0001 城东服务中心", "W0002 城东一分部"), assign("W0002 城东一分部"));
        assertTrue(AppHost.waitFor(() -> "WEBSITE_ASSIGNED".equals(ticket(id).get("status").getAsString())));
        assertEquals("城东一分部", listed("AZ2026000111", 2).currentWebsiteName);
    }

    @Test
    public void creatingASecondStageTwiceOpensTheExistingTicket() throws Exception {
        menu(openDetail("AZ2026000107", 1));
        pick("创建二阶段监理单");
        Intent open = AppHost.nextStartedActivity();
        assertEquals(CreateSuperviseOrderActivity.class.getName(), open.getComponent().getClassName());
        // Ticket AZ2026000107 already has the stage-2 ticket 108, so the create action opens that
        // ticket instead of making a new one.
        assertEquals(108, open.getIntExtra("supervisoryTicketId", 0));
    }
}
