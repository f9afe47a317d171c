/*
 * Shows the fifth step of a stage-1 check form and moves a SuperviseStage1Detail in and out of its
 * views. initView injects the arguments, configures three check views in edit or read-only mode,
 * and then fills them from the detail. collectDetail reads the views back into a new detail, and
 * isValid and clearData check or flag them. The selector's options come from the shared view
 * state: the fragment posts brassCutCheckRequest, and BaseStage1CheckStepController answers by
 * filling brassCutCheckList. The previous and submit buttons hand control to the parent
 * BaseStage1CheckFragment.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.VisibilityFragment;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.view.supervise.ComposeCheckView;
import com.jalmelio.gelivable.view.supervise.InputExtraView;
import com.jalmelio.gelivable.view.supervise.PhotoExtraView;
import com.jalmelio.gelivable.view.supervise.PriceCheckView;
import com.jalmelio.gelivable.view.supervise.SelectorExtraView;
import com.jalmelio.gelivable.view.supervise.SimpleCheckView;
import com.jalmelio.gelivable.view.supervise.model.ButtonInfo;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.FragmentSuperviseStage1CheckStep5Binding;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseStage1CheckStep5Fragment
        extends VisibilityFragment<BaseStage1CheckStepViewState, BaseStage1CheckStepController> {

    @Autowired(name = "passInfo")
    public SuperviseStage1Detail detail;

    @Autowired(name = "isEditable")
    public boolean isEditable;

    protected FragmentSuperviseStage1CheckStep5Binding binding;

    /**
     * Handed to the selector config in initView, so the selector asks for its options only when it
     * needs them.
     */
    private final SelectorExtraView.DataProvider selectorListener = this::loadSelectorData;

    // Requests the dictionary once and answers from the cached list afterwards
    private void loadSelectorData(SelectorExtraView.DataCallback callback) {
        // While the list has no value, each call posts another request. Its callback replaces the
        // one an earlier call registered against the view lifecycle owner, not the fragment's.
        if (getViewState().dataHolder.brassCutCheckList.getValue() == null) {
            // The controller answers this event by loading the "brass_cut_check_detail" dictionary
            // into brassCutCheckList. On a null or empty response the list stays unset, so this
            // callback is never called.
            getViewState().eventHolder.brassCutCheckRequest.setValue(Boolean.TRUE);
            getViewState().dataHolder.brassCutCheckList.removeObservers(getViewLifecycleOwner());
            getViewState().dataHolder.brassCutCheckList.observe(getViewLifecycleOwner()
                    , it -> {
                        callback.onDataLoaded(it, null);
                    });
        } else {
            callback.onDataLoaded(getViewState().dataHolder.brassCutCheckList.getValue(), null);
        }
    }

    public static BaseStage1CheckStep5Fragment newInstance(SuperviseStage1Detail detail
            , boolean isEditable) {
        BaseStage1CheckStep5Fragment fragment = new BaseStage1CheckStep5Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("passInfo", detail);
        bundle.putBoolean("isEditable", isEditable);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a new detail rather than changing the injected one. The brass-cut fields are written
     * only when a button is checked, and the detail fields only for "true". For example, with "未查"
     * checked, only brassCutCheck = "false" is set and the selector and photos are skipped. Extra
     * views are read by position (selector 0, photo 1), matching the order built in initView.
     */
    public SuperviseStage1Detail collectDetail() {
        SuperviseStage1Detail detail = new SuperviseStage1Detail();
        if (binding.heliumCheckView.hasCheckedButton()) {
            detail.brassCutCheck = binding.heliumCheckView.getCheckedButton().value;
            if (StringUtils.isEqual(detail.brassCutCheck, "true")) {
                SelectorExtraView.SelectedValue value
                        = ((SelectorExtraView) binding.heliumCheckView.getFirstExtraView()).getValue();
                // Without a selection the detail and name fields stay unset, while the photos are
                // still read.
                if (value.selected != null) {
                    detail.brassCutCheckDetail = value.selected.getValue();
                    detail.brassCutCheckDetailName = value.selected.getTitle();
                }
                detail.brassCutCheckImg = ((PhotoExtraView) binding.heliumCheckView.getExtraViewAs(1)).getPhotos();
            }
        }
        detail.specialCase = ((InputExtraView) binding.specialCheckView.getFirstCheckView()).getValue();
        detail.specialCaseImage = ((PhotoExtraView) binding.specialCheckView.getCheckViewAt(1)).getPhotos();
        detail.fee.addAll(binding.priceCheckView.getValue());
        return detail;
    }

    /**
     * A null detail leaves every view as configured. buildSelectItem runs on the detail before any
     * of its fields are pushed into the views.
     */
    public void fillDetail(SuperviseStage1Detail detail) {
        if (detail != null) {
            detail.buildSelectItem();
            // An empty check value leaves no button checked, and the selector and photos are then
            // not filled. As in collectDetail, only the "true" button fills its selector and photo
            // views.
            if (!StringUtils.isEmpty(detail.brassCutCheck)) {
                binding.heliumCheckView.setCheckedButton(detail.brassCutCheck);
                if ("true".equals(detail.brassCutCheck)) {
                    ((SelectorExtraView) binding.heliumCheckView.getFirstExtraView())
                            .setSelected(detail.brassCutCheckDetailItem);
                    ((PhotoExtraView) binding.heliumCheckView.getExtraViewAs(1)).setPhotos(detail.brassCutCheckImg);
                }
            }
            ((InputExtraView) binding.specialCheckView.getCheckViewAt(0)).setInputText(detail.specialCase);
            ((PhotoExtraView) binding.specialCheckView.getCheckViewAt(1)).setPhotos(detail.specialCaseImage);
            binding.priceCheckView.setValue(detail.fee);
        }
    }

    protected boolean isEditableMode() {
        return isEditable;
    }

    /**
     * Flags the helium, special and price views invalid, then scrolls the root view so the first
     * unfilled field comes into view.
     */
    public void clearData() {
        binding.heliumCheckView.markInvalid();
        binding.specialCheckView.markInvalid();
        binding.priceCheckView.markInvalid();
        AppUtils.scrollToFirstUnfilled(binding.getRoot());
    }

    /**
     * Uses && so it stops at the first invalid view, and later views are not checked.
     */
    public boolean isValid() {
        return binding.heliumCheckView.isValid()
                && binding.specialCheckView.isValid()
                && binding.priceCheckView.isValid();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Must run before any isEditableMode() call below, because the edit flag and the detail
        // are empty until it copies the arguments.
        ARouter.getInstance().inject(this);
        binding = FragmentSuperviseStage1CheckStep5Binding.bind(contentChildView);

        // The "true" button carries two extra views, the selector at index 0 and the photo at
        // index 1. collectDetail and fillDetail cast them by these positions, so reordering them
        // breaks both methods.
        binding.heliumCheckView.setData(
                new SimpleCheckView.CheckViewData(true, isEditableMode()
                        , "充氦焊接铜管隔管检查", null, new ButtonInfo[]{
                new ButtonInfo<>("true", "已查", ButtonInfo.Style.BLUE
                        , new CheckInfo[]{
                        new CheckInfo<>(CheckInfo.Type.SELECTOR, true
                                , new SelectorExtraView.SelectorConfig(isEditableMode(),
                                false, "是否充氮", null, selectorListener)),
                        new CheckInfo<>(CheckInfo.Type.PHOTO, true
                                , new PhotoExtraView.PhotoExtraConfig(isEditableMode(), isEditableMode()))
                }),
                new ButtonInfo<>("false", "未查", ButtonInfo.Style.BLUE)
        }));

        // Input at index 0 and photo at index 1, read back by the same positions in collectDetail
        // and fillDetail.
        binding.specialCheckView.setData(new ComposeCheckView.Section(false
                , "特殊情况", new CheckInfo[]{
                new CheckInfo<>(CheckInfo.Type.INPUT, false
                        , new InputExtraView.InputConfig(isEditableMode(), "输入特殊情况"))
                , new CheckInfo<>(CheckInfo.Type.PHOTO, false
                , new PhotoExtraView.PhotoExtraConfig(isEditableMode(), isEditableMode()))
        }));

        binding.priceCheckView.setData(new CheckInfo<>(CheckInfo.Type.PRICE_CHECK_VIEW, false
                , new PriceCheckView.PriceCheckConfig(isEditableMode())));

        // Casts the parent fragment, so this fragment must sit inside a BaseStage1CheckFragment or
        // the click throws ClassCastException.
        binding.previousButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                ((BaseStage1CheckFragment) BaseStage1CheckStep5Fragment.this.getParentFragment()).onInitData();
            }
        });
        binding.operationButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                ((BaseStage1CheckFragment) BaseStage1CheckStep5Fragment.this.getParentFragment()).submit(true);
            }
        });
        // In read-only mode only the submit button is hidden, and the previous button stays
        // usable.
        if (!isEditable) {
            binding.operationButton.setVisibility(View.GONE);
        }
        // Runs last so the views are configured before values are pushed into them.
        fillDetail(detail);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_stage1_check_step5;
    }

}
