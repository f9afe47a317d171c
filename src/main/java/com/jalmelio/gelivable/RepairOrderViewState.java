/*
 * Holds LiveData for a page that shows repair orders. Content carries the tab list, the chosen tab
 * index, the repair detail and a loading flag. Event carries one-shot tab-index and keyword
 * events.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.jalmelio.gelivable.data.model.RepairDetail;

import java.util.List;

public class RepairOrderViewState extends ViewExtraViewState<RepairOrderViewState.Content, RepairOrderViewState.Event> {
    /**
     * Content and Event are inner classes, not static ones, so each instance belongs to an
     * enclosing RepairOrderViewState.
     */
    public class Content extends ViewDataHolder {
        public MutableLiveData<List<TabInfo>> tabs = new MutableLiveData<>();
        public MutableLiveData<Integer> tabIndex = new MutableLiveData<>();
        public MutableLiveData<RepairDetail> detail = new MutableLiveData<>();
        public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    }

    public class Event extends ViewEventHolder {
        public SingleEventLiveData<Integer> tabIndexEvent = new SingleEventLiveData<>();

        public SingleEventLiveData<String> keywordEvent = new SingleEventLiveData<>();
    }
}
