/*
 * Runs the create-work-order screen as either a three-page repair form or a four-page install form
 * in a ViewPager. The choice comes from the routed "type" extra, and the pages are prefilled from
 * the "data" JSON extra. The next button moves through the pages, and on the last page it opens a
 * menu to save or complete, assign an engineer, or assign a website. Each action first validates
 * every page fragment. It then builds a request body by reading each fragment, found by its pager
 * tag, and posts it to the view state's event holder. Select fields get their options through the
 * providers map, and each provider posts a request event and observes the matching data list.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.constant.WorkOrderType;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.EngineerInfo;
import com.jalmelio.gelivable.data.model.WebsiteInfo;
import com.jalmelio.gelivable.fragment.CreateWorkOrderFaultFragment;
import com.jalmelio.gelivable.fragment.CreateWorkOrderInstallBasicFragment;
import com.jalmelio.gelivable.fragment.CreateWorkOrderProductFragment;
import com.jalmelio.gelivable.fragment.CreateWorkOrderRepairBasicFragment;
import com.jalmelio.gelivable.fragment.CreateWorkOrderRepairFragment;
import com.jalmelio.gelivable.fragment.SimpleFormFragment;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.dialog.AssignTaskDialog;
import com.jalmelio.gelivable.view.dialog.DateTimePickDialog;
import com.jalmelio.gelivable.view.dialog.InputDialog;
import com.jalmelio.gelivable.view.dialog.WorkerSelectionDialog;
import com.jalmelio.gelivable.view.form.OptionsProviderHolder;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CreateSuperviseOrderBinding;
import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.Pair2;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionCache;
import unnamed.ToastUtils;

@Route(path = "/page/work/order/create")
public class CreateWorkOrderMainActivity
        extends BizViewExtraActivity<CreateWorkOrderMainViewState, CreateWorkOrderMainController>
        implements OptionsProviderHolder, CreateWorkOrderRepairFragment.WorkOrderTypeProvider {

    /**
     * Titles for repair pages 0 to 2. The order must match the fragments built in initPages and
     * the positions read by getPageFragment.
     */
    private static final String[] repairTitles = new String[]{
            "基本信息",
            "维修内容",
            "故障内容",
    };

    /**
     * Titles for install pages 0 to 3, in the same order as the install fragments.
     */
    private static final String[] installTitles = new String[]{
            "基本信息",
            "销售信息",
            "产品信息",
            "其他信息",
    };

    private CreateSuperviseOrderBinding binding;

    /**
     * Built on the first showOperationMenu call and then reused, so its first label is fixed by
     * workOrderType at that moment.
     */
    private SelectorDialog selectorDialog;

    private String title;

    /**
     * Set by initPages. Its length drives the adapter count, the offscreen limit and the next
     * button's last-page check.
     */
    private Pair2<String, Fragment>[] pages;

    /**
     * Created on the first repair submit and reused. Each submit replaces its callback, so it
     * completes the most recent body.
     */
    private InputDialog repairCompleteDialog;

    /**
     * The install dialogs are recreated on each open so they work on the current form data.
     */
    private AssignTaskDialog installAssignWorkerDialog;
    private WorkerSelectionDialog repairAssignWorkerDialog;

    private AssignTaskDialog installAssignWebsiteDialog;
    private WorkerSelectionDialog repairAssignWebsiteDialog;

    /**
     * Filled from the "type" extra by the generated injector, and converted into workOrderType in
     * initPages.
     */
    @Autowired(name = "type")
    public String typeName;

    /**
     * JSON text from the "data" extra, parsed in initPages to prefill the pages.
     */
    @Autowired(name = "data")
    public String passJson;

    /**
     * Resolved from typeName. Submit, validation, hints and the assign dialogs all branch on it.
     */
    public WorkOrderType workOrderType;

    /**
     * Filled in onCreate with five entries: userProp, source, vip, saleType and saleCompany.
     * getProviders returns the map itself.
     */
    private final Map<String, SelectItemView.OptionsProvider> providers = new HashMap<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_create_work_order_main;
    }

    protected void onSetup() {

    }

    /**
     * 分配至工程师
     */
    private void applyRepairWorkers(CreateWorkOrder.RepairBody body, List list) {
        // Selection i is written into fault row i, so the list must not be longer than
        // tblAssignMx. Each item is cast to both SelectorItem and EngineerInfo.Item, so the dialog
        // has to return engineer items.
        for (int i = 0; i < list.size(); i++) {
            body.tblAssignMx.get(i).wxren = ((SelectorDialog.SelectorItem) list.get(i)).getTitle();
            body.tblAssignMx.get(i).wxrenid = ((EngineerInfo.Item) list.get(i)).renid;
            body.tblAssignMx.get(i).wxrdh = ((EngineerInfo.Item) list.get(i)).yddh;
        }
        // Posts the body with the engineers filled in as the repair assign request.
        getViewState().eventHolder.repairAssignRequest.setValue(body);
    }

    /**
     * 绑定用户属性
     */
    private void bindUserProp(SelectItemView view, SelectItemView.OnOptionsLoadedListener callback) {
        // Posts the request first and then observes. The callback gets every later userProps
        // value, and also the current one if one is already held. Each call adds one more
        // lifecycle-bound observer.
        getViewState().eventHolder.userPropRequest.setValue(workOrderType);
        getViewState().dataHolder.userProps.observe(this, callback::onOptionsLoaded);
    }

    /**
     * 绑定来源
     */
    private void bindSource(SelectItemView view, SelectItemView.OnOptionsLoadedListener callback) {
        // Uses the same request-then-observe pattern as bindUserProp, for the source list.
        getViewState().eventHolder.sourceRequest.setValue(workOrderType);
        getViewState().dataHolder.sources.observe(this, callback::onOptionsLoaded);
    }

    /**
     * 绑定VIP
     */
    private void bindVip(SelectItemView view, SelectItemView.OnOptionsLoadedListener callback) {
        // Uses the same pattern, for VIP levels.
        getViewState().eventHolder.vipRequest.setValue(workOrderType);
        getViewState().dataHolder.vipLevels.observe(this, callback::onOptionsLoaded);
    }

    /**
     * 绑定销售类型
     */
    private void bindSaleType(SelectItemView view, SelectItemView.OnOptionsLoadedListener callback) {
        // Uses the same pattern, for sale types.
        getViewState().eventHolder.saleTypeRequest.setValue(workOrderType);
        getViewState().dataHolder.saleTypes.observe(this, callback::onOptionsLoaded);
    }

    /**
     * 绑定销售企业
     */
    private void bindSaleCompany(SelectItemView view, SelectItemView.OnOptionsLoadedListener callback) {
        // Uses the same pattern, for sale companies.
        getViewState().eventHolder.saleCompanyRequest.setValue(workOrderType);
        getViewState().dataHolder.saleCompanies.observe(this, callback::onOptionsLoaded);
    }

    @Override
    public Map<String, SelectItemView.OptionsProvider> getProviders() {
        return providers;
    }

    @Override
    public WorkOrderType getWorkOrderType() {
        return workOrderType;
    }

    /**
     * 完工
     */
    private void completeRepair(CreateWorkOrder.RepairBody body, String reason) {
        // Replaces any existing feedback rows with a single row that holds the close reason.
        body.tblAssignFkmx = new ArrayList<>();
        body.tblAssignFkmx.add(new CreateWorkOrder.RepairAssignFkmx(reason));
        getViewState().eventHolder.repairCloseRequest.setValue(body);
    }

    /**
     * 执行提交请求
     */
    private void submit() {
        if (!validateForms()) {
            showIncompleteHint();
            return;
        }
        // Install posts its body at once. Repair first asks for a close reason, and only the
        // dialog callback posts the close request.
        if (workOrderType == WorkOrderType.INSTALL) {
            getViewState().eventHolder.installSubmitRequest.setValue(buildInstallBody());
        } else if (workOrderType == WorkOrderType.REPAIR) {
            // The body is built before the dialog opens, so form edits made while the dialog is
            // showing are not included.
            CreateWorkOrder.RepairBody body = buildRepairBody();
            if (repairCompleteDialog == null) {
                repairCompleteDialog = new InputDialog(this, "录入完工信息", "关闭理由");
            }
            repairCompleteDialog.setCallback(r -> completeRepair(body, r));
            repairCompleteDialog.show();
        }
    }

    /**
     * 显示操作菜单
     */
    private void showOperationMenu() {
        if (selectorDialog == null) {
            List<SelectorDialog.SelectorItem> itemList = new ArrayList<>();
            // The display label depends on the type, but the value keys "save", "assignWorker" and
            // "assignWebsite" are what the switch below matches.
            itemList.add(new SelectorDialog.DefaultItem(workOrderType == WorkOrderType.REPAIR ? "录入完工" : "保存", "save"));
            itemList.add(new SelectorDialog.DefaultItem("派工程师", "assignWorker"));
            itemList.add(new SelectorDialog.DefaultItem("派下级网点", "assignWebsite"));
            selectorDialog = SelectorDialog.createWithTitle(this, "请选择操作项", itemList);
            selectorDialog.setListener(new SelectorDialog.SelectListener() {
                @Override
                public void onItemSelected(int position, SelectorDialog.SelectorItem item) {
                    switch (item.getValue()) {
                        case "save": {
                            submit();
                            break;
                        }
                        case "assignWorker": {
                            showAssignWorkerDialog();
                            break;
                        }
                        case "assignWebsite": {
                            showAssignWebsiteDialog();
                            break;
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
        selectorDialog.show();
    }

    /**
     * 显示表单校验未通过提示
     */
    private void showIncompleteHint() {
        ToastUtils.show("有未填写项，请检查");
        // Calls markInvalid on every page of the current type, not only on the pages that failed.
        if (workOrderType == WorkOrderType.INSTALL) {
            CreateWorkOrderInstallBasicFragment basicFragment = getPageFragment(0);
            SimpleFormFragment saleFragment = getPageFragment(1);
            CreateWorkOrderProductFragment productFragment = getPageFragment(2);
            SimpleFormFragment otherFragment = getPageFragment(3);
            basicFragment.markInvalid();
            saleFragment.markInvalid();
            productFragment.markInvalid();
            otherFragment.markInvalid();
        } else if (workOrderType == WorkOrderType.REPAIR) {
            CreateWorkOrderRepairBasicFragment basicFragment = getPageFragment(0);
            CreateWorkOrderRepairFragment repairFragment = getPageFragment(1);
            CreateWorkOrderFaultFragment faultFragment = getPageFragment(2);
            basicFragment.markInvalid();
            repairFragment.markInvalid();
            faultFragment.markInvalid();
        } else {
            // Any type other than install or repair ends here with an exception, as validateForms
            // does too.
            throw new IllegalArgumentException("Not support");
        }
    }

    private void showAssignWebsiteDialog() {
        if (!validateForms()) {
            showIncompleteHint();
            return;
        }
        if (workOrderType == WorkOrderType.INSTALL) {
            CreateWorkOrder.InstallBody body = buildInstallBody();
            // Recreated every time so the dialog works on the current form data. The lookup is
            // scoped by the current user's wdno and the spid of the first product row. That spid
            // stays unset when there are no product rows.
            WebsiteInfo.Body websiteBody = new WebsiteInfo.Body("售后", SessionCache.getUserInfoMain().wdno, body.tblAzAssignLcLs.spid);
            installAssignWebsiteDialog = new AssignTaskDialog(this, AssignTaskDialog.Type.WEBSITE, null, websiteBody);
            // The body captured here is the one posted after applyInstallWebsite writes the chosen
            // website into it.
            installAssignWebsiteDialog.setOnConfirmListener((b, i) -> applyInstallWebsite(body, b, i));
            installAssignWebsiteDialog.show();
        } else if (workOrderType == WorkOrderType.REPAIR) {
            // recreated every time so the dialog works on the current form data
            repairAssignWebsiteDialog = null;
            CreateWorkOrder.RepairBody body = buildRepairBody();
            WebsiteInfo.Body websiteBody = new WebsiteInfo.Body("售后", SessionCache.getUserInfoMain().wdno, body.tblAssign.spid);
            // The dialog gets the body's category list. The confirmed list is then mapped onto
            // fault rows by index in applyRepairWebsites.
            repairAssignWebsiteDialog = new WorkerSelectionDialog(this, body.getCategoryList(), AssignTaskDialog.Type.WEBSITE, null, websiteBody);
            repairAssignWebsiteDialog.setConfirmListener(w -> applyRepairWebsites(body, w));
            repairAssignWebsiteDialog.show();
        }
    }

    private void showAssignWorkerDialog() {
        if (!validateForms()) {
            showIncompleteHint();
            return;
        }
        if (workOrderType == WorkOrderType.INSTALL) {
            CreateWorkOrder.InstallBody body = buildInstallBody();
            // Recreated every time so the dialog works on the current form data. Engineers are
            // looked up by the first product's spid and the current user's wdno.
            EngineerInfo.Body engineerBody = new EngineerInfo.Body(body.tblAzAssignLcLs.spid, SessionCache.getUserInfoMain().wdno, "安装");
            installAssignWorkerDialog = new AssignTaskDialog(this, AssignTaskDialog.Type.WORKER, engineerBody, null);
            // The body built above is the same object that applyInstallWorker fills and posts.
            installAssignWorkerDialog.setOnConfirmListener((b, i) -> applyInstallWorker(body, b, i));
            installAssignWorkerDialog.show();
        } else if (workOrderType == WorkOrderType.REPAIR) {
            // recreated every time so the dialog works on the current form data
            repairAssignWorkerDialog = null;
            CreateWorkOrder.RepairBody body = buildRepairBody();
            // tblAssign.spid comes from the first fault row, which buildRepairBody copies in.
            EngineerInfo.Body engineerBody = new EngineerInfo.Body(body.tblAssign.spid, SessionCache.getUserInfoMain().wdno, "维修");
            repairAssignWorkerDialog = new WorkerSelectionDialog(this, body.getCategoryList(), AssignTaskDialog.Type.WORKER, engineerBody, null);
            repairAssignWorkerDialog.setConfirmListener(w -> applyRepairWorkers(body, w));
            repairAssignWorkerDialog.show();
        }
    }

    // FragmentPagerAdapter tags its pages as "android:switcher:<viewPagerId>:<position>"
    private <T> T getPageFragment(int position) {
        // The cast is unchecked, so a wrong page type only fails with ClassCastException at the
        // caller's assignment. For example, position 2 looks up "android:switcher:<id>:2", and the
        // result is null if the pager has not added that page.
        return (T) getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + position);
    }

    private CreateWorkOrder.InstallBody buildInstallBody() {
        CreateWorkOrder.InstallBody body = new CreateWorkOrder.InstallBody();
        // Only Gson's JsonParseException is caught. The partly filled body is still returned in
        // that case.
        try {
            CreateWorkOrderInstallBasicFragment basicFragment = getPageFragment(0);
            SimpleFormFragment saleFragment = getPageFragment(1);
            CreateWorkOrderProductFragment productFragment = getPageFragment(2);
            SimpleFormFragment otherFragment = getPageFragment(3);
            body.tblAzAssignLcLs = basicFragment.collectAzAssignData();

            JsonObject saleObject = saleFragment.getFormValue();
            body.tblAzAssignLcLs.xsdh = AppUtils.getString(saleObject, "xsdh");
            body.tblAzAssignLcLs.xslx = AppUtils.getString(saleObject, "xslx.title");
            // The sale type is kept twice: its title in xslx and its integer value in xslxid.
            body.tblAzAssignLcLs.xslxid = AppUtils.getInteger(saleObject, "xslx.value");
            String dateJson = AppUtils.getString(saleObject, "gmsj.value");
            // gmsj.value holds a JSON-encoded DateTimeRange, and only its start time is kept. If
            // the text is null, Gson returns null and gmsj stays unset.
            DateTimePickDialog.DateTimeRange range = GsonProvider.getInstance().getGson().fromJson(dateJson, DateTimePickDialog.DateTimeRange.class);
            if (range != null) {
                body.tblAzAssignLcLs.gmsj = DateUtils.format(new Date(range.startDateTime));
            }
            body.tblAzAssignLcLs.xswdmc = AppUtils.getString(saleObject, "xswd.title");
            body.tblAzAssignLcLs.xsdwno = AppUtils.getString(saleObject, "xswd.value");

            body.tblAzAssignMx.addAll(productFragment.collectProductItems());
            // The header copies the name, spid and series of the first product row. With no rows,
            // these fields stay unset.
            if (body.tblAzAssignMx.size() > 0) {
                body.tblAzAssignLcLs.spmc = body.tblAzAssignMx.get(0).spmc;
                body.tblAzAssignLcLs.spid = body.tblAzAssignMx.get(0).spid;
                body.tblAzAssignLcLs.xlmc = body.tblAzAssignMx.get(0).xlmc;
            }

            JsonObject otherObject = otherFragment.getFormValue();
            // The whole other-info form is mapped by field name onto a single AzAssignFee entry,
            // and beiz is then read again from the same form.
            body.tblAzAssignFee.add(GsonProvider.getInstance().getGson().fromJson(otherObject, CreateWorkOrder.AzAssignFee.class));

            body.tblAzAssignLcLs.beiz = AppUtils.getString(otherObject, "beiz");
        } catch (JsonParseException e) {
            LogUtils.error(e);
        }
        return body;
    }

    private CreateWorkOrder.RepairBody buildRepairBody() {
        // Unlike buildInstallBody, this method catches no parse errors.
        CreateWorkOrder.RepairBody body = new CreateWorkOrder.RepairBody();
        CreateWorkOrderRepairBasicFragment basicFragment = getPageFragment(0);
        CreateWorkOrderRepairFragment repairFragment = getPageFragment(1);
        CreateWorkOrderFaultFragment faultFragment = getPageFragment(2);
        body.tblAssign = basicFragment.collectRepairAssign();

        JsonObject cmObject = repairFragment.getData();
        // The ...Or reads default to null, so a missing selection leaves the matching field null
        // and not empty.
        body.tblAssign.xxlb = AppUtils.getStringOr(cmObject, "xxlbSelect.title", null);
        body.tblAssign.xxlbid = AppUtils.getIntegerOr(cmObject, "xxlbSelect.value", null);
        body.tblAssign.xqxiaolei = AppUtils.getStringOr(cmObject, "xqxlSelect.value", null);
        body.tblAssign.xxqd = AppUtils.getStringOr(cmObject, "xxqdSelect.title", null);
        body.tblAssign.xxqdid = AppUtils.getIntegerOr(cmObject, "xxqdSelect.value", null);
        String jsonDate = AppUtils.getStringOr(cmObject, "visitingTimeSelect.value", null);
        // The visiting range is split into two fields: startDateTime goes to yhqwsmsj and
        // endDateTime goes to qwsmjssj.
        DateTimePickDialog.DateTimeRange dateTimeRange = GsonProvider.getInstance().getGson().fromJson(jsonDate, DateTimePickDialog.DateTimeRange.class);
        if (dateTimeRange != null) {
            body.tblAssign.yhqwsmsj = DateUtils.format(new Date(dateTimeRange.startDateTime));
            body.tblAssign.qwsmjssj = DateUtils.format(new Date(dateTimeRange.endDateTime));
        }
        body.tblAssign.beiz = AppUtils.getStringOr(cmObject, "beiz", null);
        // The creation time is the moment the body is built, so every submit or dialog open stamps
        // a new time.
        body.tblAssign.cjdt = DateUtils.format(new Date());

        body.tblAssignMx.addAll(faultFragment.getValues());
        // The header spid and spmc come from the first fault row, so at least one row must exist
        // before get(0) is called.
        body.tblAssign.spid = body.tblAssignMx.get(0).spid;
        body.tblAssign.spmc = body.tblAssignMx.get(0).spmc;
        return body;
    }

    private void initPages() {
        // Injection has to come first so that typeName and passJson already hold the extras before
        // they are read below.
        ARouter.getInstance().inject(CreateWorkOrderMainActivity.this);
        // A type that is neither repair nor install matches no branch below, which leaves title
        // and pages unset.
        workOrderType = WorkOrderType.fromName(typeName);
        if (workOrderType == WorkOrderType.REPAIR) {
            title = getString(R.string.supervise_create_repair_title);
            pages = new Pair2[repairTitles.length];

            // The prefill JSON may wrap the repair record under tblWxAssign. If it does, the inner
            // object is used; otherwise the top-level object is used. All three pages get the same
            // object.
            JsonObject jsonObject = JsonUtil.fromJson(passJson, JsonObject.class);
            if(jsonObject.has("tblWxAssign")){
                jsonObject = AppUtils.getJsonObject(jsonObject, "tblWxAssign");
            }

            pages[0] = new Pair2<>(repairTitles[0], CreateWorkOrderRepairBasicFragment.newInstance(jsonObject));
            pages[1] = new Pair2<>(repairTitles[1], CreateWorkOrderRepairFragment.newInstance(false, jsonObject));
            pages[2] = new Pair2<>(repairTitles[2], CreateWorkOrderFaultFragment.newInstance(jsonObject));
        } else if (workOrderType == WorkOrderType.INSTALL) {
            title = getString(R.string.supervise_create_install_title);
            pages = new Pair2[installTitles.length];

            JsonObject jsonObject = JsonUtil.fromJson(passJson, JsonObject.class);
            // Install data is unwrapped from tblAzAssignLcLs in the same way. The product page is
            // created without prefill data.
            if (jsonObject.has("tblAzAssignLcLs")) {
                jsonObject = AppUtils.getJsonObject(jsonObject, "tblAzAssignLcLs");
            }

            pages[0] = new Pair2<>(installTitles[0], CreateWorkOrderInstallBasicFragment.newInstance(jsonObject));
            pages[1] = new Pair2<>(installTitles[1], SimpleFormFragment.newInstance(R.layout.fragment_create_work_order_sale, jsonObject));
            pages[2] = new Pair2<>(installTitles[2], new CreateWorkOrderProductFragment());
            pages[3] = new Pair2<>(installTitles[3], SimpleFormFragment.newInstance(R.layout.fragment_create_work_order_other, jsonObject));
        }
    }

    private boolean validateForms() {
        if (workOrderType == WorkOrderType.INSTALL) {
            CreateWorkOrderInstallBasicFragment basicFragment = getPageFragment(0);
            SimpleFormFragment saleFragment = getPageFragment(1);
            CreateWorkOrderProductFragment productFragment = getPageFragment(2);
            SimpleFormFragment otherFragment = getPageFragment(3);
            // && stops at the first invalid page, so later pages are not checked.
            // showIncompleteHint still marks all of them.
            return basicFragment.isValid() && saleFragment.isValid() && productFragment.isValid() && otherFragment.isValid();
        } else if (workOrderType == WorkOrderType.REPAIR) {
            CreateWorkOrderRepairBasicFragment basicFragment = getPageFragment(0);
            CreateWorkOrderRepairFragment repairFragment = getPageFragment(1);
            CreateWorkOrderFaultFragment faultFragment = getPageFragment(2);
            return basicFragment.isValid() && repairFragment.isValid() && faultFragment.isValid();
        } else {
            throw new IllegalArgumentException("Not support");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initPages runs before super.onCreate, so title and pages are already set when the base
        // setup runs.
        initPages();
        super.onCreate(savedInstanceState);
        SelectItemView.OptionsProvider userPropProvider = this::bindUserProp;
        SelectItemView.OptionsProvider sourceProvider = this::bindSource;
        SelectItemView.OptionsProvider vipProvider = this::bindVip;
        SelectItemView.OptionsProvider saleTypeProvider = this::bindSaleType;
        SelectItemView.OptionsProvider saleCompanyProvider = this::bindSaleCompany;

        // Each key maps to a bind method that posts its request with the current workOrderType.
        providers.put("userProp", userPropProvider);
        providers.put("source", sourceProvider);
        providers.put("vip", vipProvider);
        providers.put("saleType", saleTypeProvider);
        providers.put("saleCompany", saleCompanyProvider);
    }

    private void applyInstallWebsite(CreateWorkOrder.InstallBody body, Boolean checked, SelectorDialog.SelectorItem item) {
        // The chosen website's title and value fill both the azwd fields and the jspgwd fields.
        // The item must be a WebsiteInfo.Item for the xtwdbh cast.
        body.tblAzAssignLcLs.azwdmc = item.getTitle();
        body.tblAzAssignLcLs.azwdno = item.getValue();
        body.tblAzAssignLcLs.jspgwdmc = item.getTitle();
        body.tblAzAssignLcLs.jspgwdno = item.getValue();
        body.tblAzAssignLcLs.jspgwdxtbh = ((WebsiteInfo.Item) item).xtwdbh;
        // The checkbox state is stored as the string "是" or "否". A null checked value counts as
        // unchecked.
        body.tblAzAssignLcLs.sfwcps = Boolean.TRUE.equals(checked) ? "是" : "否";
        // Assigning a website reuses the install submit request rather than posting a separate
        // assign event.
        getViewState().eventHolder.installSubmitRequest.setValue(body);
    }

    private void applyRepairWebsites(CreateWorkOrder.RepairBody body, List list) {
        // Website i is written into fault row i, in the same index pairing as applyRepairWorkers.
        for (int i = 0; i < list.size(); i++) {
            body.tblAssignMx.get(i).xjwdmc = ((SelectorDialog.SelectorItem) list.get(i)).getTitle();
            body.tblAssignMx.get(i).xjwdno = ((SelectorDialog.SelectorItem) list.get(i)).getValue();
        }
        // Posts the repair submit request, unlike engineer assignment, which posts the repair
        // assign request.
        getViewState().eventHolder.repairSubmitRequest.setValue(body);
    }

    private void applyInstallWorker(CreateWorkOrder.InstallBody body, Boolean checked, SelectorDialog.SelectorItem item) {
        body.tblAzAssignLcLs.azren = item.getTitle();
        // The item must be an EngineerInfo.Item to supply renid.
        body.tblAzAssignLcLs.azrenid = ((EngineerInfo.Item) item).renid;
        body.tblAzAssignLcLs.sfwcps = Boolean.TRUE.equals(checked) ? "是" : "否";
        getViewState().eventHolder.installSubmitRequest.setValue(body);
    }

    @Override
    public void initContentView(View view) {
        super.initContentView(view);
        getViewExtras().getTitleBar().setTitle(title);

        // Binds to the rootView that the base class inflated before this call.
        binding = CreateSuperviseOrderBinding.bind(rootView);
        // The tab labels come from getPageTitle, which uses the titles set in initPages.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return pages[position].first;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the fragment instances created in initPages, so the pager shows the same
                // prefilled objects.
                return pages[position].second;
            }
        });
        // Keeps every page attached, so getPageFragment can find each one by tag and validation
        // can read every form.
        binding.viewPager.setOffscreenPageLimit(pages.length);
        // Debounced, so a fast double tap does not skip a page or open the menu twice.
        binding.nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                int position = binding.viewPager.getCurrentItem();
                //最后一页，弹出操作对话框
                if (position == pages.length - 1) {
                    showOperationMenu();
                } else {
                    // Moves forward one page with a smooth scroll.
                    binding.viewPager.setCurrentItem(position + 1, true);
                }
            }
        });
    }
}
