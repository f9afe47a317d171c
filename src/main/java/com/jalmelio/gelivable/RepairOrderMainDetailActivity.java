/*
 * Shows one repair work order as a tabbed pager and runs the actions offered on it. Setting
 * loadDetailId on the view state's event holder starts a load, and each detail that arrives
 * through dataHolder.wxMainDetail goes to showDetail. The first detail builds the pager, and later
 * details are pushed into the fragments that already exist. An operate menu sends each choice to a
 * lazily built dialog, to a navigation, or to a view-state event. The modify action reads the
 * first three pages by fragment tag, validates them, merges their values into the order bean and
 * posts an update body. EventBus keys for an assignment or a refresh reload the detail after a
 * short delay.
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
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.ThreadUtils;
import com.jalmelio.gelivable.constant.WorkOrderType;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.EngineerInfo;
import com.jalmelio.gelivable.data.model.WebsiteInfo;
import com.jalmelio.gelivable.data.model.WorkOrder;
import com.jalmelio.gelivable.fragment.CreateWorkOrderFaultFragment;
import com.jalmelio.gelivable.fragment.CreateWorkOrderRepairBasicFragment;
import com.jalmelio.gelivable.fragment.CreateWorkOrderRepairFragment;
import com.jalmelio.gelivable.fragment.InstallMessageFragment;
import com.jalmelio.gelivable.fragment.RepairMainDetailBasicFragment;
import com.jalmelio.gelivable.fragment.RepairMainDetailFaultFragment;
import com.jalmelio.gelivable.fragment.RepairMainDetailFinishFragment;
import com.jalmelio.gelivable.fragment.SimpleFormFragment;
import com.jalmelio.gelivable.fragment.SuperviseMainDetailOperationFragment2;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.dialog.AddChildMessageDialog2;
import com.jalmelio.gelivable.view.dialog.AssignTaskDialog;
import com.jalmelio.gelivable.view.dialog.DateTimePickDialog;
import com.jalmelio.gelivable.view.dialog.FeedbackDialog2;
import com.jalmelio.gelivable.view.dialog.InputDialog;
import com.jalmelio.gelivable.view.dialog.SendSmsDialog;
import com.jalmelio.gelivable.view.form.OptionsProviderHolder;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.collection.ArrayMap;
import unnamed.DebouncedClickListener;
import unnamed.EventBus;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.KeyValue;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionCache;
import unnamed.SuperviseOrderMainDetailBinding;
import unnamed.ToastUtils;

/**
 * ARouter target for this screen. The router supplies the order id as the "id" extra, which is
 * injected into id before loading starts.
 */
@Route(path = "/page/repair/main/detail")
public class RepairOrderMainDetailActivity extends BizViewExtraActivity<RepairOrderMainDetailViewState, RepairOrderMainDetailController>
        implements OptionsProviderHolder, CreateWorkOrderRepairFragment.WorkOrderTypeProvider {

    /**
     * Option providers keyed by name and handed to selector views through getProviders. onCreate
     * fills it once, under the keys userProp, source, vip, saleType and saleCompany.
     */
    private final Map<String, SelectItemView.OptionsProvider> providers = new HashMap<>();

    private SuperviseOrderMainDetailBinding binding;

    /**
     * Kept as a string. It goes into the detail request, the dialogs and the worker params
     * unchanged, and is converted with StringUtils.toLong for the reject and website-assign
     * bodies.
     */
    @Autowired(name = "id")
    public String id;

    /**
     * Built on the first menu tap and then reused. loadDetail sets it back to null so the next tap
     * rebuilds it from the actions available at that time.
     */
    private SelectorDialog operateSelector;
    /**
     * Each dialog is created on the first selection of its menu item and reused after that, so
     * values passed to its constructor are the ones current at that first use.
     */
    private SendSmsDialog smsDialog;
    private InputDialog rejectDialog;
    private AddChildMessageDialog2 childMessageDialog;
    private FeedbackDialog2 feedbackDialog;
    private AssignTaskDialog workerAssignDialog;
    private AssignTaskDialog websiteAssignDialog;

    /**
     * Uses the pager's adapter as a built-or-not flag: with no adapter yet, the pages are created
     * from this detail; otherwise the new data is pushed into the fragments that exist.
     */
    private void showDetail(WorkOrder.WxMainDetail detail) {
        if (binding.viewPager.getAdapter() == null) {
            setupViewPager(detail);
        } else {
            updateFragments(detail);
        }
    }

    /**
     * Raises loadUserPropsEvent to request the options, then passes each emitted value's list,
     * rather than the whole value, to the callback while this activity observes.
     */
    private void bindUserPropSelector(SelectItemView selector, SelectItemView.OnOptionsLoadedListener callback) {
        getViewState().eventHolder.loadUserPropsEvent.setValue(true);
        getViewState().dataHolder.userProps.observe(this, info -> {
            callback.onOptionsLoaded(info.list);
        });
    }

    /**
     * The source, VIP, sale-type and sale-company binders below follow the same raise-then-observe
     * pattern, but they pass the whole emitted value to the callback.
     */
    private void bindSourceSelector(SelectItemView selector, SelectItemView.OnOptionsLoadedListener callback) {
        getViewState().eventHolder.loadSourcesEvent.setValue(true);
        getViewState().dataHolder.sources.observe(this, callback::onOptionsLoaded);
    }

    private void bindVipSelector(SelectItemView selector, SelectItemView.OnOptionsLoadedListener callback) {
        getViewState().eventHolder.loadVipLevelsEvent.setValue(true);
        getViewState().dataHolder.vipLevels.observe(this, callback::onOptionsLoaded);
    }

    private void bindSaleTypeSelector(SelectItemView selector, SelectItemView.OnOptionsLoadedListener callback) {
        getViewState().eventHolder.loadSaleTypesEvent.setValue(true);
        getViewState().dataHolder.saleTypes.observe(this, callback::onOptionsLoaded);
    }

    private void bindSaleCompanySelector(SelectItemView selector, SelectItemView.OnOptionsLoadedListener callback) {
        getViewState().eventHolder.loadSaleCompaniesEvent.setValue(true);
        getViewState().dataHolder.saleCompanies.observe(this, callback::onOptionsLoaded);
    }

    private void loadDetail() {
        operateSelector = null;
        // Posting the id starts the fetch. The result comes back through dataHolder.wxMainDetail,
        // which observeViewState routes to showDetail.
        getViewState().eventHolder.loadDetailId.setValue(id);
    }

    private void showOperateMenu() {
        if (operateSelector == null) {
            // The action list is read from the controller only here, when the dialog is built,
            // which is why loadDetail clears the cached dialog.
            operateSelector = SelectorDialog.createWithTitle(this,
                    "请选择操作项",
                    getViewController().getAvailableActions());
            operateSelector.setListener(new SelectorDialog.SelectListener() {
                @Override
                public void onItemSelected(int index, SelectorDialog.SelectorItem item) {
                    String value = item.getValue();
                    // Each item's value string picks the action. Values with no case fall to the
                    // default toast.
                    switch (value) {
                        case "refresh":
                            loadDetail();
                            break;
                        case "dataCollect":
                            ToastUtils.show("结算数据采集待开发");
                            break;
                        case "feedback":
                            if (feedbackDialog == null) {
                                // Gets the spId and string list from dataHolder as they are at the
                                // first feedback selection. Later shows reuse the same dialog with
                                // those values.
                                feedbackDialog = new FeedbackDialog2(RepairOrderMainDetailActivity.this,
                                        id,
                                        getViewState().dataHolder.getSpId(),
                                        getViewState().dataHolder.newStringList());
                            }

                            feedbackDialog.show();
                            break;
                        case "sendSms":
                            if (smsDialog == null) {
                                smsDialog = new SendSmsDialog(RepairOrderMainDetailActivity.this,
                                        id,
                                        getViewState().dataHolder.getContactPhone());
                            }
                            smsDialog.show();
                            break;
                        case "modify":
                            // Only validates and posts. Nothing changes when a page is invalid.
                            submitUpdate();
                            break;
                        case "assignWorker":
                            if (workerAssignDialog == null) {
                                // The engineer query body holds the product spId, the logged-in
                                // user's wdno and the category "维修". No website body is given for
                                // this type.
                                workerAssignDialog = new AssignTaskDialog(RepairOrderMainDetailActivity.this,
                                        AssignTaskDialog.Type.WORKER,
                                        new EngineerInfo.Body(
                                                getViewState().dataHolder.getSpId(),
                                                SessionCache.getUserInfoMain().wdno,
                                                "维修"
                                        ),
                                        null);
                                // The method reference is bound to the enclosing SelectListener,
                                // which is why onWorkerAssigned and the other handlers are
                                // declared inside the listener.
                                workerAssignDialog.setOnConfirmListener(this::onWorkerAssigned);
                            }
                            workerAssignDialog.show();
                            break;
                        case "assignWebsite":
                            if (websiteAssignDialog == null) {
                                // The website query takes the category, the user's wdno and the
                                // spId, in that order. The engineer body takes spId first.
                                WebsiteInfo.Body body = new WebsiteInfo.Body(
                                        "售后",
                                        SessionCache.getUserInfoMain().wdno,
                                        getViewState().dataHolder.getSpId());
                                websiteAssignDialog = new AssignTaskDialog(RepairOrderMainDetailActivity.this,
                                        AssignTaskDialog.Type.WEBSITE,
                                        null,
                                        body);
                                websiteAssignDialog.setOnConfirmListener(this::onWebsiteAssigned);
                            }
                            websiteAssignDialog.show();
                            break;
                        case "newMessage":
                            // Opens the create-order page as a repair order, preloaded with the
                            // assign JSON that dataHolder builds from the current detail.
                            ARouter.getInstance().build("/page/work/order/create")
                                    .withString("type", WorkOrderType.REPAIR.getName())
                                    .withString("data", getViewState().dataHolder.buildAssignJson())
                                    .navigation();
                            break;
                        case "newChildMessage":
                            if (childMessageDialog == null) {
                                childMessageDialog = new AddChildMessageDialog2(RepairOrderMainDetailActivity.this, id);
                            }
                            childMessageDialog.show();
                            break;
                        case "reject":
                            if (rejectDialog == null) {
                                rejectDialog = new InputDialog(RepairOrderMainDetailActivity.this, "驳回信息", "反馈内容");
                                // The text entered in the reject dialog becomes the reason in the
                                // reject body.
                                rejectDialog.setCallback(reason -> submitReject(reason));
                            }
                            rejectDialog.show();
                            break;
                        default:
                            ToastUtils.show("该功能待开发");
                            break;
                    }
                }

                private void onWebsiteAssigned(Boolean confirmed, SelectorDialog.SelectorItem selectedItem) {
                    // The selected website's title and value become its name (xjwdmc) and number
                    // (xjwdno). The body posts through assignWebsiteEvent.
                    WorkOrder.RepairDetailAssignWebsiteBody body = new WorkOrder.RepairDetailAssignWebsiteBody(StringUtils.toLong(id));
                    body.xjwdmc = selectedItem.getTitle();
                    body.xjwdno = selectedItem.getValue();
                    getViewState().eventHolder.assignWebsiteEvent.setValue(body);
                }

                private void onWorkerAssigned(Boolean confirmed, SelectorDialog.SelectorItem selectedItem) {
                    // The worker dialog is expected to return EngineerInfo.Item entries. Any other
                    // SelectorItem throws ClassCastException here.
                    EngineerInfo.Item item = (EngineerInfo.Item) selectedItem;
                    // Builds the flat parameters for the worker assignment: the order id, the
                    // engineer's id, name and phone, and the customer's contact phone from
                    // dataHolder.
                    Map<String, String> params = new ArrayMap<>();
                    params.put("id", id);
                    params.put("wxrenid", item.renid);
                    params.put("wxren", item.ren);
                    params.put("wxrdh", item.yddh);
                    params.put("yhdh", getViewState().dataHolder.getContactPhone());
                    getViewState().eventHolder.assignWorkerEvent.setValue(params);
                }

                private void submitReject(String reason) {
                    // Uses the outer activity's id because this method runs inside the anonymous
                    // listener.
                    CreateWorkOrder.WxRejectBody body = new CreateWorkOrder.WxRejectBody(
                            StringUtils.toLong(RepairOrderMainDetailActivity.this.id),
                            reason
                    );
                    getViewState().eventHolder.rejectOrderEvent.setValue(body);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        // The cached dialog is shown on every tap, so its action list stays the same until
        // loadDetail clears it.
        operateSelector.show();
    }

    private void submitUpdate() {
        // Validation must pass before buildUpdateBody runs, because that method reads the page
        // fragments without null checks and indexes the first fault row.
        boolean isValid = validateForms();
        if (!isValid) {
            showValidationError();
            return;
        }

        WorkOrder.RepairDetailUpdateBody body = buildUpdateBody();
        getViewState().eventHolder.updateRepairDetailEvent.setValue(body);
    }

    private void updateFragments(WorkOrder.WxMainDetail detail) {
        // Covers positions 0 to tab count - 1. A page with no fragment yet returns null from
        // getFragment, and null fails every instanceof check, so that page is skipped.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            Fragment fragment = getFragment(i);
            if (fragment instanceof SimpleFormFragment) {
                ((SimpleFormFragment) fragment).setFormValue(detail.tblAssign);
            } else if (fragment instanceof CreateWorkOrderRepairFragment) {
                ((CreateWorkOrderRepairFragment) fragment).setData(detail.getRepairContentValue());
            } else if (fragment instanceof RepairMainDetailFinishFragment) {
                ((RepairMainDetailFinishFragment) fragment).loadWhenVisible(true);
            } else if (fragment instanceof RepairMainDetailFaultFragment) {
                ((RepairMainDetailFaultFragment) fragment).setAssignData(detail.tblAssignMx);
            }
        }
    }

    private void showValidationError() {
        ToastUtils.show("有未填写项，请检查");

        // Marks all three pages, even when only one of them failed. Each cast assumes the page at
        // that position has the declared type and already exists.
        CreateWorkOrderRepairBasicFragment repairBasicFragment = getFragment(0);
        CreateWorkOrderRepairFragment repairFragment = getFragment(1);
        CreateWorkOrderFaultFragment faultFragment = getFragment(2);

        repairBasicFragment.markInvalid();
        repairFragment.markInvalid();
        faultFragment.markInvalid();
    }

    private void setupViewPager(WorkOrder.WxMainDetail _detail) {
        // Starts from every Tab in declaration order, so a tab's position equals its ordinal
        // unless a tab is removed.
        final List<Tab> visibleTabs = new ArrayList<>();
        for (Tab tab : Tab.values()) {
            visibleTabs.add(tab);
        }

        // Drops the read tab when there are no read records. For example, with an empty
        // tblAssignXzyd there are five tabs, and operate moves from position 4 to 3 and finish
        // from 5 to 4.
        if (_detail.tblAssignXzyd == null || _detail.tblAssignXzyd.isEmpty()) {
            visibleTabs.remove(Tab.TAB_READ);
        }

        // With the offscreen limit equal to the page count, every page stays created once the
        // pager lays out. getFragment depends on this when it finds pages by tag for validation,
        // collection and updates.
        binding.viewPager.setOffscreenPageLimit(visibleTabs.size());
        // This adapter tags each fragment with the pager id and position, and getFragment finds
        // the pages by that tag.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return visibleTabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return visibleTabs.get(position).title;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                Tab tab = visibleTabs.get(position);
                switch (tab) {
                    case TAB_BASIC:
                        // Each page is created from the detail passed on first setup. Later
                        // details reach it only through updateFragments.
                        return RepairMainDetailBasicFragment.newInstance(_detail.tblAssign);
                    case TAB_REPAIR_CONTENT:
                        return CreateWorkOrderRepairFragment.newInstance(true, _detail.getRepairContentValue());
                    case TAB_PRODUCT:
                        return RepairMainDetailFaultFragment.newInstance(_detail.tblAssignMx);
                    case TAB_READ:
                        return InstallMessageFragment.newInstance(_detail.tblAssignXzyd);
                    case TAB_OPERATE:
                        return SuperviseMainDetailOperationFragment2.newInstance(_detail.tblAssignFkmx);
                    case TAB_FINISH:
                        // Receives only the order id, so it does not use the detail payload.
                        return RepairMainDetailFinishFragment.newInstance(id);
                }
                // The switch has no default, so Java needs a return after it. Every Tab constant
                // is handled above.
                return new Fragment();
            }
        });
    }

    /**
     * The constant order sets the order of the pages, and title is the text shown on each tab.
     */
    public enum Tab {
        TAB_BASIC("基本信息"),
        TAB_REPAIR_CONTENT("维修内容"),
        TAB_PRODUCT("故障内容"),
        TAB_READ("新增要求阅读情况"),
        TAB_OPERATE("操作明细"),
        TAB_FINISH("完工明细");

        private String title;

        Tab(String title) {
            this.title = title;
        }
    }

    // Fragments created by the pager adapter are tagged "android:switcher:<pagerId>:<position>"
    private <T extends Fragment> T getFragment(int position) {
        // The cast is unchecked, so the caller's declared type sets T. A page of another type
        // fails with ClassCastException at the call site, and a page not yet created comes back as
        // null.
        return (T) getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + binding.viewPager.getId() + ":" + position);
    }

    private WorkOrder.RepairDetailUpdateBody buildUpdateBody() {
        // Builds the update by overwriting fields on the order bean from dataHolder with the
        // edited values, then attaching one detail row per fault entry.
        WorkOrder.RepairDetailUpdateBody body = new WorkOrder.RepairDetailUpdateBody();

        // 基本信息
        CreateWorkOrderRepairBasicFragment fragmentBasic = getFragment(0);
        CreateWorkOrderRepairFragment fragment1 = getFragment(1);
        CreateWorkOrderFaultFragment fragment2 = getFragment(2);

        WorkOrder.WxMainDetail.TblAssignBean currentData = getViewState().dataHolder.getTblAssignBean();

        // Customer, contact, region and VIP fields are copied from the basic page's collected
        // values, one field at a time.
        CreateWorkOrder.RepairTblAssign tblAssign = fragmentBasic.collectRepairAssign();
        currentData.yhmc = tblAssign.yhmc;
        currentData.yddh = tblAssign.yddh;
        currentData.yhsx = tblAssign.yhsx;
        currentData.yhsxid = tblAssign.yhsxid;
        currentData.sfen = tblAssign.sfen;
        currentData.sfenid = tblAssign.sfenid;
        currentData.cshi = tblAssign.cshi;
        currentData.cshiid = tblAssign.cshiid;
        currentData.xian = tblAssign.xian;
        currentData.xianid = tblAssign.xianid;
        currentData.xzhen = tblAssign.xzhen;
        currentData.xzhenid = tblAssign.xzhenid;
        currentData.dizi = tblAssign.dizi;
        currentData.quhao = tblAssign.quhao;
        currentData.dhhm = tblAssign.dhhm;
        currentData.yddh2 = tblAssign.yddh2;
        currentData.ssqy = tblAssign.ssqy;
        currentData.vip = tblAssign.vip;

        JsonObject object = fragment1.getData();
        // Reads dotted paths from the repair page's JSON through AppUtils, with null as the
        // fallback. The title feeds the name fields and the value feeds the numeric ids.
        currentData.xxlb = AppUtils.getStringOr(object, "xxlbSelect.title", null);
        currentData.xxlbid = AppUtils.getIntegerOr(object, "xxlbSelect.value", null);

        currentData.xqxiaolei = AppUtils.getStringOr(object, "xqxlSelect.value", null);
        currentData.xxqd = AppUtils.getStringOr(object, "xxqdSelect.title", null);
        currentData.xxqdid = AppUtils.getIntegerOr(object, "xxqdSelect.value", null);

        // The visiting time is held as a JSON string of DateTimeRange. Gson returns null for a
        // null string, so the two time fields keep their earlier values when no range was picked.
        String timeValue = AppUtils.getStringOr(object, "visitingTimeSelect.value", null);
        DateTimePickDialog.DateTimeRange range = GsonProvider.getInstance().getGson().fromJson(timeValue, DateTimePickDialog.DateTimeRange.class);
        if (range != null) {
            // startDateTime and endDateTime are turned into Dates as epoch milliseconds and then
            // formatted.
            currentData.yhqwsmsj = DateUtils.format(new Date(range.startDateTime));
            currentData.qwsmjssj = DateUtils.format(new Date(range.endDateTime));
        }

        currentData.beiz = AppUtils.getStringOr(object, "beiz", null);
        // cjdt is set to the time of submission, not to the original creation time.
        currentData.cjdt = DateUtils.format(new Date());

        List<CreateWorkOrder.RepairAssignMx> list2 = fragment2.getValues();
        // Needs at least one fault row, or get(0) throws IndexOutOfBoundsException. The first
        // row's product id and name become the order's spid and spmc.
        currentData.spid = list2.get(0).spid;
        currentData.spmc = list2.get(0).spmc;

        body.tblAssign = currentData;

        // 故障信息
        body.tblAssignMx = new ArrayList<>();
        // Copies each fault row into a detail bean field by field.
        for (int i = 0, size = list2.size(); i < size; i++) {
            CreateWorkOrder.RepairAssignMx item = list2.get(i);
            WorkOrder.WxMainDetail.TblAssignMxBean bean = new WorkOrder.WxMainDetail.TblAssignMxBean();
            bean.spid = item.spid;
            bean.spmc = item.spmc;
            bean.xlmc = item.xlmc;
            bean.xlid = item.xlid;
            bean.ximc = item.ximc;
            bean.jxmc = item.jxmc;
            bean.gzxx = item.gzxx;
            bean.gzxxid = item.gzxxid;
            bean.njtm = item.njtm;
            bean.gmsj = item.gmsj;
            bean.yxji = item.yxji;
            bean.xsdw = item.xsdw;
            bean.xsdwdh = item.xsdwdh;
            bean.fwdw = item.fwdw;
            bean.wxcount = item.wxcount;
            bean.tmjscount = item.tmjscount;
            bean.yblength = item.yblength;
            bean.bxdue = item.bxdue;
            bean.beiz = item.beiz;
            // The id is matched by position, so row i is paired with the stored row id at index i.
            bean.id = getViewState().dataHolder.getAssignMxId(i);
            body.tblAssignMx.add(bean);
        }

        return body;
    }

    private boolean validateForms() {
        CreateWorkOrderRepairBasicFragment repairBasicFragment = getFragment(0);
        CreateWorkOrderRepairFragment repairFragment = getFragment(1);
        CreateWorkOrderFaultFragment faultFragment = getFragment(2);

        // Stops at the first invalid page, so the later pages are not checked. showValidationError
        // marks all three anyway.
        return repairBasicFragment.isValid() && repairFragment.isValid() && faultFragment.isValid();
    }

    @Override
    public Map<String, SelectItemView.OptionsProvider> getProviders() {
        // Returns the map itself, so callers read the same instance onCreate filled.
        return providers;
    }

    @Override
    public WorkOrderType getWorkOrderType() {
        // Fixed to REPAIR, which the embedded CreateWorkOrderRepairFragment reads through
        // WorkOrderTypeProvider.
        return WorkOrderType.REPAIR;
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        getViewExtras().getTitleBar().setTitle("工单详情");

        binding = SuperviseOrderMainDetailBinding.bind(rootView);
        // The tabs are linked before an adapter exists. They fill in when setupViewPager sets the
        // adapter on the first detail.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The debounced listener stops repeated taps from opening the menu twice at once.
        binding.nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                showOperateMenu();
            }
        });

        // Requests the first detail once the views are bound.
        loadDetail();
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // Every emitted detail goes to showDetail, so the first one builds the pages and later
        // reloads refresh them.
        getViewState().dataHolder.wxMainDetail.observe(this, wxMainDetail -> {
            showDetail(wxMainDetail);
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so id is already set when the base class's
        // creation steps run.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach onEventMainThread only while
        // the activity exists.
        EventBus.register(this);

        // Each provider delegates to its bind method, which requests the options from the view
        // state and calls back when they arrive.
        SelectItemView.OptionsProvider userProp = (selector, callback) -> bindUserPropSelector(selector, callback);
        SelectItemView.OptionsProvider source = (selector, callback) -> bindSourceSelector(selector, callback);
        SelectItemView.OptionsProvider vip = (selector, callback) -> bindVipSelector(selector, callback);
        SelectItemView.OptionsProvider saleType = (selector, callback) -> bindSaleTypeSelector(selector, callback);
        SelectItemView.OptionsProvider saleCompany = (selector, callback) -> bindSaleCompanySelector(selector, callback);
        providers.put("userProp", userProp);
        providers.put("source", source);
        providers.put("vip", vip);
        providers.put("saleType", saleType);
        providers.put("saleCompany", saleCompany);
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final KeyValue e) {
        // A null event is ignored. Only the two keys below cause a reload.
        if (e == null) return;

        if (StringUtils.isOneOf(e.key,
                "event_assign_success",
                "event_refresh_repair_detail")) {
            // Both keys schedule loadDetail 500 milliseconds later on the main thread. That reload
            // also clears the cached operate menu.
            ThreadUtils.postDelayed(RepairOrderMainDetailActivity.this::loadDetail, 500L);
        }
    }

    @Override
    public int getContentLayoutId() {
        // This layout is the one SuperviseOrderMainDetailBinding binds in initContentView,
        // providing the tab layout, pager and next button.
        return R.layout.activity_supervise_order_main_detail;
    }

}
