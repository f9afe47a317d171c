/*
 * Drives the accessory detail page's view state. When ready, it sets loading and an initial tab of
 * 0 and forwards each tabSelection event into dataHolder.selectedTab. It also turns each skuQuery
 * into a repository request and publishes the result as dataHolder.detail for the activity to
 * render.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.ToolRepository;
import com.jalmelio.gelivable.data.model.AccessoryItemDetail;

import unnamed.RepositoryProvider;

public class AccessoryDetailController extends ViewExtraController<AccessoryDetailViewState> {

    private ToolRepository repository;

    @Override
    public void onControllerCreate(@Nullable Bundle savedInstanceState,
                                   @Nullable Bundle persistentState) {
        super.onControllerCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onControllerReady(@Nullable Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);

        // The repository is fetched once and kept across later onControllerReady calls.
        if (repository == null) {
            repository = RepositoryProvider.get(ToolRepository.class);
        }

        // Setting loading makes the activity build its tabs; selectedTab 0 then opens the first
        // tab.
        getViewState().dataHolder.loading.setValue(Boolean.TRUE);
        getViewState().dataHolder.selectedTab.setValue(0);

        getViewState().eventHolder.tabSelection.observe(getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable Integer integer) {
                getViewState().dataHolder.selectedTab.setValue(integer);
            }
        });

        getViewState().eventHolder.skuQuery.observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String sku) {
                queryAccessoryDetail(sku);
            }
        });
    }

    private void queryAccessoryDetail(String sku) {
        // An empty sku sends no request, so detail never updates and both lists stay empty.
        if (StringUtils.isEmpty(sku)) return;

        // The callback gets the page's view extra and reports the INIT loading style. On a server
        // error the inherited handling runs before the retry toast.
        repository.accessoryDetailQuery(sku).enqueue(new LoadingCallback<AccessoryItemDetail>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.INIT;
            }

            @Override
            public void onServerError(ServerError error) {
                super.onServerError(error);
                getExtra().toast().show("查询失败，请重试");
            }

            @Override
            protected void onData(AccessoryItemDetail accessoryItemDetail) {
                getViewState().dataHolder.detail.setValue(accessoryItemDetail);
            }
        });

    }
}
