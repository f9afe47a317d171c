/*
 * State for the repair detail basic page. The page posts a work-order id as a one-shot event and
 * observes repairWorker for the worker that the controller loads for that id.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.WorkOrder;

public class RepairMainDetailBasicViewState extends ViewExtraViewState<RepairMainDetailBasicViewState.State, RepairMainDetailBasicViewState.Events> {

    public class State extends ViewState.ViewDataHolder {

        public MutableLiveData<WorkOrder.RepairWorkerInfo> repairWorker = new MutableLiveData<>();
    }

    public class Events extends ViewState.ViewEventHolder {

        /**
         * Each posted id triggers one repair-worker request.
         */
        public SingleEventLiveData<Integer> workOrderIdEvent = new SingleEventLiveData<>();
    }
}
