/*
 * Shared view state for the install and repair basic-info fragments and their common controller.
 * Events carry a phone number and a city/area pair to the controller, and LiveData carry the VIP
 * value and the area-code result back to the page.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.AreaCode;

import unnamed.Pair2;

public class CreateWorkOrderRepairBasicViewState extends ViewExtraViewState<CreateWorkOrderRepairBasicViewState.ListState, CreateWorkOrderRepairBasicViewState.EventState> {
  public class ListState extends ViewState.ViewDataHolder {
    public MutableLiveData<String> selectedItem = new MutableLiveData<>();
    public MutableLiveData<AreaCode.Result> areaResult = new MutableLiveData<>();
  }

  public class EventState extends ViewState.ViewEventHolder {
    public SingleEventLiveData<String> mobileEvents = new SingleEventLiveData<>();
    public SingleEventLiveData<Pair2<String, String>> areaEvents = new SingleEventLiveData<>();
  }
}
