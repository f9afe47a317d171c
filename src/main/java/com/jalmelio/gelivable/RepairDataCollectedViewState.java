/*
 * A view state for RepairDataCollectedController whose data and event holders declare no fields,
 * leaving only what ViewExtraViewState supplies.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;

public class RepairDataCollectedViewState extends ViewExtraViewState<RepairDataCollectedViewState.RepairDataCollectedState,
        RepairDataCollectedViewState.RepairDataCollectedEvents> {

    public class RepairDataCollectedState extends ViewDataHolder {

    }

    public class RepairDataCollectedEvents extends ViewEventHolder {

    }
}
