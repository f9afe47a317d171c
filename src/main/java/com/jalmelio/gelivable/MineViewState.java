/*
 * Holds the LiveData the mine page and its controller share. Profile fields and the logout result
 * flow from the controller to the view, and the logout request flows from the view to the
 * controller.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.WorkerInfo;
import com.jalmelio.gelivable.data.model.WorkerMainInfo;

public class MineViewState extends ViewExtraViewState<MineViewState.ContentState, MineViewState.ActionState> {

    public class ContentState extends ViewState.ViewDataHolder {
        /**
         * The controller sets this to true after every logout attempt, whether or not the server
         * confirmed it.
         */
        public MutableLiveData<Boolean> logoutResult = new MutableLiveData<>();
        public MutableLiveData<WorkerInfo> workerInfo = new MutableLiveData<>();
        /**
         * Only main accounts fill this field; every other user type fills workerInfo instead.
         */
        public MutableLiveData<WorkerMainInfo> workerMainInfo = new MutableLiveData<>();
    }

    public class ActionState extends ViewState.ViewEventHolder {
        /**
         * A single-event stream, so one tap gives one logout request.
         */
        public SingleEventLiveData<Boolean> logoutTrigger = new SingleEventLiveData<>();
    }
}
