/*
 * A view state for the repair data collection page whose data and event holders declare no fields,
 * leaving only what ViewExtraViewState provides.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;

public class RepairDataCollectViewState extends ViewExtraViewState<RepairDataCollectViewState.RepairDataCollectState,
        RepairDataCollectViewState.RepairDataCollectEvents> {

    public class RepairDataCollectState extends ViewDataHolder {

    }

    public class RepairDataCollectEvents extends ViewEventHolder {

    }
}
