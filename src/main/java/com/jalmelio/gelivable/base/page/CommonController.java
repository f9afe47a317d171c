/*
 * Default controller bound to CommonViewState for CommonFragment and CommonDialog pages; both
 * lifecycle overrides only delegate to ViewExtraController.
 */
package com.jalmelio.gelivable.base.page;

import android.os.Bundle;

import com.jalmelio.gelivable.base.viewextra.ViewExtraController;

/**
 * 普通页面的控制对象，如果需要区分数据对象写法，可以自行创建对应的controller
 */
public class CommonController extends ViewExtraController<CommonViewState> {

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle bundle) {
        super.onControllerCreate(savedInstanceState, bundle);
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
    }

}
