/*
 * Copies the "passJson" string from a CreateWorkOrderInstallBasicFragment's argument Bundle into
 * its public passJson field when ARouter injects into that fragment.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CreateWorkOrderInstallBasicFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CreateWorkOrderInstallBasicFragment substitute = (CreateWorkOrderInstallBasicFragment) target;
    // If the key is absent, the field keeps the value it already held.
    substitute.passJson = substitute.getArguments().getString("passJson", substitute.passJson);
  }
}
