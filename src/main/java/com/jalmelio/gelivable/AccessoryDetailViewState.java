/*
 * Holds the page's observable state in two groups. DataState is written by the controller and
 * observed by the activity: loading, the selected tab index and the loaded detail. ActionState
 * carries the activity's requests to the controller: tab clicks and the sku to query.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.AccessoryItemDetail;

public class AccessoryDetailViewState extends ViewExtraViewState<AccessoryDetailViewState.DataState,
        AccessoryDetailViewState.ActionState> {
    public class DataState extends ViewState.ViewDataHolder {
        public MutableLiveData<Boolean> loading = new MutableLiveData<>();
        public MutableLiveData<Integer> selectedTab = new MutableLiveData<>();
        public MutableLiveData<AccessoryItemDetail> detail = new MutableLiveData<>();
    }

    public class ActionState extends ViewState.ViewEventHolder {
        public SingleEventLiveData<Integer> tabSelection = new SingleEventLiveData<>();
        public SingleEventLiveData<String> skuQuery = new SingleEventLiveData<>();
    }
}
