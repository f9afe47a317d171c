/*
 * Holds the state shared by the supervision detail fragment and its controller. DetailState
 * carries the loaded SuperviseDetailSimple as data, and TicketIdState carries the ticket id as an
 * event. The fragment shown here writes ticketId and observes detail.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.SuperviseDetailSimple;

public class SuperviseDetailBasicViewState
        extends ViewExtraViewState<SuperviseDetailBasicViewState.DetailState, SuperviseDetailBasicViewState.TicketIdState> {

    public class DetailState extends ViewState.ViewDataHolder {

        public MutableLiveData<SuperviseDetailSimple> detail = new MutableLiveData<>();

    }

    public class TicketIdState extends ViewState.ViewEventHolder {

        public SingleEventLiveData<Integer> ticketId = new SingleEventLiveData<>();

    }
}
