/*
 * Drives the three ticket-changing row actions on the order tab and checks what each leaves
 * behind: the filter badge counts, the rows in the lists and the stored draft. Each test opens the
 * tab through Supervisor and presses a row's btn_order_op. Closing takes a typed reason; reset and
 * revoke take a yes in a confirm dialog. The server's answer lands after the click returns, so
 * every check on it polls with AppHost.waitFor. The backend runs for the whole class, and
 * AppHost.tearDown runs after each test.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The ticket list's row actions that change a ticket on the server: close with a reason, reset, revoke. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SuperviseOrderActionTest {

    @BeforeClass
    public static void backend() {
        // Starts the backend once for the class, so a ticket changed in one test may stay changed
        // for the tests that run after it.
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /**
     * Rows read as "key: main button / op button", so matching on the key plus a colon keeps a key
     * from matching a longer key that starts with it.
     */
    private static boolean listed(RecyclerView list, String key) {
        return Supervisor.rows(list).stream().anyMatch(row -> row.startsWith(key + ":"));
    }

    @Test
    public void closeNeedsAReasonAndMovesTheTicketToClosed() throws Exception {
        Activity main = Supervisor.openOrderTab();
        int todo = Supervisor.count(main, R.id.ll_order_appointment);
        int closed = Supervisor.count(main, R.id.ll_order_closed);
        RecyclerView list = Supervisor.filter(main, R.id.ll_order_appointment);
        // On a to-do row the op button closes the ticket, which first opens a dialog that asks for
        // the reason.
        Supervisor.row(list, "AZ2026000202 一阶段").findViewById(R.id.btn_order_op).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with the reason field empty is refused with a toast, and the dialog stays
        // open.
        dialog.findViewById(R.id.ui_dialog_tv_right).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the button's debounce
        ((EditText) dialog.findViewById(R.id.et_input)).setText("客户取消安装");
        dialog.findViewById(R.id.ui_dialog_tv_right).performClick();
        // The closed count goes up and the to-do count goes down by one each, so the ticket moved
        // between the two filters and was not just dropped.
        assertTrue(AppHost.waitFor(() -> Supervisor.count(main, R.id.ll_order_closed) == closed + 1));
        assertEquals(todo - 1, Supervisor.count(main, R.id.ll_order_appointment));
        assertFalse(listed(list, "AZ2026000202 一阶段"));

        // The row that was below moved up; closing it removes that row, not the one below it now.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Supervisor.row(list, "AZ2026000204 二阶段").findViewById(R.id.btn_order_op).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.et_input)).setText("督办已取消");
        second.findViewById(R.id.ui_dialog_tv_right).performClick();
        assertTrue(AppHost.waitFor(() -> Supervisor.count(main, R.id.ll_order_closed) == closed + 2));
        assertFalse(listed(list, "AZ2026000204 二阶段"));
        // Ticket 201 still being listed shows that the second close removed the row that was
        // tapped, not the row that now sits in its old place.
        assertTrue(listed(list, "AZ2026000201 一阶段"));
        // A closed ticket now offers reset as its op.
        assertTrue(Supervisor.rows(Supervisor.filter(main, R.id.ll_order_closed)).contains("AZ2026000202 一阶段: 详情 / 重置"));
    }

    @Test
    public void resetReopensAClosedTicket() throws Exception {
        Activity main = Supervisor.openOrderTab();
        int closed = Supervisor.count(main, R.id.ll_order_closed);
        RecyclerView list = Supervisor.filter(main, R.id.ll_order_closed);
        Supervisor.row(list, "AZ2026000206 一阶段").findViewById(R.id.btn_order_op).performClick();
        // Reset asks for confirmation before it calls the server.
        Supervisor.confirm();

        assertTrue(AppHost.waitFor(() -> Supervisor.count(main, R.id.ll_order_closed) == closed - 1));
        assertFalse(listed(list, "AZ2026000206 一阶段"));
        // Back to WEBSITE_ASSIGNED, which may be closed again.
        assertTrue(Supervisor.rows(Supervisor.filter(main, R.id.ll_order_all)).contains("AZ2026000206 一阶段: 查看信息 / 关闭"));
    }

    @Test
    public void revokeReturnsASubmittedTicketToDoAndDropsItsDraft() throws Exception {
        // Seeds a stage-1 draft under ticket 203's key, so the test can show that revoking deletes
        // it.
        MMKV.defaultMMKV().encode("supervisory-ticket-stage1-type-in(203)", "{}");
        Activity main = Supervisor.openOrderTab();
        int todo = Supervisor.count(main, R.id.ll_order_appointment);
        RecyclerView list = Supervisor.filter(main, R.id.ll_order_non_finish);
        Supervisor.row(list, "AZ2026000203 一阶段").findViewById(R.id.btn_order_op).performClick();
        Supervisor.confirm();

        assertTrue(AppHost.waitFor(() -> Supervisor.count(main, R.id.ll_order_appointment) == todo + 1));
        // After a successful revoke the draft key reads back as null.
        assertNull(MMKV.defaultMMKV().decodeString("supervisory-ticket-stage1-type-in(203)"));
        assertFalse(listed(list, "AZ2026000203 一阶段"));
        // A revoked ticket is back in to-do and offers close again.
        assertTrue(Supervisor.rows(Supervisor.filter(main, R.id.ll_order_appointment)).contains("AZ2026000203 一阶段: 查看信息 / 关闭"));
    }
}
