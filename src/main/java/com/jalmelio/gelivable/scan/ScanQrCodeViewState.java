/*
 * Empty view state for the scan screen. It binds ViewExtraViewState to a data holder and an event
 * holder, and neither declares any members.
 */
package com.jalmelio.gelivable.scan;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class ScanQrCodeViewState extends ViewExtraViewState<ScanQrCodeViewState.ExtraViewState, ScanQrCodeViewState.BaseViewState> {

    public class ExtraViewState extends ViewState.ViewDataHolder {

    }

    public class BaseViewState extends ViewState.ViewEventHolder {

    }
}
