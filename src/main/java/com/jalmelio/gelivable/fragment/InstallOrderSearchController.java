/*
 * Drives a paged search of install work orders. When the page is ready, it registers observers on
 * the reset and load-more events and then fetches the install assign states once. Those states go
 * into SessionCache before assignStateLoaded is set. Each event moves currentPage in the shared
 * view state and calls loadWorkOrders. That method sends the page number with the current criteria
 * and, when the call finishes, publishes the rows and total, then listLoaded.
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
import com.jalmelio.gelivable.data.model.WorkOrderMainInstallInfo;

import java.util.Collections;

import retrofit2.Call;

import unnamed.RepositoryProvider;
import unnamed.SessionCache;

public class InstallOrderSearchController extends ViewPagerController<InstallOrderSearchViewState> {

    private final WorkOrderMainRepository repository = RepositoryProvider.get(WorkOrderMainRepository.class);

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        // The Boolean carried by either event is ignored; only its arrival triggers a load.
        getViewState().eventHolder.resetEvent.observe(this.getLifecycleOwner(), this::resetPage);
        getViewState().eventHolder.loadMoreEvent.observe(this.getLifecycleOwner(), this::loadNextPage);
        loadInstallAssignState();
    }

    private void loadInstallAssignState() {
        repository.getInstallAssignState(new PageBody()).enqueue(new LoadingCallback<AssignStateInfo.Result<AssignStateInfo.Install>>(getExtra()) {

            @Override
            protected void onData(AssignStateInfo.Result<AssignStateInfo.Install> result) {
                // Cached before assignStateLoaded is set, so observers of that flag can already
                // read the states from SessionCache.
                SessionCache.setInstallAssignStates(result.list);
                getViewState().dataHolder.assignStateLoaded.setValue(true);
            }

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.INIT;
            }
        });
    }

    private void resetPage(Boolean reset) {
        // Rewinds to firstPage before loading, so a reset asks for page 0 by default rather than
        // the page after the last one shown.
        getViewState().dataHolder.currentPage = getViewState().dataHolder.firstPage;
        loadWorkOrders();
    }

    private void loadNextPage(Boolean loadMore) {
        // Advances before loading; with firstPage 0, the first load-more after a reset asks for
        // page 1.
        ++getViewState().dataHolder.currentPage;
        loadWorkOrders();
    }

    private void loadWorkOrders() {
        // The request is built from the live criteria object, so a change to dataHolder.criteria
        // affects the next reset or load-more.
        repository.getInstallWorkOrderList(new WorkOrderMainBody(getViewState().dataHolder.currentPage, getViewState().dataHolder.criteria)).enqueue(new LoadingCallback<WorkOrderMainInstallInfo>(getExtra()) {

            // Stays null unless onData received a result, which is how onFinish tells a delivered
            // page from a failed one.
            private WorkOrderMainInstallInfo info;

            @Override
            public void onFinish(Call<BaseEntity<WorkOrderMainInstallInfo>> call) {
                // The result is handled here rather than in onData, so the list and listLoaded are
                // updated on failure too.
                super.onFinish(call);
                if (info != null) {
                    // Kept only on success; a failed page leaves the previous totalCount in place.
                    getViewState().dataHolder.totalCount = info.total;
                    getViewState().dataHolder.workOrders.setValue(info.list);
                } else {
                    getViewState().dataHolder.workOrders.setValue(Collections.emptyList());
                    // Stepped back only after the empty list is shown, so the loaded rows stay and
                    // the next load-more asks for the failed page again.
                    if (getViewState().dataHolder.currentPage > getViewState().dataHolder.firstPage) {
                        --getViewState().dataHolder.currentPage;
                    }
                }
                // Set after the list, so the no-more-data check counts the page just shown.
                getViewState().dataHolder.listLoaded.setValue(true);
            }

            @Override
            protected void onData(WorkOrderMainInstallInfo data) {
                // Only stored; publishing waits for onFinish.
                this.info = data;
            }
        });
    }
}
