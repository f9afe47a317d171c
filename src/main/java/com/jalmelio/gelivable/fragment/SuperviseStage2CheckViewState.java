/*
 * View state for the editable stage-2 check screen, connecting SuperviseStage2CheckFragment to
 * SuperviseStage2CheckController. Events carry one-off requests from the fragment: load or rebuild
 * the draft, autosave it, submit it, or load the judge dictionary. Data holds the current draft
 * and dictionary items the controller publishes.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.data.model.DictInfo;
import com.jalmelio.gelivable.data.model.SuperviseStage2Body;
import com.jalmelio.gelivable.data.model.SuperviseStage2Detail;

import java.util.List;

import unnamed.Pair2;

public class SuperviseStage2CheckViewState extends BaseStage2CheckViewState<SuperviseStage2CheckViewState.DataState, SuperviseStage2CheckViewState.EventState>{
    public class EventState extends ResultState{
        /**
         * Only signals a request, since the controller ignores the Boolean value.
         */
        public SingleEventLiveData<Boolean> judgeDetailEvent = new SingleEventLiveData<>();
        /**
         * The first value is the supervisory ticket id used as the draft cache key, and the second
         * is the pgguid used to fetch units.
         */
        public SingleEventLiveData<Pair2<Integer, String>> loadDetailEvent = new SingleEventLiveData<>();
        /**
         * Carries each polled form snapshot that gets cached locally as the draft.
         */
        public SingleEventLiveData<SuperviseStage2Detail> saveDetailEvent = new SingleEventLiveData<>();
        /**
         * The final body posted to the server, which clears the draft on success.
         */
        public SingleEventLiveData<SuperviseStage2Body> submitEvent = new SingleEventLiveData<>();
    }

    public class DataState extends DictState{
        /**
         * Holds the restored draft or the one built from units, and the fragment loads it into the
         * form.
         */
        public MutableLiveData<SuperviseStage2Detail> detail = new MutableLiveData<>();
        /**
         * Updated only when the dictionary request returns a non-empty list.
         */
        public MutableLiveData<List<DictInfo>> dictItems = new MutableLiveData<>();
    }
}
