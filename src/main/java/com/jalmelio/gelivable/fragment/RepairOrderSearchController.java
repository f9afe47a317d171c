/*
 * Runs a paged search of repair work orders. When ready, it loads the repair assign states into
 * SessionCache and flags assignStatesLoaded. It also subscribes to resetSignal, which restarts at
 * firstPageIndex, and loadMoreSignal, which advances pageIndex. Both send pageIndex and the shared
 * criteria to the repository. Every reply publishes resultItems and then listLoaded, and a failed
 * later page steps pageIndex back.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.AssignStateInfo;
import com.jalmelio.gelivable.data.model.PageBody;
import com.jalmelio.gelivable.data.model.WorkOrderMainBody;
import com.jalmelio.gelivable.data.model.WorkOrderMainRepairInfo;

import java.util.Collections;

import retrofit2.Call;

import unnamed.RepositoryProvider;
import unnamed.SessionCache;

public class RepairOrderSearchController extends ViewPagerController<RepairOrderSearchViewState> {
    private final WorkOrderMainRepository repository = RepositoryProvider.get(WorkOrderMainRepository.class);

    /**
     * This call uses the INIT loading style. On success the list is put into SessionCache before
     * assignStatesLoaded is set, so the cache is already filled when the flag turns true.
     */
    private void loadAssignState() {
        repository.getRepairAssignState(new PageBody()).enqueue(new LoadingCallback<AssignStateInfo.Result<AssignStateInfo.Repair>>(
                getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.INIT;
            }

            @Override
            protected void onData(AssignStateInfo.Result<AssignStateInfo.Repair> result) {
                SessionCache.setRepairAssignStates(result.list);
                getViewState().dataHolder.assignStatesLoaded.setValue(true);
            }
        });
    }

    /**
     * Whatever value the event carries, the page goes back to firstPageIndex (0 by default) before
     * the reload.
     */
    private void resetAndReload(Boolean update) {
        getViewState().dataHolder.pageIndex = getViewState().dataHolder.firstPageIndex;
        loadWorkOrders();
    }

    /**
     * pageIndex is incremented before the request: from page 2 the request asks for page 3, and if
     * that request fails onFinish steps it back to 2.
     */
    private void loadNextPage(Boolean update) {
        getViewState().dataHolder.pageIndex++;
        loadWorkOrders();
    }

    private void loadWorkOrders() {
        // criteria is read when the request is built, so changes made to dataHolder.criteria
        // before a reset apply to the new search.
        repository.getRepairWorkOrderList(new WorkOrderMainBody(getViewState().dataHolder.pageIndex,
                getViewState().dataHolder.criteria))
                .enqueue(new LoadingCallback<WorkOrderMainRepairInfo>(getExtra()) {
                    // This stays null unless onData ran, which is how onFinish tells a result
                    // apart from a failure.
                    private WorkOrderMainRepairInfo repairInfo;

                    // Publishes the result once the request is done; an empty list when nothing arrived.
                    @Override
                    public void onFinish(Call<BaseEntity<WorkOrderMainRepairInfo>> call) {
                        super.onFinish(call);
                        // resultItems is set before listLoaded, on success and failure alike.
                        if (repairInfo != null) {
                            // totalCount takes the server's total, and resultItems holds only this
                            // page's rows.
                            getViewState().dataHolder.totalCount = repairInfo.total;
                            getViewState().dataHolder.resultItems.setValue(repairInfo.list);
                        } else {
                            // On failure or no data, an empty list is published and totalCount
                            // keeps its previous value. Then a page past the first is stepped back
                            // so it can be requested again; the loaded rows stay.
                            getViewState().dataHolder.resultItems.setValue(Collections.emptyList());
                            if (getViewState().dataHolder.pageIndex > getViewState().dataHolder.firstPageIndex) {
                                getViewState().dataHolder.pageIndex--;
                            }
                        }
                        getViewState().dataHolder.listLoaded.setValue(true);
                    }

                    @Override
                    protected void onData(WorkOrderMainRepairInfo data) {
                        // Only stores the result. Publishing waits for onFinish, so every
                        // request ends by publishing exactly once.
                        this.repairInfo = data;
                    }
                });
    }

    @Override
    public void onControllerReady(Bundle controllerState) {
        super.onControllerReady(controllerState);
        // Both observers are tied to the controller's lifecycle owner, so events stop reaching the
        // controller when that owner ends.
        getViewState().eventHolder.resetSignal.observe(getLifecycleOwner(), this::resetAndReload);
        getViewState().eventHolder.loadMoreSignal.observe(getLifecycleOwner(), this::loadNextPage);
        // No list is fetched here; the first page is requested only when a resetSignal arrives.
        loadAssignState();
    }
}
