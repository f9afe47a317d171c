/*
 * Drives the warranty check page and the three issue pages it leads to (inside quality, inside
 * install, outside) through their routes as the gongchengshi account, then reads back what the
 * backend stored through WorkOrderRepository. Each test first calls open(), which logs in, removes
 * the line's local MMKV draft, fills the trouble-tree cache through the order page if that cache
 * is absent, and launches the target page with its extras. The helpers then press views past the
 * click debounce, tap dialog rows by their text, and hand scan and photo results back with
 * receiveResult. Finally detail() or checkProduct fetches the server's view of the order for the
 * assertions. The backend is started once for the class, and AppHost.tearDown runs after every
 * test.
 */
package com.jalmelio.gelivable;

import static com.jalmelio.gelivable.AppHost.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmelio.gelivable.constant.RepairOrderType;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.CheckProduct;
import com.jalmelio.gelivable.data.model.OrderDetailBody;
import com.jalmelio.gelivable.data.model.RepairDetail;
import com.jalmelio.gelivable.data.model.RepairExtendInfo;
import com.jalmelio.gelivable.data.model.ScanResult;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;
import com.jalmelio.gelivable.data.model.WarrantyInfo;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.RepositoryProvider;

/** The warranty check of a repair machine and the three issue pages it leads to, as gongchengshi (E0001). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class QualityPeriodTest {

    /**
     * Runs once before any test of the class; every test below reads and writes through this
     * backend.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /** The order line as the collect tab hands it on (TblAzAssignMx of the repair detail). */
    private static TblAzAssignMx line(long pgid, String id) {
        // The fixed spid 101 and household-air-conditioner names are what the category check
        // compares a scanned barcode against; the rejected-product test scans a barcode that does
        // not match this line.
        TblAzAssignMx mx = new TblAzAssignMx();
        mx.id = id;
        mx.pgid = pgid;
        mx.spid = 101;
        mx.spmc = "家用空调";
        mx.xlmc = "壁挂式";
        mx.jxmc = "KFR-35GW";
        return mx;
    }

    /** Logs in and opens the page's route with the extras its injector reads; no local draft of the line. */
    private static Activity open(String path, TblAzAssignMx mx, RepairOrderType type, String code, WarrantyInfo warranty) throws Exception {
        Activity main = AppHost.openMainAs("gongchengshi");
        // The page keeps its draft in MMKV under the line id, so removing that key makes the page
        // start without saved input; later tests read the same key to see what the page wrote.
        MMKV.defaultMMKV().remove(mx.id);
        // The issue pages offer their trouble tree from this cache key, so when it is missing the
        // order page is opened once and the test waits until it has written the key; when the key
        // is already present this visit is skipped.
        if (MMKV.defaultMMKV().decodeString("repair_all_trouble_cache_1107") == null) {
            // The order page caches the trouble tree the issue pages offer.
            ARouter.getInstance().build("/page/repair/order").withString("repair_order_id_param", String.valueOf(mx.pgid)).navigation(main);
            AppHost.launch(AppHost.nextStartedActivity());
            assertTrue(AppHost.waitFor(() -> MMKV.defaultMMKV().decodeString("repair_all_trouble_cache_1107") != null));
        }
        // The total count 2 and position 1 are what produce the header "总共2套，当前采集第1套" asserted in
        // the inside-issue test; type, code and warranty may be null, as the check test passes
        // them.
        ARouter.getInstance().build(path).withSerializable("param_repair_detail", mx)
                .withSerializable("param_repair_order_type", type).withString("param_repair_data_collect_machine_code", code)
                .withInt("param_repair_machine_total_count", 2).withInt("param_repair_machine_current_position", 1).withSerializable("param_repair_warranty_info", warranty)
                .navigation(main);
        // Launches the activity the navigation just started and returns it as the page under test.
        return AppHost.launch(AppHost.nextStartedActivity());
    }

    private static RecyclerView rows(Activity page) {
        RecyclerView rows = page.findViewById(R.id.rv_repair_type_template);
        // The rows are RecyclerView children, so the list is laid out before findViewById can
        // reach views inside them.
        HomeTest.laidOut(rows);
        return rows;
    }

    /** Taps the view past the click debounce. */
    private static void press(View view) {
        // Advancing the main looper clock by 600 ms first keeps a tap that follows another tap
        // from falling inside the debounce window; idling afterwards runs whatever the click
        // posted.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the clickable view that shows the text, once the latest dialog shows it. */
    private static void tap(String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        // Polls until the topmost showing dialog contains the text; the text doubles as the
        // assertion message, so a failure names the label that never appeared.
        assertTrue(text, AppHost.waitFor(() -> {
            Dialog dialog = shownDialog();
            if (dialog == null) {
                return false;
            }
            View root = dialog.getWindow().getDecorView();
            // Measures the dialog's decor view at 1080 px wide and at most 3000 px high, then lays
            // it out, so the lists inside it have a size before layOutLists binds their rows.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
            layOutLists(root);
            found.clear();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }));
        View view = found.get(0);
        // The matched view is usually a child TextView, so the loop climbs to the first ancestor
        // that has a click listener and taps that.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        press(view);
    }

    /** Lays out the lists a dialog window left unmeasured. */
    private static void layOutLists(View view) {
        // Only an empty RecyclerView is laid out; a RecyclerView that already has children falls
        // to the ViewGroup branch and its children are searched in turn.
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() == 0) {
            HomeTest.laidOut((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layOutLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The last dialog opened that still shows (loading dialogs come and go in between). */
    private static Dialog shownDialog() {
        Dialog shown = null;
        // The shown-dialog list keeps dialogs that have since closed, so only those still showing
        // count, and the last such one wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown = dialog;
            }
        }
        return shown;
    }

    private static String photo() throws Exception {
        File photo = new File(AppHost.app().getCacheDir(), "repair-photo.png");
        // Writes a fixed small image to the cache directory; every call overwrites the same file
        // and returns its absolute path.
        Files.write(photo.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
        return photo.getAbsolutePath();
    }

    /** Scans both units of the whole machine, each with its photo, as the machine-code scan page returns them. */
    private static void scanBoth(Activity page, String inner, String outer) throws Exception {
        RecyclerView rows = rows(page);
        // The whole-machine button has to be pressed before the inside-code scan icon, and the
        // scan page must then be the next activity started for a result.
        press(rows.findViewById(R.id.btn_repair_machine_total));
        press(rows.findViewById(R.id.iv_scan_inside_code));
        Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MachineCodeScanActivity.class.getName(), scan.getComponent().getClassName());
        // Key 0 carries the inner code and key 1 the outer one, each with its own photo; for
        // example scanBoth(page, "6950000000012", "6950000000011") maps 0 to ...012 and 1 to
        // ...011, and the inner field then shows ...012.
        HashMap<Integer, ScanResult> codes = new HashMap<>();
        String[] values = {inner, outer};
        for (int i = 0; i < 2; i++) {
            ScanResult r = new ScanResult();
            r.codeResult = values[i];
            r.pictureTakenFilePath = photo();
            codes.put(i, r);
        }
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("machine_code_scan_result", codes));
        // Lays the list out again after the result so the bound inside-code field reflects the
        // scanned value.
        rows(page);
        assertEquals(inner, ((EditText) rows.findViewById(R.id.et_inside_code)).getText().toString());
    }

    /** Picks a path down the trouble dialog: the cached trouble tree, then the programmes the server gives. */
    private static void pickTrouble(Activity page, String... path) throws Exception {
        // Labels are tapped in order down the tree, for example "10制冷效果差", then "1001缺氟", then the
        // programme "P100101补充制冷剂".
        press(rows(page).findViewById(R.id.tv_add_repair_trouble));
        for (String label : path) {
            tap(label);
        }
    }

    private static RepairDetail detail(String id) throws Exception {
        OrderDetailBody body = new OrderDetailBody();
        body.id = id;
        // Executes the request synchronously and returns the data of the response body, i.e. the
        // order as the server now holds it.
        return RepositoryProvider.get(WorkOrderRepository.class).getRepairOrderDetail(body).execute().body().data;
    }

    @Test
    public void warrantyOfTheScannedOrTypedBarcodeDecidesTheIssueType() throws Exception {
        // The check page is opened without an order type, machine code or warranty.
        Activity check = open("/page/quality/period/check", line(140, "1401"), null, null, null);
        EditText code = check.findViewById(R.id.et_machine_code);
        press(check.findViewById(R.id.tv_scan_again));
        // The first activity started after the tap is the scanner; its barcode goes back under
        // "scan_result".
        Intent scan = AppHost.nextStartedActivity();
        shadowOf(check).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_result", "6950000000011"));
        TextView status = check.findViewById(R.id.tv_status);
        assertTrue(AppHost.waitFor(() -> "未过保".equals(status.getText().toString())));
        assertTrue(check.findViewById(R.id.ll_quality_period_inside).isShown());
        assertFalse(check.findViewById(R.id.btn_quality_outside_collect).isShown());

        // Out of its one-year term: only the out-of-warranty entry, which carries the warranty on.
        code.setText("6950000000028");
        // A typed code is queried with the query button, and the scan-result text shows the typed
        // code afterwards.
        press(check.findViewById(R.id.btn_quality_query));
        assertTrue(AppHost.waitFor(() -> "已过保".equals(status.getText().toString())));
        assertEquals("6950000000028", ((TextView) check.findViewById(R.id.tv_scan_result)).getText().toString());
        assertFalse(check.findViewById(R.id.ll_quality_period_inside).isShown());
        press(check.findViewById(R.id.btn_quality_outside_collect));
        Intent outside = AppHost.nextStartedActivity();
        assertEquals(QualityPeriodOutsideIssueActivity.class.getName(), outside.getComponent().getClassName());
        // The warranty handed on to the outside-issue page keeps the out-of-warranty state the
        // query found.
        assertFalse(((WarrantyInfo) outside.getSerializableExtra("param_repair_warranty_info")).underWarranty);

        // The six-year term ran out, the bought extension still runs.
        code.setText("6950000000035");
        press(check.findViewById(R.id.btn_quality_query));
        assertTrue(AppHost.waitFor(() -> "未过保".equals(status.getText().toString())));
        assertEquals("官方商城\n整机延保\n2026-03-01-2028-03-01", ((TextView) check.findViewById(R.id.tv_quality_extension_info)).getText().toString());
        // The next machine bought no extension: none shows, not the one before.
        code.setText("6950000000028");
        press(check.findViewById(R.id.btn_quality_query));
        assertTrue(AppHost.waitFor(() -> "已过保".equals(status.getText().toString())));
        // Each query rewrites the extension text, so "无" replaces the previous machine's extension
        // instead of leaving it in place.
        assertEquals("无", ((TextView) check.findViewById(R.id.tv_quality_extension_info)).getText().toString());

        // An unknown barcode has no warranty record.
        code.setText("0000000000000");
        press(check.findViewById(R.id.btn_quality_query));
        // For a code without a warranty record the non-warranty panel shows and the in-warranty
        // panel stays hidden.
        assertTrue(AppHost.waitFor(() -> check.findViewById(R.id.ll_non_warranty_info).isShown()));
        assertFalse(check.findViewById(R.id.ll_quality_period_inside).isShown());
    }

    @Test
    public void insideQualityIssueIsCollectedAndTheOrderCompleted() throws Exception {
        Activity page = open("/page/quality/period/inside/issue", line(140, "1401"), RepairOrderType.REPAIR_QUALITY_INSIDE_QUALITY_ISSUE, "6950000000011", null);
        scanBoth(page, "6950000000012", "6950000000011");
        pickTrouble(page, "10制冷效果差", "1001缺氟", "P100101补充制冷剂");
        RecyclerView rows = rows(page);
        // Both texts are read from the rows after the trouble pick, so the chosen programme shows
        // as its code and name separated by a space.
        assertEquals("总共2套，当前采集第1套", ((TextView) rows.findViewById(R.id.tv_order_data_collect_num)).getText().toString());
        assertEquals("P100101 补充制冷剂", ((TextView) rows.findViewById(R.id.tv_child_trouble_info)).getText().toString());
        press(rows.findViewById(R.id.btn_repair_data_commit));

        assertTrue(ShadowToast.getTextOfLatestToast(), toasted("提交完工成功！请刷新工单数据"));
        RepairDetail detail = detail("140");
        // The inner code, not the outer one, is stored as njtm for the collected machine.
        assertEquals("6950000000012", detail.dataAcquired2.get(0).tblWxjsJykt.njtm);
        assertEquals(0, detail.dataAcquired2.get(0).tblWxjsJykt.gdmxpx);
        assertEquals("补充制冷剂", detail.dataAcquired2.get(0).repairProgrammeList.get(0).repairProgramme.wxxmhmc);
        String photo = detail.dataAcquired2.get(0).fileInfoList.get(0).wjlj;
        // The stored file reference contains no slash, so it is not the local path the scan
        // returned.
        assertFalse(photo, photo.contains("/"));
        // Completed: the order takes no more data.
        CheckProduct again = new CheckProduct();
        again.pgid = "140";
        again.spid = "101";
        again.njtm = "6950000000012";
        // Once the order is completed, checking a further product against it is refused with this
        // message.
        assertEquals("工单已完工或已关闭", RepositoryProvider.get(WorkOrderRepository.class).checkProduct(again).execute().body().msg);
    }

    @Test
    public void rejectedProductAndTroubleWithoutSolutionStoreNothing() throws Exception {
        Activity page = open("/page/quality/period/inside/issue", line(144, "1441"), RepairOrderType.REPAIR_QUALITY_INSIDE_QUALITY_ISSUE, "6950000000042", null);
        // A commercial machine's barcode on a household order line.
        scanBoth(page, "6950000000043", "6950000000042");
        press(rows(page).findViewById(R.id.btn_repair_data_save));
        // Saving checks the inner barcode against the line's category, and the refusal names the
        // barcode.
        assertTrue(ShadowToast.getTextOfLatestToast(), toasted("条码6950000000043与工单品类不符"));

        // A cleared code field keeps no code.
        EditText inner = rows(page).findViewById(R.id.et_inside_code);
        inner.setText("");
        // Clearing the field writes the draft to MMKV under the line id right away, with njtm as
        // an empty string.
        assertTrue(MMKV.defaultMMKV().decodeString("1441").contains("\"njtm\":\"\""));
        // The right machine, but its trouble has no programme: nothing can be picked under it.
        inner.setText("6950000000012");
        pickTrouble(page, "20漏水", "2001排水管堵塞");
        // Advancing the clock by one second lets the programme step settle with nothing to pick,
        // and dismissing the dialog leaves the trouble without a programme.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shownDialog().dismiss();
        press(rows(page).findViewById(R.id.btn_repair_data_save));
        assertTrue(ShadowToast.getTextOfLatestToast(), toasted("请添加故障及维修方案"));
        assertFalse(page.isFinishing());
        // Neither refused save reached the server: the order still has no collected data.
        assertTrue(detail("144").dataAcquired2.isEmpty());
    }

    @Test
    public void insideInstallIssueNeedsFaultsAndIsSubmitted() throws Exception {
        // The install network number on the warranty is what ends up stored as wdno for the fault.
        WarrantyInfo warranty = new WarrantyInfo();
        warranty.installNetworkNO = "W0002";
        warranty.installNetworkName = "城东一分部";
        warranty.installTime = "2025-06-01 15:00:00";
        Activity page = open("/page/quality/period/inside/install/issue", line(145, "1451"), RepairOrderType.REPAIR_QUALITY_INSIDE_INSTALL_ISSUE, "6950000000011", warranty);
        press(rows(page).findViewById(R.id.btn_repair_data_commit));
        // The toast is compared directly, without waiting, because the missing fault is caught
        // before any request.
        assertEquals("请选择故障类型", ShadowToast.getTextOfLatestToast());

        press(rows(page).findViewById(R.id.tv_sys_trouble));
        tap("冷媒泄漏");
        // The fault dialog needs its confirm button; tapping the fault only selects it.
        press(shownDialog().findViewById(R.id.confirm_button));
        ((EditText) rows(page).findViewById(R.id.et_trouble_detail)).setText("重新焊接冷媒管");
        // Two photos are taken, one by one, through the camera page, which is why two
        // comma-separated attachments are expected.
        for (int i = 0; i < 2; i++) {
            press(rows(page).findViewById(R.id.tv_add_attachment));
            tap("拍照");
            Intent take = shadowOf(page).getNextStartedActivityForResult().intent;
            assertEquals(TakePicActivity.class.getName(), take.getComponent().getClassName());
            shadowOf(page).receiveResult(take, Activity.RESULT_OK, new Intent().putExtra("param_file_path_take_pic", photo()));
        }
        press(rows(page).findViewById(R.id.btn_repair_data_commit));

        assertTrue(ShadowToast.getTextOfLatestToast(), toasted("提交成功"));
        assertTrue(page.isFinishing());
        RepairExtendInfo stored = detail("145").extendInfo;
        assertEquals("6950000000011", stored.barcode);
        // The selected fault "冷媒泄漏" is stored under the code sf01.
        assertEquals("sf01", stored.pgwxBnazList.get(0).sysFaultCode);
        assertEquals("W0002", stored.pgwxBnazList.get(0).wdno);
        assertFalse(stored.pgwxBnazList.get(0).attachments.contains("/"));
        assertEquals(2, stored.pgwxBnazList.get(0).attachments.split(",").length);
    }

    @Test
    public void outsideIssueIsSubmittedWithItsFee() throws Exception {
        Activity page = open("/page/quality/period/outside/issue", line(146, "1461"), RepairOrderType.REPAIR_QUALITY_OUTSIDE_ISSUE, "6950000000028", null);
        scanBoth(page, "6950000000029", "6950000000028");
        // A cleared code field keeps no code.
        EditText inner = rows(page).findViewById(R.id.et_inside_code);
        inner.setText("");
        // The outside page names the inner code innerBarcode in its draft, not njtm as the inside
        // page does.
        assertTrue(MMKV.defaultMMKV().decodeString("1461").contains("\"innerBarcode\":\"\""));
        inner.setText("6950000000029");
        ((EditText) rows(page).findViewById(R.id.et_repair_cost)).setText("180");
        press(rows(page).findViewById(R.id.btn_repair_data_save));

        assertTrue(ShadowToast.getTextOfLatestToast(), toasted("提交成功！请刷新工单数据"));
        RepairExtendInfo stored = detail("146").extendInfo;
        assertEquals("6950000000029", stored.innerBarcode);
        // The fee typed as "180" is stored as a number, compared within 0.01.
        assertEquals(180f, stored.maintainFee, 0.01);
    }
}
