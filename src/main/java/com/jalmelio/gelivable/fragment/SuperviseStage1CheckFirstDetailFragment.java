/*
 * Shows a stage 1 basic-info page in read-only form. isEditable returns false and both navigation
 * buttons are hidden. The BasicBean passed through newInstance is injected from the arguments and,
 * if present, fills the views through fillBasicBean.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalmelio.gelivable.data.model.SuperviseStage1Body;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage1CheckFirstDetailFragment extends Stage1CheckFirstFragment {
  @Autowired(name = "passInfo")
  public SuperviseStage1Body.BasicBean basicBean;

  public SuperviseStage1CheckFirstDetailFragment() {
  }

  public static SuperviseStage1CheckFirstDetailFragment newInstance(SuperviseStage1Body.BasicBean info) {
    SuperviseStage1CheckFirstDetailFragment fragment = new SuperviseStage1CheckFirstDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("passInfo", info);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initView(View rootView) {
    super.initView(rootView);
    // Injection must come before the null check below, because only this call sets basicBean.
    ARouter.getInstance().inject(this);
    binding.previousButton.setVisibility(View.GONE);
    binding.nextButton.setVisibility(View.GONE);
    if (basicBean != null) {
      fillBasicBean(basicBean);
    }
  }

  @Override
  protected boolean isEditable() {
    return false;
  }
}
