/*
 * Shared state for the install order search. Its plain page counters and criteria are read and
 * written directly by the controller. LiveData fields carry the rows and the two load flags, and
 * one-shot events let the page ask for a reset or the next page.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.Criteria;
import com.jalmelio.gelivable.data.model.WorkOrderMainInstallInfo;

import java.util.List;

public class InstallOrderSearchViewState extends ViewExtraViewState<InstallOrderSearchViewState.State, InstallOrderSearchViewState.Events> {

    public class State extends ViewState.ViewDataHolder {

        public int firstPage = 0;
        /**
         * Moved by reset and load-more, and stepped back after a failed page, never going below
         * firstPage.
         */
        public int currentPage = 0;
        /**
         * Holds the total from the last successful page, for the page to compare against the rows
         * it has shown.
         */
        public int totalCount = 0;

        public Criteria criteria = new Criteria();
        public MutableLiveData<List<WorkOrderMainInstallInfo.Item>> workOrders = new MutableLiveData<>();
        public MutableLiveData<Boolean> assignStateLoaded = new MutableLiveData<>();
        public MutableLiveData<Boolean> listLoaded = new MutableLiveData<>();
    }

    public class Events extends ViewState.ViewEventHolder {

        public SingleEventLiveData<Boolean> resetEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> loadMoreEvent = new SingleEventLiveData<>();
    }
}
