/*
 * Holds the view state for creating a supervise order. Its event holder carries one-shot requests
 * for an spid, a website assignment and a supervisor assignment, and its data holder keeps the
 * last JSON response in LiveData.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.AssignSupervisorBody;
import com.jalmelio.gelivable.data.model.AssignWebsiteBody;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CreateSuperviseOrderViewState extends ViewExtraViewState<CreateSuperviseOrderViewState.ViewData, CreateSuperviseOrderViewState.ViewEvents> {

    public class ViewEvents extends ViewState.ViewEventHolder {
        public SingleEventLiveData<Integer> spid = new SingleEventLiveData<>();

        public SingleEventLiveData<AssignWebsiteBody> website = new SingleEventLiveData<>();

        public SingleEventLiveData<AssignSupervisorBody> supervisor = new SingleEventLiveData<>();
    }

    public class ViewData extends ViewState.ViewDataHolder {
        public MutableLiveData<JsonObject> response = new MutableLiveData<>();

        public JsonElement getMxList() {
            // Returns null until a response has been posted.
            if (response.getValue() == null) {
                return null;
            }
            return response.getValue().get("mxList");
        }

        public int getSpid() {
            // Reads without a null check, so it needs a response that holds a numeric spid.
            return response.getValue().get("spid").getAsInt();
        }
    }
}
