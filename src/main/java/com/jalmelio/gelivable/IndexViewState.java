/*
 * Holds the main page's state. The content holder carries long-lived LiveData such as the tab
 * list, the selected tab and loaded account data. The event holder carries tab-selection requests.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.jalmelio.gelivable.data.model.WorkOrderNum;
import com.jalmelio.gelivable.data.model.WorkerInfo;

import java.util.List;

/**
 * 首页
 */
public class IndexViewState extends ViewExtraViewState<IndexViewState.ContentState, IndexViewState.EventState> {

    public class ContentState extends ViewState.ViewDataHolder {
        public MutableLiveData<List<TabInfo>> tabInfos = new MutableLiveData<>();
        /**
         * The tab index IndexActivity selects. IndexController sets it to 0 at start and copies
         * every tabSelection value into it.
         */
        public MutableLiveData<Integer> selectedTab = new MutableLiveData<>();
        public MutableLiveData<Boolean> flagState = new MutableLiveData<>();
        public MutableLiveData<Integer> pendingCount = new MutableLiveData<>();
        public MutableLiveData<WorkerInfo> workerInfo = new MutableLiveData<>();
        public MutableLiveData<WorkOrderNum> workOrderNum = new MutableLiveData<>();
    }

    public class EventState extends ViewState.ViewEventHolder {
        /**
         * Written by tab clicks and EventBus handlers in IndexActivity, and read only by
         * IndexController.
         */
        public SingleEventLiveData<Integer> tabSelection = new SingleEventLiveData<>();
    }
}
