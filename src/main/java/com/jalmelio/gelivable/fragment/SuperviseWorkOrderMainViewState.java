/*
 * Holds the supervision ticket list state and adds a lookup from a status id to its display name.
 */
package com.jalmelio.gelivable.fragment;

import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.AssignStateInfo;

import java.util.List;

public class SuperviseWorkOrderMainViewState extends BaseWorkOrderTypeViewState<SuperviseWorkOrderMainViewState.Data, SuperviseWorkOrderMainViewState.Extra> {
    public class Data extends BaseWorkOrderTypeViewState.ListState {
        /**
         * Scans the loaded statuses in order and returns the name of the first one whose id equals
         * the argument. Returns null when the statuses are not loaded yet or none match.
         */
        public String findStateName(String state) {
            List<AssignStateInfo.IAssignState> states = (List<AssignStateInfo.IAssignState>) assignStates.getValue();
            if (states == null) {
                return null;
            }
            for (AssignStateInfo.IAssignState item : states) {
                if (StringUtils.isEqual(item.getId(), state)) {
                    return item.getName();
                }
            }
            return null;
        }
    }

    public class Extra extends BaseWorkOrderTypeViewState.ActionState {}
}
