/*
 * Tests the main account's review of a submitted stage check. completionRow selects the detail's
 * completion tab and waits for its only row to show a status label and button text. openReview
 * taps that button and checks whether the review opens read-only. lastStep moves a stage-1 review
 * to its fifth step. completion reads the saved record straight from the repository, which lets
 * tests check the server state next to what the detail page shows after each save or submit.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalmelio.gelivable.data.SuperviseMainRepository;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.CompleteInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.RepositoryProvider;

/** The main account reviews a submitted stage check from the detail's completion row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SuperviseMainCheckTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /** The completion row of the detail page, once it shows the label and button. */
    private static View completionRow(Activity detail, String status, String button) throws Exception {
        // Tab index 5 is the detail's last tab, where the completion rows are listed.
        SuperviseMainTest.selectTab(detail, 5);
        RecyclerView list = detail.findViewById(R.id.rv_fsmdi_list);
        // The label and the button text are checked together, so a row that has loaded but not yet
        // been updated cannot pass.
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 1
                && AppHost.texts(list.getChildAt(0)).contains(status)
                && button.contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.action_button)).getText())));
        return list.getChildAt(0);
    }

    /** Taps the row's button and launches the review page it opens. */
    private static Activity openReview(View row, boolean readOnly) throws Exception {
        // A second of main-looper time passes before the tap; the same pause comes before every
        // action tap in these tests.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row.findViewById(R.id.action_button).performClick();
        Intent open = AppHost.nextStartedActivity();
        // The default is the opposite of the expected value, so a missing isDetail extra fails the
        // check whichever value is expected.
        assertEquals(readOnly, open.getBooleanExtra("isDetail", !readOnly));
        return AppHost.launch(open);
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_title_bar_title)).getText().toString();
    }

    private static CompleteInfo completion(int id) throws Exception {
        // The record is read through the repository with a synchronous execute(), bypassing the
        // UI, to check what the server stored.
        return RepositoryProvider.get(SuperviseMainRepository.class).getCompleteDetailList(String.valueOf(id)).execute().body().data;
    }

    /** Shows the stage-1 review's last step and returns it. */
    private static View lastStep(Activity review) throws Exception {
        TabLayout tabs = review.findViewById(R.id.tab_layout);
        // The review must have built all five step tabs and the last step's button before tab 4 is
        // selected.
        assertTrue(AppHost.waitFor(() -> tabs.getTabCount() == 5 && review.findViewById(R.id.btn_fss1cs5_operation) != null));
        tabs.getTabAt(4).select();
        ShadowLooper.idleMainLooper();
        // The button's parent is the step view, which also holds the special-case field that the
        // tests read.
        return (View) review.findViewById(R.id.btn_fss1cs5_operation).getParent();
    }

    @Test
    public void stageOneReviewIsEditedAndSubmittedThenOnlyShown() throws Exception {
        Activity detail = SuperviseMainTest.openDetail("AZ2026000105", 1);
        Activity review = openReview(completionRow(detail, "待审核", "核对"), false);
        assertEquals("核对监理信息", title(review));
        View step = lastStep(review);
        EditText special = step.findViewById(R.id.ccv_fss1cs5_special).findViewById(R.id.set_vsci_input);
        // The field is prefilled from the stored check, so it is polled until the stored value
        // appears.
        assertTrue(AppHost.waitFor(() -> "无".contentEquals(special.getText())));
        assertTrue(special.isEnabled());
        special.setText("复核：外机支架已加固");
        step.findViewById(R.id.btn_fss1cs5_operation).performClick();

        assertTrue(AppHost.waitFor(review::isFinishing));
        // The edited text must reach the stage-1 detail on the server, with id 105 for
        // AZ2026000105.
        assertEquals("复核：外机支架已加固", RepositoryProvider.get(WorkOrderRepository.class)
                .getSuperviseState1Detail("105").execute().body().data.specialCase);
        assertEquals("SUBMIT", completion(105).collateStatus);
        assertEquals("已完成", SuperviseMainTest.listed("AZ2026000105", 1).statusName);

        // The row now opens the check read-only.
        Activity shown = openReview(completionRow(detail, "已审核", "查看"), true);
        assertEquals("监理单详情", title(shown));
        View last = lastStep(shown);
        // A read-only review hides the submit button and disables the field.
        assertEquals(View.GONE, last.findViewById(R.id.btn_fss1cs5_operation).getVisibility());
        assertFalse(last.findViewById(R.id.ccv_fss1cs5_special).findViewById(R.id.set_vsci_input).isEnabled());
    }

    @Test
    public void stageTwoReviewSavesThenSubmits() throws Exception {
        Activity detail = SuperviseMainTest.openDetail("AZ2026000208", 2);
        Activity review = openReview(completionRow(detail, "待审核", "核对"), false);
        // The supervisor's salary is shown for review.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(review.findViewById(R.id.salary_view)).contains("40.0")));
        review.findViewById(R.id.save_button).performClick();
        assertTrue(AppHost.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // Saving stores SAVE, not SUBMIT, and leaves the review open for the submit below.
        assertEquals("SAVE", completion(209).collateStatus);
        // The detail's row follows the saved state.
        completionRow(detail, "审核中", "核对");

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        review.findViewById(R.id.submit_button).performClick();
        assertTrue(AppHost.waitFor(review::isFinishing));
        // Submitting marks the stage-2 row of the main list as completed.
        assertEquals("已完成", SuperviseMainTest.listed("AZ2026000208", 2).statusName);
        Activity shown = openReview(completionRow(detail, "已审核", "查看"), true);
        assertEquals(View.GONE, shown.findViewById(R.id.save_button).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.submit_button).getVisibility());
    }

    @Test
    public void aTicketNotYetCheckedHasNoCompletionRow() throws Exception {
        // Ticket AZ2026000102 has no uploaded completion, so its tab shows the empty message
        // instead of a row.
        Activity detail = SuperviseMainTest.openDetail("AZ2026000102", 1);
        SuperviseMainTest.selectTab(detail, 5);
        RecyclerView list = detail.findViewById(R.id.rv_fsmdi_list);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(list).contains("暂无完工数据，待师傅上传后刷新")));
    }
}
