/*
 * Shared state for the main detail screen. Requests holds single-event channels that the activity
 * writes and the controller observes. Data holds the loaded detail JSON and the id of a created
 * stage 2 ticket, which the activity observes.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.AssignSupervisorBody;
import com.jalmelio.gelivable.data.model.AssignWebsiteBody;
import com.jalmelio.gelivable.data.model.SuperviseOrderResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 监理工单主详情
 */
public class SuperviseOrderMainDetailViewState extends ViewExtraViewState<SuperviseOrderMainDetailViewState.Data, SuperviseOrderMainDetailViewState.Requests> {

    public class Data extends ViewState.ViewDataHolder {
        public MutableLiveData<JsonObject> detailObject = new MutableLiveData<>();
        public MutableLiveData<Integer> createdTicketId = new MutableLiveData<>();

        /**
         * Returns the detail's "mxList" element, or null before any detail has loaded or when that
         * key is absent.
         */
        public JsonElement getMxList() {
            if (detailObject.getValue() == null) {
                return null;
            }
            return detailObject.getValue().get("mxList");
        }

        /**
         * Reads "spid" as an int with no null guard, so it needs a loaded detail that contains
         * that key.
         */
        public int getSupervisoryId() {
            return detailObject.getValue().get("spid").getAsInt();
        }
    }

    public class Requests extends ViewState.ViewEventHolder {
        /**
         * Every request is a SingleEventLiveData that the controller observes and answers with one
         * server call per value.
         */
        public SingleEventLiveData<SuperviseOrderResult.SuperviseOrderItemInfo> orderInfo = new SingleEventLiveData<>();
        public SingleEventLiveData<String> createStage2Ticket = new SingleEventLiveData<>();
        public SingleEventLiveData<AssignWebsiteBody> assignWebsiteRequest = new SingleEventLiveData<>();
        public SingleEventLiveData<AssignSupervisorBody> assignSupervisorRequest = new SingleEventLiveData<>();
        public SingleEventLiveData<String> cancelTicket = new SingleEventLiveData<>();
    }
}
