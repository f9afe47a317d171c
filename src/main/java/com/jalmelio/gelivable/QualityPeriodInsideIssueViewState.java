/*
 * Holds the data shared between the in-warranty repair view and its controller. The view posts
 * one-shot requests in Input, and the controller writes results to Output as each request
 * completes.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.CheckProduct;
import com.jalmelio.gelivable.data.model.QuerySignatureParam;
import com.jalmelio.gelivable.data.model.RepairDataCommitBody;
import com.jalmelio.gelivable.data.model.RepairOrderCompleteBody;
import com.jalmelio.gelivable.data.model.RepairTrouble;

import java.util.List;

/**
 * 维修 在保修期内 故障处理 功能的 ViewExtraViewState
 *
 */

public class QualityPeriodInsideIssueViewState
        extends ViewExtraViewState<QualityPeriodInsideIssueViewState.Output, QualityPeriodInsideIssueViewState.Input> {

    public class Output extends ViewState.ViewDataHolder {
        /**
         * repairTroubles holds the flat list for one trouble ID, while commonTroubles holds the
         * top-level nodes of a tree with children in repairTroubleNodes.
         */
        public MutableLiveData<List<RepairTrouble>> repairTroubles = new MutableLiveData<>();
        public MutableLiveData<List<RepairTrouble>> commonTroubles = new MutableLiveData<>();
        public MutableLiveData<QuerySignatureParam> signature = new MutableLiveData<>();
        /**
         * Set to true only when the signature query fails with a server error; a success sets
         * signature instead.
         */
        public MutableLiveData<Boolean> signatureQueried = new MutableLiveData<>();
        public MutableLiveData<Boolean> productChecked = new MutableLiveData<>();
        /**
         * productChecked and repairDataAcquired are set to true on success only; a failed request
         * leaves them unchanged.
         */
        public MutableLiveData<Boolean> repairDataAcquired = new MutableLiveData<>();
    }

    public class Input extends ViewState.ViewEventHolder {
        public SingleEventLiveData<String> repairTroubleId = new SingleEventLiveData<>();
        /**
         * Only the arrival of a value matters here; the Boolean content is not read.
         */
        public SingleEventLiveData<Boolean> loadCommonTroubles = new SingleEventLiveData<>();
        public SingleEventLiveData<RepairDataCommitBody> repairDataCommit = new SingleEventLiveData<>();
        public SingleEventLiveData<RepairOrderCompleteBody> repairOrderComplete = new SingleEventLiveData<>();
        public SingleEventLiveData<QuerySignatureParam> signatureQuery = new SingleEventLiveData<>();
        /**
         * Each value triggers one product check; posting null sends nothing.
         */
        public SingleEventLiveData<CheckProduct> checkProductRequest = new SingleEventLiveData<>();
    }

}
