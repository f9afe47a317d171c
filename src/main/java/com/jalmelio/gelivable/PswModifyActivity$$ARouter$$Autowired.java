/*
 * Fills PswModifyActivity.title from the launching intent's "page_modify_psw_title_param" extra
 * during ARouter injection.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class PswModifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PswModifyActivity substitute = (PswModifyActivity)target;
    // When the intent has no extras bundle, or the bundle lacks the key, the field keeps whatever
    // value it already held.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("page_modify_psw_title_param", substitute.title);
  }
}
