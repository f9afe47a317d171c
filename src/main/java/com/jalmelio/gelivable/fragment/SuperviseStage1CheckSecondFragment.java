/*
 * Shows the second-stage page for a passed detail, with the primary container visible and the
 * secondary container and pager hidden. Unlike the read-only detail variant, editability stays as
 * the parent defines it.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage1CheckSecondFragment extends SuperviseStage1CheckSecondFragment2 {

  @Autowired(name = "passInfo")
  public SuperviseStage1Detail detail;

  public static SuperviseStage1CheckSecondFragment newInstance(SuperviseStage1Detail detail) {
    SuperviseStage1CheckSecondFragment fragment = new SuperviseStage1CheckSecondFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("passInfo", detail);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initView(View view) {
    super.initView(view);
    ARouter.getInstance().inject(this);
    binding.primaryContainer.setVisibility(View.VISIBLE);
    binding.secondaryContainer.setVisibility(View.GONE);
    binding.viewPager.setVisibility(View.GONE);
    // Without a detail, fillBody is not called, and the visible container keeps whatever the
    // parent set up.
    if (detail != null) {
      fillBody(detail.spmc, detail.spid, detail.getStage1Body());
    }
  }
}
