/*
 * A view state for RepairOderDetailController with empty data and event holders, exposing nothing
 * beyond ViewExtraViewState.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;

public class RepairOderDetailViewState extends ViewExtraViewState<RepairOderDetailViewState.RepairOderDetailState,
        RepairOderDetailViewState.RepairOderDetailEvents> {

    public class RepairOderDetailState extends ViewDataHolder {

    }

    public class RepairOderDetailEvents extends ViewEventHolder {

    }
}
