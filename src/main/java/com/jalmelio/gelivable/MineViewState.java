package com.jalmelio.gelivable;

import androidx.lifecycle.o;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.WorkerInfo;
import com.jalmelio.gelivable.data.model.WorkerMainInfo;

/**
 * logoutResult is only ever set to true. workerInfo is filled for non-main accounts and
 * workerMainInfo for main accounts, so a page sees one of them.
 */
public class MineViewState extends ViewExtraViewState<MineViewState.ContentState, MineViewState.ActionState> {

    public class ContentState extends ViewState.ViewDataHolder {
        public o<Boolean> logoutResult = new o<>();
        public o<WorkerInfo> workerInfo = new o<>();
        public o<WorkerMainInfo> workerMainInfo = new o<>();
    }

    public class ActionState extends ViewState.ViewEventHolder {
        /**
         * Only the fact that it fired matters; the controller ignores the Boolean value.
         */
        public SingleEventLiveData<Boolean> logoutTrigger = new SingleEventLiveData<>();
    }
}
