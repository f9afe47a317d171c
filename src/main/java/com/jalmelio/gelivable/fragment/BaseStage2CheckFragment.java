/*
 * Builds the second-stage supervision form and sends it through a photo upload before saving or
 * submitting. initView configures the worker, supervisor, remark, price and cost views and
 * registers the worker, supervisor and remark views in checkViews; restoreFromBody later adds one
 * MachineCheckView2 per debug bean to the same list. Both buttons go through uploadPhotosThen,
 * which uploads every PhotoItemExtraView under formContainer and runs the subclass's onSaveDraft
 * or onSubmit only when the upload succeeds; submit first requires isAllValid. collectBody and
 * restoreFromBody map between the views and a SuperviseStage2Body, and the worker part branches on
 * the checked button value. When shouldPoll returns true, onPeriodicTick runs every 2000 ms while
 * the fragment is resumed.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.DictInfo;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.data.model.SuperviseStage2Body;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.util.PhotoUploader;
import com.jalmelio.gelivable.view.supervise.ComposeCheckView;
import com.jalmelio.gelivable.view.supervise.CostCheckView;
import com.jalmelio.gelivable.view.supervise.InputExtraView;
import com.jalmelio.gelivable.view.supervise.MachineCheckView2;
import com.jalmelio.gelivable.view.supervise.PhotoExtraView;
import com.jalmelio.gelivable.view.supervise.PhotoItemExtraView;
import com.jalmelio.gelivable.view.supervise.PriceCheckView;
import com.jalmelio.gelivable.view.supervise.SelectorExtraView;
import com.jalmelio.gelivable.view.supervise.SimpleCheckView;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;
import com.jalmelio.gelivable.view.supervise.model.ButtonInfo;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.Action;
import unnamed.DebouncedClickListener;
import unnamed.Stage2CheckBinding;
import unnamed.ToastUtils;

// 监察主工单 - 安装/维修 - 二次监察 表单填报页面
public abstract class BaseStage2CheckFragment<
        VS extends BaseStage2CheckViewState<? extends BaseStage2CheckViewState.DictState, ? extends BaseStage2CheckViewState.ResultState>,
        VC extends BaseStage2CheckController<VS>
        > extends LazyViewPagerFragment<VS, VC> {

    /**
     * The gap between ticks, and also the wait before the first tick after onResume, so ticks
     * start 2 s late rather than at once.
     */
    private static final int REFRESH_INTERVAL_MS = 2000;
    /**
     * isAllValid and resetChecks walk these views. The price and cost views are never added, so
     * they cannot block a submit; each machine view added by restoreFromBody is validated too.
     */
    private final List<ValidatableView> checkViews = new ArrayList<>();
    /**
     * The runnable reposts itself after every tick, so the chain keeps running until onPause
     * removes it.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            onPeriodicTick();
            handler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };
    /**
     * Created only in onResume when shouldPoll is true, so it stays null while polling is off;
     * onPause checks for that.
     */
    private Handler handler;
    /**
     * Replaced on every upload, and onDestroy cancels whichever one is held at that time.
     */
    private PhotoUploader uploader; // 图片上传工具类

    protected Stage2CheckBinding binding;
    // Latest selector callback waiting for the dictionary list, and whether dictList is observed
    private SelectorExtraView.DataCallback pendingSelectorCallback;
    /**
     * Makes sure the dictList observer is registered once, no matter how many times the selector
     * asks for data.
     */
    private boolean dictListObserved;

    // 递归收集 View 树中所有 PhotoItemExtraView 实例
    private void collectPhotoItems(View view, List<PhotoItemExtraView> out) {
        // This type is tested before ViewGroup, so a PhotoItemExtraView that is also a container
        // is collected and its children are not searched.
        if (view instanceof PhotoItemExtraView) {
            // 当前 View 就是要收集的目标类型，直接添加到列表
            out.add((PhotoItemExtraView) view);
        } else if (view instanceof ViewGroup) {
            // 当前 View 是容器，向下遍历所有子 View
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectPhotoItems(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The selector in the "false" button's config calls this when it needs its list. The callback
     * is stored before the observer is registered, because LiveData can hand a value it already
     * holds to a new active observer straight away, and that delivery must find the callback.
     */
    private void bindSelectorCallback(SelectorExtraView.DataCallback callback) {
        pendingSelectorCallback = callback;
        getViewState().eventHolder.judgePassed.setValue(true);

        // One observer, registered on the first call, hands each loaded list to the latest waiting
        // callback only, with null as the second argument.
        if (!dictListObserved) {
            dictListObserved = true;
            getViewState().dataHolder.dictList.observe(this, list -> {
                // The callback is cleared before it is called, so each request gets at most one
                // list. A second request made before any list arrives replaces the first, and the
                // first then never receives data.
                SelectorExtraView.DataCallback pending = pendingSelectorCallback;
                pendingSelectorCallback = null;
                if (pending != null) {
                    pending.onDataLoaded((List<DictInfo>) list, null);
                }
            });
        }
    }

    // region collect

    // 从二次监察工单中收集用户填写的结果
    public SuperviseStage2Body collectBody() {
        // The worker fields are filled only when a button is checked, but the supervisor photos,
        // machine values, remark and fee are always read. body.worker, body.debug and body.fee are
        // used directly, so they must be non-null after construction.
        SuperviseStage2Body body = new SuperviseStage2Body();
        // The branches mirror the three ButtonInfo entries set up in initView. "true" holds a
        // single photo view, and "false" holds a selector at index 0 and photos at index 1. Any
        // other value, such as "not_show", holds an input.
        if (binding.workerCheckView.hasCheckedButton()) {
            body.worker.workerLookJudge = binding.workerCheckView.getCheckedButton().value;
            if (StringUtils.isEqual(body.worker.workerLookJudge, "true")) {
                body.worker.workerLookImg = binding.workerCheckView.<PhotoExtraView>getFirstExtraView().getPhotos();
            } else if (StringUtils.isEqual(body.worker.workerLookJudge, "false")) {
                SelectorExtraView.SelectedValue value = binding.workerCheckView.<SelectorExtraView>getFirstExtraView().getValue();
                // With no selection the detail fields stay unset, but the photos at index 1 are
                // still read.
                if (value.selected != null) {
                    body.worker.workerLookJudgeDetail = value.selected.getValue();
                    body.worker.workerLookJudgeDetailName = value.selected.getTitle();
                }
                body.worker.workerLookImg = binding.workerCheckView.<PhotoExtraView>getExtraViewAs(1).getPhotos();
            } else {    // 无调试人员
                body.worker.workerLookJudgeUnknownRemark = binding.workerCheckView.<InputExtraView>getFirstExtraView().getValue();
            }
        }

        body.worker.supervisorLookImg = binding.supervisorCheckView.<PhotoExtraView>getFirstCheckView().getPhotos();

        // Every child is cast to MachineCheckView2, so nothing else may be added to
        // machineContainer. body.debug keeps the order of the children.
        for (int i = 0; i < binding.machineContainer.getChildCount(); i++) {
            MachineCheckView2 subItemView = (MachineCheckView2) binding.machineContainer.getChildAt(i);
            body.debug.add(subItemView.getValue());

        }
        body.specialCase = (binding.remarkCheckView.<InputExtraView>getFirstCheckView()).getValue();
        body.fee.addAll(binding.priceCheckView.getValue());
        return body;
    }

    /**
     * Does the reverse of collectBody and needs initView to have run. Machine views are appended,
     * not replaced, so this should be called once per view.
     */
    public void restoreFromBody(SuperviseStage2Body body) {
        if (body.worker != null) {
            // A null judge leaves every button unchecked, but the supervisor photos below are
            // still restored.
            if (body.worker.workerLookJudge != null) {
                binding.workerCheckView.setCheckedButton(body.worker.workerLookJudge);
                if (StringUtils.isEqual(body.worker.workerLookJudge, "true")) {
                    (binding.workerCheckView.<PhotoExtraView>getFirstExtraView()).setPhotos(body.worker.workerLookImg);
                } else if (StringUtils.isEqual(body.worker.workerLookJudge, "false")) {
                    // Runs just before workerLookJudgeDetailItem is read and passed to the
                    // selector.
                    body.worker.buildSelectItem();
                    (binding.workerCheckView.<SelectorExtraView>getFirstExtraView()).setSelected(body.worker.workerLookJudgeDetailItem);
                    (binding.workerCheckView.<PhotoExtraView>getExtraViewAs(1)).setPhotos(body.worker.workerLookImg);
                } else {
                    (binding.workerCheckView.<InputExtraView>getFirstExtraView()).setInputText(body.worker.workerLookJudgeUnknownRemark);
                }
            }
            binding.supervisorCheckView.<PhotoExtraView>getFirstCheckView().setPhotos(body.worker.supervisorLookImg);
        }


        // A new view is made for each bean with the current isEditable() value and is registered
        // in checkViews, so a submit validates restored machines too.
        for (SuperviseStage2Body.DebugBean item : body.debug) {
            MachineCheckView2 view = new MachineCheckView2(requireContext());
            view.setData(new CheckInfo<>(CheckInfo.Type.MACHINE2, true, new MachineCheckView2.CheckData(isEditable(), item)));
            view.fillFromBean(item);
            binding.machineContainer.addView(view);
            checkViews.add(view);
        }
        (binding.remarkCheckView.<InputExtraView>getFirstCheckView()).setInputText(body.specialCase);

        // Cost and price are restored even when body.worker is null.
        binding.costCheckView.setValue(body.supervisorSalary);
        binding.priceCheckView.setValue(body.fee);
    }
    // endregion

    // region uploadPhotos

    // 第2步: 上传完成 -> 执行回调
    // 第1步: 先获取所有图片控件 -> 启动上传流程
    public void uploadPhotosThen(Action action) {
        // Only photo views inside formContainer are found, so a photo view placed elsewhere would
        // not be uploaded.
        ArrayList<PhotoItemExtraView> photoViews = new ArrayList<>();
        collectPhotoItems(binding.formContainer, photoViews);
        uploader = new PhotoUploader(photoViews);
        getViewExtras().getLoading().showDialog("正在上传照片...");
        // The callback is attached before startUpload so that no completion is missed.
        uploader.setCallback(new PhotoUploader.UploadCallback() {
            @Override
            public void onSuccess() {
                getViewExtras().getLoading().hideLoading();
                // The action runs only on success. On error only the message is shown, so neither
                // the draft nor the submit happens.
                action.call();
            }

            @Override
            public void onError(String message) {
                getViewExtras().getLoading().hideLoading();
                getViewExtras().toast().show(message);
            }

            @Override
            public void onProgress(int uploaded, int total) {
                LogUtils.debug("上传照片进度 %s/%s", uploaded, total);
            }
        });
        uploader.startUpload();
    }
    // endregion

    // region override

    protected void resetChecks() {
        // Runs after isAllValid has failed. Every registered view gets markInvalid, not only the
        // invalid ones, and then the page scrolls to the first unfilled field.
        for (ValidatableView checkView : checkViews) {
            checkView.markInvalid();
        }
        AppUtils.scrollToFirstUnfilled(binding.getRoot());
    }

    protected boolean isAllValid() {
        // Returns at the first invalid view, in registration order. An empty list counts as valid.
        for (ValidatableView view : checkViews) {
            if (!view.isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called only after the photo upload has succeeded, with no validation first.
     */
    protected abstract void onSaveDraft();

    /**
     * Called only after isAllValid has passed and the photo upload has succeeded.
     */
    protected abstract void onSubmit();
    // endregion

    // region lifecycle

    @Override
    public void onDestroy() {
        // uploader stays null until the first save or submit.
        if (uploader != null) {
            uploader.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // Removing the pending post stops the self-reposting chain; onResume starts a fresh
            // one.
            handler.removeCallbacks(refreshRunnable);
        }
        // Runs one extra tick on pause while dataHolder.judged is false, even when polling is
        // turned off.
        if (!getViewState().dataHolder.judged) {
            onPeriodicTick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldPoll()) {
            if (handler == null) {
                handler = new Handler();
            }
            // Posted once per resume, and since onPause removes it, ticks do not pile up across
            // resume cycles.
            handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
        }
    }
    // endregion

    // region base

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_stage2_check;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // binding must be set here before collectBody, restoreFromBody or uploadPhotosThen can
        // run.
        binding = Stage2CheckBinding.bind(contentChildView);

        // region init

        checkViews.add(binding.workerCheckView);
        checkViews.add(binding.supervisorCheckView);
        checkViews.add(binding.remarkCheckView);

        // 调试人员形象
        binding.workerCheckView.setData(new SimpleCheckView.CheckViewData(
                true,
                isEditable(),
                "调试人员形象",
                null,
                new ButtonInfo("true", "合格", ButtonInfo.Style.BLUE, new CheckInfo<>(CheckInfo.Type.PHOTO, true, new PhotoExtraView.PhotoExtraConfig(isEditable(), isEditable()))),
                new ButtonInfo("false", "不合格", ButtonInfo.Style.RED, new CheckInfo<>(CheckInfo.Type.SELECTOR, true, new SelectorExtraView.SelectorConfig(isEditable(), true, "调试人员形象", null, callback -> bindSelectorCallback(callback))), new CheckInfo<>(CheckInfo.Type.PHOTO, true, new PhotoExtraView.PhotoExtraConfig(isEditable(), isEditable()))),
                new ButtonInfo("not_show", "无调试人员", ButtonInfo.Style.BLUE, new CheckInfo<>(CheckInfo.Type.INPUT, true, new InputExtraView.InputConfig(isEditable(), "情况描述")))
        ));

        // 监理员形象
        binding.supervisorCheckView.setData(new ComposeCheckView.Section(
                true,
                "监理员形象",
                new CheckInfo<>(CheckInfo.Type.PHOTO, true, new PhotoExtraView.PhotoExtraConfig(isEditable(), isEditable()))
        ));

        // 其他情况备注
        binding.remarkCheckView.setData(new ComposeCheckView.Section(
                false,
                "其他情况备注",
                new CheckInfo<>(CheckInfo.Type.INPUT, false, new InputExtraView.InputConfig(isEditable(), "请输入备注"))
        ));

        // 应收调试费
        binding.priceCheckView.setData(new CheckInfo<>(CheckInfo.Type.PRICE_CHECK_VIEW, false, new PriceCheckView.PriceCheckConfig(isEditable())));
        // 监理应收费用
        binding.costCheckView.setData(new CheckInfo<>(CheckInfo.Type.COST_CHECK_VIEW, true, new CostCheckView.CostOptions(isEditable())));
        // endregion

        binding.saveButton.setOnClickListener(new DebouncedClickListener() {
            private void saveDraft() {
                onSaveDraft();
            }

            @Override
            public void onClicked(View view) {
                // Saving a draft skips validation and only uploads the photos first, so a
                // half-filled form can be saved.
                uploadPhotosThen(() -> saveDraft());
            }
        });
        binding.submitButton.setOnClickListener(new DebouncedClickListener() {
            private void submit() {
                onSubmit();
            }

            @Override
            public void onClicked(View view) {
                // A failed check shows the toast and highlights the fields without uploading
                // anything.
                if (isAllValid()) {
                    uploadPhotosThen(() -> submit());
                } else {
                    ToastUtils.show("有未填写项，请检查填写");
                    resetChecks();
                }
            }
        });
    }
    // endregion

    // region polling

    // 是否开启轮询刷新，默认 false
    protected boolean shouldPoll() {
        // Off by default, so the handler is never created and onResume posts nothing.
        return false;
    }

    // 子类覆写：执行具体的轮询业务
    protected void onPeriodicTick() {
    }

    // 表单是否可编辑，默认 true，子类可覆写为 false（只读模式）
    protected boolean isEditable() {
        // Read while each view's config is built in initView and restoreFromBody, so an override
        // must return a fixed value before those calls.
        return true;
    }
    // endregion
}
