/*
 * View state for the install supervise page, with empty data and event holders plugged into
 * ViewExtraViewState.
 */
package com.jalmelio.gelivable.fragment;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class CreateSuperviseInstallViewState extends ViewExtraViewState<CreateSuperviseInstallViewState.InstallDataState, CreateSuperviseInstallViewState.InstallEventState> {

    /**
     * Neither holder declares fields of its own.
     */
    public class InstallEventState extends ViewState.ViewEventHolder {

    }

    public class InstallDataState extends ViewState.ViewDataHolder {

    }
}
