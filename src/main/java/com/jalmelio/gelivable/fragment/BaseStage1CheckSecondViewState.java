/*
 * View state connecting the second stage-1 check controller to its view. Data holds eight LiveData
 * lists that the controller fills from network responses. Events holds eight event fields that the
 * controller observes to start each load. Each event pairs with one list; for example,
 * brassCutRequest fills brassCutJudges and coolingCapacityQuery fills coolingCapacities.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.CoolingInfo;
import com.jalmelio.gelivable.data.model.DictInfo;
import com.jalmelio.gelivable.data.model.XiaoLeiInfo;

import java.util.List;

public class BaseStage1CheckSecondViewState extends ViewExtraViewState<BaseStage1CheckSecondViewState.Data, BaseStage1CheckSecondViewState.Events> {

    /**
     * All lists start as empty LiveData with no value until the first response arrives.
     */
    public class Data extends ViewState.ViewDataHolder {
        /**
         * The controller stores SuperviseRepository results here and in coolingCapacities
         * directly, so these two may hold an empty list.
         */
        public MutableLiveData<List<XiaoLeiInfo.SuperviseSecondCategory>> secondCategories = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> workerLookJudges = new MutableLiveData<>();
        public MutableLiveData<List<CoolingInfo>> coolingCapacities = new MutableLiveData<>();

        /**
         * These four, like workerLookJudges and brassCutJudges, are set by the controller only
         * with non-empty dictionary results.
         */
        public MutableLiveData<List<DictInfo>> externalInstallJudges = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> internalInstallJudges = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> internalElectricalJudges = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> internalChannelJudges = new MutableLiveData<>();

        public MutableLiveData<List<DictInfo>> brassCutJudges = new MutableLiveData<>();
    }

    /**
     * The event fields have package access, so only classes in the fragment package, such as the
     * controller, can reach them.
     */
    public class Events extends ViewState.ViewEventHolder {
        /**
         * The two String events carry a value that the controller passes to its loaders;
         * coolingCapacityQuery's value becomes the cooling capacity query.
         */
        SingleEventLiveData<String> secondCategoryQuery = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> workerLookRequest = new SingleEventLiveData<>();
        SingleEventLiveData<String> coolingCapacityQuery = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> externalInstallRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> internalInstallRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> internalElectricalRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> internalChannelRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> brassCutRequest = new SingleEventLiveData<>();
    }

}
