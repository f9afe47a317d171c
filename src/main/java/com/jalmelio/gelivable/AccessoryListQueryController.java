/*
 * Runs the accessory list request for each code the activity posts. Once ready it fetches a
 * ToolRepository and observes queryInput, sending each code to accessoryListQuery. The result is
 * written to dataHolder.accessoryInfo for the activity to render, while a server error only shows
 * a toast.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.ToolRepository;
import com.jalmelio.gelivable.data.model.AccessoryInfo;

import unnamed.RepositoryProvider;

public class AccessoryListQueryController extends ViewExtraController<AccessoryListQueryViewState> {

    private ToolRepository repository;

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle persistentState) {
        super.onControllerCreate(savedInstanceState, persistentState);

    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);

        // The repository is looked up the first time the controller becomes ready and is reused by
        // every later query.
        if(repository == null) {
            repository = RepositoryProvider.get(ToolRepository.class);
        }

        // Observing through the controller's lifecycle owner ties the query trigger to that owner,
        // so LiveData delivers codes only while the owner is active.
        getViewState().eventHolder.queryInput.observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String code) {
                queryAccessory(code);
            }
        });
    }

    private void queryAccessory(String code) {
        repository.accessoryListQuery(code).enqueue(new LoadingCallback<AccessoryInfo>(getExtra()) {

            @Override
            public void onServerError(ServerError error) {
                super.onServerError(error);
                // The base handling runs first, then the toast; accessoryInfo is left unchanged,
                // so the result area the activity hid before the query stays hidden.
                getExtra().toast().show("码获取机型信息失败");
            }

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(AccessoryInfo info) {
                getViewState().dataHolder.accessoryInfo.setValue(info);
            }
        });
    }

}
