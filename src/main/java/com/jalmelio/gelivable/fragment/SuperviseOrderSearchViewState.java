/*
 * Shared state for the order search. The controller reads queryParams and currentPage to build
 * each request, then writes totalCount and the LiveData fields. In the shown controller,
 * statusTrigger and searchTrigger are what start order loads.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;

import java.util.List;
import java.util.Map;

import androidx.collection.ArrayMap;

public class SuperviseOrderSearchViewState extends ViewExtraViewState<SuperviseOrderSearchViewState.DataState, SuperviseOrderSearchViewState.EventState> {

  public class DataState extends ViewState.ViewDataHolder {
    /**
     * The floor that resetPage returns to and that a failed load never steps below.
     */
    public int firstPage = 1;
    public int currentPage = 1;
    public int totalCount = 0;
    /**
     * Passed as is to the repository with every order request, so whatever the view puts here
     * filters each page.
     */
    public Map<String, String> queryParams = new ArrayMap<>();
    public MutableLiveData<List<?>> orderList = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingFinished = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshFinished = new MutableLiveData<>();
  }

  public class EventState extends ViewState.ViewEventHolder {
    public SingleEventLiveData<Boolean> statusTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<Boolean> searchTrigger = new SingleEventLiveData<>();
  }

}
