/*
 * Both lifecycle overrides only call the ViewPagerController versions, so
 * SuperviseNotCheckViewState is driven by base controller behavior alone.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;

public class SuperviseNotCheckController extends ViewPagerController<SuperviseNotCheckViewState> {
  @Override
  public void onControllerCreate(Bundle savedInstanceState, Bundle arguments) {
    super.onControllerCreate(savedInstanceState, arguments);
  }

  @Override
  public void onControllerReady(Bundle savedInstanceState) {
    super.onControllerReady(savedInstanceState);
  }
}
