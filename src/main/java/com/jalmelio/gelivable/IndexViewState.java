package com.jalmelio.gelivable;

import androidx.lifecycle.o;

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

    /**
     * Values that persist and are observed by the page. tabInfos and selectedTab drive the tab
     * bar.
     */
    public class ContentState extends ViewState.ViewDataHolder {
        public o<List<TabInfo>> tabInfos = new o<>();
        public o<Integer> selectedTab = new o<>();
        public o<Boolean> flagState = new o<>();
        public o<Integer> pendingCount = new o<>();
        public o<WorkerInfo> workerInfo = new o<>();
        public o<WorkOrderNum> workOrderNum = new o<>();
    }

    public class EventState extends ViewState.ViewEventHolder {
        /**
         * Tab requests from clicks and events. The controller forwards each one into selectedTab.
         */
        public SingleEventLiveData<Integer> tabSelection = new SingleEventLiveData<>();
    }
}
