/*
 * Shows four pass/fail material checks (warmMaterialCheck, waterPipeCheck, copperTubeCheck,
 * powerCordCheck) and converts their answers to and from a SuperviseStage1Body.MaterialBean. In
 * initView, ARouter first injects the arguments. The layout is then bound, each SimpleCheckView is
 * configured, the next and previous buttons are wired to the parent BaseStage1CheckFragment, and
 * the views are registered in checkViews. Last, the injected bean is restored with
 * applyMaterialBean. buildMaterialBean reads the views back into a new bean, while isValid and
 * reset walk checkViews. Failure reasons load only when a selector asks for them: the callback
 * raises a request flag on the view state and then observes the matching list in dataHolder.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.VisibilityFragment;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.view.supervise.PhotoExtraView;
import com.jalmelio.gelivable.view.supervise.SelectorExtraView;
import com.jalmelio.gelivable.view.supervise.SimpleCheckView;
import com.jalmelio.gelivable.view.supervise.model.ButtonInfo;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.FragmentSuperviseStage1CheckStep3Binding;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseStage1CheckStep3Fragment extends VisibilityFragment<BaseStage1CheckStepViewState, BaseStage1CheckStepController> {

    /**
     * Assigned in initView, so buildMaterialBean, applyMaterialBean and the click handlers all
     * need initView to have run first.
     */
    protected FragmentSuperviseStage1CheckStep3Binding binding;
    /**
     * Filled in initView in display order; stays empty before that, so isValid returns true and
     * reset only scrolls.
     */
    private final List<SimpleCheckView> checkViews = new ArrayList<>();

    /**
     * Set from the "passInfo" argument by the ARouter inject call in initView, then pushed into
     * the views by applyMaterialBean.
     */
    @Autowired(name = "passInfo")
    public SuperviseStage1Body.MaterialBean materialBean;
    /**
     * Read through isEditableMode when each check view is configured, so changing it after
     * initView does not alter views that already exist.
     */
    @Autowired(name = "isEditable")
    public boolean isEditable;
    public static BaseStage1CheckStep3Fragment newInstance(SuperviseStage1Body.MaterialBean materialBean, boolean isEditable) {
        BaseStage1CheckStep3Fragment fragment = new BaseStage1CheckStep3Fragment();
        Bundle args = new Bundle();
        args.putSerializable("passInfo", materialBean);
        args.putBoolean("isEditable", isEditable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_stage1_check_step3;
    }


    /**
     * Builds a fresh bean from the current view state without touching the materialBean field. For
     * each check, a chosen "true" button stores the photos from extra 0. A chosen "false" button
     * stores the selector reason from extra 0 and photos from extra 1. For example, warm material
     * marked "false" with no reason picked sets warmMaterialJudge="false" and
     * warmMaterialJudgeImg, and leaves both reason fields unset.
     */
    public SuperviseStage1Body.MaterialBean buildMaterialBean(){
        // This local shadows the materialBean field, so the returned object is new on every call.
        com.jalmelio.gelivable.data.model.SuperviseStage1Body.MaterialBean materialBean = new com.jalmelio.gelivable.data.model.SuperviseStage1Body.MaterialBean();
        // A check with no button chosen contributes nothing, and its fields keep the bean's
        // defaults.
        if(binding.warmMaterialCheck.hasCheckedButton()) {
            materialBean.warmMaterialJudge = binding.warmMaterialCheck.getCheckedButton().value;
            if("true".equals(materialBean.warmMaterialJudge)){
                materialBean.warmMaterialJudgeImg = (((PhotoExtraView) binding.warmMaterialCheck.getFirstExtraView())).getPhotos();
            }else if("false".equals(materialBean.warmMaterialJudge)) {

                SelectorExtraView.SelectedValue value2 = ((SelectorExtraView) binding.warmMaterialCheck.getFirstExtraView()).getValue();
                // With no reason selected, the reason value and name are skipped, but the photos
                // below are still collected.
                if (value2.selected != null) {
                    materialBean.warmMaterialJudgeFReasons = value2.selected.getValue();
                    materialBean.warmMaterialJudgeFReasonsName = value2.selected.getTitle();
                }

                // Index 1 holds the photo extra because the "false" button declares its SELECTOR
                // extra before its PHOTO extra in initView.
                materialBean.warmMaterialJudgeImg = (((PhotoExtraView) binding.warmMaterialCheck.getExtraViewAs(1))).getPhotos();
            }
        }
        // Same per-check mapping as above, for the water pipe fields.
        if(binding.waterPipeCheck.hasCheckedButton()) {
            materialBean.waterPipeMaterialJudge = binding.waterPipeCheck.getCheckedButton().value;
            if("true".equals(materialBean.waterPipeMaterialJudge)){
                materialBean.waterPipeMaterialJudgeImg = (((PhotoExtraView) binding.waterPipeCheck.getFirstExtraView())).getPhotos();
            }else if("false".equals(materialBean.waterPipeMaterialJudge)) {
                SelectorExtraView.SelectedValue value2 = ((SelectorExtraView) binding.waterPipeCheck.getFirstExtraView()).getValue();
                if (value2.selected != null) {
                    materialBean.waterPipeMaterialJudgeFReasons = value2.selected.getValue();
                    materialBean.waterPipeMaterialJudgeFReasonsName = value2.selected.getTitle();
                }
                materialBean.waterPipeMaterialJudgeImg = (((PhotoExtraView) binding.waterPipeCheck.getExtraViewAs(1))).getPhotos();
            }
        }
        // Same mapping for the copper tube fields.
        if(binding.copperTubeCheck.hasCheckedButton()) {
            materialBean.copperTubeMaterialJudge = binding.copperTubeCheck.getCheckedButton().value;
            if("true".equals(materialBean.copperTubeMaterialJudge)){
                materialBean.copperTubeMaterialJudgeImg = (((PhotoExtraView) binding.copperTubeCheck.getFirstExtraView())).getPhotos();
            }else if("false".equals(materialBean.copperTubeMaterialJudge)) {
                SelectorExtraView.SelectedValue value2 = ((SelectorExtraView) binding.copperTubeCheck.getFirstExtraView()).getValue();
                if (value2.selected != null) {
                    materialBean.copperTubeMaterialJudgeFReasons = value2.selected.getValue();
                    materialBean.copperTubeMaterialJudgeFReasonsName = value2.selected.getTitle();
                }
                materialBean.copperTubeMaterialJudgeImg = (((PhotoExtraView) binding.copperTubeCheck.getExtraViewAs(1))).getPhotos();
            }
        }
        // Same mapping for the power cord fields.
        if(binding.powerCordCheck.hasCheckedButton()) {
            materialBean.powerCordMaterialJudge = binding.powerCordCheck.getCheckedButton().value;
            if("true".equals(materialBean.powerCordMaterialJudge)){
                materialBean.powerCordMaterialJudgeImg = (((PhotoExtraView) binding.powerCordCheck.getFirstExtraView())).getPhotos();
            }else if("false".equals(materialBean.powerCordMaterialJudge)) {
                SelectorExtraView.SelectedValue value2 = ((SelectorExtraView) binding.powerCordCheck.getFirstExtraView()).getValue();
                if (value2.selected != null) {
                    materialBean.powerCordMaterialJudgeFReasons = value2.selected.getValue();
                    materialBean.powerCordMaterialJudgeFReasonsName = value2.selected.getTitle();
                }
                materialBean.powerCordMaterialJudgeImg = (((PhotoExtraView) binding.powerCordCheck.getExtraViewAs(1))).getPhotos();
            }
        }
        return materialBean;
    }

    /**
     * Reverses buildMaterialBean. It ticks the stored button, then fills the extras at the same
     * indexes that buildMaterialBean reads from. A null bean does nothing.
     */
    public void applyMaterialBean(SuperviseStage1Body.MaterialBean value){
        if(value != null) {
            // Called before any *JudgeDetailItem field is handed to a selector below.
            value.buildSelectItem();
            // A null or empty judgment skips the check entirely. A value other than "true" or
            // "false" ticks the button but restores no extras.
            if (!StringUtils.isEmpty(value.warmMaterialJudge)) {
                binding.warmMaterialCheck.setCheckedButton(value.warmMaterialJudge);
                if ("true".equals(value.warmMaterialJudge)) {
                    ((PhotoExtraView) binding.warmMaterialCheck.getFirstExtraView()).setPhotos(value.warmMaterialJudgeImg);
                } else if ("false".equals(value.warmMaterialJudge)) {
                    ((SelectorExtraView) binding.warmMaterialCheck.getFirstExtraView()).setSelected(value.warmMaterialJudgeDetailItem);
                    ((PhotoExtraView) binding.warmMaterialCheck.getExtraViewAs(1)).setPhotos(value.warmMaterialJudgeImg);
                }
            }
            // Same restore pattern for the water pipe check.
            if (!StringUtils.isEmpty(value.waterPipeMaterialJudge)) {
                binding.waterPipeCheck.setCheckedButton(value.waterPipeMaterialJudge);
                if ("true".equals(value.waterPipeMaterialJudge)) {
                    ((PhotoExtraView) binding.waterPipeCheck.getFirstExtraView()).setPhotos(value.waterPipeMaterialJudgeImg);
                } else if ("false".equals(value.waterPipeMaterialJudge)) {
                    ((SelectorExtraView) binding.waterPipeCheck.getFirstExtraView()).setSelected(value.waterPipeMaterialJudgeDetailItem);
                    ((PhotoExtraView) binding.waterPipeCheck.getExtraViewAs(1)).setPhotos(value.waterPipeMaterialJudgeImg);
                }
            }
            // Same restore pattern for the copper tube check.
            if (!StringUtils.isEmpty(value.copperTubeMaterialJudge)) {
                binding.copperTubeCheck.setCheckedButton(value.copperTubeMaterialJudge);
                if ("true".equals(value.copperTubeMaterialJudge)) {
                    ((PhotoExtraView) binding.copperTubeCheck.getFirstExtraView()).setPhotos(value.copperTubeMaterialJudgeImg);
                } else if ("false".equals(value.copperTubeMaterialJudge)) {
                    ((SelectorExtraView) binding.copperTubeCheck.getFirstExtraView()).setSelected(value.copperTubeMaterialJudgeDetailItem);
                    ((PhotoExtraView) binding.copperTubeCheck.getExtraViewAs(1)).setPhotos(value.copperTubeMaterialJudgeImg);
                }
            }
            // Same restore pattern for the power cord check.
            if (!StringUtils.isEmpty(value.powerCordMaterialJudge)) {
                binding.powerCordCheck.setCheckedButton(value.powerCordMaterialJudge);
                if ("true".equals(value.powerCordMaterialJudge)) {
                    ((PhotoExtraView) binding.powerCordCheck.getFirstExtraView()).setPhotos(value.powerCordMaterialJudgeImg);
                } else if ("false".equals(value.powerCordMaterialJudge)) {
                    ((SelectorExtraView) binding.powerCordCheck.getFirstExtraView()).setSelected(value.powerCordMaterialJudgeDetailItem);
                    ((PhotoExtraView) binding.powerCordCheck.getExtraViewAs(1)).setPhotos(value.powerCordMaterialJudgeImg);
                }
            }


        }
    }

    /**
     * Every check config in initView gets its editable flags through this method, so a subclass
     * override affects all of them together.
     */
    protected boolean isEditableMode() {
        return isEditable;
    }
    /**
     * Marks every registered check invalid and then scrolls the root view to the first unfilled
     * entry.
     */
    public void reset() {
        for(SimpleCheckView checkView:checkViews){
            checkView.markInvalid();
        }
        AppUtils.scrollToFirstUnfilled(binding.getRoot());
    }
    /**
     * Stops at the first invalid check in registration order, and returns true only if all
     * registered checks pass.
     */
    public boolean isValid(){
        for(SimpleCheckView checkView:checkViews){
            if(!checkView.isValid()){
                return false;
            }
        }
        return true;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // Must run before setData below, because isEditableMode and applyMaterialBean read the
        // injected fields.
        ARouter.getInstance().inject(this);
        // contentChildView comes from super.initView, so the binding is only valid after that
        // call.
        binding = FragmentSuperviseStage1CheckStep3Binding.bind(contentChildView);

        // Each check gets two buttons. "true" carries one PHOTO extra, and "false" carries a
        // SELECTOR extra followed by a PHOTO extra. buildMaterialBean and applyMaterialBean depend
        // on that extra order.
        binding.warmMaterialCheck.setData(new SimpleCheckView.CheckViewData(
                true,
                isEditableMode(),
                "\u4fdd\u6e29\u6750\u6599",
                null,
                new ButtonInfo<>("true", "\u5408\u683c", ButtonInfo.Style.BLUE,
                        new CheckInfo<>(CheckInfo.Type.PHOTO, true,((new PhotoExtraView.PhotoExtraConfig(isEditableMode(),isEditableMode())))) ),
                new ButtonInfo<>("false", "\u4e0d\u5408\u683c", ButtonInfo.Style.RED,
                        new CheckInfo<>(CheckInfo.Type.SELECTOR, true, new SelectorExtraView.SelectorConfig(isEditableMode(), true, "\u4e0d\u5408\u683c\u8be6\u60c5", null,
                                callback-> observeWarmMaterialReasons(callback))),
                        new CheckInfo<>(CheckInfo.Type.PHOTO, true,((new PhotoExtraView.PhotoExtraConfig(isEditableMode(),isEditableMode()))))
                        )
        ));

        // The second SelectorConfig flag is false here and for copper tube, but true for warm
        // material and power cord.
        binding.waterPipeCheck.setData(new SimpleCheckView.CheckViewData(
                true,
                isEditableMode(),
                "\u6c34\u7ba1\u6750\u6599",
                null,
                new ButtonInfo<>("true", "\u5408\u683c", ButtonInfo.Style.BLUE,new CheckInfo<>(CheckInfo.Type.PHOTO, true,((new PhotoExtraView.PhotoExtraConfig(isEditableMode(),isEditableMode()))))),
                new ButtonInfo<>("false", "\u4e0d\u5408\u683c", ButtonInfo.Style.RED,
                        new CheckInfo<>(CheckInfo.Type.SELECTOR, true, new SelectorExtraView.SelectorConfig(isEditableMode(), false, "\u4e0d\u5408\u683c\u8be6\u60c5", null,
                                callback-> observeWaterPipeReasons(callback))),
                        new CheckInfo<>(CheckInfo.Type.PHOTO, true,((new PhotoExtraView.PhotoExtraConfig(isEditableMode(),isEditableMode()))))
                )
        ));

        binding.copperTubeCheck.setData(new SimpleCheckView.CheckViewData(
                true,
                isEditableMode(),
                "\u94dc\u7ba1\u6750\u6599",
                null,
                new ButtonInfo<>("true", "\u5408\u683c", ButtonInfo.Style.BLUE,new CheckInfo<>(CheckInfo.Type.PHOTO, true,((new PhotoExtraView.PhotoExtraConfig(isEditableMode(),isEditableMode()))))),
                new ButtonInfo<>("false", "\u4e0d\u5408\u683c", ButtonInfo.Style.RED,
                        new CheckInfo<>(CheckInfo.Type.SELECTOR, true, new SelectorExtraView.SelectorConfig(isEditableMode(), false, "\u4e0d\u5408\u683c\u8be6\u60c5", null,
                                callback-> observeCopperTubeReasons(callback))),
                        new CheckInfo<>(CheckInfo.Type.PHOTO, true,((new PhotoExtraView.PhotoExtraConfig(isEditableMode(),isEditableMode()))))
                )
        ));
        binding.powerCordCheck.setData(new SimpleCheckView.CheckViewData(
                true,
                isEditableMode(),
                "\u7535\u6e90\u7ebf\u53ca\u4fe1\u53f7\u7ebf",
                null,
                new ButtonInfo<>("true", "\u5408\u683c", ButtonInfo.Style.BLUE,new CheckInfo<>(CheckInfo.Type.PHOTO, true,((new PhotoExtraView.PhotoExtraConfig(isEditableMode(),isEditableMode()))))),
                new ButtonInfo<>("false", "\u4e0d\u5408\u683c", ButtonInfo.Style.RED,
                        new CheckInfo<>(CheckInfo.Type.SELECTOR, true, new SelectorExtraView.SelectorConfig(isEditableMode(), true, "\u4e0d\u5408\u683c\u8be6\u60c5", null,
                                callback-> observePowerCordReasons(callback))),
                        new CheckInfo<>(CheckInfo.Type.PHOTO, true,((new PhotoExtraView.PhotoExtraConfig(isEditableMode(),isEditableMode()))))
                )
        ));


        // Both handlers cast getParentFragment to BaseStage1CheckFragment, so this fragment must
        // be hosted by one or the click throws ClassCastException.
        binding.nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ((BaseStage1CheckFragment)getParentFragment()).onInitData();
            }
        });

        binding.previousButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ((BaseStage1CheckFragment)getParentFragment()).goBack();
            }
        });

        // The order of registration sets the order in which isValid checks the views.
        checkViews.add(binding.warmMaterialCheck);
        checkViews.add(binding.waterPipeCheck);
        checkViews.add(binding.copperTubeCheck);
        checkViews.add(binding.powerCordCheck);

        // Runs last so that every check already has its buttons and extras when the stored values
        // are put back.
        applyMaterialBean(materialBean);
    }

    // Requests the failure reasons and hands them to the selector once they arrive.
    private void observeWarmMaterialReasons(SelectorExtraView.DataCallback callback){
        // The request flag is set before the observer is attached, so a reply that arrives
        // straight away is still picked up by the observe call below.
        getViewState().eventHolder.warmMaterialRequest.setValue(true);
        // Each emitted list goes to the selector with a null second argument. The observer is
        // bound to the view lifecycle owner rather than the fragment.
        getViewState().dataHolder.warmMaterialList.observe(getViewLifecycleOwner(), dataList -> {
            callback.onDataLoaded(dataList,null);
        });
    }
    /**
     * Same request-then-observe sequence for the water pipe reason list.
     */
    private void observeWaterPipeReasons(SelectorExtraView.DataCallback callback){
        getViewState().eventHolder.waterPipeMaterialRequest.setValue(true);
        getViewState().dataHolder.waterPipeMaterialList.observe(getViewLifecycleOwner(), dataList -> {
            callback.onDataLoaded(dataList,null);
        });
    }

    /**
     * Same request-then-observe sequence for the copper tube reason list.
     */
    private void observeCopperTubeReasons(SelectorExtraView.DataCallback callback){
        getViewState().eventHolder.copperTubeMaterialRequest.setValue(true);
        getViewState().dataHolder.copperTubeMaterialList.observe(getViewLifecycleOwner(), dataList -> {
            callback.onDataLoaded(dataList,null);
        });
    }
    /**
     * Same request-then-observe sequence for the power cord reason list.
     */
    private void observePowerCordReasons(SelectorExtraView.DataCallback callback){
        getViewState().eventHolder.powerCordMaterialRequest.setValue(true);
        getViewState().dataHolder.powerCordMaterialList.observe(getViewLifecycleOwner(), dataList -> {
            callback.onDataLoaded(dataList,null);
        });
    }

}
