/*
 * View state for the work order main page, with empty data and event holders that add nothing to
 * their base types.
 */
package com.jalmelio.gelivable.fragment;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class WorkOrderMainViewState extends ViewExtraViewState<WorkOrderMainViewState.Data, WorkOrderMainViewState.Extra> {
    public class Data extends ViewState.ViewDataHolder {
    }

    public class Extra extends ViewState.ViewEventHolder {
    }
}
