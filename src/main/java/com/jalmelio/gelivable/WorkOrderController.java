/*
 * Drives the work order screens by listening to trigger events on WorkOrderViewState, sending the
 * matching request through WorkOrderRepository, and writing each reply into an output LiveData of
 * the same view state. Setup happens in onControllerReady, which fetches the repository before it
 * registers any observer, so every load method can assume the field is set. Each request runs
 * through a LoadingCallback built on the shared extra from getExtra(), and several loads raise the
 * shared error flag on failure. Supervise tickets are converted into the InstallOrderResult shape
 * so the view can show them with the same list type as the other order kinds.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.constant.WorkOrderTypeEnum;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.InstallOrderBody;
import com.jalmelio.gelivable.data.model.InstallOrderResult;
import com.jalmelio.gelivable.data.model.SetAppointParam;
import com.jalmelio.gelivable.data.model.SuperviseCancelBody;
import com.jalmelio.gelivable.data.model.SuperviseCloseBody;
import com.jalmelio.gelivable.data.model.SuperviseOrderNumInfo;
import com.jalmelio.gelivable.data.model.SuperviseOrderResult;
import com.jalmelio.gelivable.data.model.WorkOrderBody;
import com.jalmelio.gelivable.data.model.WorkOrderDetail;
import com.jalmelio.gelivable.data.model.WorkOrderNum;
import com.jalmelio.gelivable.data.model.WorkOrderResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import androidx.collection.ArrayMap;
import unnamed.RepositoryProvider;

public class WorkOrderController
    extends ViewPagerController<WorkOrderViewState> {

  /**
   * Null until onControllerReady fetches it, so no load method may run before that call; the
   * trigger observers are registered only after it is set.
   */
  private WorkOrderRepository workOrderRepository;

  @Override public void onControllerCreate(Bundle controllerState, Bundle args) {
    super.onControllerCreate(controllerState, args);
  }

  @Override public void onControllerReady(Bundle args) {
    super.onControllerReady(args);
    // Initial view state: loading shown and the first page selected, both set before any trigger
    // observer exists.
    getViewState().dataHolder.loading.setValue(true);
    getViewState().dataHolder.pageIndex.setValue(0);
    // Fetched only once; a repeated ready call keeps the existing repository instance.
    if (workOrderRepository == null) {
      workOrderRepository = RepositoryProvider.get(WorkOrderRepository.class);
    }
    // Each observer is bound to the controller's lifecycle owner and passes the trigger value
    // straight to its load method.
    getViewState().eventHolder.allOrdersTrigger.observe(getLifecycleOwner(),
        this::loadAllWorkOrders);
    // The Boolean trigger value is ignored; any emission reloads the count summary.
    getViewState().eventHolder.orderNumTrigger.observe(getLifecycleOwner(),
        input -> loadOrderNum());
    // A page change needs no request: the index is copied straight into the pageIndex output.
    getViewState().eventHolder.pageIndexTrigger.observe(getLifecycleOwner(),
        pageIndex -> getViewState().dataHolder.pageIndex.setValue(pageIndex));
    getViewState().eventHolder.installOrderTrigger.observe(getLifecycleOwner(),
        this::loadInstallOrders);
    getViewState().eventHolder.repairOrderTrigger.observe(getLifecycleOwner(),
        this::loadRepairOrders);
    getViewState().eventHolder.dispatchingOrderTrigger.observe(getLifecycleOwner(),
        this::loadDispatchingOrders);
    getViewState().eventHolder.onlineExchangeOrderTrigger.observe(getLifecycleOwner(),
        this::loadOnlineExchangeOrders);
    getViewState().eventHolder.offlineExchangeOrderTrigger.observe(getLifecycleOwner(),
        this::loadOfflineExchangeOrders);
    getViewState().eventHolder.groupExchangeOrderTrigger.observe(getLifecycleOwner(),
        this::loadGroupExchangeOrders);
    // The param's node is passed on as the status argument and its page as the page number.
    getViewState().eventHolder.callBackOrderTrigger.observe(getLifecycleOwner(),
        pageParam -> loadCallBackOrders(pageParam.node, pageParam.page));
    // The supervise trigger reuses InstallOrderBody: node carries the status tab index (0 to 5)
    // and current the page number.
    getViewState().eventHolder.superviseOrderTrigger.observe(getLifecycleOwner(),
        installOrderBody -> loadSuperviseOrders(installOrderBody.node, installOrderBody.current));
    getViewState().eventHolder.callBackOrderNumTrigger.observe(getLifecycleOwner(),
        input -> loadCallBackOrderNum());
    getViewState().eventHolder.offlineExchangeNumTrigger.observe(getLifecycleOwner(),
        input -> loadOfflineExchangeOrderNum());
    getViewState().eventHolder.groupExchangeNumTrigger.observe(getLifecycleOwner(),
        input -> loadGroupExchangeOrderNum());
    getViewState().eventHolder.superviseOrderNumTrigger.observe(getLifecycleOwner(),
        input -> loadSuperviseOrderNum());
    // Appointment, close reset and the two stage cancels are one-shot actions whose results come
    // back through appointSuccess, closeSuccess and the two stage cancel success outputs.
    getViewState().eventHolder.appointTrigger.observe(getLifecycleOwner(), this::dispatchAppoint);
    getViewState().eventHolder.closeTrigger.observe(getLifecycleOwner(), this::resetSuperviseClose);
    getViewState().eventHolder.stage1CancelTrigger.observe(getLifecycleOwner(),
        this::stage1Cancel);
    getViewState().eventHolder.stage2CancelTrigger.observe(getLifecycleOwner(),
        this::stage2Cancel);
  }

  /**
   * A null body sends nothing; otherwise all work orders are requested, and a null payload leaves
   * the previous allOrders value in place.
   */
  private void loadAllWorkOrders(WorkOrderBody workOrderBody) {
    if (workOrderBody == null) {
      return;
    }
    workOrderRepository.getAllWorkOrder(workOrderBody)
        .enqueue(
            new LoadingCallback<WorkOrderResult>(getExtra()) {
              @Override public void onStart(Call<BaseEntity<WorkOrderResult>> call) {
                super.onStart(call);
                getExtra().getRefreshExtra().setFalse();
              }

              @Override protected void onData(WorkOrderResult data) {
                if (data == null) {
                  return;
                }
                getViewState().dataHolder.allOrders.setValue(data);
              }

              // The base error handling runs first; this controller only ever sets the error flag
              // to true and never resets it, so observers see failures but no recovery.
              @Override public void onError(Call<BaseEntity<WorkOrderResult>> call, ErrorCause cause) {
                super.onError(call, cause);
                getViewState().dataHolder.error.setValue(true);
              }
            });
  }

  /**
   * Takes no input; fetches the count summary and publishes it to orderNum, keeping the old value
   * when the payload is null.
   */
  private void loadOrderNum() {
    workOrderRepository.getOrderNum()
        .enqueue(
            new LoadingCallback<WorkOrderNum>(getExtra()) {
              @Override public void onStart(Call<BaseEntity<WorkOrderNum>> call) {
                super.onStart(call);
                getExtra().getRefreshExtra().setFalse();
              }

              @Override protected void onData(WorkOrderNum data) {
                if (data == null) {
                  return;
                }
                getViewState().dataHolder.orderNum.setValue(data);
              }

              @Override
              public void onError(Call<BaseEntity<WorkOrderNum>> call, ErrorCause cause) {
                super.onError(call, cause);
                getViewState().dataHolder.error.setValue(true);
              }
            });
  }

  /**
   * Same flow as loadAllWorkOrders, with an InstallOrderBody query against the install endpoint; a
   * non-null reply goes to installOrders.
   */
  private void loadInstallOrders(InstallOrderBody body) {
    if (body == null) {
      return;
    }
    workOrderRepository.getInstallOrder(body)
        .enqueue(
            new LoadingCallback<InstallOrderResult>(getExtra()) {
              @Override public void onStart(Call<BaseEntity<InstallOrderResult>> call) {
                super.onStart(call);
                getExtra().getRefreshExtra().setFalse();
              }

              @Override protected void onData(InstallOrderResult data) {
                if (data == null) {
                  return;
                }
                getViewState().dataHolder.installOrders.setValue(data);
              }

              @Override
              public void onError(Call<BaseEntity<InstallOrderResult>> call, ErrorCause cause) {
                super.onError(call, cause);
                getViewState().dataHolder.error.setValue(true);
              }
            });
  }

  /**
   * Same as loadInstallOrders but against the repair endpoint, publishing to repairOrders.
   */
  private void loadRepairOrders(InstallOrderBody body) {
    if (body == null) {
      return;
    }
    workOrderRepository.getRepairOrder(body)
        .enqueue(
            new LoadingCallback<InstallOrderResult>(getExtra()) {
              @Override public void onStart(Call<BaseEntity<InstallOrderResult>> call) {
                super.onStart(call);
                getExtra().getRefreshExtra().setFalse();
              }

              @Override protected void onData(InstallOrderResult data) {
                if (data == null) {
                  return;
                }
                getViewState().dataHolder.repairOrders.setValue(data);
              }

              @Override
              public void onError(Call<BaseEntity<InstallOrderResult>> call, ErrorCause cause) {
                super.onError(call, cause);
                getViewState().dataHolder.error.setValue(true);
              }
            });
  }

  /**
   * The dispatching, online, offline and group exchange lists share getOtherOrder, and only the
   * interface path from WorkOrderTypeEnum differs; here the reply is published even when null, and
   * no error override is attached.
   */
  private void loadDispatchingOrders(InstallOrderBody body) {
    if (body == null) {
      return;
    }
    workOrderRepository.getOtherOrder(WorkOrderTypeEnum.DISPATCHING.getInterfacePath(), body)
        .enqueue(
            new LoadingCallback<InstallOrderResult>(getExtra()) {
              @Override public void onStart(Call<BaseEntity<InstallOrderResult>> call) {
                super.onStart(call);
                getExtra().getRefreshExtra().setFalse();
              }

              @Override protected void onData(InstallOrderResult data) {
                getViewState().dataHolder.dispatchingOrders.setValue(data);
              }
            });
  }

  /**
   * Shared endpoint with the ONLINE_EXCHANGE path; the reply goes to onlineExchangeOrders.
   */
  private void loadOnlineExchangeOrders(InstallOrderBody body) {
    if (body == null) {
      return;
    }
    workOrderRepository.getOtherOrder(WorkOrderTypeEnum.ONLINE_EXCHANGE.getInterfacePath(), body)
        .enqueue(
            new LoadingCallback<InstallOrderResult>(getExtra()) {
              @Override public void onStart(Call<BaseEntity<InstallOrderResult>> call) {
                super.onStart(call);
                getExtra().getRefreshExtra().setFalse();
              }

              @Override protected void onData(InstallOrderResult data) {
                getViewState().dataHolder.onlineExchangeOrders.setValue(data);
              }
            });
  }

  /**
   * Shared endpoint with the OFFLINE_EXCHANGE path; the reply goes to offlineExchangeOrders.
   */
  private void loadOfflineExchangeOrders(InstallOrderBody body) {
    if (body == null) {
      return;
    }
    workOrderRepository.getOtherOrder(WorkOrderTypeEnum.OFFLINE_EXCHANGE.getInterfacePath(), body)
        .enqueue(
            new LoadingCallback<InstallOrderResult>(getExtra()) {
              @Override public void onStart(Call<BaseEntity<InstallOrderResult>> call) {
                super.onStart(call);
                getExtra().getRefreshExtra().setFalse();
              }

              @Override protected void onData(InstallOrderResult data) {
                getViewState().dataHolder.offlineExchangeOrders.setValue(data);
              }
            });
  }

  /**
   * Shared endpoint with the GROUP_EXCHANGE path; the reply goes to groupExchangeOrders.
   */
  private void loadGroupExchangeOrders(InstallOrderBody body) {
    if (body == null) {
      return;
    }
    workOrderRepository.getOtherOrder(WorkOrderTypeEnum.GROUP_EXCHANGE.getInterfacePath(), body)
        .enqueue(
            new LoadingCallback<InstallOrderResult>(getExtra()) {
              @Override public void onStart(Call<BaseEntity<InstallOrderResult>> call) {
                super.onStart(call);
                getExtra().getRefreshExtra().setFalse();
              }

              @Override protected void onData(InstallOrderResult data) {
                getViewState().dataHolder.groupExchangeOrders.setValue(data);
              }
            });
  }

  /**
   * Requests one page of supervise tickets filtered by a status string, then rebuilds the reply as
   * an InstallOrderResult so the view can handle it like the other order lists.
   */
  private void loadSuperviseOrders(int superviseStatus, int page) {
    // Map the tab index to the status filter sent to the server
    String status = null;
    // For example, index 3 sends "NOT-COMPLETE"; an index outside 0 to 5 falls to default, which
    // leaves status null, and that null is still put under the "status" key.
    switch (superviseStatus) {
      case 0:
        status = "ALL";
        break;
      case 1:
        status = "TODO";
        break;
      case 2:
        status = "TODAY";
        break;
      case 3:
        status = "NOT-COMPLETE";
        break;
      case 4:
        status = "COMPLETE";
        break;
      case 5:
        status = "CLOSE";
        break;
      default:
        break;
    }

    // The map holds only the status filter; the page number is passed to the repository as a
    // separate argument.
    Map<String, String> params = new ArrayMap<>();
    params.put("status", status);
    workOrderRepository.getSuperviseOrderList(params, page)
        .enqueue(
            new LoadingCallback<SuperviseOrderResult>(getExtra()) {
              @Override
              public void onError(Call<BaseEntity<SuperviseOrderResult>> call, ErrorCause cause) {
                super.onError(call, cause);
                getViewState().dataHolder.error.setValue(true);
              }

              @Override public void onStart(Call<BaseEntity<SuperviseOrderResult>> call) {
                super.onStart(call);
                getExtra().getRefreshExtra().setFalse();
              }

              @Override protected void onData(SuperviseOrderResult data) {
                // A null payload publishes nothing; a null list is replaced by an empty one, so
                // the loop yields zero records and an empty page is still published.
                if (data == null) {
                  return;
                }
                if (data.list == null) {
                  data.list = new ArrayList<>();
                }
                // Paging fields come from the reply except current, which is taken from the
                // requested page, and size, which is fixed at 10; a request for page 3 gives
                // current 3 and size 10, whatever the reply's list length.
                InstallOrderResult installOrderResult = new InstallOrderResult();
                installOrderResult.total = data.total;
                installOrderResult.pages = data.pages;
                installOrderResult.current = page;
                installOrderResult.size = 10;
                installOrderResult.records = new ArrayList<>();
                // Each ticket becomes one WorkOrderDetail, in the same order as the reply's list.
                for (SuperviseOrderResult.SuperviseOrderItemInfo item : data.list) {
                  WorkOrderDetail detail = new WorkOrderDetail();
                  detail.supervisoryTicketId = item.supervisoryTicketId;
                  detail.pgguid = item.pgguid;
                  // itemId is the ticket id as text, read back from the detail field assigned just
                  // above, so that assignment must come first.
                  detail.itemId = String.valueOf(detail.supervisoryTicketId);
                  // Every converted row gets the same fixed item type label.
                  detail.itemType = "监理";
                  detail.categoryName = item.spmc;
                  // spid arrives as text and is converted to the integer category id through
                  // StringUtils.toInt.
                  detail.categoryId = StringUtils.toInt(item.spid);
                  detail.stage = item.stage;
                  detail.assignItemId = item.pgid;
                  detail.customerName = item.customerName;
                  detail.mobilePhone = item.mobile;
                  detail.address = item.address;
                  detail.status = item.status;
                  // All three times are formatted with the same pattern, so every row shows the
                  // same date-time layout.
                  detail.appointmentStartTime =
                      DateUtils.format(item.kssj, "yyyy-MM-dd HH:mm:ss");
                  detail.appointmentEndTime =
                      DateUtils.format(item.jssj, "yyyy-MM-dd HH:mm:ss");
                  detail.createTime =
                      DateUtils.format(item.createTime, "yyyy-MM-dd HH:mm:ss");
                  installOrderResult.records.add(detail);
                }
                getViewState().dataHolder.superviseOrders.setValue(installOrderResult);
              }
            });
  }

  /**
   * Passes the status and page straight to the repository and publishes the reply to
   * callBackOrders as is, including a null payload.
   */
  private void loadCallBackOrders(int superviseStatus, int page) {
    workOrderRepository.getCallBackOrder(superviseStatus, page)
        .enqueue(
            new LoadingCallback<InstallOrderResult>(getExtra()) {
              @Override public void onStart(Call<BaseEntity<InstallOrderResult>> call) {
                super.onStart(call);
                getExtra().getRefreshExtra().setFalse();
              }

              @Override protected void onData(InstallOrderResult data) {
                getViewState().dataHolder.callBackOrders.setValue(data);
              }
            });
  }

  private void loadSuperviseOrderNum() {
    workOrderRepository.getSuperviseOrderNum()
        .enqueue(
            new LoadingCallback<SuperviseOrderNumInfo>(getExtra()) {
              @Override protected void onData(SuperviseOrderNumInfo data) {
                List<Integer> nums = new ArrayList<>();
                nums.add(data.allQty);
                nums.add(data.todoQty);
                nums.add(data.todayQty);
                nums.add(data.notCompleteQty);
                nums.add(data.closeQty);
                nums.add(data.completeQty);
                getViewState().dataHolder.superviseOrderNums.setValue(nums);
              }
            });
  }

  /**
   * The server already returns a list of counts, which is published unchanged.
   */
  private void loadCallBackOrderNum() {
    workOrderRepository.getCallBackOrderNum()
        .enqueue(
            new LoadingCallback<List<Integer>>(getExtra()) {
              @Override protected void onData(List<Integer> data) {
                getViewState().dataHolder.callBackOrderNums.setValue(data);
              }
            });
  }

  private void loadOfflineExchangeOrderNum() {
    workOrderRepository.getOtherOrderNum(WorkOrderTypeEnum.OFFLINE_EXCHANGE.getInterfacePath())
        .enqueue(
            new LoadingCallback<List<Integer>>(getExtra()) {
              @Override protected void onData(List<Integer> data) {

              }
            });
  }

  private void loadGroupExchangeOrderNum() {
    workOrderRepository.getOtherOrderNum(WorkOrderTypeEnum.GROUP_EXCHANGE.getInterfacePath())
        .enqueue(
            new LoadingCallback<List<Integer>>(getExtra()) {
              @Override protected void onData(List<Integer> data) {
              }
            });
  }

  /**
   * Routes an appointment to the install or repair endpoint by the param's order type; a null
   * param or any other type sends nothing.
   */
  private void dispatchAppoint(SetAppointParam setAppointParam) {
    if (setAppointParam == null) {
      return;
    }
    if (setAppointParam.workOrderTypeEnum == WorkOrderTypeEnum.INSTALL) {
      setInstallAppoint(setAppointParam);
    } else if (setAppointParam.workOrderTypeEnum == WorkOrderTypeEnum.REPAIR) {
      setRepairAppoint(setAppointParam);
    }
  }

  /**
   * Uses the dialog loading style; on success the server's message text is shown as a toast, then
   * appointSuccess is set to true.
   */
  private void setInstallAppoint(SetAppointParam checkBody) {
    workOrderRepository.setInstallAppoint(checkBody)
        .enqueue(new LoadingCallback<String>(getExtra()) {
          @Override public LoadingStyle getLoadingStyle() {
            return LoadingStyle.DIALOG;
          }

          @Override protected void onData(String response) {
            getExtra().toast().show(response);
            getViewState().dataHolder.appointSuccess.setValue(true);
          }
        });
  }

  /**
   * Same as setInstallAppoint, but sent through the repository's setRepartAppoint call.
   */
  private void setRepairAppoint(SetAppointParam checkBody) {
    workOrderRepository.setRepartAppoint(checkBody)
        .enqueue(new LoadingCallback<String>(getExtra()) {
          @Override public LoadingStyle getLoadingStyle() {
            return LoadingStyle.DIALOG;
          }

          @Override protected void onData(String response) {
            getExtra().toast().show(response);
            getViewState().dataHolder.appointSuccess.setValue(true);
          }
        });
  }

  /**
   * Sends the close reset body with a dialog loader; the returned Integer is not inspected, and
   * any successful reply sets closeSuccess to true.
   */
  private void resetSuperviseClose(SuperviseCloseBody superviseClose) {
    workOrderRepository.superviseOrderCloseReset(superviseClose)
        .enqueue(new LoadingCallback<Integer>(getExtra()) {
          @Override public LoadingStyle getLoadingStyle() {
            return LoadingStyle.DIALOG;
          }

          @Override protected void onData(Integer code) {
            getViewState().dataHolder.closeSuccess.setValue(true);
          }
        });
  }

  /**
   * Wraps the supervision id in a SuperviseCancelBody for the first-stage cancel; success only
   * raises stage1CancelSuccess.
   */
  private void stage1Cancel(Integer supervisionId) {
    workOrderRepository.stage1TypeInCancel(new SuperviseCancelBody(supervisionId))
        .enqueue(new LoadingCallback<Integer>(getExtra()) {
          @Override public LoadingStyle getLoadingStyle() {
            return LoadingStyle.DIALOG;
          }

          @Override protected void onData(Integer code) {
            getViewState().dataHolder.stage1CancelSuccess.setValue(true);
          }
        });
  }

  /**
   * Same as stage1Cancel but against the second-stage cancel endpoint, raising
   * stage2CancelSuccess.
   */
  private void stage2Cancel(Integer supervisionId) {
    workOrderRepository.stage2TypeInCancel(new SuperviseCancelBody(supervisionId))
        .enqueue(new LoadingCallback<Integer>(getExtra()) {
          @Override public LoadingStyle getLoadingStyle() {
            return LoadingStyle.DIALOG;
          }

          @Override protected void onData(Integer code) {
            getViewState().dataHolder.stage2CancelSuccess.setValue(true);
          }
        });
  }
}
