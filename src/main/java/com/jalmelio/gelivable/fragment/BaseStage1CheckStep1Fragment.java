/*
 * Shows step one of a stage-1 supervision check: name, phone and address rows, each with a
 * judgment button and an edited value. newInstance puts the bean and the editable flag into the
 * arguments, and initView injects them back into the fields, binds the layout, installs the
 * validators and fills the rows. The parent BaseStage1CheckFragment can then read the rows with
 * collectBasicBean, test them with allValid or flag them with resetViews. All of these use
 * binding, so they are only usable after initView has run.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.VisibilityFragment;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.view.supervise.InputExtraView;
import com.jalmelio.gelivable.view.supervise.SimpleCheckView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.FragmentSuperviseStage1CheckStep1Binding;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseStage1CheckStep1Fragment
        extends VisibilityFragment<BaseStage1CheckStepViewState, BaseStage1CheckStepController> {

    /**
     * Filled from the "passInfo" argument by ARouter inject in initView; it is null until then.
     */
    @Autowired(name = "passInfo")
    public SuperviseStage1Body.BasicBean basicBean;
    @Autowired(name = "isEditable")
    public boolean isEditable;

    protected FragmentSuperviseStage1CheckStep1Binding binding;

    /**
     * Kept from the bound bean so collectBasicBean can send back the same id; it stays null if no
     * bean was bound.
     */
    private Integer beanId;

    /**
     * Holds the three input rows in on-screen order, so allValid and resetViews treat them the
     * same way.
     */
    private final List<SimpleCheckView> checkViews = new ArrayList<>();

    @SafeVarargs
    private final <E> void addAllTo(@NonNull List<E> list, @NonNull E... items) {
        Collections.addAll(list, items);
    }

    /**
     * The keys must match the Autowired names, because inject reads them back from this Bundle.
     */
    public static BaseStage1CheckStep1Fragment newInstance(SuperviseStage1Body.BasicBean passInfo, boolean isEditable) {
        Bundle args = new Bundle();
        args.putSerializable("passInfo", passInfo);
        args.putBoolean("isEditable", isEditable);

        BaseStage1CheckStep1Fragment fragment = new BaseStage1CheckStep1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a new bean rather than editing basicBean, so only the id plus the judge and update
     * pairs are set; customerName, mobile and address stay unset.
     */
    public SuperviseStage1Body.BasicBean collectBasicBean() {
        SuperviseStage1Body.BasicBean basicBean = new SuperviseStage1Body.BasicBean();
        basicBean.id = beanId;
        basicBean.customerNameJudge = binding.nameInput.getButton();
        basicBean.customerNameUpdate = binding.nameInput.getValue();
        basicBean.mobileJudge = binding.phoneInput.getButton();
        basicBean.mobileUpdate = binding.phoneInput.getValue();
        basicBean.addressJudge = binding.addressInput.getButton();
        basicBean.addressUpdate = binding.addressInput.getValue();
        return basicBean;
    }

    /**
     * A null bean leaves the views blank and beanId null.
     */
    public void bindBasicBean(SuperviseStage1Body.BasicBean bean) {
        if (bean == null) {
            return;
        }

        this.beanId = bean.id;

        // Original values are shown only when non-empty; the judgment and its update text are
        // always applied.
        if (!StringUtils.isEmpty(bean.customerName)) {
            binding.nameInput.setValue(bean.customerName);
        }
        binding.nameInput.setButtonWithReason(bean.customerNameJudge, bean.customerNameUpdate);

        if (!StringUtils.isEmpty(bean.mobile)) {
            binding.phoneInput.setValue(bean.mobile);
        }
        binding.phoneInput.setButtonWithReason(bean.mobileJudge, bean.mobileUpdate);

        if (!StringUtils.isEmpty(bean.address)) {
            binding.addressInput.setValue(bean.address);
        }
        binding.addressInput.setButtonWithReason(bean.addressJudge, bean.addressUpdate);
    }

    protected boolean isEditableMode() {
        return isEditable;
    }

    /**
     * Flags every row, then scrolls to the first unfilled view under this fragment's root.
     */
    public void resetViews() {
        for (SimpleCheckView checkView : checkViews) {
            checkView.markInvalid();
        }
        AppUtils.scrollToFirstUnfilled(binding.getRoot());
    }

    /**
     * Stops at the first invalid row; with the three rows added in initView it returns true only
     * when name, phone and address all pass.
     */
    public boolean allValid() {
        for (SimpleCheckView checkView : checkViews) {
            if (!checkView.isValid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void initView(View view) {
        // Injection runs after the superclass setup, so the fields are still unset during
        // super.initView.
        super.initView(view);

        // 注入AutoWired属性
        ARouter.getInstance().inject(this);

        // Binds to contentChildView, not to the view passed in.
        binding = FragmentSuperviseStage1CheckStep1Binding.bind(contentChildView);

        // Must run before allValid or resetViews, which loop over this list.
        addAllTo(checkViews,
                binding.nameInput,
                binding.phoneInput,
                binding.addressInput);

        binding.nameInput.setDataWithValidator(true, isEditableMode(), new InputExtraView.Validator() {
            @Override
            public boolean validate(String input) {
                return input.length() > 0;
            }

            @Override
            public String getErrorMessage() {
                return "请输入姓名";
            }
        });

        binding.phoneInput.setDataWithValidator(true, isEditableMode(), new InputExtraView.Validator() {
            @Override
            public boolean validate(String input) {
                // Accepts 11 to 13 characters with no digit check, so "13800138000" (11) passes
                // and "1380013800" (10) fails.
                return input.length() >= 11 && input.length() <= 13;
            }

            @Override
            public String getErrorMessage() {
                return "输入联系方式有误，请检查";
            }
        });

        binding.addressInput.setDataWithValidator(true, isEditableMode(), new InputExtraView.Validator() {
            @Override
            public boolean validate(String input) {
                return input.length() > 0;
            }

            @Override
            public String getErrorMessage() {
                return "请输入安装地址";
            }
        });

        binding.backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ((BaseStage1CheckFragment) getParentFragment()).goBack();
            }
        });

        // Runs last, after the validators and edit mode are set, so the bound values go into fully
        // set-up rows.
        bindBasicBean(basicBean);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_stage1_check_step1;
    }
}
