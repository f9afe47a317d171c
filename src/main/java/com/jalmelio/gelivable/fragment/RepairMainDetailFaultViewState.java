/*
 * Pairs each one-shot request event of the repair fault page with the LiveData its controller
 * fills: subCategoryEvent with subCategories, seriesEvent with series, faultEvent with faults,
 * settlementEvent with settlementTotal, and warrantyEvent with warrantyInfo.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.FaultInfo;
import com.jalmelio.gelivable.data.model.Series;
import com.jalmelio.gelivable.data.model.XiaoLeiInfo;

import java.util.List;

public class RepairMainDetailFaultViewState extends ViewExtraViewState<RepairMainDetailFaultViewState.State, RepairMainDetailFaultViewState.Events> {

    public class State extends ViewState.ViewDataHolder {

        /**
         * The three list fields keep their last non-empty reply, because the controller skips null
         * or empty answers.
         */
        public MutableLiveData<List<XiaoLeiInfo.XiaoLei>> subCategories = new MutableLiveData<>();
        public MutableLiveData<List<Series.Info>> series = new MutableLiveData<>();
        public MutableLiveData<List<FaultInfo.Item>> faults = new MutableLiveData<>();
        /**
         * Stays unset until the first reply; each later settlementEvent replaces the value with
         * the new answer.
         */
        public MutableLiveData<Integer> settlementTotal = new MutableLiveData<>();
        public MutableLiveData<CreateWorkOrder.WarrantyInfo> warrantyInfo = new MutableLiveData<>();
    }

    public class Events extends ViewState.ViewEventHolder {

        /**
         * Each payload string goes straight into its request body; the controller does not check
         * it.
         */
        public SingleEventLiveData<String> subCategoryEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<String> seriesEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<String> faultEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<String> settlementEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<String> warrantyEvent = new SingleEventLiveData<>();
    }
}
