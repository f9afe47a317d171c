/*
 * Holds the data shared between the warranty lookup view and its controller: barcode events flow
 * in through Input and lookup results come back through Output.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.WarrantyInfo;

/**
 * 维修 保修期查询 功能的 ViewExtraViewState
 *
 */

public class QualityPeriodCheckViewState
        extends ViewExtraViewState<QualityPeriodCheckViewState.Output, QualityPeriodCheckViewState.Input> {

    /**
     * Results written by the controller: the warranty record on success, or true in loadFailed on
     * a server error.
     */
    public class Output extends ViewState.ViewDataHolder {
        public MutableLiveData<WarrantyInfo> warrantyInfo = new MutableLiveData<>();
        public MutableLiveData<Boolean> loadFailed = new MutableLiveData<>();
    }

    public class Input extends ViewState.ViewEventHolder {
        /**
         * One-shot event; each value posted triggers one warranty request.
         */
        public SingleEventLiveData<String> barcode = new SingleEventLiveData<>();
    }

}
