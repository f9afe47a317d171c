/*
 * Holds the search pager's selected work order type, which SearchWorkOrderMainActivity reads and
 * writes. The event holder defines no events.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.constant.WorkOrderType;

public class SearchWorkOrderMainViewState extends ViewExtraViewState<SearchWorkOrderMainViewState.SearchWorkOrderMainState,
        SearchWorkOrderMainViewState.SearchWorkOrderMainEvents> {

    public class SearchWorkOrderMainState extends ViewState.ViewDataHolder {
        /**
         * The default page when no workOrderType extra is given.
         */
        public WorkOrderType workOrderType = WorkOrderType.INSTALL;
    }

    public class SearchWorkOrderMainEvents extends ViewState.ViewEventHolder {

    }

}
