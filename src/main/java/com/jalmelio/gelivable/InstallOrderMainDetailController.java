/*
 * Drives the install work-order detail page by turning view-state events into repository calls and
 * writing the results back into the view state. On ready it subscribes a private handler to each
 * event in eventHolder. Each handler enqueues a request with a LoadingCallback that shows a
 * loading view or dialog and handles the reply. Detail loads add display fields to the
 * tblAzAssignLcLs JSON before publishing it to dataHolder.azDetail, and lookup lists are published
 * only when non-empty. Order actions show a success toast and post an EventBus string so listeners
 * can refresh. getAvailableActions reads the published detail, so loadAzDetail must have delivered
 * data first.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.Address;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.Criteria;
import com.jalmelio.gelivable.data.model.CriteriaPageBody;
import com.jalmelio.gelivable.data.model.ListInfo;
import com.jalmelio.gelivable.data.model.PageBody;
import com.jalmelio.gelivable.data.model.SaleCompanyInfo;
import com.jalmelio.gelivable.data.model.SaleTypeInfo;
import com.jalmelio.gelivable.data.model.SourceInfo;
import com.jalmelio.gelivable.data.model.UserPropInfo;
import com.jalmelio.gelivable.data.model.VipInfo;
import com.jalmelio.gelivable.data.model.WorkOrder;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.collection.ArrayMap;
import unnamed.EventBus;
import unnamed.Pair2;
import unnamed.RepositoryProvider;
import unnamed.SessionCache;
import unnamed.ToastUtils;

public class InstallOrderMainDetailController extends ViewPagerController<InstallOrderMainDetailViewState> {

    /**
     * A single repository instance is taken from RepositoryProvider when the controller is built,
     * and every request below goes through it.
     */
    private final WorkOrderMainRepository repository = RepositoryProvider.get(WorkOrderMainRepository.class);

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        // Each event field is bound to exactly one handler. The view triggers work by posting to
        // these fields rather than by calling the controller, and the observers are tied to the
        // lifecycle owner, so LiveData stops delivering to them once that owner is destroyed.
        getViewState().eventHolder.loadAzDetail.observe(getLifecycleOwner(), s -> loadAzDetail(s));
        getViewState().eventHolder.loadUserProps.observe(getLifecycleOwner(), aBoolean -> requestUserProps(aBoolean));
        getViewState().eventHolder.loadSources.observe(getLifecycleOwner(), aBoolean -> requestSources(aBoolean));
        getViewState().eventHolder.loadVips.observe(getLifecycleOwner(), aBoolean -> requestVips(aBoolean));
        getViewState().eventHolder.loadSaleTypes.observe(getLifecycleOwner(), aBoolean -> requestSaleTypes(aBoolean));
        getViewState().eventHolder.loadSaleCompanies.observe(getLifecycleOwner(), aBoolean -> requestSaleCompanies(aBoolean));
        getViewState().eventHolder.assignWebsite.observe(getLifecycleOwner(),
                installDetailAssignWebsiteBody -> assignWebsite(installDetailAssignWebsiteBody));
        getViewState().eventHolder.assignWorker.observe(getLifecycleOwner(),
                installDetailAssignWorkerBody -> assignWorker(installDetailAssignWorkerBody));
        getViewState().eventHolder.reAssign.observe(getLifecycleOwner(),
                installDetailReAssignBody -> reAssign(installDetailReAssignBody));
        getViewState().eventHolder.resetCount.observe(getLifecycleOwner(), s -> resetCount(s));
        getViewState().eventHolder.activateOrder.observe(getLifecycleOwner(),
                activeOrderBody -> activateOrder(activeOrderBody));
        getViewState().eventHolder.closeOrder.observe(getLifecycleOwner(),
                closeOrder2Body -> closeOrder(closeOrder2Body));
    }

    /**
     * The five request* wrappers adapt the Boolean event payload to the parameterless loaders
     * below. The payload's value does not change the request that is sent.
     */
    private void requestUserProps(Boolean aBoolean) {
        loadUserProps();
    }

    private void requestSources(Boolean aBoolean) {
        loadSources();
    }

    private void requestVips(Boolean aBoolean) {
        loadVips();
    }

    private void requestSaleTypes(Boolean aBoolean) {
        loadSaleTypes();
    }

    private void requestSaleCompanies(Boolean aBoolean) {
        loadSaleCompanies();
    }

    /**
     * Reassignment posts the same "event_assign_success" string as assignWorker and assignWebsite,
     * so listeners handle all three outcomes alike.
     */
    private void reAssign(CreateWorkOrder.InstallDetailReAssignBody installDetailReAssignBody) {
        repository.reAssign(installDetailReAssignBody)
                .enqueue(new LoadingCallback<JsonElement>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(JsonElement body) {
                        getExtra().toast().show("操作成功");
                        EventBus.post("event_assign_success");
                    }
                });
    }

    /**
     * Fetches the order detail and changes body.tblAzAssignLcLs in place, adding format* and
     * *Select keys that the page binds to, before publishing the whole body.
     */
    private void loadAzDetail(String id) {
        repository.azDetail(id)
                .enqueue(new LoadingCallback<WorkOrder.AzMainDetail>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        // This is the only request here that uses the VIEW loading style; every
                        // other request uses DIALOG.
                        return LoadingStyle.VIEW;
                    }

                    @Override
                    protected void onData(WorkOrder.AzMainDetail body) {
                        JsonObject tblAzAssignLcLs = body.tblAzAssignLcLs;
                        // The JSON is parsed into the typed bean only to read its fields.
                        // Properties added to the JsonObject afterwards do not appear in this
                        // bean.
                        WorkOrder.AzMainDetail.TblAzAssignLcLsBean bean = GsonProvider.getInstance().getGson().fromJson(tblAzAssignLcLs, WorkOrder.AzMainDetail.TblAzAssignLcLsBean.class);
                        tblAzAssignLcLs.addProperty("formatStatusName", SessionCache.getInstallAssignStateName(bean.dqjd));
                        // Built as "wwsl/azsl"; for example, wwsl 3 and azsl 5 give "3/5".
                        tblAzAssignLcLs.addProperty("formatNumber", bean.wwsl + "/" + bean.azsl);
                        tblAzAssignLcLs.addProperty("formatShsj", DateUtils.format(bean.shsj));
                        tblAzAssignLcLs.addProperty("formatWorker", body.getWorker(bean));
                        tblAzAssignLcLs.addProperty("formatAppointTime", body.getAppointment());
                        // Select items pair a display value with its id, so an editor can show the
                        // label and still submit the id.
                        tblAzAssignLcLs.add("yhsxSelect", AppUtils.createJsonItemWithValue(bean.yhsx, bean.yhsxid));
                        tblAzAssignLcLs.addProperty("formatExpectVisitingTime", bean.getExpectVisitingTime());
                        String vipName = bean.extendfiled2;
                        // The VIP item uses extendfiled2 as both its title and its value.
                        tblAzAssignLcLs.add("vipSelect", AppUtils.createJsonItemWithTitle(vipName, vipName));
                        // Address.createFrom may return null. In that case formatAddress is never
                        // added, so consumers must handle the key being absent.
                        Address createAddress = Address.createFrom(tblAzAssignLcLs);
                        if (createAddress != null) {
                            // The title is the readable full address, and the value is the
                            // serialized Address, so the structured address can be rebuilt from
                            // the item.
                            tblAzAssignLcLs.add("formatAddress", AppUtils.createJsonItemWithTitle(createAddress.getFullAddress(), JsonUtil.toJson(createAddress)));
                        }
                        tblAzAssignLcLs.add("xslxSelect", AppUtils.createJsonItemWithValue(bean.xslx, bean.xslxid));
                        tblAzAssignLcLs.add("buyTimeSelect", AppUtils.createDateTimeJsonItem(bean.gmsj));
                        tblAzAssignLcLs.add("xswdSelect", AppUtils.createJsonItemWithTitle(bean.xswdmc, bean.xsdwno));
                        tblAzAssignLcLs.add("xxlySelect", AppUtils.createJsonItemWithValue(bean.xxly, bean.xxlyid));
                        // The body is published only after every field has been added, so
                        // observers never see a half-enriched object.
                        getViewState().dataHolder.azDetail.setValue(body);
                    }
                });
    }

    /**
     * Loads the info-source list with a default PageBody. An empty or null reply only shows a
     * toast and leaves the previous sources value untouched. userProps, saleCompanies and
     * saleTypes follow the same rule.
     */
    private void loadSources() {
        repository.getInfoSource(new PageBody())
                .enqueue(new LoadingCallback<List<SourceInfo>>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<SourceInfo> body) {
                        if (body == null || body.isEmpty()) {
                            ToastUtils.show("获取数据为空");
                        } else {
                            getViewState().dataHolder.sources.setValue(body);
                        }
                    }
                });
    }

    private void loadUserProps() {
        repository.getInstallUserProp(new PageBody())
                .enqueue(new LoadingCallback<List<UserPropInfo>>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<UserPropInfo> body) {
                        if (body == null || body.isEmpty()) {
                            ToastUtils.show("获取数据为空");
                        } else {
                            getViewState().dataHolder.userProps.setValue(body);
                        }
                    }
                });
    }

    private void loadSaleCompanies() {
        repository.getSaleCompany(new PageBody())
                .enqueue(new LoadingCallback<List<SaleCompanyInfo>>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<SaleCompanyInfo> body) {
                        if (body == null || body.isEmpty()) {
                            ToastUtils.show("获取数据为空");
                        } else {
                            getViewState().dataHolder.saleCompanies.setValue(body);
                        }
                    }
                });
    }

    private void loadSaleTypes() {
        // Sale types are the only lookup sent with a filter: a "situation" criterion that contains
        // "1".
        CriteriaPageBody body = new CriteriaPageBody();
        body.add("situation", new Criteria.Contains("1"));
        repository.getSaleType(body)
                .enqueue(new LoadingCallback<List<SaleTypeInfo>>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<SaleTypeInfo> body) {
                        if (body == null || body.isEmpty()) {
                            ToastUtils.show("获取数据为空");
                        } else {
                            getViewState().dataHolder.saleTypes.setValue(body);
                        }
                    }
                });
    }

    private void loadVips() {
        repository.getVipLevel(new PageBody())
                .enqueue(new LoadingCallback<ListInfo<VipInfo>>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(ListInfo<VipInfo> body) {
                        // VIP levels arrive wrapped in a ListInfo. A null wrapper, a null list or
                        // an empty list is treated as no data, and only the inner list is
                        // published.
                        if (body == null || body.list == null || body.list.isEmpty()) {
                            ToastUtils.show("获取数据为空");
                        } else {
                            getViewState().dataHolder.vips.setValue(body.list);
                        }
                    }
                });
    }

    private void resetCount(String id) {
        // Sends the order id with an empty Object as the request body. On success it only shows a
        // toast and posts no EventBus event, so the displayed detail is not refreshed by this
        // call.
        repository.resetCount(id, new Object())
                .enqueue(new LoadingCallback<JsonElement>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(JsonElement body) {
                        getExtra().toast().show("操作成功");
                    }
                });
    }

    private void activateOrder(CreateWorkOrder.ActiveOrderBody activeOrderBody) {
        // After activation it posts "event_refresh_install_detail", so listeners reload the detail
        // and pick up the new stage.
        repository.activeOrder(activeOrderBody)
                .enqueue(new LoadingCallback<JsonElement>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(JsonElement body) {
                        getExtra().toast().show("操作成功");
                        EventBus.post("event_refresh_install_detail");
                    }
                });
    }

    private void assignWorker(CreateWorkOrder.InstallDetailAssignWorkerBody body) {
        // Engineer assignment is submitted through insidepg; assignWebsite below goes through
        // outsidepg.
        repository.insidepg(body)
                .enqueue(new LoadingCallback<JsonElement>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(JsonElement body) {
                        getExtra().toast().show("操作成功");
                        EventBus.post("event_assign_success");
                    }
                });
    }

    private void assignWebsite(CreateWorkOrder.InstallDetailAssignWebsiteBody body) {
        repository.outsidepg(body)
                .enqueue(new LoadingCallback<JsonElement>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(JsonElement body) {
                        getExtra().toast().show("操作成功");
                        EventBus.post("event_assign_success");
                    }
                });
    }

    /**
     * The closeOrder event is handled through repository.closeOrder2. On success it posts the
     * refresh event, as activateOrder does.
     */
    private void closeOrder(CreateWorkOrder.CloseOrder2Body body) {
        repository.closeOrder2(body)
                .enqueue(new LoadingCallback<JsonElement>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(JsonElement body) {
                        getExtra().toast().show("操作成功");
                        EventBus.post("event_refresh_install_detail");
                    }
                });
    }

    /**
     * Builds the full catalogue of menu items, keyed by each item's value string.
     * getAvailableActions looks items up by these keys. For example, "resetCount" maps to the item
     * whose label is 重算数量.
     */
    private Map<String, SelectorDialog.DefaultItem> buildActionMap() {
        List<SelectorDialog.DefaultItem> items = new ArrayList<>();
        items.add(new SelectorDialog.DefaultItem("派下级网点", "assignWebsite"));
        items.add(new SelectorDialog.DefaultItem("派工程师", "assignWorker"));
        items.add(new SelectorDialog.DefaultItem("过程反馈", "feedback"));
        items.add(new SelectorDialog.DefaultItem("作废", "closeOrder"));
        items.add(new SelectorDialog.DefaultItem("修改", "modify"));
        items.add(new SelectorDialog.DefaultItem("新增子信息", "newChildMessage"));
        items.add(new SelectorDialog.DefaultItem("重算数量", "resetCount"));
        items.add(new SelectorDialog.DefaultItem("创建新信息", "newMessage"));
        items.add(new SelectorDialog.DefaultItem("刷新数据", "refresh"));
        items.add(new SelectorDialog.DefaultItem("新增备注要求", "newRemark"));
        items.add(new SelectorDialog.DefaultItem("激活", "activation"));
        items.add(new SelectorDialog.DefaultItem("关闭工单", "closeOrder2"));
        items.add(new SelectorDialog.DefaultItem("改派", "reAssign"));
        // Keys are unique per item, so each put adds a new entry and no item replaces another.
        Map<String, SelectorDialog.DefaultItem> map = new ArrayMap<>();
        for (SelectorDialog.DefaultItem item : items) {
            map.put(item.value, item);
        }
        return map;
    }

    /**
     * Returns the menu items for the loaded order, in display order. Precondition:
     * dataHolder.azDetail must already hold a value, because the detail is read and parsed here
     * without checks.
     */
    public List<SelectorDialog.DefaultItem> getAvailableActions() {
        WorkOrder.AzMainDetail detail = getViewState().dataHolder.azDetail.getValue();
        WorkOrder.AzMainDetail.TblAzAssignLcLsBean bean = GsonProvider.getInstance().getGson()
                .fromJson(detail.tblAzAssignLcLs, WorkOrder.AzMainDetail.TblAzAssignLcLsBean.class);
        // The offered actions depend on the order's current stage (dqjd)
        List<Pair2<String, Boolean>> actions = new ArrayList<>();
        // Each branch lists the action keys for one dqjd value, and their order here becomes the
        // menu order. A dqjd that matches no branch adds nothing, leaving only refresh.
        if (bean.dqjd == 1301 || bean.dqjd == 1125) {
            actions.add(new Pair2<>("assignWebsite", true));
            actions.add(new Pair2<>("assignWorker", true));
            actions.add(new Pair2<>("feedback", true));
            actions.add(new Pair2<>("closeOrder", true));
            actions.add(new Pair2<>("reAssign", true));
            actions.add(new Pair2<>("newChildMessage", true));
            actions.add(new Pair2<>("resetCount", true));
            actions.add(new Pair2<>("newMessage", true));
        } else if (bean.dqjd == 1129) {
            actions.add(new Pair2<>("assignWebsite", true));
            actions.add(new Pair2<>("assignWorker", true));
            actions.add(new Pair2<>("feedback", true));
            actions.add(new Pair2<>("closeOrder", true));
            actions.add(new Pair2<>("reAssign", true));
            actions.add(new Pair2<>("newChildMessage", true));
            actions.add(new Pair2<>("resetCount", true));
            actions.add(new Pair2<>("newMessage", true));
        } else if (bean.dqjd == 1135) {
            actions.add(new Pair2<>("closeOrder", true));
            actions.add(new Pair2<>("newChildMessage", true));
            actions.add(new Pair2<>("resetCount", true));
            actions.add(new Pair2<>("newMessage", true));
        } else if (bean.dqjd == 1309) {
            actions.add(new Pair2<>("newRemark", true));
            actions.add(new Pair2<>("newMessage", true));
        } else if (bean.dqjd == 1308) {
            actions.add(new Pair2<>("newRemark", true));
            actions.add(new Pair2<>("newMessage", true));
            actions.add(new Pair2<>("activation", true));
        } else if (bean.dqjd == 1304) {
            actions.add(new Pair2<>("feedback", true));
            actions.add(new Pair2<>("closeOrder2", true));
            actions.add(new Pair2<>("newRemark", true));
            actions.add(new Pair2<>("resetCount", true));
            actions.add(new Pair2<>("newMessage", true));
        }
        // Refresh is appended after the stage-specific actions for every stage. For example, dqjd
        // 1308 yields newRemark, newMessage, activation, refresh.
        actions.add(new Pair2<>("refresh", true));
        Map<String, SelectorDialog.DefaultItem> aMap = buildActionMap();
        List<SelectorDialog.DefaultItem> items = new ArrayList<>();
        for (Pair2<String, Boolean> pair2 : actions) {
            // An action is offered only when its flag is true; every pair built above carries
            // true.
            if (pair2.second) {
                // Each key is resolved to its item through the catalogue map, so any key added to
                // the branches also needs an entry in buildActionMap.
                items.add(aMap.get(pair2.first));
            }
        }
        return items;
    }
}
