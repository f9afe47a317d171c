/*
 * View state for the collation screens, shared by the editable and the read-only fragments with
 * their controller. The events carry a ticket id to load and a body to save or collate. The data
 * holds the loaded detail.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.data.model.SuperviseStage2Body;
import com.jalmelio.gelivable.data.model.SuperviseStage2Detail;

public class SuperviseStage2CheckMainViewState extends BaseStage2CheckViewState<SuperviseStage2CheckMainViewState.DataState, SuperviseStage2CheckMainViewState.EventState>{
    public class EventState extends ResultState{
        /**
         * Fired once per screen setup with the ticket id, which starts the detail fetch.
         */
        public SingleEventLiveData<Integer> ticketIdEvent = new SingleEventLiveData<>();
        /**
         * Carries a body that is saved without being submitted.
         */
        public SingleEventLiveData<SuperviseStage2Body> saveEvent = new SingleEventLiveData<>();
        /**
         * Carries a body that is saved and then submitted as the collation.
         */
        public SingleEventLiveData<SuperviseStage2Body> collateEvent = new SingleEventLiveData<>();
    }

    public class DataState extends DictState{
        /**
         * The fetched detail, which the fragment observes to fill the form and salary view.
         */
        public MutableLiveData<SuperviseStage2Detail> detail = new MutableLiveData<>();
    }
}
