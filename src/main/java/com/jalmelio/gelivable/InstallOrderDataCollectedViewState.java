/*
 * Empty view state for the collected-data screen: neither holder declares any fields.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class InstallOrderDataCollectedViewState extends ViewExtraViewState<InstallOrderDataCollectedViewState.Display, InstallOrderDataCollectedViewState.Events> {
    public class Display extends ViewState.ViewDataHolder {

    }

    public class Events extends ViewState.ViewEventHolder {

    }
}
