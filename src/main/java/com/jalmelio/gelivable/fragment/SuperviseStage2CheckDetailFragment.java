/*
 * Shows a stage-2 check in read-only form, using a SuperviseStage2Detail handed over in the
 * arguments rather than loaded from the server. initView injects the detail, hides the save,
 * submit and salary controls, and fills the form from the detail's stage-2 body. The draft and
 * submit hooks are empty because their buttons are never shown.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalmelio.gelivable.data.model.SuperviseStage2Detail;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage2CheckDetailFragment extends BaseStage2CheckFragment<SuperviseStage2CheckDetailViewState, SuperviseStage2CheckDetailController> {
    @Autowired(name = "passInfo")
    public SuperviseStage2Detail detail;

    public SuperviseStage2CheckDetailFragment() {}

    @Override
    protected boolean isEditable() {
        return false;
    }

    @Override
    protected void onSaveDraft() {

    }

    @Override
    protected void onSubmit() {

    }

    /**
     * Stores the detail under "passInfo" so that ARouter's injector can read it back into the
     * detail field.
     */
    public static SuperviseStage2CheckDetailFragment newInstance(SuperviseStage2Detail detail){
        SuperviseStage2CheckDetailFragment fragment = new SuperviseStage2CheckDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("passInfo", detail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The injection has to come before restoreFromBody, because the detail field is still null
        // until it runs.
        ARouter.getInstance().inject(this);
        binding.saveButton.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.GONE);
        binding.salaryView.setVisibility(View.GONE);
        restoreFromBody(detail.getStage2Body());
    }
}
