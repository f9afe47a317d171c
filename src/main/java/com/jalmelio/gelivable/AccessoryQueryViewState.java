/*
 * Shared state for AccessoryQueryActivity and its controller: the event holder carries the query
 * parameters from the activity to the controller, and the data holder carries the answer back as
 * either a result or a failure flag.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.AccessoryQueryParam;
import com.jalmelio.gelivable.data.model.AccessoryQueryResult;

public class AccessoryQueryViewState extends ViewExtraViewState<AccessoryQueryViewState.QueryResultState, AccessoryQueryViewState.QueryInputState> {

    public class QueryResultState extends ViewState.ViewDataHolder {
        public MutableLiveData<AccessoryQueryResult> queryResult = new MutableLiveData<>();
        /**
         * The activity never reads this value; only an update matters, and each update shows a
         * failure toast.
         */
        public MutableLiveData<Boolean> queryFailed = new MutableLiveData<>();
    }

    public class QueryInputState extends ViewState.ViewEventHolder {
        public SingleEventLiveData<AccessoryQueryParam> queryParam = new SingleEventLiveData<>();
    }
    
}
