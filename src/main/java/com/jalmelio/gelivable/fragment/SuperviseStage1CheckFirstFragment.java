/*
 * Shows the stage 1 basic-info page in editable form. Only the previous button is hidden, so next
 * stays available. The BasicBean given to newInstance is injected from the arguments and, if
 * present, fills the views.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalmelio.gelivable.data.model.SuperviseStage1Body;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage1CheckFirstFragment extends Stage1CheckFirstFragment {

  @Autowired(name = "passInfo")
  public SuperviseStage1Body.BasicBean basicBean;

  public static SuperviseStage1CheckFirstFragment newInstance(SuperviseStage1Body.BasicBean info) {
    SuperviseStage1CheckFirstFragment fragment = new SuperviseStage1CheckFirstFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("passInfo", info);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initView(View rootView) {
    super.initView(rootView);
    // inject must run before basicBean is read below, or the field is still null.
    ARouter.getInstance().inject(this);
    binding.previousButton.setVisibility(View.GONE);
    if (basicBean != null) {
      fillBasicBean(basicBean);
    }
  }
}
