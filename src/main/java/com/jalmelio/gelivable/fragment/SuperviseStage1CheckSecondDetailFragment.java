/*
 * A read-only display of a passed stage-1 detail. It reuses the second-stage page of its parent
 * but hides the pager, the tabs and both containers, and reports itself as not editable. When a
 * detail was given, it fills the remaining body from it.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage1CheckSecondDetailFragment extends SuperviseStage1CheckSecondFragment2 {

  @Autowired(name = "passInfo")
  public SuperviseStage1Detail detail;

  /**
   * Android recreates fragments through a public no-argument constructor. The detail then comes
   * back from the saved arguments.
   */
  public SuperviseStage1CheckSecondDetailFragment() {}

  public static SuperviseStage1CheckSecondDetailFragment newInstance(SuperviseStage1Detail detail) {
    SuperviseStage1CheckSecondDetailFragment fragment = new SuperviseStage1CheckSecondDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("passInfo", detail);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initView(View view) {
    super.initView(view);
    ARouter.getInstance().inject(this);
    binding.viewPager.setVisibility(View.GONE);
    binding.tabLayout.setVisibility(View.GONE);
    binding.primaryContainer.setVisibility(View.GONE);
    binding.secondaryContainer.setVisibility(View.GONE);
    if (detail != null) {
      fillBody(detail.spmc, detail.spid, detail.getStage1Body());
    }
  }

  @Override
  protected boolean isEditable() {
    return false;
  }
}
