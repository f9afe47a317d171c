/*
 * ARouter injector for MediaRecorderActivity. inject fetches the serialization service, then
 * copies the "title" string extra into the activity's title field. The field keeps its current
 * value when the intent has no extras or no such key.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class MediaRecorderActivity$$ARouter$$Autowired implements ISyringe {
    private  SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MediaRecorderActivity substitute = (MediaRecorderActivity)target;
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    }
}
