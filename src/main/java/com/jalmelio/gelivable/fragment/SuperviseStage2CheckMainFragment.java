/*
 * Editable collation screen where a reviewer corrects a ticket's stage-2 check and sets the
 * supervisor salary. initView sends the ticket id through ticketIdEvent so the controller loads
 * the saved detail, and showDetail fills both the form and the salary view. The save action fires
 * saveEvent and the submit action fires collateEvent. Both carry a body built from the form plus
 * the ticket id and salary. Validation extends the base checks with the salary view, so a missing
 * salary blocks the actions that rely on isAllValid.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalmelio.gelivable.data.model.SuperviseStage2Body;
import com.jalmelio.gelivable.data.model.SuperviseStage2Detail;
import com.jalmelio.gelivable.view.supervise.CostCheckView;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage2CheckMainFragment extends BaseStage2CheckFragment<SuperviseStage2CheckMainViewState, SuperviseStage2CheckMainController> {
    @Autowired(name = "supervisoryTicketId")
    public int supervisoryTicketId;

    public SuperviseStage2CheckMainFragment() {}

    @Override
    public void observeViewState() {
        super.observeViewState();
        getViewState().dataHolder.detail.observe(this, this::showDetail);
    }

    @Override
    protected void onSaveDraft() {
        // A plain save, which the controller stores on the server without submitting the
        // collation.
        getViewState().eventHolder.saveEvent.setValue(buildRequestBody());
    }

    @Override
    protected void onSubmit() {
        // The controller saves this body first and submits the collation only after that save
        // succeeds.
        getViewState().eventHolder.collateEvent.setValue(buildRequestBody());
    }

    @Override
    protected void resetChecks() {
        super.resetChecks();
        binding.salaryView.markInvalid();
    }

    @Override
    protected boolean isAllValid() {
        // Both parts must be valid. The salary is only checked once the base checks pass, because
        // of the short-circuiting &&.
        return super.isAllValid() && binding.salaryView.isValid();
    }

    private SuperviseStage2Body buildRequestBody(){
        SuperviseStage2Body request = collectBody();
        request.supervisoryTicketId = supervisoryTicketId;
        // The salary sits outside the form fields that collectBody gathers, so it is added here.
        request.supervisorSalary = binding.salaryView.getValue();
        return request;
    }

    private void showDetail(SuperviseStage2Detail detail){
        restoreFromBody(detail.getStage2Body());
        binding.salaryView.setValue(detail.supervisorSalary);
    }

    public static SuperviseStage2CheckMainFragment newInstance(int supervisoryTicketId){
        SuperviseStage2CheckMainFragment fragment = new SuperviseStage2CheckMainFragment();
        Bundle args = new Bundle();
        args.putInt("supervisoryTicketId", supervisoryTicketId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        ARouter.getInstance().inject(this);
        // Sent after inject so the controller fetches the detail for the injected ticket id rather
        // than the default 0.
        getViewState().eventHolder.ticketIdEvent.setValue(supervisoryTicketId);
        binding.salaryView.setVisibility(View.VISIBLE);
        // The supervisor's salary, which the review sets.
        binding.salaryView.setData(new CheckInfo<>(CheckInfo.Type.COST_CHECK_VIEW, true, new CostCheckView.CostOptions(isEditable())));
    }
}
