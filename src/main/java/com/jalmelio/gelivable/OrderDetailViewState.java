/*
 * View state for the order detail page; both of its holders are empty.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class OrderDetailViewState extends ViewExtraViewState<OrderDetailViewState.ContentState, OrderDetailViewState.ActionState> {

    public class ActionState extends ViewState.ViewEventHolder {
    }

    public class ContentState extends ViewState.ViewDataHolder {
    }
}
