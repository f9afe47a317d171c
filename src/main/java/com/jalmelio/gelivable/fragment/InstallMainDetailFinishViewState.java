/*
 * Holds the state of the install completion page. items is the list the controller sets after a
 * load and the fragment observes to fill its adapter. loadById is the one-shot event carrying the
 * order id that the fragment sends to start a load.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.WorkOrder;

import java.util.List;

public class InstallMainDetailFinishViewState extends ViewExtraViewState<InstallMainDetailFinishViewState.UiData, InstallMainDetailFinishViewState.Events> {
    public class UiData extends ViewState.ViewDataHolder {
        public MutableLiveData<List<WorkOrder.AzFinishMx>> items = new MutableLiveData<>();
    }

    public class Events extends ViewState.ViewEventHolder {
        public SingleEventLiveData<String> loadById = new SingleEventLiveData<>();
    }
}
