/*
 * Turns requests posted by the create-work-order page into repository calls, and pushes the
 * results back into the page's view state. onControllerReady subscribes one handler to each event
 * in the view state's eventHolder. Lookup handlers fetch option lists and write non-empty ones
 * into dataHolder LiveData, while submit handlers send a repair or install body. Most calls use
 * enqueue with a LoadingCallback tied to getExtra(), and every shown override asks for dialog
 * loading. The repair submission instead runs blocking calls on its own thread and posts each UI
 * change back through ThreadUtils.runOnUiThread. The repository is fetched once in the constructor
 * and shared by every handler.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.ThreadUtils;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.constant.WorkOrderType;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.CriteriaPageBody;
import com.jalmelio.gelivable.data.model.ListInfo;
import com.jalmelio.gelivable.data.model.PageBody;
import com.jalmelio.gelivable.data.model.SaleCompanyInfo;
import com.jalmelio.gelivable.data.model.SaleTypeInfo;
import com.jalmelio.gelivable.data.model.SourceInfo;
import com.jalmelio.gelivable.data.model.UserPropInfo;
import com.jalmelio.gelivable.data.model.VipInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Response;

import unnamed.RepositoryProvider;
import unnamed.ToastUtils;

public class CreateWorkOrderMainController extends ViewPagerController<CreateWorkOrderMainViewState> {

    /**
     * Set once in the constructor and final, so every handler in this controller talks to the same
     * repository instance.
     */
    private final WorkOrderMainRepository repository;

    public CreateWorkOrderMainController() {
        repository = RepositoryProvider.get(WorkOrderMainRepository.class);
    }

    @Override
    public void onControllerReady(Bundle savedViewState) {
        super.onControllerReady(savedViewState);

        // LiveData delivers to these observers only while the lifecycle owner is at least started,
        // and removes them when it is destroyed.
        getViewState().eventHolder.userPropRequest.observe(getLifecycleOwner(),
                this::handleRepairOrInstallType);

        getViewState().eventHolder.sourceRequest.observe(getLifecycleOwner(), this::handleSourceRequest);

        getViewState().eventHolder.vipRequest.observe(getLifecycleOwner(), this::handleVipRequest);

        getViewState().eventHolder.saleTypeRequest.observe(getLifecycleOwner(), this::handleSaleTypeRequest);

        getViewState().eventHolder.saleCompanyRequest.observe(getLifecycleOwner(), this::handleSaleCompanyRequest);

        getViewState().eventHolder.installSubmitRequest.observe(getLifecycleOwner(), this::submitInstallAssign);

        getViewState().eventHolder.repairCloseRequest.observe(getLifecycleOwner(), this::closeRepairOrder);

        getViewState().eventHolder.repairAssignRequest.observe(getLifecycleOwner(), this::assignInnerSorts);

        getViewState().eventHolder.repairSubmitRequest.observe(getLifecycleOwner(), this::submitRepair);

    }

    /**
     * Both branches fill the same userProps slot from different endpoints; any other value, null
     * included, sends no request.
     */
    private void handleRepairOrInstallType(WorkOrderType workOrderType) {
        if (workOrderType == WorkOrderType.REPAIR) {
            loadRepairUserProps();
        } else if (workOrderType == WorkOrderType.INSTALL) {
            loadInstallUserProps();
        }
    }

    /**
     * This handler and the three below ignore the WorkOrderType they receive; the event is only a
     * trigger, so any value starts the same load.
     */
    private void handleSourceRequest(WorkOrderType workOrderType) {
        loadSourceInfo();
    }

    private void handleVipRequest(WorkOrderType workOrderType) {
        loadVipLevels();
    }

    private void handleSaleTypeRequest(WorkOrderType workOrderType) {
        loadSaleTypes();
    }

    private void handleSaleCompanyRequest(WorkOrderType workOrderType) {
        loadSaleCompanies();
    }

    // Resolves each assignee's type synchronously on a worker thread, then dispatches the repair order
    private void submitRepair(CreateWorkOrder.RepairBody repairBody) {
        // Only the style is set here; the loop below uses blocking execute() calls, so the work
        // runs on a new Thread instead of the main thread.
        getExtra().getLoading().setStyle(LoadingStyle.DIALOG);
        new Thread(() -> {
            try {
                // Lookups run one at a time in list order, and each one writes zptype back into
                // the same assignee object, so the body dispatched below carries every resolved
                // value; the first non-zero code throws and skips the dispatch entirely.
                for (CreateWorkOrder.RepairAssignMx tblAssignMx : repairBody.tblAssignMx) {
                    BaseEntity<String> sscj = repository.getSscj(new CreateWorkOrder.WebsiteBody(tblAssignMx.xjwdno)).execute().body();
                    if (sscj.code != 0) {
                        throw new RuntimeException("服务异常");
                    }
                    // A code other than "2", "3" or "4" resolves to null, and that null is stored
                    // as is.
                    tblAssignMx.zptype = resolveZpType(sscj.data);
                }
                // Reached only after every assignee is resolved; success needs a non-null body
                // whose code is 0, and anything else is thrown so the catch handles it the same
                // way as a failed lookup.
                Response<BaseEntity<JsonElement>> result = repository.dispatchSorts(repairBody).execute();
                if (result.body() != null && result.body().code == 0) {
                    ThreadUtils.runOnUiThread(() -> {
                        ToastUtils.show("TODO 跳转详情");
                    });
                } else {
                    throw new RuntimeException("服务异常");
                }
            } catch (Exception e) {
                // Any exception from the lookups or the dispatch is logged and becomes one generic
                // error toast, posted to the UI thread because this code runs on the worker.
                LogUtils.error(e);
                ThreadUtils.runOnUiThread(this::showServiceError);
            } finally {
                // Posted from finally, so the loading state is cleared on success and failure
                // alike.
                ThreadUtils.runOnUiThread(this::dismissLoading);
            }
        }).start();
    }

    /**
     * Reached only through runOnUiThread, because submitRepair calls it from its worker thread.
     */
    private void showServiceError() {
        getExtra().toast().show("服务异常，请稍后再试");
    }

    private void dismissLoading() {
        getExtra().getLoading().clear();
    }

    /**
     * Maps the lookup code by exact string match: "2", "3" and "4" each return one fixed label
     * (for example, "3" gives the second label), and any other value returns null.
     */
    private String resolveZpType(String respData) {
        if (StringUtils.isEqual(respData, "2")) {
            return "销售中心";
        } else if (StringUtils.isEqual(respData, "3")) {
            return "分中心";
        } else if (StringUtils.isEqual(respData, "4")) {
            return "网点";
        } else {
            return null;
        }
    }

    // 内部报修单派遣
    private void assignInnerSorts(CreateWorkOrder.RepairBody assignBody) {
        // Unlike submitRepair, this sends the body without resolving zptype; apart from onData,
        // every outcome is handled by LoadingCallback's own behaviour.
        repository.innerAssignSorts(assignBody)
                .enqueue(new LoadingCallback<JsonElement>(getExtra()) {

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(JsonElement data) {
                        ToastUtils.show("TODO 跳转详情");
                    }
                });
    }

    /**
     * Same pattern as assignInnerSorts but against finishClose, again sending the repair body
     * unchanged.
     */
    private void closeRepairOrder(CreateWorkOrder.RepairBody closeBody) {
        repository.finishClose(closeBody).enqueue(new LoadingCallback<JsonElement>(getExtra()) {

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(JsonElement data) {
                ToastUtils.show("TODO 跳转详情");
            }
        });
    }

    /**
     * Install bodies go to insertAzAssign, and the response is typed as a JsonObject rather than
     * the JsonElement the repair calls expect.
     */
    private void submitInstallAssign(CreateWorkOrder.InstallBody installBody) {
        repository.insertAzAssign(installBody)
                .enqueue(new LoadingCallback<JsonObject>(getExtra()) {

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(JsonObject data) {
                        ToastUtils.show("TODO 跳转详情");
                    }
                });
    }

    /**
     * Fetches with a default PageBody; a non-empty list replaces saleCompanies, while null or
     * empty data keeps the previous value and only shows the empty-data toast.
     */
    private void loadSaleCompanies() {
        repository.getSaleCompany(new PageBody())
                .enqueue(new LoadingCallback<List<SaleCompanyInfo>>(getExtra()) {

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<SaleCompanyInfo> data) {
                        if (data != null && !data.isEmpty()) {
                            getViewState().dataHolder.saleCompanies.setValue(data);
                        } else {
                            ToastUtils.show("获取数据为空");
                        }
                    }
                });
    }

    /**
     * Uses a CriteriaPageBody rather than a PageBody; the empty check and the saleTypes update
     * follow the same rule as loadSaleCompanies.
     */
    private void loadSaleTypes() {
        repository.getSaleType(new CriteriaPageBody())
                .enqueue(new LoadingCallback<List<SaleTypeInfo>>(getExtra()) {

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<SaleTypeInfo> data) {
                        if (data != null && !data.isEmpty()) {
                            getViewState().dataHolder.saleTypes.setValue(data);
                        } else {
                            ToastUtils.show("获取数据为空");
                        }
                    }
                });
    }

    /**
     * The response wraps the list in ListInfo, so the wrapper and its list are both null-checked
     * before vipLevels receives data.list.
     */
    private void loadVipLevels() {
        repository.getVipLevel(new PageBody())
                .enqueue(new LoadingCallback<ListInfo<VipInfo>>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(ListInfo<VipInfo> data) {
                        if (data != null && data.list != null && !data.list.isEmpty()) {
                            getViewState().dataHolder.vipLevels.setValue(data.list);
                        } else {
                            ToastUtils.show("获取数据为空");
                        }
                    }
                });
    }

    /**
     * Writes into the same userProps slot as loadInstallUserProps, so whichever response arrives
     * last is what observers see; the repair endpoint returns a ListInfo wrapper that is unwrapped
     * here.
     */
    private void loadRepairUserProps() {
        repository.getRepairUserProp(new PageBody())
                .enqueue(new LoadingCallback<ListInfo<UserPropInfo>>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(ListInfo<UserPropInfo> data) {
                        if (data != null && data.list != null && !data.list.isEmpty()) {
                            getViewState().dataHolder.userProps.setValue(data.list);
                        } else {
                            ToastUtils.show("获取数据为空");
                        }
                    }
                });
    }

    /**
     * The install endpoint returns a bare list, so it is stored directly without unwrapping.
     */
    private void loadInstallUserProps() {
        repository.getInstallUserProp(new PageBody())
                .enqueue(new LoadingCallback<List<UserPropInfo>>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<UserPropInfo> data) {
                        if (data != null && !data.isEmpty()) {
                            getViewState().dataHolder.userProps.setValue(data);
                        } else {
                            ToastUtils.show("获取数据为空");
                        }
                    }
                });
    }

    /**
     * The result goes to sources, with the same null-or-empty toast rule as the other loaders.
     */
    private void loadSourceInfo() {
        repository.getInfoSource(new PageBody())
                .enqueue(new LoadingCallback<List<SourceInfo>>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<SourceInfo> data) {
                        if (data != null && !data.isEmpty()) {
                            getViewState().dataHolder.sources.setValue(data);
                        } else {
                            ToastUtils.show("获取数据为空");
                        }
                    }
                });

    }

}
