/*
 * Holds the state for the judge-detail step: dictionary data the controller fetches and the
 * judgePassed event that starts the fetch.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.DictInfo;

import java.util.List;

public class BaseStage2CheckViewState<VD extends BaseStage2CheckViewState.DictState, VE extends BaseStage2CheckViewState.ResultState> extends ViewExtraViewState<VD, VE> {

    public class DictState extends ViewState.ViewDataHolder {
        public boolean judged = false;

        /**
         * Written by BaseStage2CheckController after a judgePassed event, and only with a
         * non-empty list.
         */
        public MutableLiveData<List<DictInfo>> dictList = new MutableLiveData<>();
    }

    public class ResultState extends ViewState.ViewEventHolder {
        public SingleEventLiveData<Boolean> judgePassed = new SingleEventLiveData<>();
    }
}
