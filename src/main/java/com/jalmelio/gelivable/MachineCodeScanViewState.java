/*
 * View state for the scan page, with empty data and event holders; the activity keeps its scan
 * state in its own fields.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class MachineCodeScanViewState extends ViewExtraViewState<MachineCodeScanViewState.ScanDataState, MachineCodeScanViewState.ScanEventState> {

    public class ScanDataState extends ViewState.ViewDataHolder {

    }

    public class ScanEventState extends ViewState.ViewEventHolder {

    }
}
