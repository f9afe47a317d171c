/*
 * Carries out the main detail screen's requests against two repositories. Each request event in
 * the view state is observed here. orderInfo loads the detail JSON, adds display fields to it and
 * publishes it to detailObject. createStage2Ticket creates a stage 2 ticket and publishes its id
 * to createdTicketId. The assignment and cancel events call the server under a dialog loading
 * style and, on success, post EventBus strings that make the activity reload the detail.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.SuperviseMainRepository;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.Address;
import com.jalmelio.gelivable.data.model.AssignSupervisorBody;
import com.jalmelio.gelivable.data.model.AssignWebsiteBody;
import com.jalmelio.gelivable.data.model.SuperviseOrderResult;
import com.jalmelio.gelivable.util.AppUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import unnamed.EventBus;
import unnamed.RepositoryProvider;

public class SuperviseOrderMainDetailController extends ViewPagerController<SuperviseOrderMainDetailViewState> {

    private final SuperviseMainRepository superviseMainRepository = RepositoryProvider.get(
            SuperviseMainRepository.class);
    private final WorkOrderMainRepository workOrderMainRepository = RepositoryProvider.get(
            WorkOrderMainRepository.class);

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        // Every handler is registered against the lifecycle owner, and each new event value
        // triggers one server call.
        getViewState().eventHolder.orderInfo.observe(getLifecycleOwner(), this::loadDetail);
        getViewState().eventHolder.createStage2Ticket.observe(getLifecycleOwner(), this::createStage2Order);
        getViewState().eventHolder.assignWebsiteRequest.observe(getLifecycleOwner(), this::assignWebsite);
        getViewState().eventHolder.assignSupervisorRequest.observe(getLifecycleOwner(), this::assignSupervisor);
        getViewState().eventHolder.cancelTicket.observe(getLifecycleOwner(), this::cancelSupervise);
    }

    /**
     * Derived "format..." properties are added to the server JSON in place before it is published,
     * so form pages can bind them by key; the stage and website names come from the list item, not
     * the detail.
     */
    private void loadDetail(SuperviseOrderResult.SuperviseOrderItemInfo passInfo) {
        superviseMainRepository.getDetail(String.valueOf(passInfo.supervisoryTicketId))
                .enqueue(new LoadingCallback<JsonObject>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.INIT;
                    }

                    @Override
                    protected void onData(JsonObject object) {
                        object.addProperty("formatStageName", passInfo.stageName);
                        object.addProperty("formatCurrentWebsiteName", passInfo.currentWebsiteName);

                        // The visiting time joins the yhqwkssj and yhqwjssj dates into one range
                        // string, while the expected time uses the first date alone.
                        object.addProperty("formatVisitingTime", AppUtils.formatDateRange(AppUtils.getDateString(object, "yhqwkssj"),
                                AppUtils.getDateString(object, "yhqwjssj")));
                        object.addProperty("formatExpectVisitingTime", AppUtils.getDateString(object, "yhqwkssj"));

                        Address address = Address.createFrom(object);
                        // formatAddress is only added when Address.createFrom returns an address;
                        // the item pairs the full address text with that address serialized as
                        // JSON.
                        if (address != null) {
                            object.add("formatAddress", AppUtils.createJsonItemWithTitle(address.getFullAddress(), JsonUtil.toJson(address)));
                        }

                        object.addProperty("formatBuyTime", DateUtils.formatDate(AppUtils.getString(object, "gmsj")));

                        // detailObject is set last, so observers see every derived field.
                        getViewState().dataHolder.detailObject.setValue(object);
                    }
                });
    }

    private void assignSupervisor(AssignSupervisorBody body) {
        workOrderMainRepository.assignSupervisor(body).enqueue(new LoadingCallback<JsonElement>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(JsonElement data) {
                // The activity turns this string into a delayed reload of the detail; failures
                // keep LoadingCallback's default handling.
                EventBus.post("event_assign_success");
            }
        });
    }

    private void assignWebsite(AssignWebsiteBody body) {
        superviseMainRepository.assignWebsite(body).enqueue(new LoadingCallback<JsonElement>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(JsonElement data) {
                // This posts the same success string as the supervisor assignment, so both paths
                // end in the same reload.
                EventBus.post("event_assign_success");
            }
        });
    }

    private void cancelSupervise(String ticketId) {
        superviseMainRepository.cancel(ticketId).enqueue(new LoadingCallback<JsonElement>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(JsonElement data) {
                // The toast comes first, then the activity is asked to reload through the refresh
                // string.
                getExtra().toast().show("\u53d6\u6d88\u6210\u529f");
                EventBus.post("event_refresh_supervise_detail");
            }
        });
    }

    private void createStage2Order(String ticketId) {
        superviseMainRepository.createStage2(ticketId).enqueue(new LoadingCallback<Integer>(getExtra()) {
            @Override
            public void onServerError(ServerError error) {
                // Only for this error code is the message parsed: the text after "ID:" becomes the
                // ticket id and is published like a fresh one, so a message ending in "ID:123"
                // sets createdTicketId to 123. If the message has no "ID:", reading the second
                // part throws, and the error falls back to the default handling.
                if (error.code == 1009003005) {
                    try {
                        // 错误信息中 "ID:" 之后为已有监理单的 ID
                        String[] parts = error.msg.split("ID:");
                        int ticketId = StringUtils.toInt(parts[1]);
                        getViewState().dataHolder.createdTicketId.setValue(ticketId);
                    } catch (Exception e) {
                        super.onServerError(error);
                    }
                } else {
                    super.onServerError(error);
                }
            }

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(Integer data) {
                // The new ticket id is published, and the activity then opens the create page and
                // finishes.
                getViewState().dataHolder.createdTicketId.setValue(data);
            }
        });
    }
}
