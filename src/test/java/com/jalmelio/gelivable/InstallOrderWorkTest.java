/*
 * Robolectric tests of the gongchengshi engineer working install orders 40 to 46, against a
 * Backend started once for the class. pg(id) builds each order's pgguid. openOrder opens the
 * workspace by route, and openCollect goes straight to a unit's collect page with the detail the
 * repository returns. Pages the collect page opens (scanner, camera, signature) are answered by
 * feeding a result intent back through receiveResult. After a save or commit, detail(pg(id))
 * reloads the order so the test can check what the server stored. Taps are preceded by a
 * one-second idle of the main looper so debounced clicks register.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.jalmelio.gelivable.constant.InstallMachineType;
import com.jalmelio.gelivable.constant.OrderStatus;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.DataAcquired;
import com.jalmelio.gelivable.data.model.InstallDetail;
import com.jalmelio.gelivable.data.model.OrderDetailBody;
import com.jalmelio.gelivable.data.model.ScanResult;
import com.jalmelio.gelivable.data.model.SyDataCommitInfo;
import com.jalmelio.gelivable.data.model.SyDataInfo;
import com.jalmelio.gelivable.data.model.TblAzWgmxJyktFj;
import com.tencent.mmkv.MMKV;

import unnamed.RepositoryProvider;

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
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The engineer gongchengshi (E0001) works the install orders 40-46 assigned to him. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class InstallOrderWorkTest {

    /**
     * Started once for the class, so orders changed by one test stay changed for the tests that
     * follow.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /** Logs gongchengshi in and opens the install order workspace from its route, as a link would. */
    static Activity openOrder(String pgguid) throws Exception {
        // The route gives the order id, the NON_FINISH status and an appoint time. The method
        // returns only after the toast saying the detail was loaded, so the tabs have data.
        Activity main = AppHost.openMainAs("gongchengshi");
        ARouter.getInstance().build("/page/install/order")
                .withString("order_id_param", pgguid)
                .withSerializable("order_status_param", OrderStatus.NON_FINISH)
                .withString("appoint_time", "2026-12-03 09:00")
                .navigation(main);
        Activity order = AppHost.launch(AppHost.nextStartedActivity());
        assertTrue(AppHost.waitFor(() -> "获取工单信息成功".equals(ShadowToast.getTextOfLatestToast())));
        return order;
    }

    /** Taps a tab of the workspace (past the tabs' debounce) and returns the page it shows. */
    static View tab(Activity order, int index) {
        // The second of idle before the click gets past the tab debounce, and the idle after it
        // runs the posted page switch. The ViewPager itself is returned, so callers search for ids
        // across the pages it holds.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TabLayout tabs = order.findViewById(R.id.tl_install_tab_indicator);
        tabs.getTabAt(index).getCustomView().performClick();
        ShadowLooper.idleMainLooper();
        return order.findViewById(R.id.vp_install_tab_fragments);
    }

    static View row(RecyclerView list, int position) {
        // The list is laid out first because a holder exists only for laid-out positions. A
        // position with no holder fails the assertNotNull.
        HomeTest.laidOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /**
     * The id must name a TextView; an absent or different view makes this throw.
     */
    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void workspaceShowsTheOrderInItsTabsAndOpensTheUnitToCollect() throws Exception {
        Activity order = openOrder(pg(40));

        View pages = tab(order, 1);
        // Order 40 has one unit and nothing collected yet.
        assertEquals("总共：1套，未采集：1套", text(pages, R.id.tv_order_data_collect_num));
        View unit = row(pages.findViewById(R.id.rv_collect_data), 0);
        assertEquals("KFR-35GW（1/1） 未采集", text(unit, R.id.tv_issue_title));

        tab(order, 2);
        assertEquals(View.VISIBLE, order.findViewById(R.id.ll_non_collected_data).getVisibility());
        tab(order, 3);
        assertEquals("钱先生", text(order.findViewById(R.id.vp_install_tab_fragments), R.id.tv_order_customer_name));

        tab(order, 1);
        // The unit row was captured before the tab switches. Tapping it opens the collect page
        // with machine type JY and unit position 1.
        unit.performClick();
        Intent collect = AppHost.nextStartedActivity();
        assertEquals(InstallOrderDataCollectActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals(InstallMachineType.JY, collect.getSerializableExtra("page_install_data_collect_param"));
        assertEquals(1, collect.getIntExtra("page_install_data_collect_param3", 0));
    }

    /** The engineer's detail of an order, as the workspace loads it. */
    static InstallDetail detail(String pgguid) throws Exception {
        // The call is synchronous through execute(). The result is the data of the response body,
        // so a failed call or an empty body throws here.
        OrderDetailBody body = new OrderDetailBody();
        body.id = pgguid;
        return RepositoryProvider.get(WorkOrderRepository.class).getInstallOrderDetail(body).execute().body().data;
    }

    static String pg(int id) {
        // The id fills both groups padded to two digits: pg(40) gives
        // "b2e0c3d5-0040-4e8a-9b11-000000000040". An id over 99 would lengthen both groups.
        return String.format("b2e0c3d5-00%1$02d-4e8a-9b11-0000000000%1$02d", id);
    }

    /** Logs in and opens the collect page of the order's first unit from its route. */
    static Activity openCollect(int order) throws Exception {
        Activity main = AppHost.openMainAs("gongchengshi");
        // The detail is fetched first so the route carries the objects the workspace would pass.
        // These are the machine type from installItem.spid, the first assignment row and position
        // 1.
        InstallDetail detail = detail(pg(order));
        ARouter.getInstance().build("/page/install/data/collect")
                .withSerializable("page_install_data_collect_param", InstallMachineType.fromCode(detail.installItem.spid))
                .withSerializable("page_install_data_collect_param1", detail.tblAzAssignMxList.get(0))
                .withString("page_install_data_collect_param2", "unit")
                .withInt("page_install_data_collect_param3", 1)
                .withSerializable("page_install_data_collect_detail_param", detail)
                .navigation(main);
        return AppHost.launch(AppHost.nextStartedActivity());
    }

    /** A picture file as the camera pages hand back. */
    static String picture(String name) throws Exception {
        // Writes the fixed Base64 bytes to <name>.png in the cache directory and returns the path.
        // Calling again with the same name overwrites the file.
        File file = new File(AppHost.app().getCacheDir(), name + ".png");
        Files.write(file.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
        return file.getAbsolutePath();
    }

    /** Taps the view of the collect list's item, then answers the page it opened as that page would. */
    static Intent tapAndAnswer(Activity collect, int item, int view, String expectedPage, Intent answer) throws Exception {
        RecyclerView list = collect.findViewById(R.id.rv_install_info);
        // The click is delivered after a debounce idle. receiveResult then hands RESULT_OK and the
        // answer to the collect activity as if the opened page had returned. The opened intent is
        // returned so callers can check its extras.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(list, item).findViewById(view).performClick();
        Intent opened = AppHost.nextStartedActivity();
        assertEquals(expectedPage, opened.getComponent().getClassName());
        shadowOf(collect).receiveResult(opened, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
        return opened;
    }

    /** Scans the inside and outside codes of a domestic unit (each with its photo) and takes the machine photo. */
    static void scanDomestic(Activity collect, String inside, String outside) throws Exception {
        // Keys 0 and 1 follow scan order, taken from the map's size: inside code first, then
        // outside. Each code gets its own picture file named after it.
        HashMap<Integer, ScanResult> codes = new HashMap<>();
        for (String code : new String[]{inside, outside}) {
            ScanResult result = new ScanResult();
            result.codeResult = code;
            result.pictureTakenFilePath = picture(code);
            codes.put(codes.size(), result);
        }
        tapAndAnswer(collect, 0, R.id.iv_inside_code_scan, MachineCodeScanActivity.class.getName(),
                new Intent().putExtra("machine_code_scan_result", codes));
        // The photo view is on the same first row. The camera intent it opens must carry the
        // indoor unit photo title.
        Intent photo = tapAndAnswer(collect, 0, R.id.v_machine_inside_code2, TakePicActivity.class.getName(),
                new Intent().putExtra("param_file_path_take_pic", picture("machine")));
        assertEquals("室内机安装图", photo.getStringExtra("title"));
    }

    @Test
    public void domesticUnitIsCollectedWithPhotosAndSignatureThenTheOrderFinished() throws Exception {
        Activity collect = openCollect(45);
        assertTrue(AppHost.texts(row(collect.findViewById(R.id.rv_install_info), 0)).containsAll(List.of("内机条码", "外机条码")));
        // The draft is stored in the default MMKV store with the order's pgguid as its key, as
        // JSON holding the njtm field.
        scanDomestic(collect, "JY4501N", "JY4501W");
        // Every change is kept as a draft under the order.
        assertTrue(MMKV.defaultMMKV().decodeString(pg(45)).contains("\"njtm\":\"JY4501N\""));
        // A cleared code field keeps no code.
        EditText inside = row(collect.findViewById(R.id.rv_install_info), 0).findViewById(R.id.et_machine_inside_code);
        // Clearing the field must write an empty njtm into the draft. The code is typed back
        // before signing so the commit still has it.
        inside.setText("");
        assertTrue(MMKV.defaultMMKV().decodeString(pg(45)).contains("\"njtm\":\"\""));
        inside.setText("JY4501N");
        tapAndAnswer(collect, 1, R.id.tv_install_sign, InstallCheckActivity.class.getName(),
                new Intent().putExtra("install_sign_pic_path", picture("sign")));
        assertEquals("已签名", text(row(collect.findViewById(R.id.rv_install_info), 1), R.id.tv_install_sign));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The commit button sits on row 1. The wait uses the latest toast as its failure message,
        // so a refused commit shows why.
        row(collect.findViewById(R.id.rv_install_info), 1).findViewById(R.id.btn_commit_order).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(collect::isFinishing));
        assertEquals("提交完工成功！请刷新工单数据", ShadowToast.getTextOfLatestToast());

        InstallDetail stored = detail(pg(45));
        // After the commit the order has no units left (wwsl 0). The stored record holds both
        // scanned codes and stat 1120.
        assertEquals(0, stored.installItem.wwsl);
        DataAcquired record = stored.dataAcquiredList.get(0);
        assertEquals("JY4501N", record.tblazwgmxjykt.njtm);
        assertEquals("JY4501W", record.tblazwgmxjykt.wjtm);
        assertEquals(1120, record.tblazwgmxjykt.stat);
        // code photos (types 0, 1), machine photo (7) and signature (8), each an uploaded attachment
        assertEquals(4, record.tblAzWgmxJyktFj.size());
        for (TblAzWgmxJyktFj photo : record.tblAzWgmxJyktFj) {
            assertNotNull("photo type " + photo.type, photo.fjserverpath);
        }
    }

    @Test
    public void domesticBarcodeCollectedInAnotherOrderIsRefused() throws Exception {
        // The inside code JY4301N is the one the backend already holds for another order. Saving
        // is refused with a toast naming that order, and order 40 keeps no record.
        Activity collect = openCollect(40);
        scanDomestic(collect, "JY4301N", "JY4001W");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(collect.findViewById(R.id.rv_install_info), 1).findViewById(R.id.btn_save_current).performClick();
        assertTrue(AppHost.waitFor(() -> "条码JY4301N已在工单AZ202612000043中采集".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(detail(pg(40)).dataAcquiredList.isEmpty());
    }

    /** Taps a dialog's button past its debounce. */
    static void tap(Dialog dialog, int button) {
        // Idles a second before the click to pass the dialog's debounce, then runs what the click
        // posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void commercialPowerOnPasswordNeedsTheSmsCodeAndLocksTheRecord() throws Exception {
        Activity order = openOrder(pg(41));
        View pages = tab(order, 2);
        // The outer list holds one row per unit, and each has an inner rv_collected_data list. Its
        // first row shows both inside codes joined by a newline and, before the SMS step, an empty
        // power-on password.
        View collected = row(row(pages.findViewById(R.id.rv_order_collect_data), 0).findViewById(R.id.rv_collected_data), 0);
        assertEquals("SY4101N1\nSY4101N2", text(collected, R.id.tv_machine_inside_code));
        assertEquals("", text(collected, R.id.tv_power_on_psw));

        collected.findViewById(R.id.tv_get_power_on_code).performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.ui_middle_dialog_tv_right); // 是: the data may no longer change
        // The code-entry dialog is recognised by containing et_auth_code once it has become the
        // latest dialog.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_auth_code) != null));
        Dialog code = ShadowDialog.getLatestDialog();
        tap(code, R.id.btn_get_auth_code);
        assertTrue(AppHost.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast())));
        // Backend.start() is called again to read the last SMS code sent for the account.
        String sent = Backend.start().lastSmsCode("gongchengshi");

        ((EditText) code.findViewById(R.id.et_auth_code)).setText(sent.equals("000000") ? "111111" : "000000");
        tap(code, R.id.btn_auth_confirm);
        assertTrue(AppHost.waitFor(() -> "验证码输入错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text(collected, R.id.tv_power_on_psw));

        ((EditText) code.findViewById(R.id.et_auth_code)).setText(sent);
        tap(code, R.id.btn_auth_confirm);
        RecyclerView shown = pages.findViewById(R.id.rv_order_collect_data);
        // The rows are looked up again on every poll, because the list is rebuilt when the order
        // reloads. The wait ends when the first record shows the expected password.
        assertTrue(AppHost.waitFor(() -> "615243".equals(text(row((RecyclerView) row(shown, 0).findViewById(R.id.rv_collected_data), 0), R.id.tv_power_on_psw))));

        // Locked: the unit's data can no longer be collected again.
        SyDataInfo again = new SyDataInfo();
        again.tblAzWgmxSykt = new SyDataCommitInfo();
        again.tblAzWgmxSykt.pgguid = pg(41);
        again.tblAzWgmxSykt.pgmxid = "41-1";
        again.tblAzWgmxSykt.gdmxpx = 1;
        assertEquals("已获取开机密码，不允许修改采集数据",
                RepositoryProvider.get(WorkOrderRepository.class).installOrderDataCommitSy(again).execute().body().msg);
    }

    @Test
    public void collectedPageShowsTheCodesOfACommercialRecord() throws Exception {
        Activity main = AppHost.openMainAs("gongchengshi");
        InstallDetail detail = detail(pg(41));
        // The collected page is routed with the first assignment row and the first
        // dataAcquiredList2 record of order 41.
        ARouter.getInstance().build("/page/install/data/collected")
                .withSerializable("order_detail_param1", detail.tblAzAssignMxList.get(0))
                .withSerializable("order_detail_param3", detail.dataAcquiredList2.get(0))
                .navigation(main);
        Activity collected = AppHost.launch(AppHost.nextStartedActivity());
        View unit = row(collected.findViewById(R.id.rv_install_collected), 0);
        assertEquals(View.VISIBLE, unit.findViewById(R.id.ll_sy_machine_info).getVisibility());
        assertEquals("总共：1套，已采集完成", text(unit, R.id.tv_total_collect_num));
        // The second inside code row and the first outside code row show the stored commercial
        // codes.
        assertEquals("SY4101N2", text(row(unit.findViewById(R.id.rv_inside_code_txt), 1), R.id.tv_machine_code));
        assertEquals("SY4101W", text(row(unit.findViewById(R.id.rv_outside_code_txt), 0), R.id.tv_machine_code));
    }

    @Test
    public void collectedTabListsAValidRecordBesideACancelledOne() throws Exception {
        // Order 44 has one valid record and one cancelled one. The list must be visible and the
        // empty-state layout hidden.
        View pages = tab(openOrder(pg(44)), 2);
        assertEquals(View.VISIBLE, pages.findViewById(R.id.rv_order_collect_data).getVisibility());
        assertEquals(View.GONE, pages.findViewById(R.id.ll_non_collected_data).getVisibility());
    }

    @Test
    public void finishTabFinishesAnOrderWhoseUnitsAreAllCollected() throws Exception {
        Activity order = openOrder(pg(43));
        View pages = tab(order, 3);
        pages.findViewById(R.id.btn_go_finish_order).performClick();
        // Finishing hides the button and shows the finished status, and the stored record's stat
        // becomes 1120.
        assertTrue(AppHost.waitFor(() -> pages.findViewById(R.id.btn_go_finish_order).getVisibility() == View.GONE));
        assertEquals("已完工", text(pages, R.id.tv_order_status));
        assertEquals(1120, detail(pg(43)).dataAcquiredList.get(0).tblazwgmxjykt.stat);
    }

    @Test
    public void finishIsRefusedWhileAUnitIsNotCollected() throws Exception {
        Activity order = openOrder(pg(44));
        View pages = tab(order, 3);
        pages.findViewById(R.id.btn_go_finish_order).performClick();
        // Order 44 still has one unit to collect, so finishing is refused with a toast. The button
        // stays visible and the stored stat stays 1100.
        assertTrue(AppHost.waitFor(() -> "还有1套未采集数据，不能完工".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, pages.findViewById(R.id.btn_go_finish_order).getVisibility());
        assertEquals(1100, detail(pg(44)).dataAcquiredList.get(0).tblazwgmxjykt.stat);
    }

    /** Scans the codes of one side of a commercial unit, from the scan button of its first code row. */
    static void scanCommercial(Activity collect, int codeList, String... codes) throws Exception {
        // Unlike scanDomestic, no picture paths are set. Keys 0, 1 and so on follow the order of
        // the arguments, and the whole side is sent through the scan button of its first code row.
        HashMap<Integer, ScanResult> scanned = new HashMap<>();
        for (String code : codes) {
            ScanResult result = new ScanResult();
            result.codeResult = code;
            scanned.put(scanned.size(), result);
        }
        View machine = row(collect.findViewById(R.id.rv_install_info), 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(machine.findViewById(codeList), 0).findViewById(R.id.iv_code_scan).performClick();
        Intent opened = AppHost.nextStartedActivity();
        assertEquals(MachineCodeScanActivity.class.getName(), opened.getComponent().getClassName());
        shadowOf(collect).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("machine_code_scan_result", scanned));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void commercialUnitNeedsEveryCodeAndRefusesOneCollectedElsewhere() throws Exception {
        Activity collect = openCollect(42);
        RecyclerView list = collect.findViewById(R.id.rv_install_info);
        // The collect list has three items: row 0 holds the machine codes and row 2 the save
        // button.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ll_sy_machine_code).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_jy_machine_info).getVisibility());

        scanCommercial(collect, R.id.rv_sy_inside_code, "SY4201N1");
        // With a single inside code scanned, saving is refused at once by toast.
        row(list, 2).findViewById(R.id.btn_save_current).performClick();
        assertEquals("请采集完整条码数据", ShadowToast.getTextOfLatestToast());

        // Both inside codes and the outside code SY4101W are then scanned. The backend holds
        // SY4101W under order 41, so the save opens a dialog naming that order, and order 42 keeps
        // nothing.
        scanCommercial(collect, R.id.rv_sy_inside_code, "SY4201N1", "SY4201N2");
        scanCommercial(collect, R.id.rv_sy_outside_code, "SY4101W");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(list, 2).findViewById(R.id.btn_save_current).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ui_middle_dialog_content) != null));
        assertEquals("条码SY4101W已在工单AZ202612000041中采集",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ui_middle_dialog_content)).getText().toString());
        assertTrue(detail(pg(42)).dataAcquiredList2.isEmpty());
    }

    @Test
    public void commercialUnitWithTypedCodesOnlyIsCommitted() throws Exception {
        Activity collect = openCollect(46);
        // The codes are scanned without any photo paths, so the save commits straight away and the
        // page finishes.
        scanCommercial(collect, R.id.rv_sy_inside_code, "SY4601N1", "SY4601N2");
        scanCommercial(collect, R.id.rv_sy_outside_code, "SY4601W");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(collect.findViewById(R.id.rv_install_info), 2).findViewById(R.id.btn_save_current).performClick();
        // No photo to upload: the upload completes at once and the data is committed.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(collect::isFinishing));
        assertEquals("提交成功！请刷新工单数据", ShadowToast.getTextOfLatestToast());
        InstallDetail stored = detail(pg(46));
        // The order has no units left. Its record holds three code rows, with the outside code
        // third, at index 2.
        assertEquals(0, stored.installItem.wwsl);
        assertEquals(3, stored.dataAcquiredList2.get(0).tblAzWgmxSyktTmmxLs.size());
        assertEquals("SY4601W", stored.dataAcquiredList2.get(0).tblAzWgmxSyktTmmxLs.get(2).jqtm);
    }
}
