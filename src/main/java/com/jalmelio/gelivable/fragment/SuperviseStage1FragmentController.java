/*
 * Serves the stage-1 entry screen. A requested ticket id is first looked up in a JSON copy kept in
 * MMKV under a per-ticket key, and the detail is fetched from the server only when no copy can be
 * decoded. The fragment can ask for the current detail to be cached. A successful submit removes
 * that cached copy before leaving the screen, so the next visit loads fresh data. The three
 * handlers are wired to the view state's one-shot events in onControllerReady.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.SuperviseRepository;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;
import com.tencent.mmkv.MMKV;

import retrofit2.Call;

import unnamed.EventBus;
import unnamed.KeyValue;
import unnamed.RepositoryProvider;

public class SuperviseStage1FragmentController extends BaseStage1CheckController<SuperviseStage1FragmentViewState> {

  private final SuperviseRepository superviseRepository = RepositoryProvider.get(SuperviseRepository.class);

  private WorkOrderRepository workOrderRepository = RepositoryProvider.get(WorkOrderRepository.class);

  private void loadDetail(String supervisoryTicketId) {
    // The loading view is shown here and cleared in both onError and onData, in addition to the
    // INIT style the callback reports.
    getExtra().getLoading().showView();
    workOrderRepository.getSuperviseState1Detail(supervisoryTicketId).enqueue(new LoadingCallback<SuperviseStage1Detail>(getExtra()) {
      @Override
      public void onError(Call<BaseEntity<SuperviseStage1Detail>> call, ErrorCause cause) {
        super.onError(call, cause);
        getExtra().getLoading().clear();
        // Unlike the main controller, an error publishes an empty detail instead of leaving, so
        // the screen still receives a value.
        getViewState().dataHolder.detailState.setValue(new SuperviseStage1Detail());
      }

      @Override
      public LoadingStyle getLoadingStyle() {
        return LoadingStyle.INIT;
      }

      @Override
      protected void onData(SuperviseStage1Detail result) {
        // A null body is replaced by an empty detail, so this path never publishes null. Only a
        // real result gets boxThumbnails.
        if (result == null) {
          result = new SuperviseStage1Detail();
        } else {
          result.boxThumbnails();
        }
        getViewState().dataHolder.detailState.setValue(result);
        getExtra().getLoading().clear();
      }
    });
  }

  private void cacheDetail(SuperviseStage1Detail result) {
    // The id is checked first because cacheKey takes an int, and unboxing a null id would throw.
    if (result == null || result.id == null) {
      return;
    }
    LogUtils.debug(JsonUtil.toJson(result));
    // Encoding under the same key overwrites any earlier copy for that ticket.
    MMKV.defaultMMKV().encode(cacheKey(result.id), JsonUtil.toJson(result));
  }

  private void submitStage1(SuperviseStage1Body body) {
    superviseRepository.superviseStage1Submit(body).enqueue(new LoadingCallback<String>(getExtra()) {
      @Override
      public LoadingStyle getLoadingStyle() {
        return LoadingStyle.DIALOG;
      }

      @Override
      protected void onData(String result) {
        // The cache is cleared first so that loadCachedDetail does not restore the submitted draft
        // on a later visit.
        removeCache(body.supervisoryTicketId);
        getExtra().toast().show("提交成功");
        getViewState().dataHolder.enabled = true;
        getExtra().getNavigator().back();
        EventBus.post(new KeyValue("event_refresh_work_order"));
      }
    });
  }

  private void removeCache(int ticketId) {
    MMKV.defaultMMKV().remove(cacheKey(ticketId));
  }

  private String cacheKey(int supervisoryTicketId) {
    // For example, ticket 42 gives supervisory-ticket-stage1-type-in(42). cacheDetail, removeCache
    // and loadCachedDetail must all go through this method to share the key.
    return String.format("supervisory-ticket-stage1-type-in(%s)", supervisoryTicketId);
  }

  private void loadCachedDetail(int ticketId) {
    SuperviseStage1Detail detail = null;
    try {
      String cached = MMKV.defaultMMKV().decodeString(cacheKey(ticketId));
      // A missing entry decodes to null, and malformed JSON throws into the catch. In either case
      // detail stays null.
      detail = GsonProvider.getInstance().getGson().fromJson(cached, SuperviseStage1Detail.class);
    } catch (Exception e) {
      LogUtils.error(e);
    } finally {
      // Without a usable cached copy the detail is fetched from the server
      if (detail == null) {
        loadDetail(ticketId+"");
      } else {
        getViewState().dataHolder.detailState.setValue(detail);
      }
    }

  }

  @Override
  public void onControllerReady(Bundle savedInstanceState) {
    super.onControllerReady(savedInstanceState);
    this.getViewState().eventHolder.detailIdRequest.observe(getLifecycleOwner(), this::loadCachedDetail);
    this.getViewState().eventHolder.cacheRequest.observe(getLifecycleOwner(), this::cacheDetail);
    this.getViewState().eventHolder.submitRequest.observe(getLifecycleOwner(), this::submitStage1);
  }
}
