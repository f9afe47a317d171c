/*
 * Injects SuperviseStage2CheckDetailFragment.detail from the Serializable stored under "passInfo",
 * the key that newInstance writes. It also fetches ARouter's SerializationService first. The
 * fragment must already have its arguments Bundle when inject runs.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseStage2CheckDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperviseStage2CheckDetailFragment substitute = (SuperviseStage2CheckDetailFragment)target;
    substitute.detail = (com.jalmelio.gelivable.data.model.SuperviseStage2Detail)substitute.getArguments().getSerializable("passInfo");
  }
}
