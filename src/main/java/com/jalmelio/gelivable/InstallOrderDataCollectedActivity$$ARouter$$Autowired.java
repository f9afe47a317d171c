/*
 * Copies the three order objects passed as serializable intent extras into the activity's matching
 * @Autowired fields when ARouter injects it.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.data.model.DataAcquired;
import com.jalmelio.gelivable.data.model.DataAcquired2;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;

import com.alibaba.android.arouter.launcher.ARouter;

public class InstallOrderDataCollectedActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast means inject only works with an InstallOrderDataCollectedActivity target.
        InstallOrderDataCollectedActivity substitute = (InstallOrderDataCollectedActivity)target;
        // The keys match the @Autowired names on the activity's fields. An absent extra leaves its
        // field null.
        substitute.tblAzAssignMx = (TblAzAssignMx) substitute.getIntent().getSerializableExtra("order_detail_param1");
        substitute.dataAcquired = (DataAcquired) substitute.getIntent().getSerializableExtra("order_detail_param2");
        substitute.dataAcquired2 = (DataAcquired2) substitute.getIntent().getSerializableExtra("order_detail_param3");
    }
}
