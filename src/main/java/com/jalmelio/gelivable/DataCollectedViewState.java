/*
 * LiveData linking the data-collection page to DataCollectedController: the page posts requests
 * through Events, and the controller writes results back into Results.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.SyCodeCheck;
import com.jalmelio.gelivable.data.model.VerifiedMachineResult;

public class DataCollectedViewState extends ViewExtraViewState<DataCollectedViewState.Results, DataCollectedViewState.Events> {

    public class Results extends ViewState.ViewDataHolder {

        /**
         * Receives the raw verifyMachine response, which the page has to read itself.
         */
        public MutableLiveData<VerifiedMachineResult> machineResult = new MutableLiveData<>();

        /**
         * Only ever set to true, after the message code passes; a wrong code leaves it unchanged.
         */
        public MutableLiveData<Boolean> codeVerified = new MutableLiveData<>();

        /**
         * Set to true when the barcode check returns no repeat messages; repeats show a toast
         * instead.
         */
        public MutableLiveData<Boolean> barcodeUnique = new MutableLiveData<>();

        public MutableLiveData<SyCodeCheck> commercialPwResult = new MutableLiveData<>();

    }

    public class Events extends ViewState.ViewEventHolder {

        /**
         * The Boolean sent with this event and verifyMachineRequest is never read; posting any
         * value starts the call.
         */
        public SingleEventLiveData<Boolean> sendCodeRequest = new SingleEventLiveData<>();

        public SingleEventLiveData<Boolean> verifyMachineRequest = new SingleEventLiveData<>();

        public SingleEventLiveData<String> verifyCodeRequest = new SingleEventLiveData<>();

        public SingleEventLiveData<SyCodeCheck> barcodeCheckRequest = new SingleEventLiveData<>();

        public SingleEventLiveData<SyCodeCheck> commercialPwRequest = new SingleEventLiveData<>();

    }

}
