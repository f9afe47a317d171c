/*
 * Robolectric tests of the zhanzhang account's order tab, run on a tall w400dp-h3000dp screen.
 * openOrderTab logs in and selects the order tab; list finds a type page among the tab's child
 * fragments and waits for its adapter data; row scrolls to a position and returns its bound item
 * view, and customers reads each row's name-and-phone line through it. filter drives the state
 * dialog of a list page, and search fills a search activity's form and waits for results. The
 * tests cover the type tabs, state and time filters, the empty view, paging with refresh, and the
 * search activity reached from the title-bar action or an ARouter route.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.fragment.InstallOrderSearchFragment;
import com.jalmelio.gelivable.fragment.RepairOrderSearchFragment;
import com.jalmelio.gelivable.fragment.SuperviseSearchFragment;
import com.jalmelio.gelivable.fragment.RepairWorkOrderMainFragment;
import com.jalmelio.gelivable.fragment.SuperviseOrderFragment;
import com.jalmelio.gelivable.fragment.WorkOrderMainInstallItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.RepositoryProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The main account's order tab (repair / install / supervise lists) and its advanced search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class WorkOrderMainTest {

    /**
     * Runs once before any test of the class, so all tests share one backend.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * JUnit runs this after every test, including failed ones.
     */
    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /** Logs zhanzhang in and opens the order tab (WorkOrderMainFragment). */
    private static Fragment openOrderTab() throws Exception {
        // Logs in as zhanzhang and opens the main screen.
        Activity main = AppHost.openMainAs("zhanzhang");
        ((TabLayout) main.findViewById(R.id.tl_index_tab_indicator)).getTabAt(1).select();
        // Lets the tab switch settle before MainScreenTest.shown picks the visible fragment.
        ShadowLooper.idleMainLooper();
        return MainScreenTest.shown(main);
    }

    /** The loaded list of the type page, after it showed at least `min` rows. */
    private static RecyclerView list(Fragment parent, Class<? extends Fragment> type, int listId, int min) throws Exception {
        // If several child fragments are of the type, the last one wins; none leaves page null and
        // the assertion names the type.
        Fragment page = null;
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            page = type.isInstance(f) ? f : page;
        }
        assertNotNull(type.getSimpleName(), page);
        RecyclerView list = page.getView().findViewById(listId);
        // Waits on adapter data, not on laid-out views.
        assertTrue(AppHost.waitFor(() -> rows(list).size() >= min));
        return list;
    }

    private static List<?> rows(RecyclerView list) {
        // getData is the adapter's whole backing list, so it counts rows that are not on screen
        // and is empty when nothing matches.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The customer line ("name phone") of every row. */
    private static List<String> customers(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // The size is read again on every pass, and each row is scrolled into view before it is
        // read.
        for (int i = 0; i < rows(list).size(); i++) {
            View row = row(list, i);
            // Repair rows fill contact_text, install rows customer_text.
            TextView contact = row.findViewById(R.id.contact_text);
            // A contact_text of length zero means an install row, so customer_text is read
            // instead.
            out.add((contact.length() > 0 ? contact : (TextView) row.findViewById(R.id.customer_text)).getText().toString());
        }
        return out;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and laying out binds a holder for the position; without it
        // findViewHolderForAdapterPosition gives null and the assertion fails.
        list.scrollToPosition(position);
        HomeTest.laidOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static void selectTypeTab(Fragment orders, int index) {
        ((TabLayout) orders.getView().findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Lets the tab switch run before the next page lookup.
        ShadowLooper.idleMainLooper();
    }

    /** Picks a state in the state dialog of the list's page and waits for the new rows. */
    private static void filter(RecyclerView list, String state) throws Exception {
        ((View) list.getParent().getParent()).findViewById(R.id.ll_fbwot_state).performClick();
        // Idling lets the state dialog open so getLatestDialog returns it.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView states = HomeTest.laidOut(dialog.findViewById(R.id.rv_dass_list));
        for (int i = 0; i < states.getChildCount(); i++) {
            // Each child is a TextView compared exactly; every match is clicked, and with no match
            // the dialog confirms its current choice.
            if (state.equals(((TextView) states.getChildAt(i)).getText().toString())) {
                states.getChildAt(i).performClick();
            }
        }
        dialog.findViewById(R.id.tv_dass_confirm).performClick();
        // There is no condition to wait on, so the lambda turns true on the thirteenth check and
        // waitFor simply runs a fixed number of rounds while the list reloads.
        int[] ticks = {0};
        AppHost.waitFor(() -> ++ticks[0] > 12);
    }

    private static String opened(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void orderTabListsEachTypeDialsAndOpensDetails() throws Exception {
        Fragment orders = openOrderTab();
        // The list must reach eight rows, and the next line asserts exactly eight.
        RecyclerView repair = list(orders, RepairWorkOrderMainFragment.class, R.id.rl_fbwot_list, 8);
        assertEquals(8, rows(repair).size());
        assertTrue(customers(repair).contains("陈一 13600000001"));
        // The first row's detail view opens the repair detail with an "id" extra.
        row(repair, 0).findViewById(R.id.detail_view).performClick();
        Intent repairDetail = AppHost.nextStartedActivity();
        assertEquals(RepairOrderMainDetailActivity.class.getName(), opened(repairDetail));
        assertNotNull(repairDetail.getStringExtra("id"));

        selectTypeTab(orders, 1);
        RecyclerView install = list(orders, WorkOrderMainInstallItem.class, R.id.rl_fbwot_list, 7);
        int zhang = customers(install).indexOf("张三 13700000001");
        // Tapping the row body asks to dial the customer rather than opening details.
        row(install, zhang).findViewById(R.id.item_container).performClick();
        assertEquals("是否拨打张三(13700000001)的电话？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ui_middle_dialog_content)).getText().toString());
        // Confirming the dialog starts an ACTION_DIAL intent with a tel: URI of the row's phone.
        Supervisor.confirm();
        Intent dial = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
        // Advances the clock a second before the next click on the same row.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        row(install, zhang).findViewById(R.id.detail_button).performClick();
        Intent installDetail = AppHost.nextStartedActivity();
        assertEquals(InstallOrderMainDetailActivity.class.getName(), opened(installDetail));
        assertEquals("a1f0c2d4-0001-4e8a-9b11-000000000001", installDetail.getStringExtra("pgguid"));

        selectTypeTab(orders, 2);
        // The supervise list needs only one row here.
        RecyclerView supervise = list(orders, SuperviseOrderFragment.class, R.id.rl_fbwot_list, 1);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        row(supervise, 0).findViewById(R.id.detail_button).performClick();
        Intent superviseDetail = AppHost.nextStartedActivity();
        assertEquals(SuperviseOrderMainDetailActivity.class.getName(), opened(superviseDetail));
        // The supervise detail receives its data under "passInfo" rather than an id.
        assertTrue(superviseDetail.hasExtra("passInfo"));
    }

    @Test
    public void stateFilterShowsOnlyItsOrders() throws Exception {
        Fragment orders = openOrderTab();
        RecyclerView repair = list(orders, RepairWorkOrderMainFragment.class, R.id.rl_fbwot_list, 8);
        // The repair list narrowed to this state holds exactly the two orders in the asserted
        // order.
        filter(repair, "已派工程师");
        assertEquals(java.util.Arrays.asList("蒋四 13600000004", "卫三 13600000003"), customers(repair));

        selectTypeTab(orders, 2);
        // Waits for at least ten supervise rows before filtering them down to six.
        RecyclerView supervise = list(orders, SuperviseOrderFragment.class, R.id.rl_fbwot_list, 10);
        filter(supervise, "待监理");
        assertEquals(java.util.Arrays.asList("钱七 13911110005", "王五 13911110003", "李四 13911110002",
                "赵六 13911110004", "张三 13911110001", "吴十 13911110008"), customers(supervise));
    }

    @Test
    public void theTimeDialogKeepsTheOrdersOfThePickedDay() throws Exception {
        Fragment orders = openOrderTab();
        RecyclerView repair = list(orders, RepairWorkOrderMainFragment.class, R.id.rl_fbwot_list, 8);
        View page = (View) repair.getParent().getParent();
        page.findViewById(R.id.ll_fbwot_time).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The calendar opens on this month; step to December 2026, when the seed orders were created.
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Months run as year * 12 + zero-based month, so 11 is the twelfth month; if the clock is
        // three months past the target, months is 3 and "previous" is pressed three times, and a
        // negative count presses "next" instead.
        int months = now.get(java.util.Calendar.YEAR) * 12 + now.get(java.util.Calendar.MONTH) - (2026 * 12 + 11);
        for (int i = 0; i < Math.abs(months); i++) {
            dialog.findViewById(months > 0 ? R.id.iv_ddtp_previous : R.id.iv_ddtp_next).performClick();
            // Each step idles a second so the calendar redraws before the next click.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertEquals("2026年12月", ((TextView) dialog.findViewById(R.id.tv_ddtp_current_month)).getText().toString());
        // The grid starts on the Sunday before 1 December (a Tuesday): 15 December is row 2, column 2.
        View grid = ((android.view.ViewGroup) dialog.findViewById(R.id.calendarView)).getChildAt(1);
        // Forces a width of 700 px for seven columns of 100 px; the height spec of 0 is
        // UNSPECIFIED, letting the grid pick its height.
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), 0);
        // The month grid has six rows, so one cell's height is a sixth of the grid.
        float cell = grid.getMeasuredHeight() / 6f;
        // x 250 is the middle of zero-based column 2 and y 2.5 cells the middle of row 2; a lone
        // ACTION_UP is the event sent to select that cell.
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 2 * 100 + 50, 2 * cell + cell / 2, 0));
        dialog.findViewById(R.id.tv_ddtp_ok).performClick();
        // Confirming the day reloads the list to the two orders of that day.
        assertTrue(AppHost.waitFor(() -> rows(repair).size() == 2));
        assertEquals("2026-12-15", ((TextView) page.findViewById(R.id.tv_fbwot_time)).getText().toString());
        assertEquals(java.util.Arrays.asList("蒋四 13600000004", "陈一 13600000001"), customers(repair));
    }

    @Test
    public void anEmptyStateShowsTheEmptyView() throws Exception {
        Fragment orders = openOrderTab();
        RecyclerView repair = list(orders, RepairWorkOrderMainFragment.class, R.id.rl_fbwot_list, 8);
        // This state matches no repair order.
        filter(repair, "已回访关闭");
        assertEquals(0, rows(repair).size());
        // With no data the adapter shows its empty view instead of rows.
        assertTrue(((BaseQuickAdapter<?, ?>) repair.getAdapter()).hasEmptyView());
    }

    @Test
    public void theLastPageEndsLoadingAndRefreshReplacesTheRows() throws Exception {
        Fragment orders = openOrderTab();
        selectTypeTab(orders, 1);
        // The install list must reach seven rows before orders are added.
        RecyclerView install = list(orders, WorkOrderMainInstallItem.class, R.id.rl_fbwot_list, 7);
        // Four more install orders make 11, one past the first page of 10.
        for (int i = 0; i < 4; i++) {
            // Each order is inserted through the repository directly, carrying only a numbered
            // name and a phone.
            CreateWorkOrder.InstallBody body = new CreateWorkOrder.InstallBody();
            body.tblAzAssignLcLs = new CreateWorkOrder.AzAssignLcLs();
            body.tblAzAssignLcLs.yhmc = "翻页" + i;
            body.tblAzAssignLcLs.yddh = "13600000099";
            RepositoryProvider.get(WorkOrderMainRepository.class).insertAzAssign(body).execute();
        }
        SmartRefreshLayout refresh = (SmartRefreshLayout) install.getParent();
        // The layout takes a pull only once the first load's refresh has finished.
        assertTrue(AppHost.waitFor(refresh::autoRefresh));
        // The refresh loads only the first page of 10.
        assertTrue(AppHost.waitFor(() -> rows(install).size() == 10));
        // The footer tells that no more data follows only once every order of the total is shown.
        TextView footer = refresh.getRefreshFooter().getView().findViewById(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title);
        String nothing = refresh.getContext().getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing);
        int[] ticks = {0};
        // A fixed wait of 25 rounds, since there is no state change to wait for.
        AppHost.waitFor(() -> ++ticks[0] > 24);
        // With 10 of 11 shown the footer must not yet say there is no more.
        assertFalse(nothing.contentEquals(footer.getText()));
        refresh.autoLoadMore();
        // Loading more brings the eleventh order and the footer then says nothing more follows.
        assertTrue(AppHost.waitFor(() -> rows(install).size() == 11 && nothing.contentEquals(footer.getText())));
        refresh.autoRefresh();
        ticks[0] = 0;
        AppHost.waitFor(() -> ++ticks[0] > 24);
        // Refreshing drops back to the first page of 10.
        assertEquals(10, rows(install).size());

        // The search of all install orders pages them alike.
        orders.getView().findViewById(R.id.iv_title_bar_right_action).performClick();
        // The title-bar action opens the search activity; an empty keyword lists all install
        // orders, at least 10.
        RecyclerView results = search((FragmentActivity) AppHost.launch(AppHost.nextStartedActivity()), InstallOrderSearchFragment.class, "", 10);
        SmartRefreshLayout searchRefresh = (SmartRefreshLayout) results.getParent();
        TextView searchFooter = searchRefresh.getRefreshFooter().getView().findViewById(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title);
        ticks[0] = 0;
        AppHost.waitFor(() -> ++ticks[0] > 24);
        // The search results start with the "no more" footer text absent, like the list.
        assertFalse(nothing.contentEquals(searchFooter.getText()));
        searchRefresh.autoLoadMore();
        // Loading more in the search brings the eleventh order and the footer's "no more" text.
        assertTrue(AppHost.waitFor(() -> rows(results).size() == 11 && nothing.contentEquals(searchFooter.getText())));
    }

    @Test
    public void searchOpensOnTheCurrentTypeAndItsResultsOpenDetails() throws Exception {
        Fragment orders = openOrderTab();
        selectTypeTab(orders, 1);
        list(orders, WorkOrderMainInstallItem.class, R.id.rl_fbwot_list, 7);
        orders.getView().findViewById(R.id.iv_title_bar_right_action).performClick();
        Intent open = AppHost.nextStartedActivity();
        // The search opens with the type of the selected tab, here tab 1.
        assertEquals("安装", open.getStringExtra("workOrderType"));
        FragmentActivity search = (FragmentActivity) AppHost.launch(open);
        List<String> texts = new ArrayList<>();
        AppHost.visibleTexts(search.getWindow().getDecorView(), texts);
        // The page title is matched exactly, its two trailing spaces included.
        assertTrue(texts.toString(), texts.contains("安装总查询  "));

        // A keyword search must give at least one install result.
        RecyclerView results = search(search, InstallOrderSearchFragment.class, "张三", 1);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        row(results, 0).findViewById(R.id.detail_button).performClick();
        Intent detail = AppHost.nextStartedActivity();
        assertEquals(InstallOrderMainDetailActivity.class.getName(), opened(detail));
        // The result opens the same install order and pgguid as the order tab's row did.
        assertEquals("a1f0c2d4-0001-4e8a-9b11-000000000001", detail.getStringExtra("pgguid"));
    }

    @Test
    public void repairAndSuperviseSearchesOpenTheirDetails() throws Exception {
        // Logs in first; the searches are then opened through the ARouter route with a type extra.
        openOrderTab();
        ARouter.getInstance().build("/page/work/order/main/search").withString("workOrderType", "维修").navigation();
        FragmentActivity repair = (FragmentActivity) AppHost.launch(AppHost.nextStartedActivity());
        RecyclerView repairs = search(repair, RepairOrderSearchFragment.class, "蒋四", 1);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        row(repairs, 0).findViewById(R.id.detail_button).performClick();
        Intent repairDetail = AppHost.nextStartedActivity();
        assertEquals(RepairOrderMainDetailActivity.class.getName(), opened(repairDetail));
        // The repair result passes its order id as a string.
        assertEquals("104", repairDetail.getStringExtra("id"));

        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ARouter.getInstance().build("/page/work/order/main/search").withString("workOrderType", "监理").navigation();
        FragmentActivity supervise = (FragmentActivity) AppHost.launch(AppHost.nextStartedActivity());
        ((TextView) supervise.findViewById(R.id.iiv_awos_yddh).findViewById(R.id.input_edit)).setText("13911110004");
        // The phone field is filled before searching with an empty keyword; all three tickets
        // belong to that phone.
        RecyclerView tickets = search(supervise, SuperviseSearchFragment.class, "", 3);
        assertEquals(java.util.Arrays.asList("赵六 13911110004", "赵六 13911110004", "赵六 13911110004"), customers(tickets));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Supervise results open details from the row's container view.
        row(tickets, 0).findViewById(R.id.container).performClick();
        Intent superviseDetail = AppHost.nextStartedActivity();
        assertEquals(SuperviseOrderMainDetailActivity.class.getName(), opened(superviseDetail));
        assertTrue(superviseDetail.hasExtra("passInfo"));
    }

    /** Types the keyword into the type's search form, searches, and waits for `count` results. */
    private static RecyclerView search(FragmentActivity page, Class<? extends Fragment> type, String keyword, int count) throws Exception {
        View form = null;
        // If several fragments are of the type, the last one's view is used.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            form = type.isInstance(f) ? f.getView() : form;
        }
        assertNotNull(type.getSimpleName(), form);
        ((TextView) form.findViewById(R.id.et_awos_search)).setText(keyword);
        // Searching replaces the results list, which is read from the same form.
        form.findViewById(R.id.btn_awos_search).performClick();
        RecyclerView results = form.findViewById(R.id.rl_awos_list);
        // Waits until at least count results are in the adapter data.
        assertTrue(AppHost.waitFor(() -> rows(results).size() >= count));
        return results;
    }
}
