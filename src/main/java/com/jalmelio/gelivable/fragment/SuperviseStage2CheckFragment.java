/*
 * Editable screen where a supervisor fills in a new stage-2 check. initView sends the ticket id
 * and pgguid through loadDetailEvent. The controller answers with either a cached draft or a fresh
 * list of units, which showDetail loads into the form. While the screen is open, each polling tick
 * saves the current form as a local draft, and onSubmit sends the collected body for submission.
 * The save button is hidden because drafts are saved automatically by polling.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalmelio.gelivable.data.model.SuperviseStage2Body;
import com.jalmelio.gelivable.data.model.SuperviseStage2Detail;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.Pair2;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage2CheckFragment extends BaseStage2CheckFragment<SuperviseStage2CheckViewState, SuperviseStage2CheckController> {
    @Autowired(name = "supervisoryTicketId")
    public int supervisoryTicketId;

    @Autowired(name = "pgguid")
    public String pgguid;

    public SuperviseStage2CheckFragment() {}

    @Override
    public void observeViewState() {
        super.observeViewState();

        getViewState().dataHolder.detail.observe(this, this::showDetail);
    }

    @Override
    protected boolean shouldPoll() {
        return true;
    }

    @Override
    protected void onSaveDraft() {

    }

    private SuperviseStage2Body buildRequestBody(){
        // collectBody gathers the form fields, and the ticket id is set afterwards so both the
        // draft and the submission are tied to this ticket.
        SuperviseStage2Body request = collectBody();
        request.supervisoryTicketId = supervisoryTicketId;
        return request;
    }

    private SuperviseStage2Detail buildDetail(){
        return SuperviseStage2Detail.createFromBody(buildRequestBody());
    }

    @Override
    protected void onPeriodicTick() {
        // Wraps the form as a SuperviseStage2Detail so the controller can store it under the
        // ticket's cache key.
        getViewState().eventHolder.saveDetailEvent.setValue(buildDetail());
    }

    @Override
    protected void onSubmit() {
        getViewState().eventHolder.submitEvent.setValue(buildRequestBody());
    }

    private void showDetail(SuperviseStage2Detail detail){
        restoreFromBody(detail.getStage2Body());
    }

    public static SuperviseStage2CheckFragment newInstance(int supervisoryTicketId, String pgguid){
        SuperviseStage2CheckFragment fragment = new SuperviseStage2CheckFragment();
        Bundle args = new Bundle();
        args.putInt("supervisoryTicketId", supervisoryTicketId);
        args.putString("pgguid", pgguid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        ARouter.getInstance().inject(this);
        binding.salaryView.setVisibility(View.GONE);
        binding.saveButton.setVisibility(View.GONE);
        // Sent after inject so the pair holds the injected ticket id and pgguid. The controller
        // reads the draft with the first value and fetches units with the second.
        getViewState().eventHolder.loadDetailEvent.setValue(new Pair2<>(supervisoryTicketId, pgguid));
    }
}
