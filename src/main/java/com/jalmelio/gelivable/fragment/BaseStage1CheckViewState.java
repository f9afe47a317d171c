/*
 * Generic view state for stage-1 check pages. Each subclass supplies its own holders, which must
 * extend the empty BaseViewEvents and BaseViewData.
 */
package com.jalmelio.gelivable.fragment;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class BaseStage1CheckViewState
        <VD extends BaseStage1CheckViewState.BaseViewData
                , VE extends BaseStage1CheckViewState.BaseViewEvents>
        extends ViewExtraViewState<VD, VE> {

    public class BaseViewEvents extends ViewState.ViewEventHolder {

    }

    public class BaseViewData extends ViewState.ViewDataHolder {
        /**
         * Starts false in every new data holder.
         */
        public boolean enabled = false;
    }

}
