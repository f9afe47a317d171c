/*
 * Tests the supervise-ticket search page reached from the order tab. openSearch climbs from the
 * order list to the view that holds the search icon, taps it, launches the started page and waits
 * for the unfiltered list of nine rows. search types a keyword, taps the search button and waits
 * for the given row count, so every call both queries and asserts. Row text and row lookup come
 * from Supervisor's helpers.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.view.form.InputItemView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The supervise-ticket search the order tab's search icon opens; keyword search, row actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SearchWorkOrderActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /** Opens the search page from the order tab's title bar and waits for the first page. */
    private static Activity openSearch() throws Exception {
        Activity main = Supervisor.openOrderTab();
        View page = main.findViewById(R.id.rv_work_order);
        // The search icon is not inside the list, so parents are climbed until one of them
        // contains it.
        while (page.findViewById(R.id.iv_work_order_search) == null) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.iv_work_order_search).performClick();
        Intent next = AppHost.nextStartedActivity();
        assertEquals(SearchWorkOrderActivity.class.getName(), next.getComponent().getClassName());
        Activity search = AppHost.launch(next);
        RecyclerView list = search.findViewById(R.id.rl_awos_list);
        // The unfiltered first page holds nine rows; waiting for them also makes sure the initial
        // load is done before any search replaces the list.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 9));
        return search;
    }

    /**
     * rows is the count to wait for; the wait fails the test if the list never reaches it.
     */
    private static RecyclerView search(Activity search, String keyword, int rows) throws Exception {
        ((EditText) search.findViewById(R.id.et_awos_search)).setText(keyword);
        search.findViewById(R.id.btn_awos_search).performClick();
        RecyclerView list = search.findViewById(R.id.rl_awos_list);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == rows));
        return list;
    }

    @Test
    public void keywordNarrowsTheListAndNoMatchShowsTheEmptyView() throws Exception {
        Activity search = openSearch();
        // The action follows the ticket's own status here: to-do tickets are checked, others shown.
        assertEquals(Arrays.asList("AZ2026000204 二阶段: 查看信息 / 关闭", "AZ2026000204 一阶段: 详情 / -"),
                Supervisor.rows(search(search, "钱七", 2)));
        View empty = search.findViewById(R.id.view_no_data);
        // With matches, the empty view stays GONE; the zero-row search below must switch it to
        // VISIBLE.
        assertEquals(View.GONE, empty.getVisibility());

        assertEquals(Collections.emptyList(), Supervisor.rows(search(search, "不存在的客户", 0)));
        assertEquals(View.VISIBLE, empty.getVisibility());

        // The advanced form filters too: the customer's mobile alone finds both of his tickets.
        ViewGroup form = search.findViewById(R.id.fl_awos_form);
        // Every child of the advanced form is cast to InputItemView, and only the field whose prop
        // is mobile gets a value.
        for (int i = 0; i < form.getChildCount(); i++) {
            InputItemView field = (InputItemView) form.getChildAt(i);
            if (field.getProp().equals("mobile")) field.setValue("13911110005");
        }
        // The keyword is cleared here, so the two rows come from the mobile field alone.
        assertEquals(2, search(search, "", 2).getAdapter().getItemCount());
    }

    @Test
    public void revokeFromTheSearchReloadsTheTicketAsToDo() throws Exception {
        Activity search = openSearch();
        // This keyword matches two tickets; the stage-2 ticket AZ2026000208 is the first row and
        // offers the revoke operation.
        RecyclerView list = search(search, "张三", 2);
        assertEquals("AZ2026000208 二阶段: 详情 / 撤销", Supervisor.rows(list).get(0));
        Supervisor.row(list, "AZ2026000208 二阶段").findViewById(R.id.btn_order_op).performClick();
        // The revoke needs the confirmation dialog before it is sent.
        Supervisor.confirm();

        // Once the revoke succeeds, the row reloads with the to-do actions.
        assertTrue(AppHost.waitFor(() -> Supervisor.rows(list).contains("AZ2026000208 二阶段: 查看信息 / 关闭")));
        Supervisor.row(list, "AZ2026000208 二阶段").findViewById(R.id.btn_order_navigation).performClick();
        Intent check = AppHost.nextStartedActivity();
        assertEquals(SuperviseStage2CheckActivity.class.getName(), check.getComponent().getClassName());
        // The navigation button opens the stage-2 check with id 209, the id behind AZ2026000208
        // stage 2.
        assertEquals(209, check.getIntExtra("supervisoryTicketId", 0));
    }
}
