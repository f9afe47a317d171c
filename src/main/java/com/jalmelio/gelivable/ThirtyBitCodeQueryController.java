/*
 * Connects the query page to ToolRepository. Once the controller is ready, it observes
 * eventHolder.queryCode and turns each non-null code into a ThirtyBitCodeParam request shown with
 * a dialog loading style. It writes the response into dataHolder.queryResult, or sets
 * dataHolder.queryFailed on a server error.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.ToolRepository;
import com.jalmelio.gelivable.data.model.ThirtyBitCodeParam;
import com.jalmelio.gelivable.data.model.ThirtyBitCodeResult;

import unnamed.RepositoryProvider;

/**
 * Sends one machine-password query per 30-digit code the activity posts.
 */
public class ThirtyBitCodeQueryController extends ViewExtraController<ThirtyBitCodeQueryViewState> {

    private ToolRepository repository;

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        // Keeps an already set repository if onControllerReady runs again, so RepositoryProvider
        // is asked once per controller.
        if (repository == null) {
            repository = RepositoryProvider.get(ToolRepository.class);
        }

        // Bound to the lifecycle owner, so codes reach query only while that owner is active, and
        // the observer is removed when it is destroyed.
        getViewState().eventHolder.queryCode.observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String code) {
                query(code);
            }
        });
    }

    private void query(String code) {
        // A null event value sends nothing.
        if (code == null) return;

        ThirtyBitCodeParam param = new ThirtyBitCodeParam();
        param.thrityCode = code;
        repository.thirtyBitCode(param).enqueue(new LoadingCallback<ThirtyBitCodeResult>(getExtra()) {
            @Override
            protected void onData(ThirtyBitCodeResult result) {
                // The result is passed on as it is, null included; the page shows "no result" for
                // null.
                getViewState().dataHolder.queryResult.setValue(result);
            }

            @Override
            public void onServerError(ServerError error) {
                // super runs first so the base callback still handles the error, and the page then
                // shows its retry toast from queryFailed.
                super.onServerError(error);
                getViewState().dataHolder.queryFailed.setValue(true);
            }

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }
        });
    }
}
