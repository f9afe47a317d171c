/*
 * Loads an installation order's detail for InstallOrderActivity and publishes the results through
 * the shared view state. It relays two activity events: a label event carrying an order id starts
 * a request, and a tabIndex event is copied into tabSelection. The tab list holds four fixed tab
 * types in display order.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.constant.TabType;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.jalmelio.gelivable.data.model.InstallDetail;
import com.jalmelio.gelivable.data.model.OrderDetailBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.RepositoryProvider;

public class InstallOrderController extends ViewExtraController<InstallOrderViewState> {

    private WorkOrderRepository repository;

    private List<TabInfo> tabs;

    /**
     * Requests the detail for one order id; the result or the failure reaches the activity only
     * through view-state values.
     */
    private void loadOrderDetail(String orderId) {
        OrderDetailBody body = new OrderDetailBody();
        body.id = orderId;

        repository.getInstallOrderDetail(body)
                .enqueue(new LoadingCallback<InstallDetail>(getExtra()) {
                    @Override
                    public void onError(Call<BaseEntity<InstallDetail>> call, ErrorCause cause) {
                        super.onError(call, cause);

                        // Publishes TRUE on expanded, which the activity shows as a load-failure
                        // toast.
                        getViewState().dataHolder.expanded.setValue(Boolean.TRUE);
                    }

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.INIT;
                    }

                    @Override
                    protected void onData(InstallDetail data) {
                        // 获取服务器数据成功
                        getViewState().dataHolder.detail.setValue(data);
                        getViewState().dataHolder.tabs.setValue(tabs);
                        // Selecting tab 0 after each load moves the view to the first tab,
                        // including after a refresh.
                        getViewState().dataHolder.tabSelection.setValue(0);
                    }
                });
    }

    @Override
    public void onControllerCreate(Bundle savedState, Bundle persistentState) {
        super.onControllerCreate(savedState, persistentState);

        // Created here so that onControllerReady can append the tab types to it.
        tabs = new ArrayList<>();
    }

    @Override
    public void onControllerReady(Bundle savedState) {
        super.onControllerReady(savedState);
        if (repository == null) {
            repository = RepositoryProvider.get(WorkOrderRepository.class);
        }

        // The order here is the order of the tabs and of the labels set in the activity's
        // fillTabData.
        tabs.add(new TabInfo(TabType.INSTALL_ORDER_DETAIL));
        tabs.add(new TabInfo(TabType.INSTALL_DATA_COLLECT));
        tabs.add(new TabInfo(TabType.INSTALL_DATA_COLLECTED));
        tabs.add(new TabInfo(TabType.INSTALL_ORDER_GO_FINISH));

        // Relays tab clicks: each index from the activity becomes the tabSelection the activity
        // observes.
        getViewState().eventHolder.tabIndex.observe(getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer index) {
                getViewState().dataHolder.tabSelection.setValue(index);
            }
        });

        // Every label value, at first load and after each refresh event, triggers a new request
        // for that order id.
        getViewState().eventHolder.label.observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String orderId) {
                loadOrderDetail(orderId);
            }
        });
    }

}
