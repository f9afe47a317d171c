/*
 * Holds the state shared by AccessoryListQueryActivity and its controller: the event holder
 * carries the requested code from the activity to the controller, and the data holder carries the
 * fetched AccessoryInfo back.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.AccessoryInfo;

public class AccessoryListQueryViewState extends ViewExtraViewState<AccessoryListQueryViewState.QueryResultState, AccessoryListQueryViewState.QueryInputState> {

    public class QueryResultState extends ViewState.ViewDataHolder {
        /**
         * Set from the controller's request callback; a null value makes the activity hide the
         * result area.
         */
        public MutableLiveData<AccessoryInfo> accessoryInfo = new MutableLiveData<>();
    }

    public class QueryInputState extends ViewState.ViewEventHolder {
        public SingleEventLiveData<String> queryInput = new SingleEventLiveData<>();
    }

}
