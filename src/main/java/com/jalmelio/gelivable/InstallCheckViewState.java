/*
 * View state for the install-check page; its Data and Action holders declare no fields and carry
 * only what the base holders provide.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class InstallCheckViewState extends ViewExtraViewState<InstallCheckViewState.Data, InstallCheckViewState.Action> {

    public class Data extends ViewState.ViewDataHolder {

    }

    public class Action extends ViewState.ViewEventHolder {

    }

}
