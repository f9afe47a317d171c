/*
 * Runs the repair work-order detail page by wiring the view state's events to repository calls and
 * publishing the results into the view state's LiveData. onControllerReady must run first, because
 * it attaches every handler. Loading the detail takes two chained requests. The second request
 * names the sub-category, and then the header JSON is filled in place and published. The lookup
 * lists load on demand behind a dialog spinner. The actions post bus events when they succeed, and
 * getAvailableActions builds the menu from the loaded status.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.EntityCallback;
import com.jalmelio.gelivable.base.http.callback.ErrorToast;
import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.ThreadUtils;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.Address;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.Criteria;
import com.jalmelio.gelivable.data.model.CriteriaPageBody;
import com.jalmelio.gelivable.data.model.DemandSecondTypeBody;
import com.jalmelio.gelivable.data.model.DemandTypeInfo;
import com.jalmelio.gelivable.data.model.ListInfo;
import com.jalmelio.gelivable.data.model.PageBody;
import com.jalmelio.gelivable.data.model.SaleCompanyInfo;
import com.jalmelio.gelivable.data.model.SaleTypeInfo;
import com.jalmelio.gelivable.data.model.SourceInfo;
import com.jalmelio.gelivable.data.model.UserPropInfo;
import com.jalmelio.gelivable.data.model.VipInfo2;
import com.jalmelio.gelivable.data.model.WorkOrder;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import androidx.collection.ArrayMap;
import unnamed.Pair2;
import unnamed.RepositoryProvider;
import unnamed.SessionCache;
import unnamed.ToastUtils;

public class RepairOrderMainDetailController
        extends ViewPagerController<RepairOrderMainDetailViewState> {

    /**
     * Shared by every request method and obtained once, when the controller is built.
     */
    private final WorkOrderMainRepository workOrderMainRepository = RepositoryProvider.get(WorkOrderMainRepository.class);

    /**
     * Maps the code returned by getSscj to the label sent as zptype. The codes "2", "3" and "4"
     * each give a fixed label. Any other value, including null, returns null, so zptype is then
     * sent as null.
     */
    private String channelName(String id) {
        String result = null;
        if (StringUtils.isEqual(id, "2")) {
            result = "销售中心";
        } else if (StringUtils.isEqual(id, "3")) {
            result = "分中心";
        } else if (StringUtils.isEqual(id, "4")) {
            result = "网点";
        }
        return result;
    }

    /**
     * Runs on the worker thread started by assignWebsite, which is why both calls use blocking
     * execute() and every UI change goes through ThreadUtils.runOnUiThread.
     */
    private void doAssignWebsite(WorkOrder.RepairDetailAssignWebsiteBody body) {
        try {
            // Looks up a code for the lower-level site number xjwdno, and channelName turns that
            // code into zptype.
            CreateWorkOrder.WebsiteBody websiteBody = new CreateWorkOrder.WebsiteBody(body.xjwdno);
            Response<BaseEntity<String>> spInfoResponse = workOrderMainRepository.getSscj(websiteBody).execute();
            BaseEntity<String> sscjBaseEntity = spInfoResponse.body();
            // A null body throws a NullPointerException here, and the catch below handles it the
            // same way as a non-zero code.
            if (sscjBaseEntity.code != 0) {
                throw new RuntimeException("服务异常");
            }
            String nextWebSiteName = sscjBaseEntity.data;
            body.zptype = channelName(nextWebSiteName);
            // This is sent only after zptype has been filled in from the first call, so the two
            // calls must stay in this order.
            Response<BaseEntity<JsonElement>> response = workOrderMainRepository.appointNetWork(body).execute();
            if (response.body() != null && response.body().code == 0) {
                // Success shows no toast and only posts the bus event. assignWorker posts the same
                // event.
                unnamed.EventBus.post("event_assign_success");
            } else {
                throw new RuntimeException("服务异常");
            }
        } catch (Exception e) {
            LogUtils.error(e);
            ThreadUtils.runOnUiThread(() -> {
                 showServiceError();
            });
        } finally {
            ThreadUtils.runOnUiThread(() -> {
                 hideLoading();
            });
        }
    }

    private void showServiceError() {
        getExtra().toast().show("服务异常，请稍后再试");
    }

    private void hideLoading() {
        getExtra().getLoading().clear();
    }

    /**
     * The Boolean payload of these request events is ignored, and any emission simply triggers the
     * matching load.
     */
    private void onUserPropsRequested(Boolean b) {
        loadUserProps();
    }

    private void onVipLevelsRequested(Boolean b) {
        loadVipLevels();
    }

    private void onSourcesRequested(Boolean b) {
        loadSources();
    }

    private void onSaleTypesRequested(Boolean b) {
        loadSaleTypes();
    }

    private void onSaleCompaniesRequested(Boolean b) {
        loadSaleCompanies();
    }

    /**
     * On success it toasts and posts the refresh bus event. It keeps LoadingCallback's default
     * loading style and error handling, while updateRepairDetail forces DIALOG.
     */
    private void rejectOrder(CreateWorkOrder.WxRejectBody stringJsonMap) {
        workOrderMainRepository.repairOrderReject(stringJsonMap).enqueue(new LoadingCallback<JsonElement>(this.getExtra()) {
            @Override
            protected void onData(JsonElement data) {
                getExtra().toast().show("操作成功");
                unnamed.EventBus.post("event_refresh_repair_detail");
            }
        });
    }

    /**
     * Publishes wxMainDetail only after both chained requests succeed. Each error override calls
     * the default handling first and then clears the loading explicitly.
     */
    private void loadWxDetail(String id) {
        getExtra().getLoading().setStyle(LoadingStyle.VIEW);
        workOrderMainRepository.wxDetail(new CreateWorkOrder.IdBody(id)).enqueue(new LoadingCallback<WorkOrder.WxMainDetail>(getExtra()) {
            @Override
            public void onServerError(ServerError error) {
                super.onServerError(error);
                getExtra().getLoading().clear();
            }

            @Override
            public void onRequestError(ErrorCause e) {
                super.onRequestError(e);
                getExtra().getLoading().clear();
            }

            @Override
            protected void onData(WorkOrder.WxMainDetail data) {
                // tblAssignObject is the same JsonObject that data holds, so every property added
                // below ends up in the published detail. tblAssignBean is parsed before those
                // additions and does not see them.
                JsonObject tblAssignObject = data.tblAssign;
                WorkOrder.WxMainDetail.TblAssignBean tblAssignBean = GsonProvider.getInstance().getGson().fromJson(tblAssignObject, WorkOrder.WxMainDetail.TblAssignBean.class);
                // Fetches the second-level demand types for the category xxlbid, so the
                // sub-category code xqxiaolei can be given its title.
                DemandSecondTypeBody body = new DemandSecondTypeBody(tblAssignBean.xxlbid);
                workOrderMainRepository.getDemandSecondType(body).enqueue(new LoadingCallback<List<DemandTypeInfo>>(getExtra()) {
                    @Override
                    public void onServerError(ServerError error) {
                        super.onServerError(error);
                        getExtra().getLoading().clear();
                    }

                    @Override
                    public void onRequestError(ErrorCause e) {
                        super.onRequestError(e);
                        getExtra().getLoading().clear();
                    }

                    @Override
                    protected void onData(List<DemandTypeInfo> list) {
                        // The loading is cleared before the empty check, so it also goes away when
                        // nothing is published.
                        getExtra().getLoading().clear();
                        // A null or empty list aborts the whole load: the toast shows and
                        // wxMainDetail keeps its old value.
                        if (list == null || list.isEmpty()) {
                            ToastUtils.show("获取数据为空");
                            return;
                        }
                        String xlmc = null;
                        // The first type whose value equals xqxiaolei wins. For example, with
                        // xqxiaolei "12" and an entry of value "12" titled T, xlmc becomes T. If
                        // nothing matches, xlmc is not added.
                        for (DemandTypeInfo demandTypeInfo : list) {
                            if (StringUtils.isEqual(demandTypeInfo.getValue(), tblAssignBean.xqxiaolei)) {
                                xlmc = demandTypeInfo.getTitle();
                                break;
                            }
                        }
                        if (xlmc != null) {
                            tblAssignObject.addProperty("xlmc", xlmc);
                        }
                        // The status name comes from SessionCache's mapping of the numeric stat.
                        String formatStatusName = SessionCache.getRepairAssignStateName(tblAssignBean.stat);
                        tblAssignObject.addProperty("formatStatusName", formatStatusName);
                        // These are select-item entries built by AppUtils from pairs of raw
                        // fields. The address entry is added only when Address.createFrom
                        // succeeds, with the full address as its title and the whole Address as
                        // JSON.
                        tblAssignObject.add("yhsxSelect", AppUtils.createJsonItemWithValue(tblAssignBean.yhsx, tblAssignBean.yhsxid));
                        tblAssignObject.add("vipSelect", AppUtils.createJsonItemWithTitle(tblAssignBean.vip, tblAssignBean.vip));
                        Address address = Address.createFrom(tblAssignObject);
                        if (address != null) {
                            tblAssignObject.add("formatAddress", AppUtils.createJsonItemWithTitle(address.getFullAddress(),
                                    JsonUtil.toJson(address)));
                        }
                        List<WorkOrder.WxMainDetail.TblAssignMxBean> tblAssignMxList = data.tblAssignMx;
                        if (tblAssignMxList != null) {
                            // Copies the header's yxji onto each detail row, and does nothing when
                            // there are no rows.
                            for (WorkOrder.WxMainDetail.TblAssignMxBean mxBean : tblAssignMxList) {
                                mxBean.yxji = tblAssignBean.yxji;
                            }
                        }
                        getViewState().dataHolder.wxMainDetail.setValue(data);
                    }
                });
            }
        });
    }

    /**
     * The lookup loaders share one pattern: a default PageBody, dialog-style loading, and
     * publishing only a non-empty list, otherwise a toast and no update.
     */
    private void loadSources() {
        PageBody body = new PageBody();
        workOrderMainRepository.getInfoSource(body).enqueue(new LoadingCallback<List<SourceInfo>>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(List<SourceInfo> data) {
                if (data == null || data.isEmpty()) {
                    ToastUtils.show("获取数据为空");
                    return;
                }
                getViewState().dataHolder.sources.setValue(data);
            }
        });
    }

    private void loadUserProps() {
        PageBody body = new PageBody();
        workOrderMainRepository.getRepairUserProp(body).enqueue(new LoadingCallback<ListInfo<UserPropInfo>>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(ListInfo<UserPropInfo> data) {
                // The list arrives inside a ListInfo wrapper, so both the wrapper and its list are
                // checked, and the whole wrapper is published.
                if (data == null || data.list == null || data.list.isEmpty()) {
                    ToastUtils.show("获取数据为空");
                    return;
                }
                getViewState().dataHolder.userProps.setValue(data);
            }
        });
    }


    private void loadSaleCompanies() {
        PageBody body = new PageBody();
        workOrderMainRepository.getSaleCompany(body).enqueue(new LoadingCallback<List<SaleCompanyInfo>>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(List<SaleCompanyInfo> saleCompanyInfoList) {
                if (saleCompanyInfoList == null || saleCompanyInfoList.isEmpty()) {
                    ToastUtils.show("获取数据为空");
                    return;
                }
                getViewState().dataHolder.saleCompanies.setValue(saleCompanyInfoList);
            }
        });
    }

    private void loadSaleTypes() {
        CriteriaPageBody body = new CriteriaPageBody();
        // Unlike the other lookups, sale types are filtered by a Contains criterion of "1" on
        // situation.
        body.add("situation", new Criteria.Contains("1"));
        workOrderMainRepository.getSaleType(body).enqueue(new LoadingCallback<List<SaleTypeInfo>>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(List<SaleTypeInfo> data) {
                if (data == null || data.isEmpty()) {
                    ToastUtils.show("获取数据为空");
                    return;
                }
                getViewState().dataHolder.saleTypes.setValue(data);
            }
        });
    }

    private void loadVipLevels() {
        PageBody body = new PageBody();
        workOrderMainRepository.getVipLevel2(body).enqueue(new LoadingCallback<ListInfo<VipInfo2>>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(ListInfo<VipInfo2> data) {
                if (data == null || data.list == null || data.list.isEmpty()) {
                    ToastUtils.show("获取数据为空");
                    return;
                }
                // Only the inner list is published here, while loadUserProps publishes the
                // wrapper.
                getViewState().dataHolder.vipLevels.setValue(data.list);
            }
        });
    }

    /**
     * Records a message for order id addressed to toId. fsguid is the id parsed by
     * StringUtils.toInt, fsdt is the current time formatted by DateUtils, and fjwd is the
     * logged-in user's wdno. fsma and azorwx are fixed at 0 and 2.
     */
    private void sendMessage(String id, String toId, String content) {
        WorkOrder.RepairDetailUpDateMessageBody body = new WorkOrder.RepairDetailUpDateMessageBody();
        body.fjid = id;
        body.sjid = toId;
        body.fsnr = content;
        body.fsdt = DateUtils.format(new Date());
        body.fjwd = SessionCache.getUserInfoMain().wdno;
        body.fsma = 0;
        body.azorwx = 2;
        body.fsguid = StringUtils.toInt(id);
        // A plain EntityCallback shows no loading and ignores the result, so failures only produce
        // a toast.
        workOrderMainRepository.upDateMessage(body).enqueue(new EntityCallback<String>() {
            @Override
            public void onServerError(ServerError error) {
                ErrorToast.showServerMessage(error);
            }

            @Override
            public void onRequestError(ErrorCause e) {
                ErrorToast.showError(e);
            }

            @Override
            protected void onData(String data) {
                // do nothing
            }
        });
    }

    /**
     * Saves the edited detail behind a dialog spinner, then toasts and posts the same refresh
     * event that rejectOrder posts.
     */
    private void updateRepairDetail(WorkOrder.RepairDetailUpdateBody jsonElement) {
        workOrderMainRepository.repairDetailUpdate(jsonElement).enqueue(new LoadingCallback<JsonElement>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(JsonElement data) {
                getExtra().toast().show("操作成功");
                unnamed.EventBus.post("event_refresh_repair_detail");
            }
        });
    }

    private void assignWorker(Map<String, String> data) {
        // The map carries the order id, the worker's id, name and phone, and the customer's phone.
        // The body needs only the id, the name and the worker id.
        String id = data.get("id");
        String contact = data.get("wxrenid");
        String contactName = data.get("wxren");
        String contactPhone = data.get("wxrdh");
        String customerPhone = data.get("yhdh");
        WorkOrder.RepairDetailAssignWorkerBody body = new WorkOrder.RepairDetailAssignWorkerBody(id, contactName, contact);
        workOrderMainRepository.innerBatchAssign(body).enqueue(new LoadingCallback<JsonElement>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(JsonElement data) {
                // After a successful assignment, two independent messages go out: one to the
                // worker's phone, and one to the customer's phone naming the worker. Each request
                // can fail on its own.
                unnamed.EventBus.post("event_assign_success");
                String content = "您有新的维修工单，用户电话：" + customerPhone + "，请登录派工APP处理！温馨提示：高空作业务必做好安装防护，扣紧安全带！";
                sendMessage(id, contactPhone, content);
                content = "尊敬的用户，用户电话：" + customerPhone + "，已为您安排服务人员:" + contactName + "，电话：" + contactPhone
                        + "。请您在约定的时间内耐心等待，谢谢您的配合。";
                sendMessage(id, customerPhone, content);
            }
        });
    }

    /**
     * Sets the dialog style and moves the work to a new thread, because doAssignWebsite uses
     * blocking network calls that Android does not allow on the main thread.
     */
    private void assignWebsite(WorkOrder.RepairDetailAssignWebsiteBody repairDetailBody) {
        getExtra().getLoading().setStyle(LoadingStyle.DIALOG);
        Thread thread = new Thread(() -> doAssignWebsite(repairDetailBody));
        thread.start();
    }


    /**
     * Builds the full action catalogue keyed by value. getAvailableActions picks entries by key,
     * so the order here does not shape the menu.
     */
    private Map<String, SelectorDialog.DefaultItem> buildActionMap() {
        List<SelectorDialog.DefaultItem> list = new ArrayList<>();
        list.add(new SelectorDialog.DefaultItem("派下级网点", "assignWebsite"));
        list.add(new SelectorDialog.DefaultItem("派工程师", "assignWorker"));
        list.add(new SelectorDialog.DefaultItem("过程反馈", "feedback"));
        list.add(new SelectorDialog.DefaultItem("修改", "modify"));
        list.add(new SelectorDialog.DefaultItem("新增子信息", "newChildMessage"));
        list.add(new SelectorDialog.DefaultItem("创建新信息", "newMessage"));
        list.add(new SelectorDialog.DefaultItem("刷新数据", "refresh"));
        list.add(new SelectorDialog.DefaultItem("发送短信", "sendSms"));
        list.add(new SelectorDialog.DefaultItem("结算数据采集", "dataCollect"));
        list.add(new SelectorDialog.DefaultItem("驳回", "reject"));

        Map<String, SelectorDialog.DefaultItem> map = new ArrayMap<>();
        for (SelectorDialog.DefaultItem item : list) {
            map.put(item.value, item);
        }
        return map;
    }

    public List<SelectorDialog.DefaultItem> getAvailableActions() {
        // Stays at -1 when the detail is not loaded or cannot be parsed, for example when
        // getValue() returns null and the access throws. Then only refresh is offered.
        int stat = -1;
        try {
            JsonObject tblAssignObject = getViewState().dataHolder.wxMainDetail.getValue().tblAssign;
            WorkOrder.WxMainDetail.TblAssignBean tblAssignBean = GsonProvider.getInstance().getGson().fromJson(tblAssignObject, WorkOrder.WxMainDetail.TblAssignBean.class);
            stat = tblAssignBean.stat;
        } catch (Exception e) {
            LogUtils.error(e);
        }
        List<Pair2<String, Boolean>> pairList = new ArrayList<>();
        // The status code chooses the set, and any code not listed adds nothing. For example, stat
        // 18 gives assignWebsite, assignWorker, newChildMessage, dataCollect, feedback, sendSms,
        // newMessage and then refresh: eight items, in that order.
        if (stat == 3 || stat == 4) {
            pairList.add(new Pair2<>("assignWebsite", true));
            pairList.add(new Pair2<>("assignWorker", true));
            pairList.add(new Pair2<>("newChildMessage", true));
            pairList.add(new Pair2<>("feedback", true));
            pairList.add(new Pair2<>("sendSms", true));
            pairList.add(new Pair2<>("newMessage", true));
        } else if (stat == 18) {
            pairList.add(new Pair2<>("assignWebsite", true));
            pairList.add(new Pair2<>("assignWorker", true));
            pairList.add(new Pair2<>("newChildMessage", true));
            pairList.add(new Pair2<>("dataCollect", true));
            pairList.add(new Pair2<>("feedback", true));
            pairList.add(new Pair2<>("sendSms", true));
            pairList.add(new Pair2<>("newMessage", true));
        } else if (stat == 61) {
            pairList.add(new Pair2<>("newChildMessage", true));
            pairList.add(new Pair2<>("sendSms", true));
            pairList.add(new Pair2<>("newMessage", true));
        } else if (stat == 51) {
            pairList.add(new Pair2<>("newChildMessage", true));
            pairList.add(new Pair2<>("reject", true));
            pairList.add(new Pair2<>("feedback", true));
            pairList.add(new Pair2<>("sendSms", true));
            pairList.add(new Pair2<>("newMessage", true));
        } else if (stat == 101
                || stat == 102
                || stat == 103
        ) {
            pairList.add(new Pair2<>("sendSms", true));
            pairList.add(new Pair2<>("newMessage", true));
        }
        // Added for every status, always as the last item.
        pairList.add(new Pair2<>("refresh", true));
        Map<String, SelectorDialog.DefaultItem> actionMap = buildActionMap();
        List<SelectorDialog.DefaultItem> result = new ArrayList<>();
        // The result follows pairList order. Every flag added above is true, so every listed key
        // is kept.
        for (Pair2<String, Boolean> pair : pairList) {
            if (pair.second) {
                result.add(actionMap.get(pair.first));
            }
        }
        return result;
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);

        getViewState().eventHolder.loadDetailId.observe(getLifecycleOwner(), this::loadWxDetail);
        getViewState().eventHolder.loadUserPropsEvent.observe(getLifecycleOwner(), this::onUserPropsRequested);
        getViewState().eventHolder.loadVipLevelsEvent.observe(getLifecycleOwner(), this::onVipLevelsRequested);
        getViewState().eventHolder.loadSourcesEvent.observe(getLifecycleOwner(), this::onSourcesRequested);
        getViewState().eventHolder.loadSaleTypesEvent.observe(getLifecycleOwner(), this::onSaleTypesRequested);
        getViewState().eventHolder.loadSaleCompaniesEvent.observe(getLifecycleOwner(), this::onSaleCompaniesRequested);
        // assignWebsite does its work on its own thread, while the other handlers rely on enqueue
        // callbacks.
        getViewState().eventHolder.assignWebsiteEvent.observe(getLifecycleOwner(), this::assignWebsite);
        getViewState().eventHolder.assignWorkerEvent.observe(getLifecycleOwner(), this::assignWorker);
        getViewState().eventHolder.updateRepairDetailEvent.observe(getLifecycleOwner(), this::updateRepairDetail);
        getViewState().eventHolder.rejectOrderEvent.observe(getLifecycleOwner(), this::rejectOrder);
    }
}
