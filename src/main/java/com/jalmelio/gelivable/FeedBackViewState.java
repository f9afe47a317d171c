/*
 * Empty view state for the feedback page; neither Results nor Events declares any LiveData.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class FeedBackViewState extends ViewExtraViewState<FeedBackViewState.Results, FeedBackViewState.Events> {

    public class Results extends ViewState.ViewDataHolder {


    }

    public class Events extends ViewState.ViewEventHolder {

    }

}
