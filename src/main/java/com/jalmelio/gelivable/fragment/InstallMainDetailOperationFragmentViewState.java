/*
 * View state for that page, whose State and Events holders declare no fields, so it carries only
 * what ViewExtraViewState and the holder base classes supply.
 */
package com.jalmelio.gelivable.fragment;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class InstallMainDetailOperationFragmentViewState extends ViewExtraViewState<InstallMainDetailOperationFragmentViewState.State, InstallMainDetailOperationFragmentViewState.Events> {
    public class State extends ViewState.ViewDataHolder {
    }

    public class Events extends ViewState.ViewEventHolder {
    }
}
