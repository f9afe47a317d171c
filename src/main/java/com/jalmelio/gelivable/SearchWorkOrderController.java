/*
 * Serves SearchWorkOrderActivity: it observes the view state's events, turns them into
 * WorkOrderRepository calls and posts the results back through the data holder. The page number
 * lives in dataHolder.pageSize; a refresh resets it to pageIndex and each load-more raises it by
 * one. loadSuperviseOrders sends that page with params and converts the supervise list into
 * InstallOrderResult for the adapter, and its onFinish posts searchLoading in both branches.
 * Appointment, cancel and close-reset requests run under a dialog and signal success through their
 * own LiveData flags, which the activity answers with a reload.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.constant.WorkOrderType;
import com.jalmelio.gelivable.constant.WorkOrderTypeEnum;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.InstallOrderResult;
import com.jalmelio.gelivable.data.model.SetAppointParam;
import com.jalmelio.gelivable.data.model.SuperviseCancelBody;
import com.jalmelio.gelivable.data.model.SuperviseCloseBody;
import com.jalmelio.gelivable.data.model.SuperviseOrderResult;
import com.jalmelio.gelivable.data.model.WorkOrderDetail;

import java.util.ArrayList;

import retrofit2.Call;

import unnamed.RepositoryProvider;

public class SearchWorkOrderController extends ViewPagerController<SearchWorkOrderViewState> {

    /**
     * Fetched once per controller from RepositoryProvider and used for every request here.
     */
    private final WorkOrderRepository repository = RepositoryProvider.get(WorkOrderRepository.class);

    /**
     * Moves to the next page and loads it, and a failed load hands the page back in onFinish. Say
     * pageSize is 2: it becomes 3, and page 3 is requested.
     */
    private void onPageIncremented(Boolean aBoolean) {
        getViewState().dataHolder.pageSize += 1;

        refreshList();
    }

    /**
     * Routes an appointment by its order type. Types other than INSTALL and REPAIR are dropped
     * without a request.
     */
    private void dispatchAppoint(SetAppointParam param) {
        if (param == null) return;

        if (param.workOrderTypeEnum == WorkOrderTypeEnum.INSTALL) {
            installAppoint(param);
        } else if (param.workOrderTypeEnum == WorkOrderTypeEnum.REPAIR) {
            repairAppoint(param);
        }
    }

    /**
     * Sends a repair appointment under a dialog. On success the server's reply string is shown as
     * a toast and exportLoading is posted.
     */
    private void repairAppoint(SetAppointParam param) {
        repository.setRepartAppoint(param).enqueue(new LoadingCallback<String>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(String resultDTO) {
                getExtra().toast().show(resultDTO);

                getViewState().dataHolder.exportLoading.setValue(true);
            }
        });
    }

    /**
     * Only SUPERVISE has a loader, so for any other workOrderType a refresh or load-more sends no
     * request.
     */
    private void refreshList() {
        if (getViewState().dataHolder.workOrderType == WorkOrderType.SUPERVISE) {
            loadSuperviseOrders();
        }
    }

    /**
     * Cancels a stage 1 supervise order by id. Success posts checkSuccess, which the activity
     * answers by reloading the list.
     */
    private void cancelStage1(Integer superviseId) {
        repository.stage1TypeInCancel(new SuperviseCancelBody(superviseId)).enqueue(new LoadingCallback<Integer>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(Integer data) {
                getViewState().dataHolder.checkSuccess.setValue(true);
            }
        });
    }

    /**
     * Cancels a stage 2 supervise order by id. Success posts appointSuccess, which the activity
     * also answers with a reload.
     */
    private void cancelStage2(Integer superviseId) {
        repository.stage2TypeInCancel(new SuperviseCancelBody(superviseId)).enqueue(new LoadingCallback<Integer>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(Integer data) {
                getViewState().dataHolder.appointSuccess.setValue(true);
            }
        });
    }

    /**
     * Sends the row's close or reset body as it is. Success posts closeSuccess.
     */
    private void resetSuperviseClose(SuperviseCloseBody spInfo) {
        repository.superviseOrderCloseReset(spInfo).enqueue(new LoadingCallback<Integer>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(Integer result) {
                getViewState().dataHolder.closeSuccess.setValue(true);
            }
        });
    }

    /**
     * Loads one page of supervise orders for the current params and pageSize. Unlike the action
     * requests, it does not override getLoadingStyle.
     */
    private void loadSuperviseOrders() {
        // onData only stores the result, and onFinish converts it once response is set. Without
        // a result, onFinish gives back a load-more page and posts searchLoading.
        repository.getSuperviseOrderList(getViewState().dataHolder.params, getViewState().dataHolder.pageSize).enqueue(new LoadingCallback<SuperviseOrderResult>(getExtra()) {
            // Set by onData; stays null when no data was delivered
            SuperviseOrderResult response = null;

            @Override
            public void onFinish(Call<BaseEntity<SuperviseOrderResult>> call) {
                super.onFinish(call);
                if (response == null) {
                    // A failed load-more gives its page back, so the next load-more requests it again.
                    if (getViewState().dataHolder.pageSize > getViewState().dataHolder.pageIndex) {
                        // With pageIndex 1, a failed load of page 3 drops pageSize to 2, while a
                        // failed first page stays at 1.
                        getViewState().dataHolder.pageSize -= 1;
                    }
                    getViewState().dataHolder.searchLoading.setValue(true);
                } else {
                    // A missing list is treated as empty, so an empty page still reaches the
                    // adapter and its empty view.
                    if (response.list == null) {
                        response.list = new ArrayList<>();
                    }

                    InstallOrderResult data = new InstallOrderResult();
                    data.total = response.total;
                    data.pages = response.pages;
                    // current records the page that was requested, while size is fixed at 10
                    // whatever the server returns.
                    data.current = getViewState().dataHolder.pageSize;
                    data.size = 10;
                    data.records = new ArrayList<>();

                    for (SuperviseOrderResult.SuperviseOrderItemInfo orderItem : response.list) {
                        WorkOrderDetail detail = new WorkOrderDetail();

                        Integer id = orderItem.supervisoryTicketId;
                        detail.supervisoryTicketId = id;
                        detail.pgguid = orderItem.pgguid;
                        // The row's itemId is the ticket id as text. A null id becomes the string
                        // "null", because String.valueOf takes the Integer as an Object.
                        detail.itemId = String.valueOf(id);
                        // Every row gets this type, which the activity's onItemClick compares with
                        // the order type names to choose a detail page.
                        detail.itemType = "监理";
                        detail.categoryName = orderItem.spmc;
                        detail.categoryId = StringUtils.toInt(orderItem.spid);
                        detail.stage = orderItem.stage;
                        detail.assignItemId = orderItem.pgid;
                        detail.customerName = orderItem.customerName;
                        detail.mobilePhone = orderItem.mobile;
                        detail.address = orderItem.address;
                        detail.status = orderItem.status;
                        // The times must match yyyy-MM-dd HH:mm:ss for DateUtils.format.
                        detail.appointmentStartTime = DateUtils.format(orderItem.kssj, "yyyy-MM-dd HH:mm:ss");
                        detail.appointmentEndTime = DateUtils.format(orderItem.jssj, "yyyy-MM-dd HH:mm:ss");
                        detail.createTime = DateUtils.format(orderItem.createTime, "yyyy-MM-dd HH:mm:ss");
                        detail.nodeType = orderItem.getNodeType();
                        data.records.add(detail);
                    }

                    // installResult is posted before totalCount and searchLoading, so the activity
                    // appends the rows first and then compares the adapter's size with the new
                    // total.
                    getViewState().dataHolder.installResult.setValue(data);
                    getViewState().dataHolder.totalCount = response.total;
                    getViewState().dataHolder.searchLoading.setValue(true);
                }
            }

            @Override
            protected void onData(SuperviseOrderResult result) {
                // Only stores the result; onFinish does the work, so a call that delivers no data
                // still ends the refresh.
                response = result;
            }
        });
    }

    /**
     * Follows the same flow as repairAppoint, through the install appointment request.
     */
    private void installAppoint(SetAppointParam param) {
        repository.setInstallAppoint(param).enqueue(new LoadingCallback<String>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(String resultDTO) {
                getExtra().toast().show(resultDTO);

                getViewState().dataHolder.exportLoading.setValue(true);
            }
        });
    }


    /**
     * A refresh starts over: pageSize goes back to pageIndex, which the activity reads as a first
     * page and so clears the list.
     */
    private void resetPage(Boolean aBoolean) {
        getViewState().dataHolder.pageSize = getViewState().dataHolder.pageIndex;

        refreshList();
    }

    @Override
    public void onControllerReady(Bundle controllerArgs) {
        super.onControllerReady(controllerArgs);
        // Each event maps to one action: refreshEvent to resetPage, dialogEvent to load-more,
        // appointEvent to dispatchAppoint and superviseCloseEvent to the close reset. pageEvent
        // and countEvent map to the stage 1 and stage 2 cancels.
        getViewState().eventHolder.refreshEvent.observe(getLifecycleOwner(), aBoolean -> resetPage(aBoolean));
        getViewState().eventHolder.dialogEvent.observe(getLifecycleOwner(), aBoolean -> onPageIncremented(aBoolean));
        getViewState().eventHolder.appointEvent.observe(getLifecycleOwner(), spInfo -> dispatchAppoint(spInfo));
        getViewState().eventHolder.superviseCloseEvent.observe(getLifecycleOwner(), spInfo -> resetSuperviseClose(spInfo));
        getViewState().eventHolder.pageEvent.observe(getLifecycleOwner(), id -> cancelStage1(id));
        getViewState().eventHolder.countEvent.observe(getLifecycleOwner(), id -> cancelStage2(id));
    }
}
