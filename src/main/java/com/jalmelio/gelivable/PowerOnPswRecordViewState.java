/*
 * LiveData shared by the power-on record screen and its controller: the query request goes from
 * the view to the controller, and the result or failure comes back.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.PowerOnRecordInfo;
import com.jalmelio.gelivable.data.model.PowerOnRecordParam;

public class PowerOnPswRecordViewState extends ViewExtraViewState<PowerOnPswRecordViewState.ContentState, PowerOnPswRecordViewState.ActionState> {

    public class ActionState extends ViewState.ViewEventHolder {
        /**
         * A single-event channel, so each query tap runs one request.
         */
        public SingleEventLiveData<PowerOnRecordParam> queryParam = new SingleEventLiveData<>();
    }

    public class ContentState extends ViewState.ViewDataHolder {
        /**
         * Null here means no record, and the view shows the failure panel for it.
         */
        public MutableLiveData<PowerOnRecordInfo> recordInfo = new MutableLiveData<>();

        /**
         * Set to true on a server error. Any value shown makes the view show the failure panel.
         */
        public MutableLiveData<Boolean> queryFailed = new MutableLiveData<>();
    }
}
