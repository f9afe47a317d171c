package com.jalmelio.gelivable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The sub account gongchengshi (supervisor E0001) and the rows of its supervise-ticket lists. */
final class Supervisor {

    private Supervisor() {
    }

    /** Logs in through the login page and opens the main screen's order tab with its list loaded. */
    static Activity openOrderTab() throws Exception {
        Activity login = AppHost.open("/page/login");
        LoginActivityTest.typeAndLogin(login, "gongchengshi", "123456");
        Activity main = AppHost.launch(AppHost.nextStartedActivity());
        ((TabLayout) main.findViewById(R.id.tl_index_tab_indicator)).getTabAt(1).select();
        RecyclerView list = main.findViewById(R.id.rv_work_order);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() > 0));
        return main;
    }

    /** Taps a status filter (e.g. R.id.ll_order_closed) and waits until its rows are shown. */
    static RecyclerView filter(Activity page, int statusView) throws Exception {
        RecyclerView list = page.findViewById(R.id.rv_work_order);
        page.findViewById(statusView).performClick();
        int[] ticks = {0};
        AppHost.waitFor(() -> ++ticks[0] > 8);
        return list;
    }

    /** The number shown on a status filter. */
    static int count(Activity page, int statusView) {
        List<String> texts = new ArrayList<>();
        AppHost.visibleTexts(page.findViewById(statusView), texts);
        for (String text : texts) {
            if (text.matches("\\d+")) {
                return Integer.parseInt(text);
            }
        }
        return -1;
    }

    /** Every row as "pgid stage: main button / operation button" ("-" for a hidden one). */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(describe(rowAt(list, i)));
        }
        return rows;
    }

    /** The row whose description starts with the key, e.g. "AZ2026000202 一阶段". */
    static View row(RecyclerView list, String key) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (describe(row).startsWith(key + ":")) {
                return row;
            }
        }
        throw new AssertionError(key + " not in " + rows(list));
    }

    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static String describe(View row) {
        String pgid = text(row, R.id.tv_order_assign_info).replace("信息编号 ", "");
        return pgid + " " + text(row, R.id.tv_order_stage_tag) + ": "
                + text(row, R.id.btn_order_navigation) + " / " + text(row, R.id.btn_order_op);
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    /** Presses the confirming (right) button of the dialog shown last. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ui_middle_dialog_tv_right).performClick();
        ShadowLooper.idleMainLooper();
    }
}
