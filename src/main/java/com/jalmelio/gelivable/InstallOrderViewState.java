package com.jalmelio.gelivable;

import androidx.lifecycle.o;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.jalmelio.gelivable.data.model.InstallDetail;

import java.util.List;

/**
 * Events carries one-off requests (tab index, label). Data holds the tab list, selected tab,
 * detail and expanded flag.
 */
public class InstallOrderViewState extends ViewExtraViewState<InstallOrderViewState.Data, InstallOrderViewState.Events> {

    public class Events extends ViewState.ViewEventHolder {
        public SingleEventLiveData<Integer> tabIndex = new SingleEventLiveData<>();
        public SingleEventLiveData<String> label = new SingleEventLiveData<>();
    }

    public class Data extends ViewState.ViewDataHolder {
        public o<List<TabInfo>> tabs = new o<>();
        public o<Integer> tabSelection = new o<>();
        public o<InstallDetail> detail = new o<>();
        public o<Boolean> expanded = new o<>();
    }
}
