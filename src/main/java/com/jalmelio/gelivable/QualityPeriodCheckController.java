/*
 * Looks up a repair item's warranty record by barcode. Once the controller is ready it obtains a
 * ToolRepository and observes barcode events from the view state's input holder. Each barcode
 * becomes a GetWarrantyBody request, shown with a dialog-style loading indicator. A returned
 * record is published to the output holder's warrantyInfo, and a server error sets loadFailed
 * instead.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.ToolRepository;
import com.jalmelio.gelivable.data.model.GetWarrantyBody;
import com.jalmelio.gelivable.data.model.WarrantyInfo;

import unnamed.RepositoryProvider;

/**
 * 维修 保修期查询 功能的 ViewExtraControllor
 *
 */

public class QualityPeriodCheckController extends ViewExtraController<QualityPeriodCheckViewState> {

    /**
     * Stays null until onControllerReady, which assigns it before registering the barcode
     * observer, so queryWarranty always finds it set.
     */
    private ToolRepository toolRepository;

    private void queryWarranty(String barcode) {
        GetWarrantyBody body = new GetWarrantyBody();
        body.barcode = barcode;
        toolRepository.getWarranty(body)
                .enqueue(new LoadingCallback<WarrantyInfo>(getExtra()) {
                    @Override
                    public void onServerError(ServerError error) {
                        super.onServerError(error);
                        // Only the failure flag is set here; warrantyInfo keeps its earlier value,
                        // so the view must react to loadFailed itself.
                        getViewState().dataHolder.loadFailed.setValue(true);
                    }

                    @Nullable
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(@Nullable WarrantyInfo bean) {
                        // The record is forwarded as received, including null, so observers must
                        // handle a null WarrantyInfo.
                        getViewState().dataHolder.warrantyInfo.setValue(bean);
                    }

                });
    }

    @Override
    public void onControllerCreate(@Nullable Bundle bundle, @Nullable Bundle bundle2) {
        super.onControllerCreate(bundle, bundle2);
    }

    @Override
    public void onControllerReady(@Nullable Bundle bundle) {
        super.onControllerReady(bundle);
        // The null check keeps the first repository instance if onControllerReady runs more than
        // once.
        if (toolRepository == null) {
            toolRepository = RepositoryProvider.get(ToolRepository.class);
        }

        //根据条码查询保修记录
        getViewState().eventHolder.barcode.observe(getLifecycleOwner(), barcode -> queryWarranty(barcode));

    }
}
