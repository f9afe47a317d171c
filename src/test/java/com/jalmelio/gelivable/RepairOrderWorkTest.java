/*
 * Drives the engineer's repair order page under Robolectric. Each test logs in as gongchengshi,
 * routes to /page/repair/order with an order id, then checks what the page shows and which
 * activity a tap starts. openOrder is the shared entry point. openTab switches tabs and lays the
 * resulting list out at a fixed size, so its view holders exist before the tests read or click
 * them. The collect test also watches the MMKV key the page fills with the trouble tree.
 */
package com.jalmelio.gelivable;

import static com.jalmelio.gelivable.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.jalmelio.gelivable.data.model.RepairDataAcquired;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The engineer's repair order workspace, opened from its route as gongchengshi (E0001). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class RepairOrderWorkTest {

    /**
     * The collect test removes this key before opening the order, so the later non-null wait can
     * only pass on a value written during that test.
     */
    private static final String TROUBLE_CACHE = "repair_all_trouble_cache_1107";

    @BeforeClass
    public static void backend() {
        // Runs once for the whole class, before any test logs in or opens an order.
        Backend.start();
    }

    @After
    public void tearDown() {
        // JUnit runs @After methods whether the test passed or failed, so every test gets this
        // teardown.
        AppHost.tearDown();
    }

    /** Logs in as the engineer and opens the repair order page with the id its injector reads. */
    static Activity openOrder(String id) throws Exception {
        // The route is navigated from this logged-in main activity, so the engineer's login is in
        // place when the page loads its order.
        Activity main = AppHost.openMainAs("gongchengshi");
        ARouter.getInstance().build("/page/repair/order").withString("repair_order_id_param", id).navigation(main);
        // The intent the route started is taken and launched here, which gives the live order page
        // the tests inspect.
        return AppHost.launch(AppHost.nextStartedActivity());
    }

    /** Taps the tab and returns the list its page shows. */
    private static RecyclerView openTab(Activity order, int tab, int list) throws Exception {
        TabLayout tabs = order.findViewById(R.id.tl_repair_tab_indicator);
        // The strip must show all four tabs before one is tapped; anotherEngineersOrderIsNotOpened
        // sees zero tabs when the order fails to load.
        assertTrue(AppHost.waitFor(() -> tabs.getTabCount() == 4));
        ((View) tabs.getTabAt(tab).getCustomView()).performClick();
        // A one-element array lets the lambda hand back the view it finds, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        // The list must exist and be shown, not merely inflated; the assignment inside the
        // condition keeps the last lookup for the return.
        assertTrue(AppHost.waitFor(() -> (found[0] = order.findViewById(list)) != null && found[0].isShown()));
        // Measuring and laying out at 1080x3000 makes the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition and texts can see them.
        found[0].measure(0, 0);
        found[0].layout(0, 0, 1080, 3000);
        return found[0];
    }

    @Test
    public void collectTabListsTheMachinesAndOpensTheWarrantyCheck() throws Exception {
        MMKV.defaultMMKV().remove(TROUBLE_CACHE);
        Activity order = openOrder("140");
        // The first tab shows the order's detail.
        View pages = order.findViewById(R.id.vp_repair_tab_fragments);
        assertTrue(AppHost.waitFor(() -> texts(pages).containsAll(Arrays.asList("钱十", "维修2套"))));
        RecyclerView machines = openTab(order, 1, R.id.rv_repair_collect_data);

        // Order 140 has two machines and neither is collected, which matches the summary text
        // checked next.
        assertEquals(2, machines.getAdapter().getItemCount());
        assertEquals("总共：2套，未采集：2套", ((TextView) order.findViewById(R.id.tv_order_data_collect_num)).getText().toString());
        // Adapter position 1 is the second machine, marked 2 of 2 in its row.
        assertTrue(texts(machines).toString(), texts(machines).get(1).contains("KFR-72LW（2/2） 未采集"));
        // The trouble tree is cached as a tree: roots of category 101 with their children.
        assertTrue(AppHost.waitFor(() -> MMKV.defaultMMKV().decodeString(TROUBLE_CACHE) != null));
        String tree = MMKV.defaultMMKV().decodeString(TROUBLE_CACHE);
        // The root with troubleID 10 comes first, and its child 1001 is nested under
        // repairTroubleNodes rather than listed flat.
        assertTrue(tree, tree.startsWith("[{\"troubleID\":\"10\"") && tree.contains("\"repairTroubleNodes\":[{\"troubleID\":\"1001\""));

        // Any MMKV entry under the machine id 1402 is cleared first; this is the same id the check
        // intent must carry below.
        MMKV.defaultMMKV().remove("1402");
        machines.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent check = AppHost.nextStartedActivity();
        assertEquals(QualityPeriodCheckActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("1402", ((TblAzAssignMx) check.getSerializableExtra("param_repair_detail")).id);
        // The position is 1-based: adapter position 1 is sent as 2, with a total of 2.
        assertEquals(2, check.getIntExtra("param_repair_machine_current_position", 0));
        assertEquals(2, check.getIntExtra("param_repair_machine_total_count", 0));
    }

    @Test
    public void anotherEngineersOrderIsNotOpened() throws Exception {
        // Order 142 is not loaded for this login, so the page reports the failure in a toast and
        // never builds its tabs.
        Activity order = openOrder("142");
        assertTrue(AppHost.waitFor(() -> "获取工单信息失败，请返回重试".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ((TabLayout) order.findViewById(R.id.tl_repair_tab_indicator)).getTabCount());
    }

    @Test
    public void collectedTabShowsTheDataReadOnly() throws Exception {
        // Order 141 has a single machine that is already collected, so tab 2 lists one row and the
        // summary reads as complete.
        Activity order = openOrder("141");
        RecyclerView collected = openTab(order, 2, R.id.rv_repair_order_collected_data);
        assertEquals("总共：1套，已采集完成", ((TextView) order.findViewById(R.id.tv_order_data_collect_num)).getText().toString());
        assertEquals("[家用空调 KFR-26GW]", texts(collected).toString());

        // A collected row opens the inside-issue page, and the row's acquired data travels along
        // as a Serializable extra.
        collected.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = AppHost.nextStartedActivity();
        assertEquals(QualityPeriodInsideIssueActivity.class.getName(), intent.getComponent().getClassName());
        RepairDataAcquired data = (RepairDataAcquired) intent.getSerializableExtra("param_repair_item_data_acquired");
        assertEquals("更换电容", data.repairProgrammeList.get(0).repairProgramme.wxxmhmc);
        Activity issue = AppHost.launch(intent);
        RecyclerView rows = issue.findViewById(R.id.rv_repair_type_template);
        // Layout is forced here just as in openTab, so the template rows are bound before texts
        // reads them.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        List<String> shown = texts(rows);
        assertTrue(shown.toString(), shown.contains("6950000000012") && shown.contains("P100201 更换电容"));
        // No submit entry appears, because the collected data is opened for viewing only.
        assertFalse(shown.toString(), shown.contains("提交"));
    }
}
