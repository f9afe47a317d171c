/*
 * Turns the main stage-1 check screen's requests into server calls. It observes three one-shot
 * events on the view state, loads the ticket's detail into detailState, and saves or submits a
 * stage-1 body. Submitting is a chain of two calls: the collate submit is sent only after the save
 * succeeds. A successful submit and a plain save both post the same recheck-success event on the
 * bus.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.SuperviseMainRepository;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;
import com.google.gson.JsonElement;

import retrofit2.Call;

import unnamed.Action;
import unnamed.EventBus;
import unnamed.RepositoryProvider;

public class SuperviseStage1CheckMainController extends BaseStage1CheckController<SuperviseStage1CheckMainViewState> {
  private final WorkOrderRepository workOrderRepository = RepositoryProvider.get(WorkOrderRepository.class);
  private final SuperviseMainRepository superviseMainRepository = RepositoryProvider.get(SuperviseMainRepository.class);

  private void submitCollate(SuperviseStage1Body body) {
    // The ticket id is passed as a string by concatenation, so 42 becomes "42". Only a successful
    // response leaves the screen and posts the event; failures are left to LoadingCallback's own
    // handling.
    superviseMainRepository.collateSubmit(body.supervisoryTicketId + "").enqueue(new LoadingCallback<JsonElement>(getExtra()) {
      @Override
      public LoadingStyle getLoadingStyle() {
        return LoadingStyle.DIALOG;
      }

      @Override
      protected void onData(JsonElement result) {
        getExtra().getNavigator().back();
        EventBus.post("event_recheck_success");
      }
    });
  }

  private void loadDetail(int supervisoryTicketId) {
    // Both error hooks call super first and then leave the screen, because there is no detail to
    // show. A success publishes to detailState, which the fragment's bindDetail observes.
    workOrderRepository.getSuperviseState1Detail(supervisoryTicketId +"").enqueue(new LoadingCallback<SuperviseStage1Detail>(getExtra()) {
      @Override
      public void onError(Call<BaseEntity<SuperviseStage1Detail>> call, ErrorCause cause) {
        super.onError(call, cause);
        getExtra().getNavigator().back();
      }

      @Override
      public void onRequestError(ErrorCause cause) {
        super.onRequestError(cause);
        getExtra().getNavigator().back();
      }

      @Override
      public LoadingStyle getLoadingStyle() {
        return LoadingStyle.INIT;
      }

      @Override
      protected void onData(SuperviseStage1Detail result) {
        // A null result is still published, and bindDetail ignores it.
        if (result != null) {
          result.boxThumbnails();
        }
        getViewState().dataHolder.detailState.setValue(result);
      }
    });
  }

  /**
   * Shared by save and submit. The action runs only from onData, so a failed save never reaches
   * the follow-up step.
   */
  private void saveStage1(SuperviseStage1Body body, Action action) {
    superviseMainRepository.stage1CollateSave(body).enqueue(new LoadingCallback<JsonElement>(getExtra()) {
      @Override
      public LoadingStyle getLoadingStyle() {
        return LoadingStyle.DIALOG;
      }

      @Override
      protected void onData(JsonElement result) {
        action.call();
      }
    });
  }

  private void submitStage1(SuperviseStage1Body body) {
    // Order matters here: the collate submit uses the same body and is sent only after the save
    // has succeeded.
    saveStage1(body, () -> submitCollate(body));
  }

  private void showSaveSuccess() {
    getExtra().toast().show("保存成功");
    EventBus.post("event_recheck_success");
  }

  private void saveBody(SuperviseStage1Body body) {
    saveStage1(body, () -> showSaveSuccess());
  }

  @Override
  public void onControllerReady(Bundle savedInstanceState) {
    super.onControllerReady(savedInstanceState);
    this.getViewState().eventHolder.detailIdRequest.observe(getLifecycleOwner(), this::loadDetail);
    this.getViewState().eventHolder.saveRequest.observe(getLifecycleOwner(), this::saveBody);
    this.getViewState().eventHolder.submitRequest.observe(getLifecycleOwner(), this::submitStage1);
  }

}
