/*
 * Defines the password screen's state: a result holder the activity observes and an action holder
 * the controller observes, which together form one round trip.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class PswModifyViewState extends ViewExtraViewState<PswModifyViewState.ResultState,
        PswModifyViewState.ActionState> {
    public class ResultState extends ViewState.ViewDataHolder {
        public MutableLiveData<Boolean> resultData = new MutableLiveData<>();
    }

    public class ActionState extends ViewState.ViewEventHolder {
        /**
         * Held as SingleEventLiveData, while resultData is a plain MutableLiveData.
         */
        public SingleEventLiveData<Boolean> actionTrigger = new SingleEventLiveData<>();
    }
}
