/*
 * Loads the repair worker for a work order whenever the page posts the order's id through
 * workOrderIdEvent. It queries by an id criterion and publishes the first row of the reply to
 * repairWorker.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.Criteria;
import com.jalmelio.gelivable.data.model.ListInfo;
import com.jalmelio.gelivable.data.model.WorkOrder;

import unnamed.RepositoryProvider;

public class RepairMainDetailBasicController extends ViewPagerController<RepairMainDetailBasicViewState> {

    private final WorkOrderMainRepository repository = RepositoryProvider.get(WorkOrderMainRepository.class);

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        getViewState().eventHolder.workOrderIdEvent.observe(this.getLifecycleOwner(), this::loadRepairWorker);
    }

    private void loadRepairWorker(Integer workOrderId) {
        // The integer id is sent as a string-equality condition on the id field.
        repository.getRepairWorker(new Criteria().add("id", new Criteria.StringEquals(String.valueOf(workOrderId)))).enqueue(new LoadingCallback<ListInfo<WorkOrder.RepairWorkerInfo>>(getExtra()) {
            @Override
            protected void onData(ListInfo<WorkOrder.RepairWorkerInfo> info) {
                // A null or empty reply leaves repairWorker at its earlier value; when several
                // workers come back, only the first is shown.
                if (info == null || info.list == null || info.list.size() <= 0)
                    return;
                getViewState().dataHolder.repairWorker.setValue(info.list.get(0));
            }
        });
    }
}
