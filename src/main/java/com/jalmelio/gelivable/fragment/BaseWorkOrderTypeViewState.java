/*
 * Defines the list and event state shared by work-order type pages. ListState holds paging
 * counters, search filters and LiveData lists, while ActionState holds the events that
 * BaseWorkOrderTypeController and its pages exchange to refresh, load more or show loading.
 */
package com.jalmelio.gelivable.fragment;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.AssignStateInfo;

import java.util.List;

public class BaseWorkOrderTypeViewState<VD extends BaseWorkOrderTypeViewState.ListState, VE extends BaseWorkOrderTypeViewState.ActionState> extends ViewExtraViewState<VD, VE> {

    public class ListState extends ViewState.ViewDataHolder {
        public AssignStateInfo.IAssignState selectedState;
        /**
         * restartPaging copies firstPageIndex into pageIndex. Both start at zero.
         */
        public int firstPageIndex = 0;
        public int pageIndex = 0;
        /**
         * Starts at zero and is not changed by the paging methods in BaseWorkOrderTypeController.
         */
        public int total = 0;
        public String keyword = "";
        /** The day picked in the time dialog (yyyy-MM-dd); empty = any day. */
        public String date = "";
        /**
         * Source list for findStateById; stays null until first set.
         */
        public MutableLiveData<List<AssignStateInfo.IAssignState>> assignStates = new MutableLiveData<>();
        public MutableLiveData<List<Object>> rawItems = new MutableLiveData<>();
        public MutableLiveData<Boolean> loadFinished = new MutableLiveData<>();

        @Nullable
        public <T> T findStateById(String id) {
            if (assignStates.getValue() == null) {
                return null;
            }
            for (AssignStateInfo.IAssignState state : assignStates.getValue()) {
                if (StringUtils.isEqual(state.getId(), id)) {
                    return (T) state;
                }
            }
            return null;
        }
    }

    public class ActionState extends ViewState.ViewEventHolder {

        /**
         * Set to true by BaseWorkOrderTypeController.showLoading.
         */
        public SingleEventLiveData<Boolean> autoRefresh = new SingleEventLiveData<>();
        /**
         * Observed by the controller to reset pageIndex and call refreshUi.
         */
        public SingleEventLiveData<Boolean> refreshTrigger = new SingleEventLiveData<>();
        /**
         * Observed by the controller to advance pageIndex by one and call refreshUi.
         */
        public SingleEventLiveData<Boolean> loadMoreTrigger = new SingleEventLiveData<>();

    }

}
