/*
 * Staging view state whose data and event holders are both empty, so it keeps no state of its own.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class StagingViewState extends ViewExtraViewState<StagingViewState.StagingState, StagingViewState.StagingEvents> {

    public class StagingState extends ViewState.ViewDataHolder {

    }

    public class StagingEvents extends ViewState.ViewEventHolder {

    }

}
