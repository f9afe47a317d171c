/*
 * Loads the operation log of a supervision order and chooses the request by stage.
 * onControllerReady observes the pairEvents event, whose first value is the stage and whose second
 * is the id. dispatchStage sends stage 1 to getSuperviseState1Detail and stage 2 to
 * getSuperviseState2Detail, each through a LoadingCallback with the INIT style. Both callbacks
 * publish the record's operationLogList to dataHolder.operationInfos, the list the fragment
 * displays.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;
import com.jalmelio.gelivable.data.model.SuperviseStage2Detail;

import unnamed.Pair2;
import unnamed.RepositoryProvider;

public class SuperviseMainDetailOperationController extends ViewPagerController<SuperviseMainDetailOperationViewState> {

    private final WorkOrderRepository repository = RepositoryProvider.get(WorkOrderRepository.class);

    private void dispatchStage(Pair2<Integer, String> pair) {
        // Any stage other than 1 or 2 only shows a toast and loads nothing. For example, a pair of
        // stage 3 and id "7" makes no request.
        if (pair.first == 1) {
            loadStage1Detail(pair.second);
        } else if (pair.first == 2) {
            loadStage2Detail(pair.second);
        } else {
            getExtra().toast().show("not support stage.");
        }
    }

    private void loadStage1Detail(String id) {
        repository.getSuperviseState1Detail(id).enqueue(new LoadingCallback<SuperviseStage1Detail>(getExtra()) {

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.INIT;
            }

            @Override
            protected void onData(SuperviseStage1Detail supervise) {
                // A null record, or a missing or empty log list, publishes nothing. The fragment
                // then keeps its previous rows, or its empty view if nothing has loaded yet.
                if (supervise != null && supervise.operationLogList != null && !supervise.operationLogList.isEmpty()) {
                    getViewState().dataHolder.operationInfos.setValue(supervise.operationLogList);
                }
            }

        });
    }

    private void loadStage2Detail(String id) {
        repository.getSuperviseState2Detail(id).enqueue(new LoadingCallback<SuperviseStage2Detail>(getExtra()) {

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.INIT;
            }

            @Override
            protected void onData(SuperviseStage2Detail supervise) {
                // Same rule as for stage 1: only a non-empty log list is published.
                if (supervise != null && supervise.operationLogList != null && !supervise.operationLogList.isEmpty()) {
                    getViewState().dataHolder.operationInfos.setValue(supervise.operationLogList);
                }
            }

        });
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        getViewState().eventHolder.pairEvents.observe(
                getLifecycleOwner(),
                this::dispatchStage
        );
    }
}
