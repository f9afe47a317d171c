/*
 * Holds the install order screen's state as LiveData. Events carries a tab index and a label. Data
 * holds the tab list, the selected tab, the current InstallDetail and an expanded flag, which
 * observers bind to.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.jalmelio.gelivable.data.model.InstallDetail;

import java.util.List;

public class InstallOrderViewState extends ViewExtraViewState<InstallOrderViewState.Data, InstallOrderViewState.Events> {

    public class Events extends ViewState.ViewEventHolder {
        public SingleEventLiveData<Integer> tabIndex = new SingleEventLiveData<>();
        public SingleEventLiveData<String> label = new SingleEventLiveData<>();
    }

    public class Data extends ViewState.ViewDataHolder {
        public MutableLiveData<List<TabInfo>> tabs = new MutableLiveData<>();
        public MutableLiveData<Integer> tabSelection = new MutableLiveData<>();
        public MutableLiveData<InstallDetail> detail = new MutableLiveData<>();
        public MutableLiveData<Boolean> expanded = new MutableLiveData<>();
    }
}
