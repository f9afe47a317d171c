/*
 * Fills InstallOrderActivity's three routed fields from the Intent that launched it when
 * ARouter.inject is called on it. orderStatus is read as a Serializable extra and is assigned even
 * when that extra is absent. orderId and appointTime keep their current values when the Intent has
 * no extras bundle or the key is missing, because each field is passed as its own default.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.jalmelio.gelivable.constant.OrderStatus;

import com.alibaba.android.arouter.launcher.ARouter;

public class InstallOrderActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance()
                .navigation(SerializationService.class);
        InstallOrderActivity substitute = (InstallOrderActivity) target;
        substitute.orderStatus = (OrderStatus) substitute.getIntent()
                .getSerializableExtra("order_status_param");
        substitute.orderId = substitute.getIntent()
                .getExtras() == null ? substitute.orderId :
                substitute.getIntent()
                        .getExtras()
                        .getString("order_id_param", substitute.orderId);
        substitute.appointTime = substitute.getIntent()
                .getExtras() == null ? substitute.appointTime :
                substitute.getIntent()
                        .getExtras()
                        .getString("appoint_time", substitute.appointTime);
    }

}
