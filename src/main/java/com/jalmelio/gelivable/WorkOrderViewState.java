/*
 * Holds the state shared between the work order view and WorkOrderController. Triggers carries the
 * requests the view emits, and LiveOutputs carries the values the controller publishes in reply.
 * The controller observes each trigger, runs the matching request and writes into the related
 * output; for example, installOrderTrigger leads to installOrders.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.CallBackOrderParam;
import com.jalmelio.gelivable.data.model.InstallOrderBody;
import com.jalmelio.gelivable.data.model.InstallOrderResult;
import com.jalmelio.gelivable.data.model.SetAppointParam;
import com.jalmelio.gelivable.data.model.SuperviseCloseBody;
import com.jalmelio.gelivable.data.model.WorkOrderBody;
import com.jalmelio.gelivable.data.model.WorkOrderNum;
import com.jalmelio.gelivable.data.model.WorkOrderResult;

import java.util.List;

/**
 * Binds the two inner types as the data and event holders of the base view state, which the
 * controller reaches through dataHolder and eventHolder.
 */
public class WorkOrderViewState
    extends ViewExtraViewState<WorkOrderViewState.LiveOutputs, WorkOrderViewState.Triggers> {

  /**
   * A non-static inner class, so each instance belongs to an enclosing WorkOrderViewState; every
   * field starts with no value until the controller sets one.
   */
  public class LiveOutputs extends ViewState.ViewDataHolder {
    public MutableLiveData<WorkOrderResult> allOrders = new MutableLiveData<>();
    public MutableLiveData<WorkOrderNum> orderNum = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Set to 0 when the controller becomes ready, then copied from pageIndexTrigger on each
     * emission.
     */
    public MutableLiveData<Integer> pageIndex = new MutableLiveData<>();
    public MutableLiveData<InstallOrderResult> installOrders = new MutableLiveData<>();
    public MutableLiveData<InstallOrderResult> repairOrders = new MutableLiveData<>();
    public MutableLiveData<InstallOrderResult> dispatchingOrders = new MutableLiveData<>();
    public MutableLiveData<InstallOrderResult> onlineExchangeOrders = new MutableLiveData<>();
    public MutableLiveData<InstallOrderResult> offlineExchangeOrders = new MutableLiveData<>();
    public MutableLiveData<InstallOrderResult> groupExchangeOrders = new MutableLiveData<>();
    /**
     * The controller converts supervise tickets into this shared list shape, so they render like
     * install orders.
     */
    public MutableLiveData<InstallOrderResult> superviseOrders = new MutableLiveData<>();
    public MutableLiveData<InstallOrderResult> callBackOrders = new MutableLiveData<>();
    /**
     * Only ever set to true, by the list loads that fail.
     */
    public MutableLiveData<Boolean> error = new MutableLiveData<>();
    public MutableLiveData<List<Integer>> superviseOrderNums = new MutableLiveData<>();
    public MutableLiveData<List<Integer>> callBackOrderNums = new MutableLiveData<>();
    public MutableLiveData<List<Integer>> groupExchangeOrderNums = new MutableLiveData<>();
    public MutableLiveData<List<Integer>> offlineExchangeOrderNums = new MutableLiveData<>();
    public MutableLiveData<Boolean> appointSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> closeSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> stage1CancelSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> stage2CancelSuccess = new MutableLiveData<>();
  }

  /**
   * Inputs written by the view; the controller observes each one once in onControllerReady against
   * its lifecycle owner.
   */
  public class Triggers extends ViewState.ViewEventHolder {
    public SingleEventLiveData<WorkOrderBody> allOrdersTrigger = new SingleEventLiveData<>();
    /**
     * The Boolean value is never read; any emission reloads the counts.
     */
    public SingleEventLiveData<Boolean> orderNumTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<Integer> pageIndexTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<InstallOrderBody> installOrderTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<InstallOrderBody> repairOrderTrigger = new SingleEventLiveData<>();
    /**
     * Despite the InstallOrderBody type, node carries the status tab index and current the page
     * number.
     */
    public SingleEventLiveData<InstallOrderBody> superviseOrderTrigger =
        new SingleEventLiveData<>();
    public SingleEventLiveData<InstallOrderBody> dispatchingOrderTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<InstallOrderBody> onlineExchangeOrderTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<InstallOrderBody> offlineExchangeOrderTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<InstallOrderBody> groupExchangeOrderTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<CallBackOrderParam> callBackOrderTrigger =
        new SingleEventLiveData<>();
    /**
     * The Boolean value is never read; any emission reloads the callback order counts.
     */
    public SingleEventLiveData<Boolean> callBackOrderNumTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<Boolean> offlineExchangeNumTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<Boolean> groupExchangeNumTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<Boolean> superviseOrderNumTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<SetAppointParam> appointTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<SuperviseCloseBody> closeTrigger = new SingleEventLiveData<>();
    /**
     * Carries the supervision id, which the controller wraps in a cancel body.
     */
    public SingleEventLiveData<Integer> stage1CancelTrigger = new SingleEventLiveData<>();
    public SingleEventLiveData<Integer> stage2CancelTrigger = new SingleEventLiveData<>();
  }
}
