/*
 * Adds a supervisor salary field to the second stage-1 supervise form, in place of the stage
 * input. The salary is read into SuperviseStage1Body by collectBody and restored by fillBody.
 * reset marks it invalid, and isValid requires it as well as the parent's checks.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;

import com.jalmelio.gelivable.data.model.SuperviseStage1Body;

public class SuperviseSalaryBasicFragment extends SuperviseStage1CheckSecondFragment2 {

    @Override
    public SuperviseStage1Body collectBody() {
        SuperviseStage1Body body = super.collectBody();
        body.supervisorSalary = binding.salaryInputView.getValue();
        return body;
    }

    @Override
    public void fillBody(String businessId, String instance, SuperviseStage1Body body) {
        super.fillBody(businessId, instance, body);
        binding.salaryInputView.setValue(body.supervisorSalary);
    }

    @Override
    public void reset() {
        super.reset();
        binding.salaryInputView.markInvalid();
    }

    @Override
    public boolean isValid() {
        return super.isValid() && binding.salaryInputView.isValid();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Only the stage input and the salary view change here; every other layout keeps the
        // parent's setting.
        binding.stageInputLayout.setVisibility(View.GONE);
        binding.salaryInputView.setVisibility(View.VISIBLE);
    }
}
