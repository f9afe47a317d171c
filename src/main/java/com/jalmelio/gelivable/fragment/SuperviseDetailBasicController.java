/*
 * Loads a simplified ticket detail each time the view state's ticketId event fires and publishes
 * it to dataHolder.detail. The loading view is shown before the request and cleared on both the
 * error path and the data path.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.SuperviseDetailSimple;

import retrofit2.Call;

import unnamed.RepositoryProvider;

public class SuperviseDetailBasicController extends ViewPagerController<SuperviseDetailBasicViewState> {
    private final WorkOrderRepository repository = RepositoryProvider.get(WorkOrderRepository.class);

    private void loadTicketDetail(int ticketId) {
        // An id of 0 is ignored: no loading view is shown and no request is sent.
        if (ticketId == 0) { return; }
        getExtra().getLoading().showView();
        // The int id is sent as its decimal string, so 42 becomes "42".
        repository.getTicketDetailSimple(String.valueOf(ticketId))
                .enqueue(new LoadingCallback<SuperviseDetailSimple>(getExtra()) {
                    @Override
                    public void onError(Call<BaseEntity<SuperviseDetailSimple>> call, ErrorCause errorCause) {
                        super.onFailure(call, errorCause);
                        // Clears the loading view shown before the request, so it does not stay up
                        // after an error.
                        SuperviseDetailBasicController.this.getExtra().getLoading().clear();
                    }

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.INIT;
                    }

                    @Override
                    protected void onData(SuperviseDetailSimple data) {
                        // The loading view is cleared before detail is published.
                        SuperviseDetailBasicController.this.getExtra().getLoading().clear();
                        getViewState().dataHolder.detail.setValue(data);
                    }
                });
    }

    @Override
    public void onControllerReady(Bundle controllerState) {
        super.onControllerReady(controllerState);
        // Each ticketId event starts a new load. Observation follows the controller's lifecycle
        // owner.
        getViewState().eventHolder.ticketId.observe(getLifecycleOwner(), this::loadTicketDetail);
    }
}
