/*
 * Backs a form for reporting an installation issue under warranty. When ready, the controller
 * obtains a ToolRepository and a WorkOrderRepository, then observes four input events. Three
 * events carry a dictionary type code, and each result list goes to its matching output list. The
 * fourth carries a CreateReqVO; it is submitted as a repair order, and commitDone is set on
 * success.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.ToolRepository;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.CreateReqVO;
import com.jalmelio.gelivable.data.model.DictInfo;

import java.util.List;

import unnamed.RepositoryProvider;

public class QualityPeriodInsideInstallIssueController extends ViewExtraController<QualityPeriodInsideInstallIssueViewState> {

    private ToolRepository toolRepository;
    private WorkOrderRepository workOrderRepository;

    /**
     * Shared by the three dictionary requests; outputList tells it where the result goes, so one
     * request per type code fills one output list.
     */
    private void loadDictItems(String requestCode, MutableLiveData<List<DictInfo>> outputList) {
        toolRepository.requestDictByType(requestCode).enqueue(new LoadingCallback<List<DictInfo>>(getExtra()) {
            @Override
            protected void onData(@Nullable List<DictInfo> bean) {
                // The list is published as returned, so it may be null or empty.
                outputList.setValue(bean);
            }
        });
    }

    private void commitRepairOrder(CreateReqVO reqVO) {
        // A null request is ignored, so posting null to commitRequest sends nothing.
        if (reqVO == null) return;
        workOrderRepository.repairOrderDataCommit(reqVO).enqueue(new LoadingCallback<Integer>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(@Nullable Integer bean) {
                // The Integer in the response is not used; success is reported only as commitDone
                // being true.
                getViewState().dataHolder.commitDone.setValue(Boolean.TRUE);
            }
        });
    }

    @Override
    public void onControllerCreate(@Nullable Bundle bundle, @Nullable Bundle bundle2) {
        super.onControllerCreate(bundle, bundle2);
    }

    @Override
    public void onControllerReady(@Nullable Bundle bundle) {
        super.onControllerReady(bundle);
        // Both repositories are assigned here, before any observer is registered, so every handler
        // below can use them.
        if (toolRepository == null) {
            toolRepository = RepositoryProvider.get(ToolRepository.class);
        }
        if (workOrderRepository == null) {
            workOrderRepository = RepositoryProvider.get(WorkOrderRepository.class);
        }

        // Each dictionary event is bound to its own output list; mixing up these pairs would show
        // the wrong options in the form.
        getViewState().eventHolder.installTypeDictRequest.observe(getLifecycleOwner(), d -> loadDictItems(d, getViewState().dataHolder.installTypes));
        getViewState().eventHolder.issueTypeDictRequest.observe(getLifecycleOwner(), d -> loadDictItems(d, getViewState().dataHolder.issueTypes));
        getViewState().eventHolder.levelTypeDictRequest.observe(getLifecycleOwner(), d -> loadDictItems(d, getViewState().dataHolder.levelTypes));
        getViewState().eventHolder.commitRequest.observe(getLifecycleOwner(), r -> commitRepairOrder(r));
    }
}
