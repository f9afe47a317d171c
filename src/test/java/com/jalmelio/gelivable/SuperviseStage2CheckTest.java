/*
 * Runs the stage-2 check of ticket 205, whose rows come from the units that stage 1 recorded, and
 * shows that submitting needs every debug photo. openCheck opens it from the all-tickets filter
 * through the row's navigation button and waits for the submit button. One test starts with no
 * draft and is refused. The other seeds a full draft in MMKV, submits it, sees the ticket move to
 * the not-finished filter, then reads the stored check back from the backend.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.SuperviseStage2Detail;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import unnamed.RepositoryProvider;

/** The supervisor's stage-2 check of ticket 205 (the debugging of the units stage 1 found). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SuperviseStage2CheckTest {

    /**
     * The key holds ticket id 205, which is the id the stage-2 row passes, not the number in the
     * row's key.
     */
    private static final String DRAFT_KEY = "supervisory-ticket-stage2-type-in(205)";

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    private static Activity openCheck(Activity main) throws Exception {
        // The all filter is used, so the row is found whatever its status.
        RecyclerView list = Supervisor.filter(main, R.id.ll_order_all);
        Supervisor.row(list, "AZ2026000204 二阶段").findViewById(R.id.btn_order_navigation).performClick();
        Activity check = AppHost.launch(AppHost.nextStartedActivity());
        // The submit button exists only once the page has built its content.
        assertTrue(AppHost.waitFor(() -> check.findViewById(R.id.submit_button) != null));
        return check;
    }

    @Test
    public void checkWithoutPhotosIsRefused() throws Exception {
        // With no draft, every photo is missing.
        MMKV.defaultMMKV().remove(DRAFT_KEY);
        Activity check = openCheck(Supervisor.openOrderTab());
        // The debugging of unit 204002, as the stage-1 check recorded it, needs its photos.
        assertTrue(AppHost.waitFor(() -> {
            ArrayList<View> rows = new ArrayList<>();
            check.findViewById(R.id.machine_container).findViewsWithText(rows, "机器204002调试情况", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        }));
        // Submitting while photos are missing shows the unfilled-items toast and keeps the page
        // open.
        check.findViewById(R.id.submit_button).performClick();
        assertEquals("有未填写项，请检查填写", ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());
    }

    @Test
    public void completeDraftIsUploadedAndSubmitted() throws Exception {
        File photo = new File(AppHost.app().getCacheDir(), "debug-photo.png");
        Files.write(photo.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
        // The draft holds one debug entry for unit 204002, with all seven of its image fields and
        // the worker photos set to the same local file.
        MMKV.defaultMMKV().encode(DRAFT_KEY, ("{\"id\": 205, \"specialCase\": \"无\","
                + " \"worker\": {\"workerLookJudge\": \"true\", \"workerLookImg\": \"P\", \"supervisorLookImg\": \"P\"},"
                + " \"debug\": [{\"unitId\": 204002, \"pgguid\": \"a1b2c3d4-0000-4000-8000-000000000204\","
                + "  \"secondCategoryCode\": \"KG\", \"secondCategoryName\": \"挂机\", \"windOcImg\": \"P\", \"compressorImg\": \"P\","
                + "  \"oneFifteenMinImg\": \"P\", \"allFifteenMinImg\": \"P\", \"envelopFixedImg\": \"P\", \"coolantsImg\": \"P\","
                + "  \"vacuumImg\": \"P\"}]}").replace("\"P\"", "\"" + photo.getAbsolutePath() + "\""));
        Activity main = Supervisor.openOrderTab();
        int waiting = Supervisor.count(main, R.id.ll_order_non_finish);
        Activity check = openCheck(main);
        // The check is submitted straight from the restored draft.
        check.findViewById(R.id.submit_button).performClick();

        assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(check::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The ticket joins the not-finished filter and now offers revoke.
        assertTrue(AppHost.waitFor(() -> Supervisor.count(main, R.id.ll_order_non_finish) == waiting + 1));
        assertTrue(Supervisor.rows(Supervisor.filter(main, R.id.ll_order_non_finish)).contains("AZ2026000204 二阶段: 详情 / 撤销"));
        SuperviseStage2Detail stored = RepositoryProvider.get(WorkOrderRepository.class)
                .getSuperviseState2Detail("205").execute().body().data;
        // The stored compressor image has no slash, so it no longer holds the local file path.
        assertFalse(stored.debug.get(0).compressorImg.contains("/"));
    }
}
