/*
 * View state for the first stage-1 check page. Data adds no fields, and Events carries one
 * stage1Body event holding a SuperviseStage1Body.
 */
package com.jalmelio.gelivable.fragment;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;

public class BaseStage1CheckFirstViewState extends ViewExtraViewState<BaseStage1CheckFirstViewState.Data, BaseStage1CheckFirstViewState.Events> {

    public class Data extends ViewState.ViewDataHolder {

    }

    public class Events extends ViewState.ViewEventHolder {
        /**
         * Initialised inline, so the field is never null once the holder exists. Its value type is
         * the stage-1 body model.
         */
        public SingleEventLiveData<SuperviseStage1Body> stage1Body = new SingleEventLiveData<>();
    }
}
