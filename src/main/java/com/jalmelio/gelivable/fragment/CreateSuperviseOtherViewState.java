/*
 * View state for the other-details supervise page, with empty data and event holders plugged into
 * ViewExtraViewState.
 */
package com.jalmelio.gelivable.fragment;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class CreateSuperviseOtherViewState extends ViewExtraViewState<CreateSuperviseOtherViewState.OtherDataState, CreateSuperviseOtherViewState.OtherEventState> {

    /**
     * Neither holder declares fields of its own.
     */
    public class OtherEventState extends ViewState.ViewEventHolder {

    }

    public class OtherDataState extends ViewState.ViewDataHolder {

    }
}
