/*
 * Drives the main account's order creation end to end under Robolectric: the home page's create
 * dialog collects an address, a customer and an attribute, and its submit starts the create page,
 * whose tabs are filled one after another. Shared helpers carry each step: tap advances past the
 * click debounce, item finds a form item by its label, and choose and clickRow wait for
 * asynchronously loaded options before clicking. The last page's next button opens an operation
 * menu. Each operation sends the form as it stands, and the result is read back through the
 * repository's list requests, filtered by customer name. Each test starts from a fresh app host,
 * torn down after it.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.Criteria;
import com.jalmelio.gelivable.data.model.WorkOrderMainBody;
import com.jalmelio.gelivable.data.model.WorkOrderMainInstallInfo;
import com.jalmelio.gelivable.data.model.WorkOrderMainRepairInfo;
import com.jalmelio.gelivable.view.form.InputItemView;
import com.jalmelio.gelivable.view.form.SelectItemView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityStackManager;
import unnamed.RepositoryProvider;

/** The main account creates repair and install orders from the home page's create dialog (with its address picker). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CreateWorkOrderTest {

    @BeforeClass
    public static void backend() {
        // Runs once before any test of the class, so every test talks to the same started backend.
        Backend.start();
    }

    @After
    public void tearDown() {
        // Runs after each test, so each test opens its own main page and login.
        AppHost.tearDown();
    }

    /** Logs zhanzhang in and opens the create dialog from the home page's create button. */
    private static Dialog openCreateDialog() throws Exception {
        // The create button lives on the page the main screen currently shows, which for this
        // account is the home page.
        Activity main = AppHost.openMainAs("zhanzhang");
        tap(HomeTest.page(main).findViewById(R.id.dtv_fim_create_order));
        // The create dialog is the newest dialog once the click's posted work has run.
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks after the debounce interval of the app's click listeners. */
    private static void tap(View v) {
        // Moving the looper clock forward first keeps a tap that closely follows the previous one
        // from being swallowed by the debounce. The second idle runs whatever the click posted,
        // such as showing a dialog.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        v.performClick();
        // Without this idle, a dialog or request started by the click would not exist yet when the
        // caller looks for it.
        ShadowLooper.idleMainLooper();
    }

    private static void type(View item, String text) {
        ((EditText) item.findViewById(R.id.input_edit)).setText(text);
        // Idling lets text watchers' posted work, such as a barcode lookup, start before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The first shown view under the root, in tree order, that is a TextView showing exactly the text. */
    private static TextView withText(View root, String text) {
        // A hidden root ends the search for its whole subtree, so text inside a GONE or INVISIBLE
        // group is never found even if its own views are visible.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The match is exact. For example, searching for 维修 does not find a view showing 维修单.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first and in child order, so the first match in tree order wins and later
                // duplicates are ignored.
                TextView t = withText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The view of the form item with the label. */
    private static View item(View root, String label) {
        // Only shown views are searched, so a label in a hidden section fails the assertion below
        // with the label as its message.
        TextView t = withText(root, label);
        assertNotNull(label, t);
        // Climbing the parents from the label reaches the enclosing select or input item. The
        // label must sit inside one of these, since nothing else stops the climb.
        View v = t;
        while (!(v instanceof SelectItemView || v instanceof InputItemView)) v = (View) v.getParent();
        return v;
    }

    /** Opens the select item and picks the option from the selector dialog once the options arrived. */
    private static void choose(View root, String label, String option) throws Exception {
        // Tapping the item opens the selector dialog, whose options can arrive later from the
        // server.
        tap(item(root, label));
        // The wait polls the newest dialog. It passes only once that dialog is showing, has a
        // selector container and lists the option as a shown text, so a stale or still-empty
        // dialog does not satisfy it.
        assertTrue(label + ": " + option, AppHost.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d.isShowing() && d.findViewById(R.id.ll_ds_container) != null && withText(d.findViewById(R.id.ll_ds_container), option) != null;
        }));
        // The click goes to the option's own TextView inside the container, found again after the
        // wait.
        withText(ShadowDialog.getLatestDialog().findViewById(R.id.ll_ds_container), option).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the row of the recycler view that shows the text, once it is listed. */
    private static void clickRow(Dialog dialog, int listId, String text) throws Exception {
        // The dialog must contain a RecyclerView with this id.
        RecyclerView list = dialog.findViewById(listId);
        // Laying out the list on each poll binds rows for data that arrived meanwhile. Without it
        // the RecyclerView has no child views to search.
        assertTrue(text, AppHost.waitFor(() -> withText(HomeTest.laidOut(list), text) != null));
        // The search starts from the list, so only rows already bound by the layout above can
        // match.
        View row = withText(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        // The click goes to the list's direct child, the row's item view, found by climbing from
        // the matching TextView.
        row.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The visible level names of the address picker. */
    private static List<String> listed(Dialog picker) {
        List<String> out = new ArrayList<>();
        // Only texts of shown views are collected after the layout, so levels still loading or
        // hidden tabs do not appear.
        AppHost.visibleTexts(HomeTest.laidOut(picker.findViewById(R.id.address_list)), out);
        return out;
    }

    /** Picks the address province → city → county → street in the address picker, with the detail. */
    private static void pickAddress(Dialog form, String detail, String... levels) throws Exception {
        // The address item is tapped inside the create dialog's form and opens the picker as the
        // newest dialog.
        tap(item(form.findViewById(R.id.fl_dcwo_form), "地址"));
        // The picker is captured here because later dialogs do not replace it within this method.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each level waits for its own row before clicking, which also covers the picker loading
        // the next level after the previous click.
        for (String level : levels) clickRow(picker, R.id.address_list, level);
        ((EditText) picker.findViewById(R.id.detail_input)).setText(detail);
        // The detail text must be set before confirming. The picker refuses an empty detail, as
        // the address test shows.
        tap(picker.findViewById(R.id.confirm_button));
    }

    /** Fills the create dialog (repair or install tab) and opens the create page it starts. */
    private static Activity openCreatePage(boolean install, String customer, String mobile) throws Exception {
        // The install variant selects the second tab before any field is filled, because filling
        // happens on the form that tab shows.
        Dialog dialog = openCreateDialog();
        if (install) {
            ((TabLayout) dialog.findViewById(R.id.tl_dcwo_tab)).getTabAt(1).select();
        }
        // The address always ends in the same street and detail, and repair checks rely on them.
        // For example, the listed street plus detail must read 四季青街道望江路8号.
        pickAddress(dialog, "望江路8号", "浙江省", "杭州市", "上城区", "四季青街道");
        View form = dialog.findViewById(R.id.fl_dcwo_form);
        type(item(form, "客户姓名"), customer);
        type(item(form, "手机号"), mobile);
        // The user attribute is a select item whose options load from the server, so it goes
        // through choose.
        choose(form, "用户属性", "普通用户");
        // The submit does not bring the create page up itself. Its intent is taken from the host
        // and launched explicitly.
        tap(dialog.findViewById(R.id.btn_dcwo_submit));
        Intent create = AppHost.nextStartedActivity();
        // Any other started activity means the dialog's validation or routing failed.
        assertEquals(CreateWorkOrderMainActivity.class.getName(), create.getComponent().getClassName());
        return AppHost.launch(create);
    }

    /** The page shown by the create page's pager. */
    private static View page(Activity create) {
        // The fragment tag follows FragmentPagerAdapter's android:switcher:<pager id>:<position>
        // naming, so the current item's fragment is found without touching the adapter.
        ViewPager pager = create.findViewById(R.id.vp_acso);
        return ((androidx.fragment.app.FragmentActivity) create).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).getView();
    }

    /** Selects the create page's tab and returns its page. */
    private static View tab(Activity create, int index) {
        ((TabLayout) create.findViewById(R.id.tl_acso_tab)).getTabAt(index).select();
        // Selecting a tab only changes the pager's current item after the posted work runs. This
        // idle makes page return the new tab's view.
        ShadowLooper.idleMainLooper();
        return page(create);
    }

    private static void next(Activity create) {
        // On a middle page this goes to the next tab. On the last page it opens the operation menu
        // that operate reads.
        tap(create.findViewById(R.id.btn_acso_next));
    }

    /** Fills the repair pages after the prefilled basic one and ends on the fault page with the barcode. */
    private static Activity fillRepair(String customer, String mobile, String barcode) throws Exception {
        // The repair create page opens on its basic page, prefilled from the dialog.
        Activity create = openCreatePage(false, customer, mobile);
        View basic = page(create);
        // The region and area code derive from the picked address and arrive from the server, so
        // the first assertion waits and the second can read directly.
        assertTrue(AppHost.waitFor(() -> "杭州东片区".equals(value(basic, "所属区域"))));
        assertEquals("0571", value(basic, "区号"));
        assertEquals(customer, value(basic, "用户姓名"));
        // the VIP rank of a known customer phone comes from the server
        assertTrue(AppHost.waitFor(() -> withText(item(basic, "VIP"), "金卡") != null));
        assertEquals(mobile, value(basic, "手机号"));
        next(create);
        View content = page(create);
        // The content page's sub-type options depend on the category picked just before, so the
        // order of these choices matters.
        choose(content, "需求类别", "维修");
        choose(content, "需求小类", "整机维修");
        choose(content, "信息渠道", "400热线");
        next(create);
        View fault = page(create);
        // Category, sub-type and series are chosen in order, each narrowing the next list, and the
        // model search uses the chosen series.
        choose(fault, "品类", "家用空调");
        choose(fault, "小类", "壁挂式");
        choose(fault, "系列", "云佳");
        // The model item is an input item with its own action button, which opens a model search
        // dialog rather than a selector.
        tap(item(fault, "机型").findViewById(R.id.action_button));
        Dialog models = ShadowDialog.getLatestDialog();
        clickRow(models, R.id.rl_bat_list, "KFR-35GW");
        // The search dialog's submit writes the chosen model back into the fault page's item,
        // checked on the next line.
        tap(models.findViewById(R.id.btn_dbss_submit));
        assertEquals("KFR-35GW", value(fault, "机型"));
        choose(fault, "故障现象", "不制冷");
        // Typing the barcode triggers lookups. The settlement count then fills in asynchronously,
        // so the wait below also confirms the lookup finished.
        type(item(fault, "内机条码"), barcode);
        assertTrue(AppHost.waitFor(() -> "0".equals(value(fault, "结算次数"))));
        return create;
    }

    /** Picks the operation of the create page's last page. */
    private static void operate(Activity create, String operation) throws Exception {
        // Called only when the create page shows its last tab, since only there does next open the
        // menu.
        next(create);
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu is the newest dialog, and its entry is matched by exact text inside the
        // selector container.
        withText(menu.findViewById(R.id.ll_ds_container), operation).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the engineer / website ("code name") in the assign dialog shown last (repair: its one product row) and confirms. */
    private static void assign(String name) throws Exception {
        // The assign dialog must be the newest dialog when this is called, which is true right
        // after operate.
        Dialog assign = ShadowDialog.getLatestDialog();
        // A repair assign dialog has a per-product row to pick from. An install one has only the
        // dialog-level selector, so the null check chooses between them.
        View repairRow = assign.findViewById(R.id.ll_irat_selector);
        tap(repairRow != null ? repairRow : assign.findViewById(R.id.ll_dat_selector));
        Dialog objects = ShadowDialog.getLatestDialog();
        clickRow(objects, R.id.rl_bat_list, name);
        // The object dialog is confirmed first, then the assign dialog. The reverse order would
        // submit before an object was picked.
        tap(objects.findViewById(R.id.btn_dao_submit));
        tap(assign.findViewById(R.id.btn_dat_submit));
    }

    /** The repair order of the customer as the work-order centre's repair list shows it. */
    private static WorkOrderMainRepairInfo.Item repairListed(String customer) throws Exception {
        // Page 0 of the repair list filtered by customer-name containment. Because every order in
        // these tests has a distinct name, the first row is that customer's order, and get(0)
        // throws when none was created.
        WorkOrderMainBody body = new WorkOrderMainBody(0, new Criteria().add("yhmc", new Criteria.Contains(customer)));
        // The Retrofit call runs synchronously on the test thread, so the list reflects what the
        // server holds now.
        return RepositoryProvider.get(WorkOrderMainRepository.class).getRepairWorkOrderList(body).execute().body().data.list.get(0);
    }

    /** The install orders of the customer as the work-order centre's install list shows them. */
    private static List<WorkOrderMainInstallInfo.Item> installsListed(String customer) throws Exception {
        WorkOrderMainBody body = new WorkOrderMainBody(0, new Criteria().add("yhmc", new Criteria.Contains(customer)));
        // All matching install orders are returned, since one install form can create several
        // orders.
        return RepositoryProvider.get(WorkOrderMainRepository.class).getInstallWorkOrderList(body).execute().body().data.list;
    }

    private static String value(View page, String label) {
        // Only input items have a readable value here. A select item with this label would fail
        // the cast.
        return ((InputItemView) item(page, label)).getValue();
    }

    /** Waits for the create page's answer to an operation. */
    private static void sent() throws Exception {
        // Waits for the toast the create page shows once the server has answered an operation.
        assertTrue(AppHost.waitFor(() -> "TODO 跳转详情".equals(ShadowToast.getTextOfLatestToast())));
        // Clearing the latest toast makes the next call wait for a new answer instead of matching
        // this one at once.
        ShadowToast.reset();
    }

    @Test
    public void repairOrderIsCompletedOrAssignedFromTheCreateDialog() throws Exception {
        Activity create = fillRepair("孙七", "13600000001", "6901234560022");
        // The warranty end derives from the barcode typed in fillRepair.
        assertEquals("2031-03-10", value(page(create), "保修到期"));
        // Completion first asks for a reason in its own dialog, so nothing is sent until that
        // dialog is confirmed.
        operate(create, "录入完工");
        Dialog reason = ShadowDialog.getLatestDialog();
        type(reason.findViewById(R.id.input_view), "电话指导已解决");
        tap(reason.findViewById(R.id.btn_confirm));
        sent();
        WorkOrderMainRepairInfo.Item row = repairListed("孙七");
        assertEquals("已关闭", row.stat);
        assertEquals("13600000001", row.yddh);
        // The list keeps the street and the detail as separate fields. Joined, they give 四季青街道
        // plus 望江路8号.
        assertEquals("四季青街道望江路8号", row.xzhen + row.dizi);
        assertEquals("维修", row.xxlb);
        // the closed repair now counts as a settlement of that barcode
        View fault = page(create);
        // Clearing the barcode and typing it again is what triggers a new lookup. Typing the same
        // text over itself would not change it.
        type(item(fault, "内机条码"), "");
        type(item(fault, "内机条码"), "6901234560022");
        assertTrue(AppHost.waitFor(() -> "1".equals(value(fault, "结算次数"))));

        // Renaming the customer on the basic page makes each later operation send a new order that
        // can be found by its own name.
        type(item(tab(create, 0), "用户姓名"), "孙八");
        // The last page must be shown again before operate, because next only opens the menu
        // there.
        tab(create, 2);
        operate(create, "派工程师");
        assign("E0001 李工程师");
        sent();
        assertEquals("已派工程师", repairListed("孙八").stat);

        type(item(tab(create, 0), "用户姓名"), "孙九");
        tab(create, 2);
        operate(create, "派下级网点");
        assign("W0003 城东二分部");
        sent();
        row = repairListed("孙九");
        assertEquals("已派下级网点", row.stat);
        // The order keeps the code of the website it was sent to, the part before the space in the
        // picked row.
        assertEquals("W0003", row.xjwdno);
    }

    @Test
    public void installOrderIsSavedOrAssignedFromTheCreateDialog() throws Exception {
        // The install create page also opens on its basic page, prefilled from the dialog.
        Activity create = openCreatePage(true, "钱六", "13600000066");
        View basic = page(create);
        assertEquals("钱六", value(basic, "用户姓名"));
        assertEquals("13600000066", value(basic, "手机号"));
        choose(basic, "信息来源", "电话");
        next(create);
        choose(page(create), "销售类型", "零售");
        next(create);
        View product = page(create);
        choose(product, "品类", "家用空调");
        // a product card is deleted on 确认 of its prompt and kept on 取消
        type(item(product, "数量"), "1");
        // With quantity 1 and the category chosen, add creates a product card in the list below.
        tap(product.findViewById(R.id.btn_fcwop_add));
        ViewGroup cards = product.findViewById(R.id.ll_fcwop_products);
        tap(cards.getChildAt(0).findViewById(R.id.delete_button));
        // The left button of the delete prompt keeps the card, so the count stays 1.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ui_middle_dialog_tv_left));
        assertEquals(1, cards.getChildCount());
        tap(cards.getChildAt(0).findViewById(R.id.delete_button));
        // The right button deletes it, leaving no cards.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ui_middle_dialog_tv_right));
        assertEquals(0, cards.getChildCount());
        // After the card test the form holds only the category. Sub-type and quantity are filled
        // here for the saved order.
        choose(product, "小类", "壁挂式");
        type(item(product, "数量"), "2");
        next(create);
        type(item(page(create), "安装价格"), "200");
        // Saving sends the install form as a new order without assigning it.
        operate(create, "保存");
        sent();
        WorkOrderMainInstallInfo.Item saved = installsListed("钱六").get(0);
        // The saved order's stage, its product name from the chosen category, and its sales type
        // are read back from the install list.
        assertEquals(Integer.valueOf(1125), saved.dqjd);
        assertEquals("13600000066", saved.yddh);
        assertEquals("零售", saved.xslx);
        assertEquals("家用空调", saved.spmc);

        // an assign dialog opened again sends the form as it is then
        operate(create, "派工程师");
        // Cancelling this dialog sends nothing. The final count of three orders depends on it: one
        // saved, one sent to the engineer, one sent to the website.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dat_cancel));
        // The remark is typed only after the cancelled dialog, so the order sent next must carry
        // it.
        type(item(page(create), "备注"), "带梯子");
        operate(create, "派工程师");
        assign("E0001 李工程师");
        sent();
        // Each operation creates a further order from the same form rather than changing the saved
        // one.
        operate(create, "派下级网点");
        assign("W0002 城东一分部");
        sent();
        List<Integer> stages = new ArrayList<>();
        for (WorkOrderMainInstallInfo.Item row : installsListed("钱六")) {
            stages.add(row.dqjd);
            // The remark typed before the assigns must be on the row at stage 1135.
            if (row.dqjd == 1135) assertEquals("带梯子", row.beiz);
        }
        assertEquals(3, stages.size());
        // The order of the list rows is not asserted, only that the three stage values are all
        // present.
        assertTrue(stages.toString(), stages.containsAll(java.util.Arrays.asList(1125, 1135, 1129)));
    }

    @Test
    public void requiredFieldLeftEmptyShowsItsMessageAndSendsNothing() throws Exception {
        Dialog dialog = openCreateDialog();
        // Submitting the empty dialog starts nothing and marks each required item with its error
        // text.
        tap(dialog.findViewById(R.id.btn_dcwo_submit));
        assertNull(AppHost.nextStartedActivity());
        View customer = item(dialog.findViewById(R.id.fl_dcwo_form), "客户姓名");
        assertEquals("客户姓名不能为空！", ((TextView) customer.findViewById(R.id.error_text)).getText().toString());
        // The dialog is dismissed so the next openCreateDialog gets a new one as the newest
        // dialog.
        dialog.dismiss();

        Activity create = openCreatePage(true, "郑十", "13600000010");
        // Three next presses go from the basic page to the last page with the required install
        // fields left empty.
        for (int i = 0; i < 3; i++) next(create);
        operate(create, "保存");
        assertEquals("有未填写项，请检查", ShadowToast.getTextOfLatestToast());
        // Two seconds of looper time give any send a chance to happen before the list shows it was
        // not created.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(installsListed("郑十").isEmpty());
    }

    @Test
    public void createPageKeepsItsFormWhenRecreated() throws Exception {
        AppHost.openMainAs("zhanzhang");
        for (String type : new String[]{"维修", "安装"}) {
            // The create page is started by its route with a type and an empty JSON payload, not
            // from the dialog.
            ARouter.getInstance().build("/page/work/order/create").withString("type", type).withString("data", "{}").navigation();
            // Recreation replaces the activity instance, so the launched reference is dropped and
            // the new top activity is read below.
            AppHost.launch(AppHost.nextStartedActivity()).recreate();
            ShadowLooper.idleMainLooper();
            // The recreated page is taken from the app's activity stack, because the launched
            // instance is the destroyed one.
            Activity create = ActivityStackManager.getInstance().getTopActivity();
            assertTrue(type, create instanceof CreateWorkOrderMainActivity);
            // The basic page's fields must exist again after recreation.
            assertNotNull(type, withText(page(create), "用户姓名"));
            // the sub-categories are loaded by the recreated page's controller
            View third = tab(create, 2);
            choose(third, "品类", "家用空调");
            // Picking a sub-type only works if the recreated page reloaded sub-categories for the
            // chosen category.
            choose(third, "小类", "壁挂式");
        }
    }

    @Test
    public void addressPickerWalksTheServersLevels() throws Exception {
        Dialog dialog = openCreateDialog();
        tap(item(dialog.findViewById(R.id.fl_dcwo_form), "地址"));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's first level comes from the server, so the list is polled until it equals
        // the two provinces.
        assertTrue(AppHost.waitFor(() -> listed(picker).equals(java.util.Arrays.asList("浙江省", "江苏省"))));
        clickRow(picker, R.id.address_list, "浙江省");
        assertTrue(AppHost.waitFor(() -> listed(picker).equals(java.util.Arrays.asList("杭州市", "宁波市"))));
        clickRow(picker, R.id.address_list, "杭州市");
        // Three clicks in a row walk province, city and county. Each clickRow waits for its row,
        // which covers the level loading.
        clickRow(picker, R.id.address_list, "西湖区");
        assertTrue(AppHost.waitFor(() -> listed(picker).equals(java.util.Arrays.asList("北山街道"))));
        // The city tab shows the chosen city once a lower level is listed.
        assertEquals("杭州市", ((TextView) picker.findViewById(R.id.city_tab)).getText().toString());

        // another province clears the lower levels
        tap(picker.findViewById(R.id.province_tab));
        clickRow(picker, R.id.address_list, "江苏省");
        assertTrue(AppHost.waitFor(() -> listed(picker).equals(java.util.Arrays.asList("南京市"))));
        // Picking another province resets the city tab to its prompt and hides the county tab.
        assertEquals("请选择市", ((TextView) picker.findViewById(R.id.city_tab)).getText().toString());
        assertEquals(View.GONE, picker.findViewById(R.id.area_tab).getVisibility());
        ((EditText) picker.findViewById(R.id.detail_input)).setText("中山路1号");
        tap(picker.findViewById(R.id.confirm_button));
        // Confirming without a city shows the city prompt as a toast and leaves the picker open.
        assertEquals("请选择市", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());

        clickRow(picker, R.id.address_list, "南京市");
        clickRow(picker, R.id.address_list, "玄武区");
        clickRow(picker, R.id.address_list, "玄武门街道");
        ((EditText) picker.findViewById(R.id.detail_input)).setText("");
        // With all levels chosen, an empty detail is the next thing the picker refuses.
        tap(picker.findViewById(R.id.confirm_button));
        assertEquals("请填写详细地址信息", ShadowToast.getTextOfLatestToast());
        ((EditText) picker.findViewById(R.id.detail_input)).setText("中山路1号");
        tap(picker.findViewById(R.id.confirm_button));
        assertFalse(picker.isShowing());
        // The form item shows the levels and the detail joined without separators.
        assertNotNull(withText(dialog.findViewById(R.id.fl_dcwo_form), "江苏省南京市玄武区玄武门街道中山路1号"));
    }

    @Test
    public void barcodeOutOfWarrantyShowsTheEndedWarranty() throws Exception {
        AppHost.openMainAs("zhanzhang");
        // The repair create page is opened by its route, so the fault page starts empty.
        ARouter.getInstance().build("/page/work/order/create").withString("type", "维修").withString("data", "{}").navigation();
        Activity create = AppHost.launch(AppHost.nextStartedActivity());
        // Tab 2 is the fault page, which holds the barcode item.
        View fault = tab(create, 2);
        // A 13-digit barcode triggers the warranty lookup.
        type(item(fault, "内机条码"), "6901234560015");
        assertTrue(AppHost.waitFor(() -> "2024-05-20".equals(value(fault, "保修到期"))));
        assertEquals("6", value(fault, "延保年限"));
        assertTrue(AppHost.waitFor(() -> "0".equals(value(fault, "结算次数")))); // a request of its own

        // a barcode of another length is refused and clears the warranty
        type(item(fault, "内机条码"), "690123456001");
        // A 12-digit barcode clears the warranty end at once, without a server answer.
        assertEquals("", value(fault, "保修到期"));
        // These fields are filled so that completion gets as far as checking the barcode.
        choose(fault, "品类", "家用空调");
        choose(fault, "故障现象", "不开机");
        // Two next presses from the fault page reach the last page, where the operation menu
        // opens.
        next(create);
        next(create);
        operate(create, "录入完工");
        // The 12-digit barcode is refused on completion with an error under its item.
        assertEquals("请输入正确的13位内机条码", ((TextView) item(fault, "内机条码").findViewById(R.id.error_text)).getText().toString());
    }
}
