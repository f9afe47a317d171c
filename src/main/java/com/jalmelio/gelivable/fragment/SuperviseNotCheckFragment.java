/*
 * Shows a not-yet-checked supervision page and sends the user on to the matching check page.
 * newInstance packs stage and passInfo into the arguments, and initView injects them back into the
 * fields through ARouter before wiring the check button. A click picks a route from stage, passes
 * the ticket id, pgguid, isDetail false and passInfo to it, and then closes the hosting activity.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.data.model.SuperviseCheckPassInfo;

import unnamed.DebouncedClickListener;
import unnamed.SuperviseNotCheckBinding;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseNotCheckFragment extends LazyViewPagerFragment<SuperviseNotCheckViewState, SuperviseNotCheckController> {
  private SuperviseNotCheckBinding binding;

  @Autowired(name = "stage")
  public int stage;

  @Autowired(name = "passInfo")
  public SuperviseCheckPassInfo passInfo;

  public static SuperviseNotCheckFragment newInstance(int stage, SuperviseCheckPassInfo passInfo) {
    SuperviseNotCheckFragment fragment = new SuperviseNotCheckFragment();
    Bundle args = new Bundle();
    args.putInt("stage", stage);
    args.putParcelable("passInfo", passInfo);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_supervise_not_check;
  }

  @Override
  public void initView(View rootView) {
    super.initView(rootView);
    // Injection runs here, after super.initView, so stage and passInfo hold their argument values
    // only from this point. The click handler reads them later.
    ARouter.getInstance().inject(this);
    binding = SuperviseNotCheckBinding.bind(contentChildView);
    binding.checkButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onClicked(View v) {
        // Only stage 1 maps to the stage 1 route. Any other value, such as 2 or 0, picks the stage
        // 2 route.
        String route = SuperviseNotCheckFragment.this.stage == 1 ? "/page/supervise/stage1/check"
          : "/page/supervise/stage2/check";
        // passInfo must be non-null here, because its fields are read to build the extras.
        ARouter.getInstance().build(route)
          .withInt("supervisoryTicketId", passInfo.supervisoryTicketId)
          .withString("pgguid", passInfo.pgguid)
          .withBoolean("isDetail", false)
          .withParcelable("passInfo", passInfo)
          .navigation();
        // finish the page
        requireActivity().finish();
      }
    });
  }
}
