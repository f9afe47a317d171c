/*
 * Empty view state for the data-collect page; Results and Events declare no LiveData, so the page
 * has nothing to observe or post.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class DataCollectViewState extends ViewExtraViewState<DataCollectViewState.Results, DataCollectViewState.Events> {

    public class Results extends ViewState.ViewDataHolder {


    }

    public class Events extends ViewState.ViewEventHolder {

    }

}
