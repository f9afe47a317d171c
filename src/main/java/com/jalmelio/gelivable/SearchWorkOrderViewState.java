/*
 * View state for a work order search list. The data holder keeps the work order type, paging
 * counters, a string query map, the latest install result and LiveData flags for loading and for
 * the outcome of close, check and appoint actions. The event holder carries one-shot
 * SingleEventLiveData signals for refresh, dialogs, appointment, supervise close, page and count.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.constant.WorkOrderType;
import com.jalmelio.gelivable.data.model.InstallOrderResult;
import com.jalmelio.gelivable.data.model.SetAppointParam;
import com.jalmelio.gelivable.data.model.SuperviseCloseBody;

import java.util.Map;

import androidx.collection.ArrayMap;

public class SearchWorkOrderViewState extends ViewExtraViewState<SearchWorkOrderViewState.SearchWorkOrderState, SearchWorkOrderViewState.SearchWorkOrderEvents> {

    public class SearchWorkOrderState extends ViewState.ViewDataHolder {
        /*工单类型*/
        public WorkOrderType workOrderType;

        /**
         * Paging starts at page 1, and totalCount stays 0 until something sets it.
         */
        public int pageIndex = 1;
        public int pageSize = 1;
        public int totalCount = 0;

        /**
         * Query parameters as string pairs in an ArrayMap; a repeated key replaces the earlier
         * value.
         */
        public Map<String, String> params = new ArrayMap<>();

        public MutableLiveData<InstallOrderResult> installResult = new MutableLiveData<>();
        public MutableLiveData<Boolean> searchLoading = new MutableLiveData<>();
        public MutableLiveData<Boolean> exportLoading = new MutableLiveData<>();

        /**
         * These three flags report whether the close, check and appoint actions succeeded.
         */
        public MutableLiveData<Boolean> closeSuccess = new MutableLiveData<>();
        public MutableLiveData<Boolean> checkSuccess = new MutableLiveData<>();
        public MutableLiveData<Boolean> appointSuccess = new MutableLiveData<>();
    }

    public class SearchWorkOrderEvents extends ViewState.ViewEventHolder {
        /**
         * SingleEventLiveData holders are kept apart from the MutableLiveData results above; they
         * carry signals rather than lasting state.
         */
        public SingleEventLiveData<Boolean> refreshEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> dialogEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<SetAppointParam> appointEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<SuperviseCloseBody> superviseCloseEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<Integer> pageEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<Integer> countEvent = new SingleEventLiveData<>();
    }

}
