/*
 * Loads the completion records of a repair work order for the finish page of the detail screen.
 * The page posts the work-order id through loadTrigger. The controller then builds a paged
 * criteria body with a pgid equality condition and publishes the returned list to finishItems,
 * using the INIT loading style.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.Criteria;
import com.jalmelio.gelivable.data.model.CriteriaPageBody;
import com.jalmelio.gelivable.data.model.WorkOrder;

import java.util.List;

import unnamed.RepositoryProvider;

public class RepairMainDetailFinishController extends ViewPagerController<RepairMainDetailFinishViewState> {

    private final WorkOrderMainRepository repository = RepositoryProvider.get(WorkOrderMainRepository.class);

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        getViewState().eventHolder.loadTrigger.observe(getLifecycleOwner(), this::loadCompleteList);
    }

    private void loadCompleteList(final String workOrderId) {
        final CriteriaPageBody body = new CriteriaPageBody();
        // The id is matched against pgid as a string, and each trigger builds a fresh body, so
        // posting again fetches the records anew.
        body.add("pgid", new Criteria.StringEquals(workOrderId));
        repository.getRepairDetailCompleteList(body).enqueue(new LoadingCallback<List<WorkOrder.WxFinishMx>>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.INIT;
            }

            @Override
            protected void onData(List<WorkOrder.WxFinishMx> data) {
                // The reply is published as received, so an empty list replaces any earlier items.
                getViewState().dataHolder.finishItems.setValue(data);
            }
        });
    }
}
