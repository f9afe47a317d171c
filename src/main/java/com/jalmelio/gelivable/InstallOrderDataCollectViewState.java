/*
 * Holds the state shared by the collection screen and InstallOrderDataCollectController. Events
 * carries requests posted by the view, such as data to commit, barcodes to check and order numbers
 * to finish. Display carries the results the controller writes back as LiveData values.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.JyCodeCheck;
import com.jalmelio.gelivable.data.model.JyDataInfo;
import com.jalmelio.gelivable.data.model.SyCodeCheck;
import com.jalmelio.gelivable.data.model.SyDataInfo;

public class InstallOrderDataCollectViewState extends ViewExtraViewState<InstallOrderDataCollectViewState.Display, InstallOrderDataCollectViewState.Events> {

    /**
     * Result holder written by the controller and observed by the view. The check and commit flags
     * are only ever set to true by the controller shown.
     */
    public class Display extends ViewState.ViewDataHolder {
        public MutableLiveData<Boolean> syCheckPassed = new MutableLiveData<>();
        public MutableLiveData<Boolean> jyCheckPassed = new MutableLiveData<>();
        /**
         * Set to the first repeat-barcode message when an SY barcode check reports duplicates.
         */
        public MutableLiveData<String> syRepeatMessage = new MutableLiveData<>();
        public MutableLiveData<String> jyRepeatMessage = new MutableLiveData<>();
        public MutableLiveData<Boolean> syCommitted = new MutableLiveData<>();
        public MutableLiveData<Boolean> jyCommitted = new MutableLiveData<>();
        public MutableLiveData<Boolean> syFinished = new MutableLiveData<>();
        public MutableLiveData<Boolean> jyFinished = new MutableLiveData<>();
    }

    /**
     * Request holder: the view posts values here, and each field has one controller observer that
     * turns it into a repository call.
     */
    public class Events extends ViewState.ViewEventHolder {
        public SingleEventLiveData<SyDataInfo> syDataInfo = new SingleEventLiveData<>();
        public SingleEventLiveData<SyCodeCheck> syCodeCheck = new SingleEventLiveData<>();
        public SingleEventLiveData<JyCodeCheck> jyCodeCheck = new SingleEventLiveData<>();
        public SingleEventLiveData<JyDataInfo> jyDataInfo = new SingleEventLiveData<>();
        /**
         * Carries the order number to finish; an empty value is ignored by the controller.
         */
        public SingleEventLiveData<String> syOrderFinish = new SingleEventLiveData<>();
        public SingleEventLiveData<String> jyOrderFinish = new SingleEventLiveData<>();
    }
}
