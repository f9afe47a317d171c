/*
 * Read-only view of a ticket's collated stage-2 check, including the supervisor salary. Unlike the
 * detail fragment, it loads its data from the server through SuperviseStage2CheckMainController.
 * initView sends the ticket id through ticketIdEvent. The controller fetches the detail into
 * dataHolder.detail, and showDetail fills both the form and the salary view. With isEditable false
 * and the save and submit buttons hidden, the empty draft and submit hooks are never reached.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalmelio.gelivable.data.model.SuperviseStage2Detail;
import com.jalmelio.gelivable.view.supervise.CostCheckView;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage2CheckDetailMainFragment extends BaseStage2CheckFragment<SuperviseStage2CheckMainViewState, SuperviseStage2CheckMainController> {
    @Autowired(name = "supervisoryTicketId")
    public int supervisoryTicketId;

    public SuperviseStage2CheckDetailMainFragment() {}

    @Override
    protected boolean isEditable() {
        return false;
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // Each detail the controller publishes refills the form, which covers the single load
        // started in initView.
        getViewState().dataHolder.detail.observe(this, this::showDetail);
    }

    @Override
    protected void onSaveDraft() {

    }

    @Override
    protected void onSubmit() {

    }

    private void showDetail(SuperviseStage2Detail detail){
        // The salary is not part of the stage-2 body, so it is set separately from the detail's
        // supervisorSalary.
        restoreFromBody(detail.getStage2Body());
        binding.salaryView.setValue(detail.supervisorSalary);
    }

    public static SuperviseStage2CheckDetailMainFragment newInstance(int supervisoryTicketId){
        SuperviseStage2CheckDetailMainFragment fragment = new SuperviseStage2CheckDetailMainFragment();
        Bundle args = new Bundle();
        args.putInt("supervisoryTicketId", supervisoryTicketId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        ARouter.getInstance().inject(this);
        // This runs after inject so the event carries the real ticket id. The controller's
        // observer then starts the server fetch for that id.
        getViewState().eventHolder.ticketIdEvent.setValue(supervisoryTicketId);
        binding.saveButton.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.GONE);
        binding.salaryView.setVisibility(View.VISIBLE);
        // The supervisor's salary, which the review sets.
        binding.salaryView.setData(new CheckInfo<>(CheckInfo.Type.COST_CHECK_VIEW, true, new CostCheckView.CostOptions(isEditable())));
    }
}
