/*
 * Runs the power-on password record query for its activity. It watches the queryParam event, sends
 * each param to the tool repository while a dialog shows, and puts the outcome into recordInfo or
 * queryFailed.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.ToolRepository;
import com.jalmelio.gelivable.data.model.PowerOnRecordInfo;
import com.jalmelio.gelivable.data.model.PowerOnRecordParam;

import unnamed.RepositoryProvider;

public class PowerOnPswRecordController extends ViewExtraController<PowerOnPswRecordViewState> {
    private ToolRepository toolRepository;

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle arguments) {
        super.onControllerCreate(savedInstanceState, arguments);
        // The repository is fetched at creation, before onControllerReady registers the observer
        // that uses it.
        if (toolRepository == null) {
            toolRepository = RepositoryProvider.get(ToolRepository.class);
        }
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        getViewState().eventHolder.queryParam.observe(getLifecycleOwner(), new Observer<PowerOnRecordParam>() {
            @Override
            public void onChanged(PowerOnRecordParam t) {
                queryPowerOnRecords(t);
            }
        });
    }

    private void queryPowerOnRecords(PowerOnRecordParam powerOnRecordParam) {
        // A null param is ignored without a request or any state change.
        if (powerOnRecordParam == null) {
            return;
        }
        toolRepository.powerOnRecords(powerOnRecordParam)
                .enqueue(new LoadingCallback<PowerOnRecordInfo>(getExtra()) {
                    // Only server errors set queryFailed here; other failures go only to the base
                    // callback's handling.
                    @Override
                    public void onServerError(ServerError error) {
                        super.onServerError(error);
                        getViewState().dataHolder.queryFailed.setValue(true);
                    }

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(PowerOnRecordInfo bean) {
                        // A null body is stored as is, and the activity shows the fail panel for
                        // it.
                        getViewState().dataHolder.recordInfo.setValue(bean);
                    }
                });
    }
}
