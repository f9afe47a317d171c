/*
 * Exercises the main account's repair order detail page as the zhanzhang account: the shown tabs,
 * and the menu actions dispatch, process feedback, SMS, child message, reject and create.
 * openDetail selects the work-order tab, waits for the cached assign states, then routes to the
 * detail with the order id. The dialogs are then driven through the DetailPages helpers. Results
 * are checked against the backend's records by reading its private store tables (repairOrders,
 * messages, attachments) by reflection, not through the app. After a state change, settle() lets
 * the reloaded order rebuild the menu before the menu items are compared.
 */
package com.jalmelio.gelivable;

import static com.jalmelio.gelivable.AppHost.settle;
import static com.jalmelio.gelivable.DetailPages.choose;
import static com.jalmelio.gelivable.DetailPages.click;
import static com.jalmelio.gelivable.DetailPages.laidOut;
import static com.jalmelio.gelivable.DetailPages.menu;
import static com.jalmelio.gelivable.DetailPages.menuItems;
import static com.jalmelio.gelivable.DetailPages.tab;
import static com.jalmelio.gelivable.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;
import com.jalmelio.gelivable.view.form.InputItemView;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.supervise.PhotoItemExtraView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.SessionCache;

/** The main account's repair order detail (/page/repair/main/detail) and its menu actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class RepairOrderMainDetailTest {

    /**
     * Starts the backend once for the class; every order id used below must exist in its records.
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

    /** Logs zhanzhang in and opens the order's detail as the work-order centre does. */
    private static Activity openDetail(String id) throws Exception {
        Activity main = AppHost.openMainAs("zhanzhang");
        ((TabLayout) main.findViewById(R.id.tl_index_tab_indicator)).getTabAt(1).select();
        assertTrue(AppHost.waitFor(() -> SessionCache.getCached("repairAssignStates") != null));
        return open(main, id);
    }

    private static Activity open(Activity main, String id) throws Exception {
        // The detail route takes the order id as a string extra; the wait ends once the ViewPager
        // has an adapter.
        ARouter.getInstance().build("/page/repair/main/detail").withString("id", id).navigation(main);
        Activity detail = AppHost.launch(AppHost.nextStartedActivity());
        ViewPager pager = detail.findViewById(R.id.vp_acso);
        assertTrue(AppHost.waitFor(() -> pager.getAdapter() != null));
        return detail;
    }

    /** Picks the row showing `text` in the assign dialog's selector and confirms both dialogs. */
    private static void assign(Dialog task, String text) throws Exception {
        // The selector is taken as the latest dialog right after the tap, so it must be the dialog
        // this click opened.
        click(task, R.id.ll_dat_selector);
        Dialog selector = ShadowDialog.getLatestDialog();
        RecyclerView list = selector.findViewById(R.id.rl_bat_list);
        // A one-element array lets the polling lambda hand back the row; every child is checked,
        // so the last row containing the text wins.
        View[] row = {null};
        assertTrue(AppHost.waitFor(() -> {
            laidOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).toString().contains(text)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        }));
        // The selector's own submit confirms the pick before the assign dialog's submit sends it;
        // the reverse order would send no choice.
        row[0].performClick();
        click(selector, R.id.btn_dao_submit);
        click(task, R.id.btn_dat_submit);
    }

    /** Picks the feedback type in the feedback dialog's type selector. */
    private static void feedbackType(Dialog feedback, String type) throws Exception {
        click(feedback, R.id.siv_dfl_type);
        // Waits until a dialog other than the feedback dialog is the latest one, i.e. the type
        // selector has opened.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != feedback));
        Dialog types = ShadowDialog.getLatestDialog();
        ViewGroup items = types.findViewById(R.id.ll_ds_container);
        assertTrue(AppHost.waitFor(() -> items.getChildCount() > 0));
        for (int i = 0; i < items.getChildCount(); i++) {
            // Clicks every item whose text equals the type exactly; contentEquals lets a String be
            // compared with the item's CharSequence.
            if (type.contentEquals(((TextView) items.getChildAt(i)).getText())) items.getChildAt(i).performClick();
        }
        // Idles so the form shows the fields of the chosen type before the caller reads them.
        ShadowLooper.idleMainLooper();
    }

    /** The labels of the shown form items that hold no valid value. */
    private static List<String> missing(Dialog feedback) {
        List<String> out = new ArrayList<>();
        collectMissing(feedback.findViewById(R.id.fl_dfl_form), out);
        return out;
    }

    private static void collectMissing(View v, List<String> out) {
        // A hidden view and everything under it is skipped, so only fields the chosen type shows
        // can count as missing.
        if (v.getVisibility() != View.VISIBLE) return;
        // An invalid form item is reported by its first text, its label; form items are not
        // searched further, and other groups are walked through.
        if (v instanceof InputItemView && !((InputItemView) v).isValid()
                || v instanceof SelectItemView && !((SelectItemView) v).isValid()) {
            out.add(texts(v).get(0));
        } else if (v instanceof ViewGroup && !(v instanceof InputItemView) && !(v instanceof SelectItemView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectMissing(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A record table of the in-process stand-in (its server state). */
    private static List<JsonObject> table(String name) {
        try {
            // Reads the private store field of the object Backend.start() returns; any reflection
            // failure is rethrown unchecked.
            Field f = Backend.start().getClass().getDeclaredField("store");
            f.setAccessible(true);
            return ((Store) f.get(Backend.start())).table(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject order(String id) {
        for (JsonObject o : table("repairOrders")) {
            // Throws with the id as the message when no order has that id.
            if (id.equals(o.get("id").getAsString())) return o;
        }
        throw new AssertionError(id);
    }

    private static String field(String id, String key) {
        JsonObject t = order(id).getAsJsonObject("tblAssign");
        // Returns null both when the key is absent and when it holds JSON null.
        return t.get(key) == null || t.get(key).isJsonNull() ? null : t.get(key).getAsString();
    }

    /** The last operation-log row of the order. */
    private static JsonObject lastLog(String id) {
        List<JsonObject> rows = new ArrayList<>();
        order(id).getAsJsonArray("tblAssignFkmx").forEach(e -> rows.add(e.getAsJsonObject()));
        // The last element of the tblAssignFkmx array; an order with no log rows would make this
        // throw.
        return rows.get(rows.size() - 1);
    }

    private static List<String> messagesTo(String phone) {
        List<String> out = new ArrayList<>();
        for (JsonObject m : table("messages")) {
            // Messages are matched on sjid, the recipient phone, and their fsnr text is collected.
            if (phone.equals(m.get("sjid").getAsString())) out.add(m.get("fsnr").getAsString());
        }
        return out;
    }

    @Test
    public void viewShowsBasicsWorkerLogAndCompletion() throws Exception {
        Activity detail = openDetail("106");
        // Each tab() result is checked with containsAll or contains against values of order 106.
        List<String> basic = tab(detail, "基本信息", "李工程师");
        assertTrue(basic.toString(), basic.containsAll(Arrays.asList("韩六", "已完成服务", "李工程师", "E0001", "13800000002")));
        assertTrue(tab(detail, "维修内容", "整机维修").contains("400热线"));
        assertTrue(tab(detail, "故障内容", "KFR-26GW").contains("云佳"));
        assertTrue(tab(detail, "操作明细", "更换电容后正常").contains("完工"));
        List<String> finish = tab(detail, "完工明细", "6901234560015");
        assertTrue(finish.toString(), finish.contains("可转结算"));
    }

    /** From the detail, 创建新信息 opens the create page filled with the order's customer. */
    @Test
    public void newMessageOpensTheCreatePageFilledFromTheOrder() throws Exception {
        Activity detail = openDetail("106");
        tab(detail, "基本信息", "韩六");
        choose(detail, "创建新信息");
        Activity create = AppHost.launch(AppHost.nextStartedActivity());
        assertTrue(create instanceof CreateWorkOrderMainActivity);
        List<String> shown = new ArrayList<>();
        assertTrue(AppHost.waitFor(() -> {
            shown.clear();
            AppHost.visibleTexts(create.getWindow().getDecorView(), shown);
            return shown.contains("韩六") && shown.contains("13600000006");
        }));
    }

    @Test
    public void dispatchToSubWebsiteThenToEngineerWithSms() throws Exception {
        Activity detail = openDetail("101");
        // With no engineer yet, the worker's phone row does not show the customer's phone.
        assertFalse(tab(detail, "基本信息", "陈一").contains("13600000001"));
        assign(choose(detail, "派下级网点"), "城东二分部");
        // Dispatch to the sub-website sets stat to "4" and xjwdno to W0003; the engineer step
        // below then sets stat "18" and wxrenid E0001.
        assertTrue(AppHost.waitFor(() -> "4".equals(field("101", "stat"))));
        assertEquals("W0003", field("101", "xjwdno"));

        assign(choose(detail, "派工程师"), "李工程师");
        assertTrue(AppHost.waitFor(() -> "18".equals(field("101", "stat"))));
        assertEquals("E0001", field("101", "wxrenid"));
        // One SMS to the customer, one to the engineer naming the customer's phone.
        assertTrue(AppHost.waitFor(() -> messagesTo("13600000001").size() == 1 && messagesTo("13800000002").size() == 1));
        assertTrue(messagesTo("13800000002").get(0).contains("13600000001"));
        // The reloaded order offers the engineer stage's menu.
        settle();
        assertTrue(menuItems(detail).contains("结算数据采集"));
    }

    @Test
    public void appointmentFeedbackUploadsItsPhotoAndTextsTheCustomer() throws Exception {
        Activity detail = openDetail("104");
        Dialog feedback = choose(detail, "过程反馈");
        feedbackType(feedback, "预约上门");
        ((InputItemView) feedback.findViewById(R.id.iiv_dfl_content)).setValue("已与用户约好");
        // Starts one day (86,400,000 ms) from now and ends an hour (3,600,000 ms) later; both
        // times go into the item's value as JSON.
        long start = System.currentTimeMillis() + 86_400_000L;
        ((SelectItemView) feedback.findViewById(R.id.siv_dfl_time)).setValue(new SelectorDialog.DefaultItem("明天上午",
                "{\"startDateTime\":" + start + ",\"endDateTime\":" + (start + 3_600_000L) + "}"));
        File photo = new File(AppHost.app().getCacheDir(), "door.jpg");
        // A few bytes written to a file under the cache directory serve as the photo the feedback
        // uploads.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ((PhotoItemExtraView) feedback.findViewById(R.id.piev_dfl_photo)).setValue(photo.getPath());
        click(feedback, R.id.btn_dfl_submit);

        assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(() -> !feedback.isShowing()));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // An appointment feedback sets kssj on the assignment record.
        assertTrue(field("104", "kssj") != null);
        JsonObject log = lastLog("104");
        assertEquals("预约上门", log.get("fkjg").getAsString());
        String fileId = log.get("scwj").getAsString();
        // The log row's scwj holds the id of the uploaded file, which must be present in the
        // attachments table.
        assertTrue(table("attachments").stream().anyMatch(a -> fileId.equals(a.get("id").getAsString())));
        // The first message to the customer's phone must contain "88000001".
        assertTrue(messagesTo("13600000004").get(0).contains("88000001"));
    }

    @Test
    public void eachFeedbackTypeRequiresItsFields() throws Exception {
        Activity detail = openDetail("103");
        Dialog feedback = choose(detail, "过程反馈");
        // LinkedHashMap keeps the order of insertion, so the types are tried one after another in
        // this order on the same open dialog.
        Map<String, List<String>> required = new LinkedHashMap<>();
        required.put("预约上门", Arrays.asList("反馈内容", "预约开始时间"));
        required.put("改约上门", Arrays.asList("反馈内容", "改约开始时间"));
        required.put("待件改约", Arrays.asList("反馈内容", "申请编号", "物料编码", "待件改约时间"));
        required.put("质量反馈", Arrays.asList("反馈内容", "质量反馈编号", "质量反馈时间"));
        for (String type : Arrays.asList("普通反馈", "用户要求暂缓", "其他反馈", "申请改派", "完工反馈")) {
            required.put(type, Arrays.asList("反馈内容"));
        }
        // The log size is taken before the loop, so the check at the end shows that no refused
        // submit added a row.
        int rows = order("103").getAsJsonArray("tblAssignFkmx").size();
        for (Map.Entry<String, List<String>> e : required.entrySet()) {
            feedbackType(feedback, e.getKey());
            assertEquals(e.getKey(), e.getValue(), missing(feedback));
            click(feedback, R.id.btn_dfl_submit);
            // A submit with missing fields leaves the dialog open.
            assertTrue(feedback.isShowing());
        }
        // The SMS types come filled: the customer's mobile and the text naming the website.
        feedbackType(feedback, "电话无人接听短信");
        // The SMS type arrives with every shown field valid, so nothing is missing.
        assertEquals(Arrays.asList(), missing(feedback));
        assertTrue(texts(feedback.findViewById(R.id.fl_dfl_form)).toString().contains("城东服务中心"));
        assertEquals(rows, order("103").getAsJsonArray("tblAssignFkmx").size());
    }

    @Test
    public void feedbackTheOrderCannotTakeIsRefused() throws Exception {
        // Order 107 has no engineer, so the server refuses a completion feedback with this
        // message.
        Activity detail = openDetail("107");
        Dialog feedback = choose(detail, "过程反馈");
        feedbackType(feedback, "完工反馈");
        ((InputItemView) feedback.findViewById(R.id.iiv_dfl_content)).setValue("已修好");
        click(feedback, R.id.btn_dfl_submit);
        assertTrue(AppHost.waitFor(() -> "工单未派工程师，不能完工反馈".equals(ShadowToast.getTextOfLatestToast())));

        feedbackType(feedback, "改约上门");
        // Start and end are the same instant, the current time.
        long start = System.currentTimeMillis();
        ((SelectItemView) feedback.findViewById(R.id.siv_dfl_time)).setValue(new SelectorDialog.DefaultItem("今天",
                "{\"startDateTime\":" + start + ",\"endDateTime\":" + start + "}"));
        click(feedback, R.id.btn_dfl_submit);
        assertTrue(AppHost.waitFor(() -> "工单尚未预约，不能改约".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(feedback.isShowing());
        // Neither refused feedback changed the order: its stat is still "3".
        assertEquals("3", field("107", "stat"));
    }

    @Test
    public void smsToTheCustomerIsLoggedAndAStrangeNumberIsRefused() throws Exception {
        Activity detail = openDetail("106");
        Dialog sms = choose(detail, "发送短信");
        // The send button stays disabled until the content has a value.
        assertFalse(sms.findViewById(R.id.send_button).isEnabled());
        ((InputItemView) sms.findViewById(R.id.content_input)).setValue("请保持电话畅通");
        assertTrue(sms.findViewById(R.id.send_button).isEnabled());
        click(sms, R.id.send_button);
        assertTrue(AppHost.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(Arrays.asList("请保持电话畅通"), messagesTo("13600000006"));
        assertEquals("发送短信", lastLog("106").get("fkjg").getAsString());
        InputItemView content = sms.findViewById(R.id.content_input);
        // After a successful send the content field is cleared.
        assertTrue(AppHost.waitFor(() -> android.text.TextUtils.isEmpty(content.getValue()))); // the form is cleared

        ((InputItemView) sms.findViewById(R.id.phone_input)).setValue("13900009999");
        ((InputItemView) sms.findViewById(R.id.content_input)).setValue("测试");
        click(sms, R.id.send_button);
        // A phone number that is not the customer's is refused with a toast beginning "发送失败", and
        // no message is stored for it.
        assertTrue(AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("发送失败")));
        assertEquals(0, messagesTo("13900009999").size());
    }

    @Test
    public void childMessageShowsInTheReadStatusTab() throws Exception {
        Activity detail = openDetail("102");
        Dialog child = choose(detail, "新增子信息");
        ((InputItemView) child.findViewById(R.id.work_requirement_input)).setValue("请带梯子");
        ((InputItemView) child.findViewById(R.id.service_requirement_input)).setValue("上门前电话联系");
        click(child, R.id.submit_button);
        assertTrue(AppHost.waitFor(() -> !child.isShowing()));

        // Reopening the detail reloads it so the read-status tab shows the new child message.
        Activity again = open(detail, "102");
        List<String> read = tab(again, "新增要求阅读情况", "上门前电话联系");
        assertTrue(read.toString(), read.containsAll(Arrays.asList("请带梯子", "未读", "新增服务要求-针对工程师")));
    }

    @Test
    public void rejectSendsAReassignmentRequestBackToDispatch() throws Exception {
        Activity detail = openDetail("105");
        // Menu of order 105 before the reject.
        assertEquals(Arrays.asList("新增子信息", "驳回", "过程反馈", "发送短信", "创建新信息", "刷新数据"), menuItems(detail));
        Dialog reject = choose(detail, "驳回");
        ((InputItemView) reject.findViewById(R.id.input_view)).setValue("本网点可以服务");
        click(reject, R.id.btn_confirm);
        // Rejecting sets stat to "3" and logs the typed reason as fknr.
        assertTrue(AppHost.waitFor(() -> "3".equals(field("105", "stat"))));
        assertEquals("本网点可以服务", lastLog("105").get("fknr").getAsString());
        settle();
        // After the reject the menu matches the waiting-status menu checked for 107 and 102 in
        // eachStatusOffersItsMenu.
        assertEquals(Arrays.asList("派下级网点", "派工程师", "新增子信息", "过程反馈", "发送短信", "创建新信息", "刷新数据"), menuItems(detail));
    }

    @Test
    public void eachStatusOffersItsMenu() throws Exception {
        // Each open() reuses the current detail page as the activity to navigate from; 103 adds
        // 结算数据采集 to the waiting menu, 106 keeps four items and 108 three.
        Activity detail = openDetail("107");
        List<String> waiting = Arrays.asList("派下级网点", "派工程师", "新增子信息", "过程反馈", "发送短信", "创建新信息", "刷新数据");
        assertEquals(waiting, menuItems(detail));
        assertEquals(waiting, menuItems(open(detail, "102")));
        assertEquals(Arrays.asList("派下级网点", "派工程师", "新增子信息", "结算数据采集", "过程反馈", "发送短信", "创建新信息", "刷新数据"),
                menuItems(open(detail, "103")));
        assertEquals(Arrays.asList("新增子信息", "发送短信", "创建新信息", "刷新数据"), menuItems(open(detail, "106")));
        assertEquals(Arrays.asList("发送短信", "创建新信息", "刷新数据"), menuItems(open(detail, "108")));
    }
}
