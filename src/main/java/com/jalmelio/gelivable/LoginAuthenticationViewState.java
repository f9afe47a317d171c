/*
 * Holds the view state for the second login step. It carries two one-shot events from the activity
 * to the controller, the user id for a code request and the code body for submission, and one
 * result value that tells the activity an SMS was sent.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.LoginAuthBody;

public class LoginAuthenticationViewState extends ViewExtraViewState<LoginAuthenticationViewState.ResultState, LoginAuthenticationViewState.ActionState> {

    public class ActionState extends ViewState.ViewEventHolder {
        public SingleEventLiveData<String> sendCodeRequest = new SingleEventLiveData<>();
        public SingleEventLiveData<LoginAuthBody> authRequest = new SingleEventLiveData<>();
    }

    public class ResultState extends ViewState.ViewDataHolder {
        public MutableLiveData<Boolean> smsSent = new MutableLiveData<>();
    }
}
