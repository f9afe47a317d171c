/*
 * Holds the LiveData that ThirtyBitCodeQueryActivity and ThirtyBitCodeQueryController exchange,
 * split into a data holder and an event holder as ViewExtraViewState's two type parameters
 * require.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.ThirtyBitCodeResult;

/**
 * queryResult and queryFailed flow from the controller to the page; queryCode flows from the page
 * to the controller.
 */
public class ThirtyBitCodeQueryViewState extends ViewExtraViewState<ThirtyBitCodeQueryViewState.QueryResultState, ThirtyBitCodeQueryViewState.QueryInputState> {

    public class QueryResultState extends ViewState.ViewDataHolder {
        /**
         * May be set to null, which the page shows as no result found.
         */
        public MutableLiveData<ThirtyBitCodeResult> queryResult = new MutableLiveData<>();
        public MutableLiveData<Boolean> queryFailed = new MutableLiveData<>();
    }

    public class QueryInputState extends ViewState.ViewEventHolder {
        /**
         * Written only by the page and observed only by the controller.
         */
        public SingleEventLiveData<String> queryCode = new SingleEventLiveData<>();
    }
}
