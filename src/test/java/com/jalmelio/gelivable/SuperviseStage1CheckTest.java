/*
 * Runs the stage-1 check of a to-do ticket, from opening it in the list to submitting it.
 * openCheck taps the row's navigation button, launches the started intent and waits until step 5's
 * operation button exists. The page restores a draft stored in MMKV under a key that holds the
 * ticket id, so a test can seed a full check as JSON and submit at once. Tests that fill in
 * answers use answer and submit, and they idle the main looper because clicks are debounced and
 * views appear only after a tap. After submitting, the test reads the check back from the backend
 * and downloads its photo to confirm the upload.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalmelio.gelivable.scan.ScanQrCodeActivity;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.RepositoryProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** The supervisor's five-step stage-1 check of ticket 201, opened from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SuperviseStage1CheckTest {

    /**
     * The draft key takes the ticket id in parentheses, so other tests build the same key with 202
     * or 203.
     */
    private static final String DRAFT_KEY = "supervisory-ticket-stage1-type-in(201)";

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /** Questions answered "true" (合格/正确), each with its photo. */
    private static String passed(String... questions) {
        // Builds comma-separated JSON members for each question. For example, passed("a", "b")
        // gives "a": "true", "aImg": "P", "b": "true", "bImg": "P", and no arguments give an empty
        // string.
        StringBuilder json = new StringBuilder();
        for (String question : questions) {
            json.append(json.length() == 0 ? "" : ", ").append(String.format("\"%1$s\": \"true\", \"%1$sImg\": \"P\"", question));
        }
        return json.toString();
    }

    /** A complete check of ticket 201 as the page keeps it as draft, every photo (P) a local file. */
    private static String completeDraft() throws Exception {
        // Writes the decoded bytes to a file in the cache dir; the upload check reads them back
        // later to compare.
        File photo = new File(AppHost.app().getCacheDir(), "check-photo.png");
        Files.write(photo.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
        // The replace at the end puts the photo file's absolute path in place of every quoted P
        // value, so each image field in the draft names a real local file.
        return ("{\"id\": 201, \"pgguid\": \"a1b2c3d4-0000-4000-8000-000000000201\", \"status\": \"TO_SUPERVISORY\","
                + " \"basic\": {\"id\": 201, \"supervisoryTicketId\": 201, \"customerNameJudge\": true, \"mobileJudge\": true, \"addressJudge\": true},"
                + " \"worker\": {\"workerLookJudge\": \"true\", \"workerLookImg\": \"P\", \"supervisorLookImg\": \"P\"},"
                + " \"material\": {" + passed("copperTubeMaterialJudge", "powerCordMaterialJudge", "warmMaterialJudge", "waterPipeMaterialJudge") + "},"
                + " \"unit\": [{\"rootCategoryCode\": \"KT\", \"rootCategoryName\": \"家用空调\", \"secondCategoryCode\": \"KG\","
                + "  \"secondCategoryName\": \"挂机\", \"externalUnitQyt\": 1, \"internalUnitQyt\": 1,"
                + "  \"externalUnits\": [{\"externalUnitModel\": \"KFR-35W\", \"barCode\": \"EXT201\", \"externalUnitImg\": \"P\","
                + "   \"canCheck\": \"true\", \"coolingCapacityCode\": \"KG-15\", \"coolingCapacityName\": \"1.5匹\", "
                + passed("externalFixJudge", "externalDissipateHeatJudge", "externalOutdoorPipeJudge", "externalOtherJudge") + "}],"
                + "  \"internalUnits\": [{\"internalUnitModel\": \"KFR-35G\", \"barCode\": \"INT201\", \"internalUnitImg\": \"P\","
                + "   \"canCheck\": \"true\", " + passed("internalCanvasJudge", "internalSoftJoinJudge", "internalInclinationJudge", "internalOtherJudge") + "}],"
                + "  \"pipe\": {" + passed("copperPipeJudge", "condensatePipeJudge", "interPressureJudge", "pipeOtherJudge") + "}}],"
                + " \"brassCutCheck\": \"false\", \"specialCase\": \"无\", \"fee\": [{\"feeTypeName\": \"监理费\", \"feeAmt\": 50.0}]}")
                .replace("\"P\"", "\"" + photo.getAbsolutePath() + "\"");
    }

    private static Activity openCheck(Activity main, String row) throws Exception {
        RecyclerView list = Supervisor.filter(main, R.id.ll_order_appointment);
        Supervisor.row(list, row).findViewById(R.id.btn_order_navigation).performClick();
        Activity check = AppHost.launch(AppHost.nextStartedActivity());
        // The step-5 button appears only once the page has built its steps, so its presence means
        // the page has loaded.
        assertTrue(AppHost.waitFor(() -> check.findViewById(R.id.btn_fss1cs5_operation) != null));
        return check;
    }

    @Test
    public void completeDraftIsUploadedAndSubmitted() throws Exception {
        Activity main = Supervisor.openOrderTab();
        int waiting = Supervisor.count(main, R.id.ll_order_non_finish);
        // The draft is seeded before the check opens, so the page restores it on open.
        MMKV.defaultMMKV().encode(DRAFT_KEY, completeDraft());
        Activity check = openCheck(main, "AZ2026000201 一阶段");
        check.findViewById(R.id.btn_fss1cs5_operation).performClick();

        // The latest toast is passed as the message, so a failed submit shows the page's reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(() -> check.isFinishing()));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit deletes the draft.
        assertNull(MMKV.defaultMMKV().decodeString(DRAFT_KEY));
        // The list refreshes itself: the ticket now waits for approval and may be revoked.
        assertTrue(AppHost.waitFor(() -> Supervisor.count(main, R.id.ll_order_non_finish) == waiting + 1));
        assertTrue(Supervisor.rows(Supervisor.filter(main, R.id.ll_order_non_finish)).contains("AZ2026000201 一阶段: 详情 / 撤销"));

        // The photos went up through OSS: the stored check names materials, whose objects hold the file.
        SuperviseStage1Detail stored = RepositoryProvider.get(WorkOrderRepository.class)
                .getSuperviseState1Detail("201").execute().body().data;
        assertEquals("EXT201", stored.unit.get(0).externalUnits.get(0).barCode);
        // The stored image field holds no slash, so it is no longer the local path the draft held.
        assertFalse(stored.worker.workerLookImg, stored.worker.workerLookImg.contains("/"));
        String url = stored.worker.workerLookImgThumbnails.get(0).url;
        // Downloads the thumbnail URL and compares its bytes with the local photo to prove the
        // file itself was uploaded.
        byte[] object = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(new File(AppHost.app().getCacheDir(), "check-photo.png").toPath()), object);
    }

    /** Picks the answer of a question on the page, and types into the input it opens if text is given. */
    private static void answer(Activity check, int question, String button, String text) {
        // Finds views under the question whose text matches the button label and clicks the first
        // one; if none matches, get(0) throws.
        View view = check.findViewById(question);
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Idling lets the click show the input before the text is typed into it.
        ShadowLooper.idleMainLooper();
        if (text != null) {
            EditText input = view.findViewById(R.id.set_vsci_input);
            input.setText(text);
        }
    }

    /** Taps 提交 on the last step, past the button's debounce. */
    private static void submit(Activity check) {
        // Waits one second on the main looper first, because the button ignores a click that
        // follows the last one too soon.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        check.findViewById(R.id.btn_fss1cs5_operation).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void incompleteCheckIsRefusedAtItsFirstOpenStep() throws Exception {
        // Removes ticket 202's draft, so the check starts with nothing answered.
        MMKV.defaultMMKV().remove("supervisory-ticket-stage1-type-in(202)");
        Activity check = openCheck(Supervisor.openOrderTab(), "AZ2026000202 一阶段");
        TabLayout steps = check.findViewById(R.id.tab_layout);
        steps.getTabAt(4).select();
        submit(check);
        assertEquals("有未填写项，请检查填写", ShadowToast.getTextOfLatestToast());
        // The refusal returns the page to the first step that is not complete, which here is step
        // 0.
        assertEquals(0, steps.getSelectedTabPosition());

        // A corrected phone number must have 11 to 13 characters.
        answer(check, R.id.scv_fss1cs1_name, "正确", null);
        answer(check, R.id.scv_fss1cs1_address, "正确", null);
        // The corrected phone number has 7 characters, below the minimum of 11, so the next submit
        // stays on step 0.
        answer(check, R.id.scv_fss1cs1_phone, "有误", "1391111");
        steps.getTabAt(4).select();
        submit(check);
        assertEquals(0, steps.getSelectedTabPosition());

        // An 11-character number completes step 0, so submit moves on to step 1 and is refused
        // there. The page stays open.
        answer(check, R.id.scv_fss1cs1_phone, "有误", "13911112222");
        submit(check);
        assertEquals(1, steps.getSelectedTabPosition());
        assertFalse(check.isFinishing());
    }

    @Test
    public void answersAreKeptAsDraftAndRestored() throws Exception {
        String key = "supervisory-ticket-stage1-type-in(202)";
        MMKV.defaultMMKV().remove(key);
        Activity main = Supervisor.openOrderTab();
        Activity check = openCheck(main, "AZ2026000202 一阶段");
        answer(check, R.id.scv_fss1cs1_name, "有误", "王五五");
        // The page saves its draft every 5 s.
        assertTrue(AppHost.waitFor(() -> String.valueOf(MMKV.defaultMMKV().decodeString(key)).contains("\"customerNameUpdate\":\"王五五\"")));
        // Closing the page leaves the autosaved draft in MMKV.
        check.finish();

        Activity again = openCheck(main, "AZ2026000202 一阶段");
        assertTrue(AppHost.waitFor(() -> {
            // The input may not exist until the restored draft is built, so a null is tried again
            // rather than failing.
            EditText name = again.findViewById(R.id.scv_fss1cs1_name).findViewById(R.id.set_vsci_input);
            return name != null && "王五五".equals(name.getText().toString());
        }));
    }

    @Test
    public void scannedBarcodeFillsTheUnit() throws Exception {
        // replace changes every "201" in the JSON, including the ids, the pgguid and the barcodes,
        // so EXT201 becomes EXT202 and the draft belongs to ticket 202.
        MMKV.defaultMMKV().encode("supervisory-ticket-stage1-type-in(202)", completeDraft().replace("201", "202"));
        Activity check = openCheck(Supervisor.openOrderTab(), "AZ2026000202 一阶段");
        ((TabLayout) check.findViewById(R.id.tab_layout)).getTabAt(3).select();
        View unit = check.findViewById(R.id.ll_vsm_external);
        // The pick button starts the scanner for a result.
        unit.findViewById(R.id.pick_button).performClick();

        Intent scan = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The camera permission is granted before the scanner launches, so it can start its
        // preview.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = AppHost.launch(scan);
        ScanQrCodeActivityTest.preview(scanner, ScanQrCodeActivityTest.frame("EXT0000202X"));
        assertTrue(AppHost.waitFor(scanner::isFinishing));
        // The scanner's result is handed back to the check by hand, as Robolectric does not
        // deliver it.
        shadowOf(check).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        ShadowLooper.idleMainLooper();

        // The scanned text fills the unit's barcode input.
        assertEquals("EXT0000202X", ((EditText) unit.findViewById(R.id.remark_input)).getText().toString());
    }
}
