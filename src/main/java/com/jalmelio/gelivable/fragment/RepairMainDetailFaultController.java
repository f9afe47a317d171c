/*
 * Serves the lookups of the repair fault page. Each of five one-shot events carries a string key.
 * The observer for each event sends one repository request with a dialog loading style and writes
 * the reply into the matching LiveData of the view state. The three list lookups show a toast and
 * keep their earlier value when the reply is null or empty. The settlement total and the warranty
 * info are published as received.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.FaultInfo;
import com.jalmelio.gelivable.data.model.Series;
import com.jalmelio.gelivable.data.model.XiaoLeiBody;
import com.jalmelio.gelivable.data.model.XiaoLeiInfo;

import java.util.List;

import unnamed.RepositoryProvider;
import unnamed.ToastUtils;

public class RepairMainDetailFaultController extends ViewPagerController<RepairMainDetailFaultViewState> {

    private final WorkOrderMainRepository repository = RepositoryProvider.get(WorkOrderMainRepository.class);

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        getViewState().eventHolder.subCategoryEvent.observe(this.getLifecycleOwner(), this::loadSubCategories);
        getViewState().eventHolder.seriesEvent.observe(this.getLifecycleOwner(), this::loadSeries);
        getViewState().eventHolder.faultEvent.observe(this.getLifecycleOwner(), this::loadFaults);
        getViewState().eventHolder.settlementEvent.observe(this.getLifecycleOwner(), this::loadSettlementTotal);
        getViewState().eventHolder.warrantyEvent.observe(this.getLifecycleOwner(), this::loadWarrantyInfo);
    }

    /**
     * Asks for the sub-categories of the given dalei value; an empty reply leaves subCategories
     * unchanged, so an earlier list stays on screen.
     */
    private void loadSubCategories(String dalei) {
        repository.getSubCategory(new XiaoLeiBody(dalei)).enqueue(new LoadingCallback<XiaoLeiInfo>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                // DIALOG is used by every lookup here, unlike the INIT style the page-level
                // loaders use.
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(XiaoLeiInfo data) {
                if (data == null || data.list == null || data.list.isEmpty()) {
                    // Shows a toast and returns without touching subCategories.
                    ToastUtils.show("获取数据为空");
                    return;
                }
                getViewState().dataHolder.subCategories.setValue(data.list);
            }
        });
    }

    /**
     * Looks up the series for the given pinpai value; the empty-reply rule matches the
     * sub-category lookup.
     */
    private void loadSeries(String pinpai) {
        repository.getSeries(new Series.Body(pinpai)).enqueue(new LoadingCallback<List<Series.Info>>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(List<Series.Info> data) {
                if (data == null || data.isEmpty()) {
                    ToastUtils.show("获取数据为空");
                    return;
                }
                getViewState().dataHolder.series.setValue(data);
            }
        });
    }

    private void loadFaults(String xiaolei) {
        // The request body is built by FaultInfo.createBody from the xiaolei value.
        repository.getFaults(FaultInfo.createBody(xiaolei)).enqueue(new LoadingCallback<List<FaultInfo.Item>>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(List<FaultInfo.Item> data) {
                // A null or empty list keeps the earlier faults and only shows the toast.
                if (data == null || data.isEmpty()) {
                    ToastUtils.show("获取数据为空");
                    return;
                }
                getViewState().dataHolder.faults.setValue(data);
            }
        });
    }

    /**
     * The time span travels in a BarCodeBody, the same body type the warranty lookup uses.
     */
    private void loadSettlementTotal(String timeSpan) {
        repository.querySettlementTotal(new CreateWorkOrder.BarCodeBody(timeSpan)).enqueue(new LoadingCallback<Integer>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(Integer data) {
                // There is no empty check here, so whatever value onData receives replaces the
                // earlier total.
                getViewState().dataHolder.settlementTotal.setValue(data);
            }
        });
    }

    /**
     * Fetches warranty details keyed by the given uuid, sent in a BarCodeBody.
     */
    private void loadWarrantyInfo(String uuid) {
        repository.getWarrantyPC(new CreateWorkOrder.BarCodeBody(uuid)).enqueue(new LoadingCallback<CreateWorkOrder.WarrantyInfo>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(CreateWorkOrder.WarrantyInfo data) {
                // Published without checks, like the settlement total.
                getViewState().dataHolder.warrantyInfo.setValue(data);
            }
        });
    }
}
