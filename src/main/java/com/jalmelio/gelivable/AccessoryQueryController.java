/*
 * Runs the accessory lookup for each code-and-name pair the activity posts. When ready it looks up
 * the ToolRepository once and observes queryParam. Each param is sent to accessoryQuery with the
 * dialog loading style. On data the answer goes to queryResult, and on a server error queryFailed
 * is set, for the activity to display.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.ToolRepository;
import com.jalmelio.gelivable.data.model.AccessoryQueryParam;
import com.jalmelio.gelivable.data.model.AccessoryQueryResult;

import unnamed.RepositoryProvider;

public class AccessoryQueryController extends ViewExtraController<AccessoryQueryViewState> {
    
    private ToolRepository repository;

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle persistentState) {
        super.onControllerCreate(savedInstanceState, persistentState);

    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        // Looked up only on the first ready call; later calls reuse the same repository.
        if(repository == null) {
            repository = RepositoryProvider.get(ToolRepository.class);
        }

        getViewState().eventHolder.queryParam.observe(getLifecycleOwner(), new Observer<AccessoryQueryParam>() {
            @Override
            public void onChanged(AccessoryQueryParam accessoryQueryParam) {
                queryAccessoryResult(accessoryQueryParam);
            }
        });
    }

    private void queryAccessoryResult(AccessoryQueryParam accessoryQueryParam) {
        // A null param is dropped without sending a request.
        if(accessoryQueryParam == null) return;

        repository.accessoryQuery(accessoryQueryParam.fittingCode, accessoryQueryParam.fittingName)
                .enqueue(new LoadingCallback<AccessoryQueryResult>(getExtra()) {
                    @Override
                    protected void onData(AccessoryQueryResult accessoryQueryResult) {
                        // The callback's value is stored as-is; a null here makes the activity
                        // hide the result card.
                        getViewState().dataHolder.queryResult.setValue(accessoryQueryResult);
                    }

                    @Override
                    public void onServerError(ServerError error) {
                        super.onServerError(error);
                        // setValue notifies observers even when the value is already true, so
                        // every repeated failure gives its own toast.
                        getViewState().dataHolder.queryFailed.setValue(true);
                    }

                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }
                });
    }

}
