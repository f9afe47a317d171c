/*
 * A view state for RepairFinishController with empty data and event holders, adding nothing beyond
 * ViewExtraViewState.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;

public class RepairFinishViewState extends ViewExtraViewState<RepairFinishViewState.RepairFinishState,
        RepairFinishViewState.RepairFinishEvents> {

    public class RepairFinishState extends ViewDataHolder {

    }

    public class RepairFinishEvents extends ViewEventHolder {

    }
}
