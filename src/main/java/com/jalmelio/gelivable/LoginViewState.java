/*
 * Groups login LiveData in two parts: result data the view observes (the login result and a
 * loading flag), and request-side inputs held as SingleEventLiveData (the login body and a
 * repository reset flag).
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.LoginBody;
import com.jalmelio.gelivable.data.model.LoginResult;

/**
 * <p>
 * 业务视图状态封装
 * </p>
 */

public class LoginViewState extends ViewExtraViewState<LoginViewState.LoginResultState,LoginViewState.LoginRequestState> {

    /**
     * These are inner (non-static) classes, so each instance needs an enclosing LoginViewState.
     */
    public class LoginResultState extends ViewState.ViewDataHolder {
        public MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();
        public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    }

    /**
     * Request-side holders for the login body and repository reset, apart from the result state.
     */
    public class LoginRequestState extends ViewState.ViewEventHolder {
        public SingleEventLiveData<LoginBody> loginBody = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> resetRepository = new SingleEventLiveData<>();
    }
}
