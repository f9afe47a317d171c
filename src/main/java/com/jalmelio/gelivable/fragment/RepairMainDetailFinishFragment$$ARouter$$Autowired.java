/*
 * Copies the "id" string from a RepairMainDetailFinishFragment's arguments into its id field when
 * ARouter injects the fragment.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class RepairMainDetailFinishFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RepairMainDetailFinishFragment substitute = (RepairMainDetailFinishFragment)target;
    // If the arguments have no "id" key, the field keeps its current value; getArguments() must be
    // non-null here.
    substitute.id = substitute.getArguments().getString("id", substitute.id);
  }
}
