/*
 * Drives the collation screen for a supervised ticket's stage-2 check. The fragment fires three
 * events. ticketIdEvent loads the detail from the work order repository into dataHolder.detail.
 * saveEvent saves the body and shows a toast. collateEvent saves the body and then submits the
 * collation. Both saves go through saveBody, which runs a callback only when the server returns
 * data. This is what keeps the collation behind a successful save. Successful saves and collations
 * post "event_recheck_success" for other screens.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.SuperviseMainRepository;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.SuperviseStage2Body;
import com.jalmelio.gelivable.data.model.SuperviseStage2Detail;
import com.google.gson.JsonElement;

import retrofit2.Call;

import unnamed.Action;
import unnamed.EventBus;
import unnamed.RepositoryProvider;

public class SuperviseStage2CheckMainController extends BaseStage2CheckController<SuperviseStage2CheckMainViewState> {
    private final WorkOrderRepository workOrderRepository = RepositoryProvider.get(WorkOrderRepository.class);
    private final SuperviseMainRepository superviseMainRepository = RepositoryProvider.get(SuperviseMainRepository.class);

    /**
     * Shows a toast and posts "event_recheck_success" so listening screens can refresh after a
     * plain save.
     */
    private void showSaveSuccess(){
        getExtra().toast().show("保存成功");
        EventBus.post("event_recheck_success");
    }

    private void saveAndNotify(SuperviseStage2Body event){
        saveBody(event, this::showSaveSuccess);
    }

    private void submitCollate(SuperviseStage2Body request){
        // The collation endpoint takes the ticket id as a string, so an id of 42 is sent as "42".
        superviseMainRepository.collateSubmit(String.valueOf(request.supervisoryTicketId))
                .enqueue(new LoadingCallback<JsonElement>(getExtra()){
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(JsonElement data) {
                        // Leaves the screen and then broadcasts the success, which lets the
                        // previous screen refresh with the collated state.
                        getExtra().getNavigator().back();
                        EventBus.post("event_recheck_success");
                    }
                });
    }

    /**
     * Fetches the ticket's stage-2 detail for both the editable and the read-only collation
     * screens. Both error overrides leave the screen after the default handling, because there is
     * nothing to show without a detail.
     */
    private void loadDetail(int supervisoryTicketId){
        workOrderRepository.getSuperviseState2Detail(String.valueOf(supervisoryTicketId))
                .enqueue(new LoadingCallback<SuperviseStage2Detail>(getExtra()){
                    @Override
                    public void onError(Call<BaseEntity<SuperviseStage2Detail>> call, ErrorCause error) {
                        super.onError(call, error);
                        getExtra().getNavigator().back();
                    }

                    @Override
                    public void onRequestError(ErrorCause error) {
                        super.onRequestError(error);
                        getExtra().getNavigator().back();
                    }

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.INIT;
                    }

                    @Override
                    protected void onData(SuperviseStage2Detail data) {
                        getViewState().dataHolder.detail.setValue(data);
                    }
                });
    }

    /**
     * Saves the collated body, running callback only when a response arrives in onData. On
     * failure, the base LoadingCallback handles the error and the callback never runs.
     */
    private void saveBody(SuperviseStage2Body request, Action callback){
        superviseMainRepository.stage2CollateSave(request)
                .enqueue(new LoadingCallback<JsonElement>(getExtra()){
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(JsonElement data) {
                        callback.call();
                    }
                });
    }

    // Saves first, then submits the collation once the save succeeded.
    private void saveThenCollate(SuperviseStage2Body request){
        // If the save fails, submitCollate is never called, so the collation is never submitted
        // for a body the server did not store.
        saveBody(request, ()->{
            submitCollate(request);
        });
    }

    @Override
    public void onControllerReady(Bundle args) {
        super.onControllerReady(args);

        // Each handler is bound to getLifecycleOwner(). The observers must be in place before the
        // fragment sets ticketIdEvent in initView.
        getViewState().eventHolder.ticketIdEvent.observe(getLifecycleOwner(), this::loadDetail);
        getViewState().eventHolder.saveEvent.observe(getLifecycleOwner(), this::saveAndNotify);
        getViewState().eventHolder.collateEvent.observe(getLifecycleOwner(), this::saveThenCollate);
    }
}
