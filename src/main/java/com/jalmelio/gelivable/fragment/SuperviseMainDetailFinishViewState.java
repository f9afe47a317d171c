/*
 * Holds the state shared by the completion-list fragment and its controller. IdState carries the
 * order id as an event that the fragment writes. ListState carries the loaded CompleteInfo
 * records, which the controller writes and the fragment observes.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.CompleteInfo;

import java.util.List;

public class SuperviseMainDetailFinishViewState
        extends ViewExtraViewState<SuperviseMainDetailFinishViewState.ListState, SuperviseMainDetailFinishViewState.IdState> {

    public class ListState extends ViewState.ViewDataHolder {

        public MutableLiveData<List<CompleteInfo>> items = new MutableLiveData<>();

    }

    public class IdState extends ViewState.ViewEventHolder {

        public SingleEventLiveData<String> id = new SingleEventLiveData<>();

    }
}
