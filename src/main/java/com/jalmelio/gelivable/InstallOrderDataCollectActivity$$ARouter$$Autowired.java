/*
 * Copies the launch intent's extras into the public fields of InstallOrderDataCollectActivity,
 * reading each extra under the same key that the field's Autowired annotation names.
 */
package com.jalmelio.gelivable;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills the activity's fields from the launching intent when ARouter inject runs. Serializable
 * extras become null when absent.
 */
public class InstallOrderDataCollectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InstallOrderDataCollectActivity substitute = (InstallOrderDataCollectActivity)target;
    // The cast is unchecked, so a different Serializable type stored under this key throws
    // ClassCastException.
    substitute.installMachineType = (com.jalmelio.gelivable.constant.InstallMachineType)substitute.getIntent().getSerializableExtra("page_install_data_collect_param");
    substitute.tblAzAssignMx = (com.jalmelio.gelivable.data.model.TblAzAssignMx)substitute.getIntent().getSerializableExtra("page_install_data_collect_param1");
    // The string and int reads fall back to the field's current value, so a missing key leaves the
    // field as it was. getExtras is checked first because a null bundle has nothing to read.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("page_install_data_collect_param2", substitute.title);
    substitute.index = substitute.getIntent().getIntExtra("page_install_data_collect_param3", substitute.index);
    substitute.installDetail = (com.jalmelio.gelivable.data.model.InstallDetail)substitute.getIntent().getSerializableExtra("page_install_data_collect_detail_param");
  }
}
