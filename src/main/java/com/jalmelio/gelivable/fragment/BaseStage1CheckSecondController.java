/*
 * Loads the option lists for the second stage-1 check page on demand. Each event from the view
 * state starts one request, and its result lands in the matching LiveData of the data holder. Two
 * lists come from SuperviseRepository: the second categories, and the cooling capacities queried
 * with the event's string. The other six are dictionary lookups from ToolRepository, each keyed by
 * a fixed type string. Every request shows dialog-style loading through LoadingCallback, and
 * nothing here caches results, so each event sends a fresh request.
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

public class BaseStage1CheckSecondController extends ViewPagerController<BaseStage1CheckSecondViewState> {

    /**
     * Both repositories are fetched once from RepositoryProvider when the controller is
     * constructed, then reused for every request it makes.
     */
    private final ToolRepository toolRepository = RepositoryProvider.get(ToolRepository.class);
    private final SuperviseRepository superviseRepository = RepositoryProvider.get(SuperviseRepository.class);

    @Override
    public void onControllerReady(Bundle savedViewState) {
        super.onControllerReady(savedViewState);
        // Eight bindings, each from one event to one loader, all tied to the controller's
        // lifecycle owner. A new list needs both a field in BaseStage1CheckSecondViewState.Events
        // and a binding here; otherwise nothing in this controller responds when that event is
        // posted.
        getViewState().eventHolder.secondCategoryQuery.observe(getLifecycleOwner(),this::loadSecondCategoryList);
        getViewState().eventHolder.workerLookRequest.observe(getLifecycleOwner(),this::loadWorkerLookJudge);
        getViewState().eventHolder.coolingCapacityQuery.observe(getLifecycleOwner(),this::loadCoolingCapacityList);
        getViewState().eventHolder.externalInstallRequest.observe(getLifecycleOwner(),this::loadExternalUnitInstallJudge);
        getViewState().eventHolder.internalInstallRequest.observe(getLifecycleOwner(),this::loadInternalUnitInstallJudge);
        getViewState().eventHolder.internalElectricalRequest.observe(getLifecycleOwner(),this::loadInternalUnitElectricalJudge);
        getViewState().eventHolder.internalChannelRequest.observe(getLifecycleOwner(),this::loadInternalUnitChannelJudge);
        getViewState().eventHolder.brassCutRequest.observe(getLifecycleOwner(),this::loadBrassCutCheckDetail);
    }


    /**
     * Stores whatever list arrives in secondCategories, including an empty one. This differs from
     * loadDictByType, which filters out empty results.
     */
    private void loadSecondCategoryList(String superviseStage1Body) {
        superviseRepository.getSecondCategoryList()
                .enqueue(new LoadingCallback<List<XiaoLeiInfo.SuperviseSecondCategory>>(getExtra()) {

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<XiaoLeiInfo.SuperviseSecondCategory> list) {
                        getViewState().dataHolder.secondCategories.setValue(list);
                    }
                });
    }


    /**
     * Each dictionary loader pairs one fixed type key with one data-holder LiveData. The same key
     * is what appears in the failure toast.
     */
    private void loadWorkerLookJudge(Boolean b) {
        loadDictByType("worker_look_judge_detail",getViewState().dataHolder.workerLookJudges);
    }


    /**
     * The event's string goes unchanged to getCoolingCapacityList as its query. The returned list
     * is stored as-is, with no empty check.
     */
    private void loadCoolingCapacityList(String superviseStage1Body) {
        superviseRepository.getCoolingCapacityList(superviseStage1Body)
                .enqueue(new LoadingCallback<List<CoolingInfo>>(getExtra()) {

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<CoolingInfo> list) {
                        getViewState().dataHolder.coolingCapacities.setValue(list);
                    }
                });
    }


    /**
     * Like the other dictionary loaders, this one uses its own key and target, so a wrong key
     * fills nothing and only produces the toast.
     */
    private void loadExternalUnitInstallJudge(Boolean b) {
        loadDictByType("external_unit_install_judge_detail",getViewState().dataHolder.externalInstallJudges);
    }

    private void loadInternalUnitInstallJudge(Boolean b) {
        loadDictByType("internal_unit_install_judge_detail",getViewState().dataHolder.internalInstallJudges);
    }

    private void loadInternalUnitElectricalJudge(Boolean b) {
        loadDictByType("internal_unit_electrical_judge_detail",getViewState().dataHolder.internalElectricalJudges);
    }

    private void loadInternalUnitChannelJudge(Boolean b) {
        loadDictByType("internal_unit_channel_judge_detail",getViewState().dataHolder.internalChannelJudges);
    }

    private void loadBrassCutCheckDetail(Boolean b) {
        loadDictByType("brass_cut_check_detail",getViewState().dataHolder.brassCutJudges);
    }

    /**
     * Shared by the six dictionary loaders. Each call creates its own anonymous callback capturing
     * type and liveData, so overlapping requests still write to their own targets.
     */
    private void loadDictByType(final String type, final MutableLiveData<List<DictInfo>> liveData) {
        toolRepository.requestDictByType(type)
                .enqueue(new LoadingCallback<List<DictInfo>>(getExtra()) {

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(List<DictInfo> list) {
                        // Only a non-empty list replaces the LiveData value. A null or empty
                        // result leaves any earlier value in place and shows a toast instead.
                        if (list!=null && list.isEmpty()==false) {
                            liveData.setValue(list);
                        }else{
                            // The type key appears in brackets. For example,
                            // brass_cut_check_detail gives a message beginning
                            // [brass_cut_check_detail].
                            ToastUtils.show(String.format("[%s]字典项获取失败",type));
                        }
                    }
                });
    }

}
