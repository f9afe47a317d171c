/*
 * Read-only version of the salary form. It has the same salary handling in collectBody, fillBody,
 * reset and isValid, but isEditable returns false. initView hides the result, submit and
 * stage-input layouts and shows the salary input.
 */
package com.jalmelio.gelivable.fragment;

import android.view.View;

import com.jalmelio.gelivable.data.model.SuperviseStage1Body;

public class SuperviseSalaryFragment extends SuperviseStage1CheckSecondFragment2 {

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
        // Runs after the parent's reset, so isValid fails until a valid salary is set again.
        binding.salaryInputView.markInvalid();
    }

    @Override
    public boolean isValid() {
        return super.isValid() && binding.salaryInputView.isValid();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        binding.resultLayout.setVisibility(View.GONE);
        binding.submitLayout.setVisibility(View.GONE);
        binding.stageInputLayout.setVisibility(View.GONE);
        binding.salaryInputView.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isEditable() {
        return false;
    }

}
