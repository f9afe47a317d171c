/*
 * View state for the basic supervise page, with empty data and event holders plugged into
 * ViewExtraViewState.
 */
package com.jalmelio.gelivable.fragment;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class CreateSuperviseBasicViewState extends ViewExtraViewState<CreateSuperviseBasicViewState.BasicDataState, CreateSuperviseBasicViewState.BasicEventState> {

    /**
     * Neither holder declares fields of its own.
     */
    public class BasicEventState extends ViewState.ViewEventHolder {

    }

    public class BasicDataState extends ViewState.ViewDataHolder {

    }
}
