/*
 * Serves the data requests of the stage-1 check step pages. At controller startup it observes
 * every request event in the view state's event holder and maps each to one loader. The
 * second-category and cooling-capacity events fetch their lists from SuperviseRepository. Every
 * other event fetches a dictionary by a fixed type string from ToolRepository. Results go into the
 * matching LiveData in the data holder, which the fragments observe after posting the event. Every
 * request shows a dialog while loading.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.SuperviseRepository;
import com.jalmelio.gelivable.data.ToolRepository;
import com.jalmelio.gelivable.data.model.CoolingInfo;
import com.jalmelio.gelivable.data.model.DictInfo;
import com.jalmelio.gelivable.data.model.XiaoLeiInfo;

import java.util.List;

import unnamed.RepositoryProvider;
import unnamed.ToastUtils;

public class BaseStage1CheckStepController extends ViewPagerController<BaseStage1CheckStepViewState> {

    /**
     * Both repositories are looked up once, when the controller is constructed.
     */
    private final ToolRepository toolRepository = RepositoryProvider.get(ToolRepository.class);
    private final SuperviseRepository superviseRepository
            = RepositoryProvider.get(SuperviseRepository.class);

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        // The parent setup runs first, so getViewState() and getLifecycleOwner() are ready for the
        // observers below.
        super.onControllerReady(savedInstanceState);

        // The observers are bound to the controller's lifecycle owner, so LiveData drops them when
        // that owner is destroyed. Every event is observed once here.
        getViewState().eventHolder.secondCategoryRequest.observe(getLifecycleOwner(), this::loadSecondCategoryList);
        getViewState().eventHolder.workerLookRequest.observe(getLifecycleOwner(), this::onWorkerLookChanged);
        getViewState().eventHolder.coolingCapacityRequest.observe(getLifecycleOwner()
                , this::loadCoolingCapacityList);
        getViewState().eventHolder.externalUnitInstallRequest.observe(getLifecycleOwner()
                , this::onExternalUnitInstallChanged);
        getViewState().eventHolder.internalUnitInstallRequest.observe(getLifecycleOwner()
                , this::onInternalUnitInstallChanged);
        getViewState().eventHolder.internalUnitElectricalRequest.observe(getLifecycleOwner()
                , this::onInternalUnitElectricalChanged);
        getViewState().eventHolder.internalUnitChannelRequest.observe(getLifecycleOwner()
                , this::onInternalUnitChannelChanged);
        // The step 5 fragment posts this event when its selector needs the options.
        getViewState().eventHolder.brassCutCheckRequest.observe(getLifecycleOwner()
                , this::onBrassCutCheckChanged);
        getViewState().eventHolder.warmMaterialRequest.observe(getLifecycleOwner()
                , this::onWarmMaterialChanged);
        getViewState().eventHolder.waterPipeMaterialRequest.observe(getLifecycleOwner()
                , this::onWaterPipeMaterialChanged);
        getViewState().eventHolder.copperTubeMaterialRequest.observe(getLifecycleOwner()
                , this::onCopperTubeMaterialChanged);
        getViewState().eventHolder.powerCordMaterialRequest.observe(getLifecycleOwner()
                , this::onPowerCordMaterialChanged);
        getViewState().eventHolder.interPressureRequest.observe(getLifecycleOwner()
                , this::onInterPressureJudgeChanged);
        getViewState().eventHolder.copperPipeRequest.observe(getLifecycleOwner()
                , this::onCopperPipeJudgeChanged);
        getViewState().eventHolder.condensatePipeRequest.observe(getLifecycleOwner()
                , this::onCondensatePipeJudgeChanged);
        getViewState().eventHolder.pipeOtherRequest.observe(getLifecycleOwner()
                , this::onPipeOtherJudgeChanged);
        getViewState().eventHolder.internalInclinationRequest.observe(getLifecycleOwner()
                , this::onInternalInclinationJudgeChanged);
        getViewState().eventHolder.internalSoftJoinRequest.observe(getLifecycleOwner()
                , this::onInternalSoftJoinJudgeChanged);
        getViewState().eventHolder.internalCanvasRequest.observe(getLifecycleOwner()
                , this::onInternalCanvasJudgeChanged);
        getViewState().eventHolder.internalOtherRequest.observe(getLifecycleOwner()
                , this::onInternalOtherJudgeChanged);
        getViewState().eventHolder.externalFixRequest.observe(getLifecycleOwner()
                , this::onExternalFixJudgeChanged);
        getViewState().eventHolder.externalDissipateHeatRequest.observe(getLifecycleOwner()
                , this::onExternalDissipateHeatJudgeChanged);
        getViewState().eventHolder.externalOutdoorPipeRequest.observe(getLifecycleOwner()
                , this::onExternalOutdoorPipeJudgeChanged);
        getViewState().eventHolder.externalOtherRequest.observe(getLifecycleOwner()
                , this::onExternalOtherJudgeChanged);
    }

    /**
     * The tag payload is ignored. Each event starts a new request, and the result is stored even
     * when it is null or empty.
     */
    private void loadSecondCategoryList(String tag) {
        superviseRepository.getSecondCategoryList()
                .enqueue(new LoadingCallback<List<XiaoLeiInfo.SuperviseSecondCategory>>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<XiaoLeiInfo.SuperviseSecondCategory> data) {
                        BaseStage1CheckStepController.this.getViewState().dataHolder.secondCategoryList.setValue(data);
                    }
                });
    }

    /**
     * Shared loader for every dictionary event. The type string is both the request key and the
     * label in the failure toast.
     */
    private void loadDictByType(String type, MutableLiveData<List<DictInfo>> data) {
        toolRepository.requestDictByType(type)
                .enqueue(new LoadingCallback<List<DictInfo>>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<DictInfo> list) {
                        // A null or empty result leaves the LiveData unchanged, so its observers
                        // are not notified. For example, an empty "brass_cut_check_detail"
                        // response only shows the toast "[brass_cut_check_detail]字典项获取失败", and
                        // brassCutCheckList stays null.
                        if (list != null && !list.isEmpty()) {
                            data.setValue(list);
                        } else {
                            ToastUtils.show(String.format("[%s]字典项获取失败", type));
                        }
                    }
                });
    }

    /**
     * Unlike the second-category load, the event's string payload is passed to the repository as
     * the query.
     */
    private void loadCoolingCapacityList(String tag) {
        superviseRepository.getCoolingCapacityList(tag)
                .enqueue(new LoadingCallback<List<CoolingInfo>>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<CoolingInfo> data) {
                        // Stored without an emptiness check, unlike dictionary results.
                        BaseStage1CheckStepController.this.getViewState().dataHolder.coolingCapacityList.setValue(data);
                    }
                });
    }

    /**
     * The Boolean payload is ignored, so posting either true or false starts a load. The same
     * holds for every dictionary handler below.
     */
    private void onWorkerLookChanged(Boolean show) {
        loadDictByType("worker_look_judge_detail", getViewState().dataHolder.workerLookList);
    }

    private void onExternalUnitInstallChanged(Boolean show) {
        loadDictByType("external_unit_install_judge_detail", getViewState().dataHolder.externalUnitInstallList);
    }

    private void onInternalUnitInstallChanged(Boolean show) {
        loadDictByType("internal_unit_install_judge_detail", getViewState().dataHolder.internalUnitInstallList);
    }

    private void onInternalUnitElectricalChanged(Boolean show) {
        loadDictByType("internal_unit_electrical_judge_detail", getViewState().dataHolder.internalUnitElectricalList);
    }

    private void onInternalUnitChannelChanged(Boolean show) {
        loadDictByType("internal_unit_channel_judge_detail", getViewState().dataHolder.internalUnitChannelList);
    }

    /**
     * Fills the list that BaseStage1CheckStep5Fragment reads for its "是否充氮" selector.
     */
    private void onBrassCutCheckChanged(Boolean show) {
        loadDictByType("brass_cut_check_detail", getViewState().dataHolder.brassCutCheckList);
    }

    private void onWarmMaterialChanged(Boolean show) {
        loadDictByType("warm_material_judge_f_reasons", getViewState().dataHolder.warmMaterialList);
    }

    private void onWaterPipeMaterialChanged(Boolean show) {
        loadDictByType("water_pipe_material_judge_f_reasons", getViewState().dataHolder.waterPipeMaterialList);
    }

    private void onCopperTubeMaterialChanged(Boolean show) {
        loadDictByType("copper_tube_material_judge_f_reasons", getViewState().dataHolder.copperTubeMaterialList);
    }

    private void onPowerCordMaterialChanged(Boolean show) {
        loadDictByType("power_cord_material_judge_f_reasons", getViewState().dataHolder.powerCordMaterialList);
    }

    /**
     * This and the handlers below fetch "_f_reasons" dictionaries into the matching *Reasons
     * holders.
     */
    private void onInterPressureJudgeChanged(Boolean show) {
        loadDictByType("inter_pressure_judge_f_reasons", getViewState().dataHolder.interPressureReasons);
    }

    private void onCopperPipeJudgeChanged(Boolean show) {
        loadDictByType("copper_pipe_judge_f_reasons", getViewState().dataHolder.copperPipeReasons);
    }

    private void onCondensatePipeJudgeChanged(Boolean show) {
        loadDictByType("condensate_pipe_judge_f_reasons", getViewState().dataHolder.condensatePipeReasons);
    }

    private void onPipeOtherJudgeChanged(Boolean show) {
        loadDictByType("pipe_other_judge_f_reasons", getViewState().dataHolder.pipeOtherReasons);
    }

    private void onInternalInclinationJudgeChanged(Boolean show) {
        loadDictByType("internal_inclination_judge_f_reasons", getViewState().dataHolder.internalInclinationReasons);
    }

    private void onInternalSoftJoinJudgeChanged(Boolean show) {
        loadDictByType("internal_soft_join_judge_f_reasons", getViewState().dataHolder.internalSoftJoinReasons);
    }

    private void onInternalCanvasJudgeChanged(Boolean show) {
        loadDictByType("internal_canvas_judge_f_reasons", getViewState().dataHolder.internalCanvasReasons);
    }

    private void onInternalOtherJudgeChanged(Boolean show) {
        loadDictByType("internal_other_judge_f_reasons", getViewState().dataHolder.internalOtherReasons);
    }

    private void onExternalFixJudgeChanged(Boolean show) {
        loadDictByType("external_fix_judge_f_reasons", getViewState().dataHolder.externalFixReasons);
    }

    private void onExternalDissipateHeatJudgeChanged(Boolean show) {
        loadDictByType("external_dissipate_heat_judge_f_reasons", getViewState().dataHolder.externalDissipateHeatReasons);
    }

    private void onExternalOutdoorPipeJudgeChanged(Boolean show) {
        loadDictByType("external_outdoor_pipe_judge_f_reasons", getViewState().dataHolder.externalOutdoorPipeReasons);
    }

    /**
     * Last pairing: external-other reasons.
     */
    private void onExternalOtherJudgeChanged(Boolean show) {
        loadDictByType("external_other_judge_f_reasons", getViewState().dataHolder.externalOtherReasons);
    }

}
