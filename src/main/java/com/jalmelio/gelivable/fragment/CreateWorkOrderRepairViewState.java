package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.o;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.ChannelInfo;
import com.jalmelio.gelivable.data.model.DemandTypeInfo;

import java.util.List;

public class CreateWorkOrderRepairViewState extends ViewExtraViewState<CreateWorkOrderRepairViewState.ListState, CreateWorkOrderRepairViewState.EventState> {
  public class ListState extends ViewState.ViewDataHolder {
    /** 需求大类 */
    public o<List<DemandTypeInfo>> demandTypes = new o<>();
    /** 需求小类 */
    public o<List<DemandTypeInfo>> demandSecondTypes = new o<>();
    /** 渠道 */
    public o<List<ChannelInfo>> channels = new o<>();
  }

  public class EventState extends ViewState.ViewEventHolder {
    /**
     * Any value, true or false, triggers a reload of demandTypes.
     */
    public SingleEventLiveData<Boolean> refreshEvents = new SingleEventLiveData<>();
    /**
     * Passed as the id of DemandSecondTypeBody.
     */
    public SingleEventLiveData<Integer> demandSecondTypeEvents = new SingleEventLiveData<>();
    /**
     * Passed to ChannelBody to load the channel list.
     */
    public SingleEventLiveData<String> channelEvents = new SingleEventLiveData<>();
  }
}
