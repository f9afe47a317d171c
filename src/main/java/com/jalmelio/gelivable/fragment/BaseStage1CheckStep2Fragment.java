/*
 * Shows step two of the stage-1 check: a worker-appearance row with three answer buttons, each
 * carrying its own extra views, and a supervisor-appearance photo section. newInstance packs the
 * WorkerBean and the editable flag into the arguments. initView injects them, configures both
 * rows, wires the init-data and back buttons to the parent BaseStage1CheckFragment, and fills the
 * views through bindWorkerBean. collectWorkerBean writes the views back into that same bean. When
 * the "false" selector needs its options, loadSelectorOptions sets a request flag on the shared
 * view state and answers from the view state's worker-look list.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.VisibilityFragment;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.view.supervise.ComposeCheckView;
import com.jalmelio.gelivable.view.supervise.InputExtraView;
import com.jalmelio.gelivable.view.supervise.PhotoExtraView;
import com.jalmelio.gelivable.view.supervise.SelectorExtraView;
import com.jalmelio.gelivable.view.supervise.SimpleCheckView;
import com.jalmelio.gelivable.view.supervise.model.ButtonInfo;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.FragmentSuperviseStage1CheckStep2Binding;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseStage1CheckStep2Fragment
        extends VisibilityFragment<BaseStage1CheckStepViewState, BaseStage1CheckStepController> {

    /**
     * Injected from "passInfo"; collectWorkerBean creates and stores one if it is still null.
     */
    @Autowired(name = "passInfo")
    public SuperviseStage1Body.WorkerBean workerBean;
    @Autowired(name = "isEditable")
    public boolean isEditable;

    /**
     * Set in initView; every bind, collect and validity method reads it, so none can run before
     * that.
     */
    protected FragmentSuperviseStage1CheckStep2Binding binding;

    /**
     * The keys must match the Autowired names that inject reads back.
     */
    public static BaseStage1CheckStep2Fragment newInstance(SuperviseStage1Body.WorkerBean bean, boolean isEditable) {
        Bundle args = new Bundle();
        args.putSerializable("passInfo", bean);
        args.putBoolean("isEditable", isEditable);

        BaseStage1CheckStep2Fragment fragment = new BaseStage1CheckStep2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Setting the request flag asks for the options. The observer is tied to the view lifecycle,
     * so the callback runs on every later list update while the view lives, and each call adds
     * another observer.
     */
    private void loadSelectorOptions(SelectorExtraView.DataCallback callback) {
        getViewState().eventHolder.workerLookRequest.setValue(true);
        getViewState().dataHolder.workerLookList.observe(getViewLifecycleOwner(), options -> {
            callback.onDataLoaded(options, null);
        });
    }

    /**
     * Reuses workerBean, creating and storing one if it is null, so repeated calls update the same
     * object. Only the checked branch's fields are written; fields from other branches keep their
     * earlier values. Autowired view indexes follow the CheckInfo order in initView: "true" has a
     * photo at 0, "false" has a selector at 0 and a photo at 1, and any other value has an input
     * at 0.
     */
    public SuperviseStage1Body.WorkerBean collectWorkerBean() {
        SuperviseStage1Body.WorkerBean result = workerBean;
        if (result == null) {
            result = new SuperviseStage1Body.WorkerBean();
            workerBean = result;
        }

        // With no button checked, the judge and branch fields are left as they were; the
        // supervisor photos are still read.
        if (binding.workerLookCheck.hasCheckedButton()) {
            result.workerLookJudge = binding.workerLookCheck.getCheckedButton().value;
            if (StringUtils.isEqual(result.workerLookJudge, "true")) {
                PhotoExtraView photoView = (PhotoExtraView) binding.workerLookCheck.getFirstExtraView();
                result.workerLookImg = photoView.getPhotos();
            } else if (StringUtils.isEqual(result.workerLookJudge, "false")) {
                SelectorExtraView selectorView = (SelectorExtraView) binding.workerLookCheck.getFirstExtraView();
                SelectorExtraView.SelectedValue value = selectorView.getValue();
                // If nothing is selected, the earlier detail value and name are kept instead of
                // being cleared.
                if (value.selected != null) {
                    result.workerLookJudgeDetail = value.selected.getValue();
                    result.workerLookJudgeDetailName = value.selected.getTitle();
                }
                PhotoExtraView photoView = (PhotoExtraView) binding.workerLookCheck.getExtraViewAs(1);
                result.workerLookImg = photoView.getPhotos();
            } else {
                InputExtraView inputView = (InputExtraView) binding.workerLookCheck.getFirstExtraView();
                result.workerLookJudgeUnknownRemark = inputView.getValue();
            }
        }

        // The section's single PHOTO CheckInfo from initView is its first check view, so this cast
        // holds.
        PhotoExtraView supervisorPhotoView = (PhotoExtraView) binding.supervisorLookCheck.getFirstCheckView();
        result.supervisorLookImg = supervisorPhotoView.getPhotos();

        return result;
    }

    /**
     * A null bean leaves every view as initView set it up.
     */
    public void bindWorkerBean(SuperviseStage1Body.WorkerBean bean) {
        if (bean == null) {
            return;
        }

        if (bean.workerLookJudge != null) {
            // Called before the "false" branch reads workerLookJudgeDetailItem for the selector.
            bean.buildSelectItem();

            // The casts below assume the extra views laid out for this button in initView, in
            // CheckInfo order.
            binding.workerLookCheck.setCheckedButton(bean.workerLookJudge);
            if (StringUtils.isEqual(bean.workerLookJudge, "true")) {
                PhotoExtraView photoView = (PhotoExtraView) binding.workerLookCheck.getFirstExtraView();
                photoView.setPhotos(bean.workerLookImg);
            } else if (StringUtils.isEqual(bean.workerLookJudge, "false")) {
                SelectorExtraView selectorView = (SelectorExtraView) binding.workerLookCheck.getFirstExtraView();
                selectorView.setSelected(bean.workerLookJudgeDetailItem);
                PhotoExtraView photoView = (PhotoExtraView) binding.workerLookCheck.getExtraViewAs(1);
                photoView.setPhotos(bean.workerLookImg);
            } else {
                InputExtraView inputView = (InputExtraView) binding.workerLookCheck.getFirstExtraView();
                // Only this branch checks for null; the photo and selector casts in the other
                // branches assume their views exist.
                if (inputView != null) {
                    inputView.setInputText(bean.workerLookJudgeUnknownRemark);
                }
            }
        }

        PhotoExtraView supervisorPhotoView = (PhotoExtraView) binding.supervisorLookCheck.getFirstCheckView();
        // Applied even when workerLookJudge is null, so supervisor photos are always restored.
        supervisorPhotoView.setPhotos(bean.supervisorLookImg);
    }

    protected boolean isEditableMode() {
        return isEditable;
    }

    /**
     * Flags both rows, then scrolls to the first unfilled view under the root.
     */
    public void resetViews() {
        binding.workerLookCheck.markInvalid();
        binding.supervisorLookCheck.markInvalid();
        AppUtils.scrollToFirstUnfilled(binding.getRoot());
    }

    public boolean allValid() {
        // Uses short-circuit evaluation, so if the worker row is invalid the supervisor section is
        // not checked.
        return binding.workerLookCheck.isValid() && binding.supervisorLookCheck.isValid();
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // 注入AutoWired属性
        ARouter.getInstance().inject(this);

        binding = FragmentSuperviseStage1CheckStep2Binding.bind(contentChildView);

        // The button values "true", "false" and "not_show" are the strings collectWorkerBean and
        // bindWorkerBean compare against; "not_show" takes their final else branch, which reads an
        // INPUT view at index 0.
        binding.workerLookCheck.setData(new SimpleCheckView.CheckViewData(
                true,
                isEditableMode(),
                "安装人员形象",
                null,
                new ButtonInfo("true", "合格", ButtonInfo.Style.BLUE,
                        new CheckInfo[]{
                                new CheckInfo<>(CheckInfo.Type.PHOTO, true,
                                        new PhotoExtraView.PhotoExtraConfig(isEditableMode(), isEditableMode()))
                        }),
                new ButtonInfo("false", "不合格", ButtonInfo.Style.RED,
                        new CheckInfo[]{
                                new CheckInfo<>(CheckInfo.Type.SELECTOR, true,
                                        new SelectorExtraView.SelectorConfig(
                                                isEditableMode(),
                                                true,
                                                "安装人员形象",
                                                null,
                                                callback -> {
                                                    // Deferred until the selector asks, so nothing is
                                                    // requested until options are needed.
                                                    loadSelectorOptions(callback);
                                                })),
                                new CheckInfo<>(CheckInfo.Type.PHOTO, true,
                                        new PhotoExtraView.PhotoExtraConfig(isEditableMode(), isEditableMode()))
                        }),
                new ButtonInfo("not_show", "无安装人员", ButtonInfo.Style.BLUE,
                        new CheckInfo[]{
                                new CheckInfo<>(CheckInfo.Type.INPUT, true,
                                        new InputExtraView.InputConfig(isEditableMode(), "情况描述"))
                        })
        ));

        // A single required PHOTO entry, which collectWorkerBean and bindWorkerBean reach through
        // getFirstCheckView.
        binding.supervisorLookCheck.setData(new ComposeCheckView.Section(true, "监理员形象",
                new CheckInfo<>(CheckInfo.Type.PHOTO, true,
                        new PhotoExtraView.PhotoExtraConfig(isEditableMode(), isEditableMode()))));

        // The parent fragment must be a BaseStage1CheckFragment, or this cast fails when clicked.
        binding.initDataButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ((BaseStage1CheckFragment) getParentFragment()).onInitData();
            }
        });

        binding.backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ((BaseStage1CheckFragment) getParentFragment()).goBack();
            }
        });

        // Runs after setData so the buttons and extra views exist before values are written into
        // them.
        bindWorkerBean(workerBean);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_stage1_check_step2;
    }
}
