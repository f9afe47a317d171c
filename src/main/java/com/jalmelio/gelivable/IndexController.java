/*
 * Sets up the main page's state. When the controller is ready, it publishes a fixed four-tab list
 * and an initial selection of 0. It forwards every tabSelection event into selectedTab, which
 * IndexActivity observes to select the tab. For bypass accounts it also loads worker info and work
 * order counts into the data holder.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.constant.TabType;
import com.jalmelio.gelivable.constant.UserType;
import com.jalmelio.gelivable.data.LoginRepository;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.jalmelio.gelivable.data.model.WorkOrderNum;
import com.jalmelio.gelivable.data.model.WorkerInfo;
import com.jalmelio.gelivable.util.LoginStorage;

import java.util.ArrayList;
import java.util.List;

import unnamed.RepositoryProvider;

/**
 * 首页
 */
public class IndexController extends ViewPagerController<IndexViewState> {

    private WorkOrderRepository workOrderRepository;

    private LoginRepository loginRepository;

    private List<TabInfo> tabInfos;

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle persistentState) {
        super.onControllerCreate(savedInstanceState, persistentState);
        // The list is only created here. It is filled and published in onControllerReady.
        this.tabInfos = new ArrayList<>();
    }

    @Override
    public void onControllerReady(Bundle persistentState) {
        super.onControllerReady(persistentState);
        this.loginRepository = RepositoryProvider.get(LoginRepository.class);
        this.workOrderRepository = RepositoryProvider.get(WorkOrderRepository.class);
        // This order fixes the tab positions: 0 home, 1 work order, 2 staging, 3 mine.
        // IndexActivity's jump to the work order tab relies on index 1.
        this.tabInfos.add(new TabInfo(TabType.INDEX));
        this.tabInfos.add(new TabInfo(TabType.WORK_ORDER));
        this.tabInfos.add(new TabInfo(TabType.STAGING));
        this.tabInfos.add(new TabInfo(TabType.MINE));
        getViewState().dataHolder.tabInfos.setValue(this.tabInfos);
        getViewState().dataHolder.selectedTab.setValue(0);
        // Tied to the controller's lifecycle owner. Each tab click or EventBus tab change reaches
        // the activity only through this copy into selectedTab.
        getViewState().eventHolder.tabSelection.observe(getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                getViewState().dataHolder.selectedTab.setValue(integer);
            }
        });
        // Only bypass accounts load worker info and order counts. Other accounts leave those
        // LiveData fields unset.
        if (LoginStorage.getUserType() == UserType.BYPASS_ACCOUNT) {
            this.loadWorkerInfo();
            this.loadWorkOrderNum();
        }
    }

    private void loadWorkerInfo() {
        // When the response succeeds, onData puts the result into workerInfo.
        this.loginRepository.getUserInfo().enqueue(new LoadingCallback<WorkerInfo>(getExtra()) {
            @Override
            protected void onData(WorkerInfo data) {
                getViewState().dataHolder.workerInfo.setValue(data);
            }
        });
    }

    private void loadWorkOrderNum() {
        this.workOrderRepository.getOrderNum().enqueue(new LoadingCallback<WorkOrderNum>(getExtra()) {
            @Override
            protected void onData(WorkOrderNum data) {
                // Publishes the counts through workOrderNum.
                getViewState().dataHolder.workOrderNum.setValue(data);
            }
        });
    }
}
