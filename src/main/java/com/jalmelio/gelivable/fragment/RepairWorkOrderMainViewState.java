/*
 * Binds the repair work order page to the shared list and action state types of
 * BaseWorkOrderTypeViewState, with no fields of its own.
 */
package com.jalmelio.gelivable.fragment;

public class RepairWorkOrderMainViewState extends BaseWorkOrderTypeViewState<RepairWorkOrderMainViewState.WorkOrderMainData,
        RepairWorkOrderMainViewState.WorkOrderMainEvents> {

    public class WorkOrderMainEvents extends BaseWorkOrderTypeViewState.ActionState {

    }

    public class WorkOrderMainData extends BaseWorkOrderTypeViewState.ListState {

    }
}
