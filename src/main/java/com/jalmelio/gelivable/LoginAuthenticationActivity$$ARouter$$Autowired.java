/*
 * Copies the three route parameters from the launching intent into LoginAuthenticationActivity's
 * fields and runs through ARouter's inject. When the intent has no extras, or a key is missing,
 * each field keeps the value it already held, because that current value is passed as the default.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class LoginAuthenticationActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LoginAuthenticationActivity substitute = (LoginAuthenticationActivity) target;
        substitute.mobile = substitute.getIntent().getExtras() == null ? substitute.mobile : substitute.getIntent().getExtras().getString("mobile", substitute.mobile);
        substitute.usid = substitute.getIntent().getExtras() == null ? substitute.usid : substitute.getIntent().getExtras().getString("usid", substitute.usid);
        substitute.sessionId = substitute.getIntent().getExtras() == null ? substitute.sessionId : substitute.getIntent().getExtras().getString("sessionId", substitute.sessionId);
    }
}
