/*
 * View state of the install message page; its data and event holders declare no fields, so it
 * carries nothing beyond the base holders.
 */
package com.jalmelio.gelivable.fragment;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class InstallMainDetailMessageViewState extends ViewExtraViewState<InstallMainDetailMessageViewState.UiData, InstallMainDetailMessageViewState.Events> {
    public class UiData extends ViewState.ViewDataHolder {

    }

    public class Events extends ViewState.ViewEventHolder {

    }
}
