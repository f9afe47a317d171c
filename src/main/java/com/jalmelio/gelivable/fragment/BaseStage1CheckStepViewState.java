/*
 * Holds the shared state of the stage-1 check step pages. It holds two inner holders: EventState
 * carries request events posted by the fragments, and DataState carries the lists
 * BaseStage1CheckStepController loads in reply. Each request event has a data field of the same
 * stem, such as brassCutCheckRequest and brassCutCheckList. The controller observes every event
 * and writes the paired data field. Both holders are non-static inner classes, so each instance
 * belongs to one enclosing view state.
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

public class BaseStage1CheckStepViewState
        extends ViewExtraViewState<BaseStage1CheckStepViewState.DataState, BaseStage1CheckStepViewState.EventState> {

    /**
     * The fields have package access, so they are reachable only from this package, such as the
     * controller and the step fragments.
     */
    public class EventState extends ViewState.ViewEventHolder {
        /**
         * The String payload is passed to loadSecondCategoryList, which ignores it.
         */
        SingleEventLiveData<String> secondCategoryRequest
                = new SingleEventLiveData<>();

        /**
         * For this and the other Boolean events, the value posted does not matter: the controller
         * starts a load for any post.
         */
        SingleEventLiveData<Boolean> workerLookRequest = new SingleEventLiveData<>();
        /**
         * The only event whose payload is used: the controller passes it to getCoolingCapacityList
         * as the query.
         */
        SingleEventLiveData<String> coolingCapacityRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> externalUnitInstallRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> internalUnitInstallRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> internalUnitElectricalRequest = new SingleEventLiveData<>();

        SingleEventLiveData<Boolean> internalUnitChannelRequest = new SingleEventLiveData<>();
        /**
         * Posted with TRUE by BaseStage1CheckStep5Fragment when brassCutCheckList has no value
         * yet.
         */
        SingleEventLiveData<Boolean> brassCutCheckRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> warmMaterialRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> waterPipeMaterialRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> copperTubeMaterialRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> powerCordMaterialRequest = new SingleEventLiveData<>();

        /**
         * Events for the "_f_reasons" dictionaries, answered into the *Reasons fields of
         * DataState.
         */
        SingleEventLiveData<Boolean> interPressureRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> copperPipeRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> condensatePipeRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> pipeOtherRequest = new SingleEventLiveData<>();

        SingleEventLiveData<Boolean> internalInclinationRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> internalSoftJoinRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> internalCanvasRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> internalOtherRequest = new SingleEventLiveData<>();

        SingleEventLiveData<Boolean> externalFixRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> externalDissipateHeatRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> externalOutdoorPipeRequest = new SingleEventLiveData<>();
        SingleEventLiveData<Boolean> externalOtherRequest = new SingleEventLiveData<>();
    }

    /**
     * The fields are public so fragments can observe them and read their current values. The
     * controller's response callbacks set their values.
     */
    public class DataState extends ViewState.ViewDataHolder {
        /**
         * Set with whatever the repository returns, including null or empty.
         */
        public MutableLiveData<List<XiaoLeiInfo.SuperviseSecondCategory>> secondCategoryList = new MutableLiveData<>();

        public MutableLiveData<List<DictInfo>> workerLookList = new MutableLiveData<>();
        /**
         * Loaded from SuperviseRepository, not from the dictionary endpoint.
         */
        public MutableLiveData<List<CoolingInfo>> coolingCapacityList = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> externalUnitInstallList = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> internalUnitInstallList = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> internalUnitElectricalList = new MutableLiveData<>();

        public MutableLiveData<List<DictInfo>> internalUnitChannelList = new MutableLiveData<>();
        /**
         * A null value means "not loaded" to step 5, which posts brassCutCheckRequest again.
         * Because empty responses never set a value, each selector request then re-posts.
         */
        public MutableLiveData<List<DictInfo>> brassCutCheckList = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> warmMaterialList = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> waterPipeMaterialList = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> copperTubeMaterialList = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> powerCordMaterialList = new MutableLiveData<>();

        /**
         * Reason lists filled by the "_f_reasons" dictionary loads.
         */
        public MutableLiveData<List<DictInfo>> interPressureReasons = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> copperPipeReasons = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> condensatePipeReasons = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> pipeOtherReasons = new MutableLiveData<>();

        public MutableLiveData<List<DictInfo>> internalInclinationReasons = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> internalSoftJoinReasons = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> internalCanvasReasons = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> internalOtherReasons = new MutableLiveData<>();

        public MutableLiveData<List<DictInfo>> externalFixReasons = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> externalDissipateHeatReasons = new MutableLiveData<>();
        public MutableLiveData<List<DictInfo>> externalOutdoorPipeReasons = new MutableLiveData<>();
        /**
         * Each dictionary field here stays null until a non-empty response arrives.
         */
        public MutableLiveData<List<DictInfo>> externalOtherReasons = new MutableLiveData<>();
    }

}
