/*
 * Event channels the order-finish view uses to ask its controller to submit a finish. There is one
 * for each order kind, and each carries a barcode.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class OrderGoFinishViewState extends ViewExtraViewState<OrderGoFinishViewState.ContentState, OrderGoFinishViewState.ActionState> {

    public class ActionState extends ViewState.ViewEventHolder {
        /**
         * Each value is one sy finish request; the controller drops empty barcodes.
         */
        public SingleEventLiveData<String> syFinishTrigger = new SingleEventLiveData<>();
        public SingleEventLiveData<String> jyFinishTrigger = new SingleEventLiveData<>();
    }

    public class ContentState extends ViewState.ViewDataHolder {
    }
}
