package com.jalmelio.gelivable;

import androidx.lifecycle.o;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.SyCodeCheck;
import com.jalmelio.gelivable.data.model.VerifiedMachineResult;

public class DataCollectedViewState extends ViewExtraViewState<DataCollectedViewState.Results, DataCollectedViewState.Events> {

    /**
     * machineResult and commercialPwResult carry raw server results. The controller only ever sets
     * codeVerified and barcodeUnique to true and never resets them.
     */
    public class Results extends ViewState.ViewDataHolder {

        public o<VerifiedMachineResult> machineResult = new o<>();

        public o<Boolean> codeVerified = new o<>();

        public o<Boolean> barcodeUnique = new o<>();

        public o<SyCodeCheck> commercialPwResult = new o<>();

    }

    /**
     * The Boolean events act as triggers only, and the controller ignores their value.
     */
    public class Events extends ViewState.ViewEventHolder {

        public SingleEventLiveData<Boolean> sendCodeRequest = new SingleEventLiveData<>();

        public SingleEventLiveData<Boolean> verifyMachineRequest = new SingleEventLiveData<>();

        public SingleEventLiveData<String> verifyCodeRequest = new SingleEventLiveData<>();

        public SingleEventLiveData<SyCodeCheck> barcodeCheckRequest = new SingleEventLiveData<>();

        public SingleEventLiveData<SyCodeCheck> commercialPwRequest = new SingleEventLiveData<>();

    }

}
