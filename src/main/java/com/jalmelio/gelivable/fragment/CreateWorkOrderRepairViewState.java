/*
 * Holds the state that a repair work-order page and CreateWorkOrderRepairController share. It has
 * three option lists filled from server replies and three events the page raises to request them.
 * refreshEvents requests the demand types, demandSecondTypeEvents carries a demand-type id and
 * channelEvents carries a channel id.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.ChannelInfo;
import com.jalmelio.gelivable.data.model.DemandTypeInfo;

import java.util.List;

public class CreateWorkOrderRepairViewState extends ViewExtraViewState<CreateWorkOrderRepairViewState.ListState, CreateWorkOrderRepairViewState.EventState> {
  public class ListState extends ViewState.ViewDataHolder {
    /** 需求大类 */
    public MutableLiveData<List<DemandTypeInfo>> demandTypes = new MutableLiveData<>();
    /** 需求小类 */
    public MutableLiveData<List<DemandTypeInfo>> demandSecondTypes = new MutableLiveData<>();
    /** 渠道 */
    public MutableLiveData<List<ChannelInfo>> channels = new MutableLiveData<>();
  }

  public class EventState extends ViewState.ViewEventHolder {
    /**
     * The controller never reads the Boolean value; only the arrival of the event matters.
     */
    public SingleEventLiveData<Boolean> refreshEvents = new SingleEventLiveData<>();
    public SingleEventLiveData<Integer> demandSecondTypeEvents = new SingleEventLiveData<>();
    public SingleEventLiveData<String> channelEvents = new SingleEventLiveData<>();
  }
}
