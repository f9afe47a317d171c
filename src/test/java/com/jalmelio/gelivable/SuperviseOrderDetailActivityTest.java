/*
 * Opens a ticket's detail page from the order list and checks what it shows for a ticket that has
 * been submitted and for one that has not been checked yet. openDetail opens the tab, taps either
 * a row's navigation button or the row itself, and launches the intent that was started. It then
 * waits for the customer's name to show, since the data loads after launch. Each test then reads
 * the visible texts, switches tabs or taps a button.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.jalmelio.gelivable.data.model.SuperviseCheckPassInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The ticket detail opened from the list: basics with dial, the check result or "go check". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SuperviseOrderDetailActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /**
     * The name it waits for is picked by byButton, not by row: the button path expects ticket
     * 203's customer and the row tap expects ticket 201's, so each mode suits only the ticket it
     * is used with here.
     */
    private static Activity openDetail(int filter, String row, boolean byButton) throws Exception {
        RecyclerView list = Supervisor.filter(Supervisor.openOrderTab(), filter);
        if (byButton) {
            Supervisor.row(list, row).findViewById(R.id.btn_order_navigation).performClick();
        } else {
            Supervisor.row(list, row).performClick();
        }
        // The list only starts the intent, so the detail activity is launched here from that
        // intent.
        Activity detail = AppHost.launch(AppHost.nextStartedActivity());
        assertTrue(AppHost.waitFor(() -> texts(detail).contains(byButton ? "赵六" : "李四")));
        return detail;
    }

    /**
     * Gathers the texts of the visible views in the page's whole view tree, in the order
     * AppHost.visibleTexts gives them.
     */
    private static List<String> texts(Activity page) {
        List<String> texts = new ArrayList<>();
        AppHost.visibleTexts(page.getWindow().getDecorView(), texts);
        return texts;
    }

    @Test
    public void submittedTicketShowsItsBasicsAndItsCheck() throws Exception {
        Activity detail = openDetail(R.id.ll_order_non_finish, "AZ2026000203 一阶段", true);
        List<String> texts = texts(detail);
        // The list is passed as the message, so a failure prints every text that was on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("赵六", "13911110004", "待审核", "孙师傅")));
        // The second tab holds the stage-1 check as submitted: barcodes of both units, the fee.
        ((TabLayout) detail.findViewById(R.id.tl_supervise_tab_indicator)).getTabAt(1).select();
        // Selecting the second tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp_supervise_tab_fragments)).getCurrentItem());
        assertTrue(texts.toString(), texts.containsAll(List.of("EXT000203", "INT000203", "监理费")));

        // Tapping the phone number asks for a confirm, then starts a dial intent rather than
        // placing the call.
        detail.findViewById(R.id.tv_sds_customer_phone).performClick();
        Supervisor.confirm();
        Intent dial = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110004", dial.getDataString());
    }

    @Test
    public void uncheckedTicketLeadsToItsCheck() throws Exception {
        Activity detail = openDetail(R.id.ll_order_appointment, "AZ2026000201 一阶段", false);
        assertTrue(texts(detail).containsAll(List.of("待监理", "该监理单尚未核对", "去核对")));
        // The go-check button opens the stage-1 check for this ticket and closes the detail page.
        detail.findViewById(R.id.btn_fsnc_check).performClick();

        Intent check = AppHost.nextStartedActivity();
        assertEquals(SuperviseStage1CheckActivity.class.getName(), check.getComponent().getClassName());
        // The ticket id reaches the check inside the parcelable passInfo extra.
        assertEquals(201, (int) check.<SuperviseCheckPassInfo>getParcelableExtra("passInfo").supervisoryTicketId);
        assertTrue(detail.isFinishing());
    }
}
