/*
 * Checks the supervisor's ticket list on the order tab: each filter's badge count, the row order,
 * and which buttons each row offers by status and by filter. Supervisor.filter selects a filter
 * and returns its RecyclerView. Supervisor.rows renders each row as "key: main button / op
 * button", so a whole list can be compared as strings. The last test taps the row buttons and
 * inspects the intents they start, so the activities they name are never launched.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.data.model.SuperviseCheckPassInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The supervisor's ticket list on the order tab: status filters, counts, row actions by status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SuperviseOrderListTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Test
    public void eachFilterShowsAsManyRowsAsItsCount() throws Exception {
        Activity main = Supervisor.openOrderTab();
        // The backend serves nine tickets in all.
        assertEquals(9, Supervisor.count(main, R.id.ll_order_all));
        int[] filters = {R.id.ll_order_all, R.id.ll_order_appointment, R.id.ll_order_today,
                R.id.ll_order_non_finish, R.id.ll_order_finish, R.id.ll_order_closed};
        // Each filter's badge count must equal the number of items its adapter holds.
        for (int filter : filters) {
            RecyclerView list = Supervisor.filter(main, filter);
            assertEquals(Supervisor.count(main, filter), list.getAdapter().getItemCount());
        }
        // In the closed filter, ticket 207 offers no op (shown as -) and ticket 206 offers reset.
        assertEquals(Arrays.asList("AZ2026000207 一阶段: 详情 / -", "AZ2026000206 一阶段: 详情 / 重置"),
                Supervisor.rows(Supervisor.filter(main, R.id.ll_order_closed)));
    }

    @Test
    public void rowActionsFollowTheTicketStatus() throws Exception {
        Activity main = Supervisor.openOrderTab();
        // TO_SUPERVISORY closes, TO_APPROVE revokes, CLOSE resets, COMPLETE and CANCEL offer nothing.
        assertEquals(Arrays.asList(
                "AZ2026000202 一阶段: 查看信息 / 关闭", "AZ2026000204 二阶段: 查看信息 / 关闭",
                "AZ2026000201 一阶段: 查看信息 / 关闭", "AZ2026000203 一阶段: 查看信息 / 撤销",
                "AZ2026000207 一阶段: 查看信息 / -", "AZ2026000206 一阶段: 查看信息 / 重置",
                "AZ2026000204 一阶段: 查看信息 / -", "AZ2026000208 二阶段: 查看信息 / 撤销",
                "AZ2026000208 一阶段: 查看信息 / -"),
                Supervisor.rows(Supervisor.filter(main, R.id.ll_order_all)));
        // Past the to-do filters the main button opens the detail instead of the check.
        assertEquals(Arrays.asList("AZ2026000203 一阶段: 详情 / 撤销", "AZ2026000208 二阶段: 详情 / 撤销"),
                Supervisor.rows(Supervisor.filter(main, R.id.ll_order_non_finish)));
    }

    @Test
    public void checkDetailAndDialOpenTheirPages() throws Exception {
        Activity main = Supervisor.openOrderTab();
        RecyclerView list = Supervisor.filter(main, R.id.ll_order_appointment);

        // The stage-1 check gets the ticket id twice: as an int extra and inside passInfo.
        Supervisor.row(list, "AZ2026000201 一阶段").findViewById(R.id.btn_order_navigation).performClick();
        Intent stage1 = AppHost.nextStartedActivity();
        assertEquals(SuperviseStage1CheckActivity.class.getName(), stage1.getComponent().getClassName());
        assertEquals(201, stage1.getIntExtra("supervisoryTicketId", 0));
        assertEquals(201, (int) stage1.<SuperviseCheckPassInfo>getParcelableExtra("passInfo").supervisoryTicketId);

        // The row keyed 204 二阶段 opens the stage-2 check with ticket id 205 and the row's pgguid,
        // so the number in a row's key is not its ticket id.
        Supervisor.row(list, "AZ2026000204 二阶段").findViewById(R.id.btn_order_navigation).performClick();
        Intent stage2 = AppHost.nextStartedActivity();
        assertEquals(SuperviseStage2CheckActivity.class.getName(), stage2.getComponent().getClassName());
        assertEquals(205, stage2.getIntExtra("supervisoryTicketId", 0));
        assertEquals("a1b2c3d4-0000-4000-8000-000000000204", stage2.getStringExtra("pgguid"));

        // Dialling needs a confirm, and it starts an ACTION_DIAL intent with a tel: URI.
        Supervisor.row(list, "AZ2026000202 一阶段").findViewById(R.id.btn_order_dial).performClick();
        Supervisor.confirm();
        Intent dial = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110003", dial.getDataString());

        list = Supervisor.filter(main, R.id.ll_order_non_finish);
        // Under the not-finished filter the navigation button opens the detail page, with the
        // stage number and the ticket (209 here) in passInfo.
        Supervisor.row(list, "AZ2026000208 二阶段").findViewById(R.id.btn_order_navigation).performClick();
        Intent detail = AppHost.nextStartedActivity();
        assertEquals(SuperviseOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("page_supervise_detail_stage", 0));
        assertEquals(209, (int) detail.<SuperviseCheckPassInfo>getParcelableExtra("page_supervise_detail_id").supervisoryTicketId);

        // Tapping the row body also opens the detail page.
        Supervisor.row(list, "AZ2026000203 一阶段").performClick();
        Intent tapped = AppHost.nextStartedActivity();
        assertEquals(SuperviseOrderDetailActivity.class.getName(), tapped.getComponent().getClassName());
        assertTrue(tapped.hasExtra("page_supervise_detail_id"));
    }
}
