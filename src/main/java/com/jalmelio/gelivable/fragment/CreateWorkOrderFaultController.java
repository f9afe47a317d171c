/*
 * Serves the fault-entry page of work-order creation. Each key event in the view state starts one
 * WorkOrderMainRepository request, and each reply goes into the matching LiveData in dataHolder
 * for the fragment to pick up. The fragment sets a key, the controller fetches, and the fragment's
 * observer forwards the result. All five requests use the dialog loading style and are enqueued
 * independently, so replies arrive in whatever order the calls complete.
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

public class CreateWorkOrderFaultController extends ViewPagerController<CreateWorkOrderFaultViewState> {

    private final WorkOrderMainRepository workOrderRepository = RepositoryProvider.get(WorkOrderMainRepository.class);

    /**
     * Builds the request body from the category code with FaultInfo.createBody. A null or empty
     * list shows a toast and keeps the previous faultItems.
     */
    private void loadFaults(String categoryCode) {
        workOrderRepository.getFaults(FaultInfo.createBody(categoryCode)).enqueue(new LoadingCallback<List<FaultInfo.Item>>(getExtra()) {

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(List<FaultInfo.Item> items) {
                if (items == null || items.isEmpty()) {
                    ToastUtils.show("获取数据为空");
                } else {
                    getViewState().dataHolder.faultItems.setValue(items);
                }
            }
        });
    }

    /**
     * Fetches subcategories under parentCode. A null reply, a null list and an empty list all show
     * the same toast and leave subCategories unchanged.
     */
    private void loadSubCategories(String parentCode) {
        workOrderRepository.getSubCategory(new XiaoLeiBody(parentCode)).enqueue(new LoadingCallback<XiaoLeiInfo>(getExtra()) {

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(XiaoLeiInfo xiaoLeiInfo) {
                if (xiaoLeiInfo == null || xiaoLeiInfo.list == null || xiaoLeiInfo.list.isEmpty()) {
                    ToastUtils.show("获取数据为空");
                } else {
                    getViewState().dataHolder.subCategories.setValue(xiaoLeiInfo.list);
                }
            }
        });
    }

    /**
     * Uses the same empty handling as the other list loaders and feeds seriesList.
     */
    private void loadSeries(String categoryCode) {
        workOrderRepository.getSeries(new Series.Body(categoryCode)).enqueue(new LoadingCallback<List<Series.Info>>(getExtra()) {

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(List<Series.Info> items) {
                if (items == null || items.isEmpty()) {
                    ToastUtils.show("获取数据为空");
                } else {
                    getViewState().dataHolder.seriesList.setValue(items);
                }
            }
        });
    }

    /**
     * Publishes the count as received, including null, with no empty check.
     */
    private void loadSettlementTotal(String barcode) {
        workOrderRepository.querySettlementTotal(new CreateWorkOrder.BarCodeBody(barcode)).enqueue(new LoadingCallback<Integer>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(Integer integer) {
                getViewState().dataHolder.settlementTotal.setValue(integer);
            }
        });
    }

    /**
     * Publishes warrantyInfo as received. The warranty and settlement calls for one barcode are
     * separate requests that may return in either order.
     */
    private void loadWarranty(String barcode) {
        workOrderRepository.getWarrantyPC(new CreateWorkOrder.BarCodeBody(barcode)).enqueue(new LoadingCallback<CreateWorkOrder.WarrantyInfo>(getExtra()) {

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(CreateWorkOrder.WarrantyInfo warrantyInfo) {
                getViewState().dataHolder.warrantyInfo.setValue(warrantyInfo);
            }
        });
    }

    /**
     * Each key event maps to exactly one loader. The observers are bound to getLifecycleOwner(),
     * so LiveData drops them when that owner is destroyed.
     */
    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        getViewState().eventHolder.categoryKey.observe(getLifecycleOwner(), this::loadSubCategories);
        getViewState().eventHolder.seriesKey.observe(getLifecycleOwner(), this::loadSeries);
        getViewState().eventHolder.faultKey.observe(getLifecycleOwner(), this::loadFaults);
        getViewState().eventHolder.settlementKey.observe(getLifecycleOwner(), this::loadSettlementTotal);
        getViewState().eventHolder.warrantyKey.observe(getLifecycleOwner(), this::loadWarranty);
    }

}
