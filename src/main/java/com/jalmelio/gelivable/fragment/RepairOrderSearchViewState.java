/*
 * Holds the paging and search state of the repair order search. pageIndex starts at firstPageIndex
 * (both 0) and is moved by the controller, and totalCount stores the server's total. resetSignal
 * and loadMoreSignal are one-shot requests. resultItems, listLoaded and assignStatesLoaded carry
 * the results back, and resultItems is always set before listLoaded.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.Criteria;
import com.jalmelio.gelivable.data.model.WorkOrderMainRepairInfo;

import java.util.List;

public class RepairOrderSearchViewState extends ViewExtraViewState<RepairOrderSearchViewState.SearchData,
        RepairOrderSearchViewState.SearchEvents> {
    public class SearchEvents extends ViewState.ViewEventHolder {
        public SingleEventLiveData<Boolean> resetSignal = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> loadMoreSignal = new SingleEventLiveData<>();
    }

    public class SearchData extends ViewState.ViewDataHolder {
        public int firstPageIndex = 0;
        public int pageIndex = 0;
        public int totalCount = 0;
        /**
         * The search filter is sent as it stands with every page request.
         */
        public Criteria criteria = new Criteria();
        public MutableLiveData<List<WorkOrderMainRepairInfo.Item>> resultItems = new MutableLiveData<>();
        public MutableLiveData<Boolean> assignStatesLoaded = new MutableLiveData<>();
        public MutableLiveData<Boolean> listLoaded = new MutableLiveData<>();
    }
}
