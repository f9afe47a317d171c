/*
 * View state for the stage-two check screen, pairing a String data holder with an Integer event
 * holder.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class SuperviseStage2CheckViewState extends ViewExtraViewState<SuperviseStage2CheckViewState.StringState, SuperviseStage2CheckViewState.IntegerState> {

    /**
     * Non-static inner class, so each instance needs an enclosing SuperviseStage2CheckViewState.
     */
    public class StringState extends ViewState.ViewDataHolder {

        public MutableLiveData<String> text = new MutableLiveData<>();

    }


    /**
     * Extends the event holder rather than the data holder, and carries its Integer through a
     * SingleEventLiveData.
     */
    public class IntegerState extends ViewState.ViewEventHolder {

        public SingleEventLiveData<Integer> value = new SingleEventLiveData<>();


    }
}
