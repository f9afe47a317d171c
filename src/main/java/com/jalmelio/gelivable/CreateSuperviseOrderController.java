/*
 * Loads a supervision ticket and submits its assignments for the create-supervise screen. Once
 * ready it observes three view-state events: spid triggers a detail load, and website and
 * supervisor each trigger an assignment request. The detail JSON gets two display fields before it
 * is stored in dataHolder.response for the activity's pager. A successful assignment raises the
 * refresh flag and posts event_assign_success on the EventBus.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.SuperviseMainRepository;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.Address;
import com.jalmelio.gelivable.data.model.AssignSupervisorBody;
import com.jalmelio.gelivable.data.model.AssignWebsiteBody;
import com.jalmelio.gelivable.util.AppUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import unnamed.EventBus;
import unnamed.RepositoryProvider;

public class CreateSuperviseOrderController extends ViewPagerController<CreateSuperviseOrderViewState> {

    /**
     * Both repositories come from RepositoryProvider when the controller object is built, so they
     * are ready before onControllerReady registers the observers.
     */
    private final SuperviseMainRepository superviseRepository = RepositoryProvider.get(SuperviseMainRepository.class);
    private final WorkOrderMainRepository workOrderRepository = RepositoryProvider.get(WorkOrderMainRepository.class);

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);

        // 督单id变化后，重新加载督单数据
        getViewState().eventHolder.spid.observe(getLifecycleOwner(), (spid -> loadSuperviseDetail(spid)));
        // The activity posts this event from the assign dialog's confirm callback.
        getViewState().eventHolder.website.observe(getLifecycleOwner(), (data -> submitWebsiteAssign(data)));
        getViewState().eventHolder.supervisor.observe(getLifecycleOwner(), (data -> submitSupervisorAssign(data)));
    }

    /**
     * The id is sent as a string, and the load uses the INIT loading style rather than the DIALOG
     * style of the two submissions.
     */
    private void loadSuperviseDetail(Integer spid) {
        superviseRepository.getDetail(String.valueOf(spid))
                .enqueue(new LoadingCallback<JsonObject>(getExtra()) {
                    @Override
                    protected void onData(JsonObject data) {
                        // Adds formatVisitingTime, built by AppUtils.formatDateRange from the
                        // yhqwkssj and yhqwjssj date fields, so the stored JSON carries one
                        // formatted range next to the raw fields.
                        data.addProperty("formatVisitingTime", AppUtils.formatDateRange(
                                AppUtils.getDateString(data, "yhqwkssj"),
                                AppUtils.getDateString(data, "yhqwjssj")
                        ));

                        // formatAddress is added only when Address.createFrom yields an address;
                        // it holds the full address text as the title and the address serialized
                        // to JSON.
                        Address billAddress = Address.createFrom(data);
                        if(billAddress != null) {
                            data.add("formatAddress", AppUtils.createJsonItemWithTitle(
                                    billAddress.getFullAddress(),
                                    JsonUtil.toJson(billAddress))
                            );
                        }

                        // Stored only after both additions, so the activity's pager is built from
                        // the enriched object.
                        getViewState().dataHolder.response.setValue(data);
                    }

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.INIT;
                    }
                });
    }

    /**
     * Same success handling as submitWebsiteAssign, but the request goes through the work-order
     * repository.
     */
    private void submitSupervisorAssign(AssignSupervisorBody body) {
        workOrderRepository.assignSupervisor(body)
                .enqueue(new LoadingCallback<JsonElement>(getExtra()) {
                    @Override
                    protected void onData(JsonElement data) {
                        // The refresh flag and the event_assign_success post happen only on data;
                        // a failure is left to the LoadingCallback base handling.
                        getViewState().getExtra().getRefreshExtra().setTrue();
                        EventBus.post("event_assign_success");
                    }

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }
                });
    }

    /**
     * Sends the ticket id and chosen website value built by the activity's assign dialog, with the
     * same dialog loading and success steps as the supervisor submission.
     */
    private void submitWebsiteAssign(AssignWebsiteBody body) {
        superviseRepository.assignWebsite(body)
                .enqueue(new LoadingCallback<JsonElement>(getExtra()) {
                    @Override
                    protected void onData(JsonElement data) {
                        getViewState().getExtra().getRefreshExtra().setTrue();
                        EventBus.post("event_assign_success");
                    }

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }
                });
    }

}
