/*
 * Holds the live state for an operation list view. DataState carries a list of OperationInfo
 * records and EventState carries Pair2<Integer, String> events, both passed to ViewExtraViewState
 * as its two type parameters.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.OperationInfo;

import java.util.List;

import unnamed.Pair2;

public class SuperviseMainDetailOperationViewState extends ViewExtraViewState<SuperviseMainDetailOperationViewState.DataState, SuperviseMainDetailOperationViewState.EventState> {

  /**
   * Inner, non-static class, so each holder belongs to one enclosing view state instance.
   */
  public class DataState extends ViewState.ViewDataHolder {
    public MutableLiveData<List<OperationInfo>> operationInfos = new MutableLiveData<>();
  }

  public class EventState extends ViewState.ViewEventHolder {
    public SingleEventLiveData<Pair2<Integer, String>> pairEvents = new SingleEventLiveData<>();
  }
}
