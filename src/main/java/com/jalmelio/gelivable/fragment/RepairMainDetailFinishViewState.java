/*
 * Holds the state shared by the finish-list page and its controller. loadTrigger carries a work
 * order id as a one-shot load request, and finishItems carries the loaded rows back to the
 * fragment.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.WorkOrder;

import java.util.List;

public class RepairMainDetailFinishViewState extends ViewExtraViewState<RepairMainDetailFinishViewState.FinishData,
        RepairMainDetailFinishViewState.FinishEvents> {

    public class FinishEvents extends ViewState.ViewEventHolder {
        public SingleEventLiveData<String> loadTrigger = new SingleEventLiveData<>();
    }

    public class FinishData extends ViewState.ViewDataHolder {
        public MutableLiveData<List<WorkOrder.WxFinishMx>> finishItems = new MutableLiveData<>();
    }
}
