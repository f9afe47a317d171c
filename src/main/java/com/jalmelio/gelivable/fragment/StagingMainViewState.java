/*
 * Declares the data and event holders of the staging main page. Both are empty, so they carry only
 * what the base holders provide.
 */
package com.jalmelio.gelivable.fragment;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class StagingMainViewState extends ViewExtraViewState<StagingMainViewState.StagingData, StagingMainViewState.StagingEvents> {

    public class StagingEvents extends ViewState.ViewEventHolder {

    }

    public class StagingData extends ViewState.ViewDataHolder {

    }
}
