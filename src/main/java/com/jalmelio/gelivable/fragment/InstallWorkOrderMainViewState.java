/*
 * Install flavour of the work-order type view state: its State narrows findStateById to
 * AssignStateInfo.Install, and Events adds nothing to the base action state.
 */
package com.jalmelio.gelivable.fragment;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.data.model.AssignStateInfo;

public class InstallWorkOrderMainViewState extends BaseWorkOrderTypeViewState<InstallWorkOrderMainViewState.State, InstallWorkOrderMainViewState.Events> {

    public class State extends BaseWorkOrderTypeViewState.ListState {

        @Nullable
        @Override
        public AssignStateInfo.Install findStateById(final String stateId) {
            // A null result from the base lookup passes through the cast unchanged.
            return (AssignStateInfo.Install) super.findStateById(stateId);
        }
    }

    public class Events extends BaseWorkOrderTypeViewState.ActionState {
    }
}
