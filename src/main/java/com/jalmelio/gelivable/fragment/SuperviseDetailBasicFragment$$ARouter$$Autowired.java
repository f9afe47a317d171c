/*
 * Copies the supervisoryTicketId argument into SuperviseDetailBasicFragment when ARouter.inject
 * runs on it. The field's current value is the fallback, so a missing argument leaves the field
 * unchanged.
 */
package com.jalmelio.gelivable.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SuperviseDetailBasicFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SuperviseDetailBasicFragment substitute = (SuperviseDetailBasicFragment) target;
        substitute.supervisoryTicketId = substitute.getArguments().getInt("supervisoryTicketId", substitute.supervisoryTicketId);
    }
}
