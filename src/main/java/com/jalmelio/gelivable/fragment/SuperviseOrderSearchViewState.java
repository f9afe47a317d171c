package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.o;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;

import java.util.List;
import java.util.Map;

import unnamed.e0;

public class SuperviseOrderSearchViewState extends ViewExtraViewState<SuperviseOrderSearchViewState.DataState, SuperviseOrderSearchViewState.EventState> {

  /**
   * Paging starts at 1. The controller resets currentPage to firstPage or increments it.
   */
  public class DataState extends ViewState.ViewDataHolder {
    public int firstPage = 1;
    public int currentPage = 1;
    public int totalCount = 0;
    /**
     * Sent unchanged with every page request, so filters set here apply to all pages.
     */
    public Map<String, String> queryParams = new e0<>();
    public o<List<?>> orderList = new o<>();
    public o<Boolean> loadingFinished = new o<>();
    public o<Boolean> refreshFinished = new o<>();
  }

  public class EventState extends ViewState.ViewEventHolder {
    public SingleEventLiveData<Boolean> statusTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<Boolean> searchTrigger = new SingleEventLiveData<>();
  }

}
