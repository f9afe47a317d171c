/*
 * View state for the photo screen, with an empty data holder and an empty event holder as type
 * arguments.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class TakePicViewState extends ViewExtraViewState<TakePicViewState.MainState, TakePicViewState.ExtraState> {

    /**
     * Declares no fields of its own.
     */
    public class MainState extends ViewState.ViewDataHolder {

    }


    public class ExtraState extends ViewState.ViewEventHolder {

    }
}
