/*
 * Holds the dashboard's observable state. UiData carries the section layout, per-item static
 * counts as (tab index, (badge key, count)) pairs, user info, the to-do total and supervise
 * counts, all filled by IndexMainController. Events carries one-shot load and save triggers that
 * the controller observes to refresh counts or persist the tabs.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.SuperviseOrderNumInfo;
import com.jalmelio.gelivable.data.model.WorkerMainInfo;
import com.jalmelio.gelivable.view.IndexSectionLayout;

import unnamed.Pair2;

public class IndexMainViewState extends ViewExtraViewState<IndexMainViewState.UiData, IndexMainViewState.Events> {

    public class UiData extends ViewState.ViewDataHolder {
        public MutableLiveData<IndexSectionLayout.Info> sectionInfo = new MutableLiveData<>();
        public MutableLiveData<Pair2<Integer, Pair2<String, Integer>>> staticCounts = new MutableLiveData<>();

        public MutableLiveData<WorkerMainInfo> userInfo = new MutableLiveData<>();
        /**
         * Posted from a background thread, and set to 0 when loading fails.
         */
        public MutableLiveData<Integer> todoTotal = new MutableLiveData<>();
        public MutableLiveData<SuperviseOrderNumInfo> superviseCount = new MutableLiveData<>();
    }

    public class Events extends ViewState.ViewEventHolder {
        public SingleEventLiveData<Boolean> loadEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> saveEvent = new SingleEventLiveData<>();
    }
}
