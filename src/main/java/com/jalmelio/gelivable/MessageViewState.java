/*
 * View state for the message page. The data holder carries the tabs-loaded signal and the selected
 * tab index; the event holder carries the index of the last clicked tab.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class MessageViewState extends ViewExtraViewState<MessageViewState.LiveState, MessageViewState.ActionState> {



    public class LiveState extends ViewState.ViewDataHolder {
        /**
         * Set to true by the controller; the activity builds the tabs when it fires.
         */
        public MutableLiveData<Boolean> tabsLoaded = new MutableLiveData<>();
        public MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();

        public LiveState() {
        }
    }

    public class ActionState extends ViewState.ViewEventHolder {
        /**
         * Written by tab clicks in the activity and observed by the controller.
         */
        public SingleEventLiveData<Integer> tabIndex = new SingleEventLiveData<>();
    }




}
