/*
 * Robolectric tests that reach each lookup tool by tapping its tile on the engineer home page or
 * the assistant tab, then drive the tool's query form against the backend started once for the
 * class. tapTile finds a tile by its visible label, clicks it and hands back the intent it
 * started; openTool checks that intent's target class and launches it. press advances the paused
 * main looper before each click so back-to-back presses register, and scanned answers the page's
 * scanner request with a result carrying "scan_result". Most tool tests check a missing-input
 * toast, the fields of a successful query, and a query that finds nothing.
 */
package com.jalmelio.gelivable;

import static com.jalmelio.gelivable.AppHost.settle;
import static com.jalmelio.gelivable.AppHost.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The lookup tools, opened from the tiles of the engineer home and the assistant tab. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * Runs once before any test of the class, so every test queries the same backend.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * JUnit runs this after every test, including failed ones.
     */
    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /** Taps the tile of the home page (tab 0) or the assistant tab (tab 2) and returns the intent it starts, or null. */
    private static Intent tapTile(Activity main, int tab, String label) throws Exception {
        // Tab 0 reads the home page fragment; any other tab value clicks tab 2 and uses that tab's
        // fragment view.
        View page = tab == 0 ? HomeTest.page(main) : MainScreenTest.clickTab(main, 2).getView();
        // The two pages keep their tiles in differently named RecyclerViews; the list goes through
        // HomeTest.laidOut before its children are read.
        RecyclerView tiles = HomeTest.laidOut(page.findViewById(tab == 0 ? R.id.rv_index_tools : R.id.rv_tools));
        // Only attached children are searched, so a tile that is not laid out counts as not shown.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            AppHost.visibleTexts(tiles.getChildAt(i), texts);
            // Matches the label exactly against any visible text inside the tile.
            if (texts.contains(label)) {
                tiles.getChildAt(i).performClick();
                // Lets a posted start run before the intent is read; getNextStartedActivity gives
                // null when nothing was started, which is what stub tiles are expected to give.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return shadowOf(AppHost.app()).getNextStartedActivity();
            }
        }
        // Reached when no attached tile carries the label.
        throw new AssertionError(label + " not shown");
    }

    private static Activity openTool(int tab, String label, Class<?> page) throws Exception {
        // Each call logs in as gongchengshi and opens a new main screen.
        Intent intent = tapTile(AppHost.openMainAs("gongchengshi"), tab, label);
        // Compares fully qualified class names of the expected page and the started component.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return AppHost.launch(intent);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Presses the button past the click debounce. */
    private static void press(Activity a, int id) {
        // Moves the looper clock forward 600 ms, so a press that follows another press in the same
        // test is not dropped.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Gives the visible texts of all laid-out rows in one flat list, so an index picks a text
     * rather than a row.
     */
    private static List<String> rows(RecyclerView list) {
        HomeTest.laidOut(list);
        List<String> texts = new ArrayList<>();
        AppHost.visibleTexts(list, texts);
        return texts;
    }

    /** Hands the page a scanner result for its request code, as the scanner page does. */
    private static void scanned(Activity page, int scanButton, String code) throws Exception {
        // The page must start the scanner first; receiveResult matches that started intent to find
        // the request code.
        press(page, scanButton);
        Intent scan = AppHost.nextStartedActivity();
        assertEquals(com.jalmelio.gelivable.scan.ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        // Delivers RESULT_OK with the code under "scan_result", as onActivityResult of the page
        // expects.
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_result", code));
    }

    @Test
    public void powerOnRecordsByNameAndScannedBarcodeOrPhone() throws Exception {
        Activity page = openTool(0, "开机密码", PowerOnPswRecordActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_query_result);
        View result = page.findViewById(R.id.ll_record_result);
        // With the name empty the query stops at a toast.
        press(page, R.id.btn_query);
        assertTrue(toasted("请输入姓名"));

        type(page, R.id.et_name, "陈先生");
        scanned(page, R.id.iv_scan_code, "6901234567892");
        // The scanned code is expected to land in the code field.
        assertEquals("6901234567892", text(page, R.id.et_code));
        press(page, R.id.btn_query);
        // Waits until both the result panel is visible and exactly one record is listed.
        assertTrue(AppHost.waitFor(() -> result.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1));
        // The rows are the failure message, so a mismatch shows what was listed.
        assertTrue(rows(list).toString(), rows(list).get(0).contains("开机密码：832615"));

        // Clearing the code and filling the phone makes this a query by phone.
        type(page, R.id.et_code, "");
        type(page, R.id.et_mobile, "13700000011");
        press(page, R.id.btn_query);
        // The list is expected to grow to two, so the earlier record stays and the new one sits at
        // index 1.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertTrue(rows(list).toString(), rows(list).get(1).contains("开机密码：504217"));

        // A different name with the phone still set matches nothing: the fail view shows and the
        // result panel is hidden.
        type(page, R.id.et_name, "刘女士");
        press(page, R.id.btn_query);
        assertTrue(AppHost.waitFor(() -> page.findViewById(R.id.ll_query_record_fail).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, result.getVisibility());
    }

    @Test
    public void thirtyDigitCodeGivesTheMachinePasswords() throws Exception {
        Activity page = openTool(2, "30位密码", ThirtyBitCodeQueryActivity.class);
        View result = page.findViewById(R.id.ll_result);
        // Twenty digits fall short of the thirty required and give a toast.
        type(page, R.id.et_code_input, "12345678901234567890");
        press(page, R.id.btn_query);
        assertTrue(toasted("请输入30位码"));

        type(page, R.id.et_code_input, "123456789012345678901234567890");
        press(page, R.id.btn_query);
        assertTrue(AppHost.waitFor(() -> result.getVisibility() == View.VISIBLE));
        // Each field is checked with its label prefix, as the page sets the whole text.
        assertEquals("开机密码：832615", text(page, R.id.tv_power_on_psw));
        assertEquals("临时开机密码：1937", text(page, R.id.tv_power_on_psw_temp));
        assertEquals("条码：6901234567892", text(page, R.id.tv_bit_code));

        // A thirty-digit code without a record toasts and hides the panel.
        type(page, R.id.et_code_input, "111111111111111111111111111111");
        press(page, R.id.btn_query);
        assertTrue(toasted("未查询到结果"));
        assertEquals(View.GONE, result.getVisibility());
    }

    @Test
    public void accessoryQueryShowsStockAndInTransit() throws Exception {
        Activity page = openTool(0, "配件查询", AccessoryQueryActivity.class);
        View result = page.findViewById(R.id.ll_result);
        // A code alone is not enough; the name field is required.
        type(page, R.id.et_accessory_code_input, "P30138003");
        press(page, R.id.btn_query);
        assertTrue(toasted("请输入配件名称"));

        // The partial name is expected to match a part whose full name and two counts are then
        // shown.
        type(page, R.id.et_accessory_name_input, "压缩");
        press(page, R.id.btn_query);
        assertTrue(AppHost.waitFor(() -> result.getVisibility() == View.VISIBLE));
        assertEquals("压缩机", text(page, R.id.tv_accessory_name_result));
        assertEquals("1", text(page, R.id.tv_story_num));
        assertEquals("2", text(page, R.id.tv_num));

        type(page, R.id.et_accessory_name_input, "遥控器");
        press(page, R.id.btn_query);
        // settle lets the query finish before the hidden panel is checked.
        settle();
        assertEquals(View.GONE, result.getVisibility());
    }

    @Test
    public void accessoryListOfABarcodeOpensAPartWithItsTwoTabs() throws Exception {
        Activity page = openTool(2, "配件清单", AccessoryListQueryActivity.class);
        View result = page.findViewById(R.id.ll_result);
        RecyclerView list = page.findViewById(R.id.rv_query_result);
        // Twelve digits are rejected with a toast asking for thirteen.
        type(page, R.id.et_accessory_code, "690123456789");
        press(page, R.id.btn_query);
        assertTrue(toasted("请输入13位码"));

        scanned(page, R.id.iv_scan_accessory_code, "6901234567892");
        press(page, R.id.btn_query);
        assertTrue(AppHost.waitFor(() -> result.getVisibility() == View.VISIBLE));
        List<String> rows = rows(list);
        // The barcode's list must hold all three given texts and must not hold the excluded one.
        assertTrue(rows.toString(), rows.containsAll(List.of("M35GW01", "室内风扇电机", "遥控器")) && !rows.contains("压缩机"));

        ViewGroup shown = list;
        View part = null;
        // Picks the last attached row that shows the given part name.
        for (int i = 0; i < shown.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            AppHost.visibleTexts(shown.getChildAt(i), t);
            if (t.contains("室内风扇电机")) part = shown.getChildAt(i);
        }
        part.performClick();
        Intent detailIntent = AppHost.nextStartedActivity();
        // The part row passes its part code to the detail page under "accessory_detail_param".
        assertEquals("P30138001", detailIntent.getStringExtra("accessory_detail_param"));
        Activity detail = AppHost.launch(detailIntent);
        RecyclerView pairs = detail.findViewById(R.id.rv_accessory_detail_list);
        assertTrue(AppHost.waitFor(() -> rows(pairs).contains("P30138001")));
        assertTrue(rows(pairs).contains("室内风扇电机"));
        TabLayout tabs = detail.findViewById(R.id.tab_accessory_category);
        assertEquals(2, tabs.getTabCount());
        // Advances the clock before the tab click, as press does.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tabs.getTabAt(1).getCustomView().performClick();
        // The second tab loads its own pairs, including the price label and value.
        assertTrue(AppHost.waitFor(() -> rows(pairs).contains("结算价") && rows(pairs).contains("150")));

        // Back on the list page, an unknown barcode hides the result panel.
        type(page, R.id.et_accessory_code, "6900000000000");
        press(page, R.id.btn_query);
        settle();
        assertEquals(View.GONE, result.getVisibility());
    }

    @Test
    public void everyTileOpensItsToolAndTheStubTilesNothing() throws Exception {
        Activity main = AppHost.openMainAs("gongchengshi");
        // LinkedHashMap keeps insertion order, so tiles are tapped in the listed order; a null
        // value marks a tile expected to start nothing.
        Map<String, Class<?>> tools = new LinkedHashMap<>();
        tools.put("开机密码", PowerOnPswRecordActivity.class);
        tools.put("30位密码", ThirtyBitCodeQueryActivity.class);
        tools.put("配件查询", AccessoryQueryActivity.class);
        tools.put("配件清单", AccessoryListQueryActivity.class);
        tools.put("通知公告", MessageActivity.class);
        for (String stub : List.of("保修期查询", "质量管理", "资料库", "E盘烧录", "离线工单")) tools.put(stub, null);
        // Every label must exist on both tab 0 and tab 2, otherwise tapTile throws.
        for (int tab : new int[]{0, 2}) {
            for (Map.Entry<String, Class<?>> e : tools.entrySet()) {
                Intent started = tapTile(main, tab, e.getKey());
                // The message names tab and label; the expected and actual class names are
                // compared, with null for no started activity.
                assertEquals(tab + " " + e.getKey(), e.getValue() == null ? null : e.getValue().getName(),
                        started == null ? null : started.getComponent().getClassName());
            }
        }
    }
}
