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

        // Resolved once and reused if onControllerReady runs again.
        if (repository == null) {
            repository = RepositoryProvider.getRepository(ToolRepository.class);
        }

        // Starting values: loading is TRUE, the value whose callback builds the tabs, and tab 0 is
        // selected by default.
        viewState().dataHolder.loading.q(Boolean.TRUE);
        viewState().dataHolder.selectedTab.q(0);

        viewState().eventHolder.tabSelection.j(getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void a(@androidx.annotation.Nullable Integer integer) {
                // Tab clicks end up in selectedTab, the single value the activity uses to switch
                // lists.
                viewState().dataHolder.selectedTab.q(integer);
            }
        });

        viewState().eventHolder.skuQuery.j(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void a(String sku) {
                queryAccessoryDetail(sku);
            }
        });
    }

    private void queryAccessoryDetail(String sku) {
        // An empty sku never reaches the repository.
        if (StringUtils.isEmpty(sku)) return;

        repository.accessoryDetailQuery(sku).enqueue(new LoadingCallback<AccessoryItemDetail>(viewExtras()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.INIT;
            }

            @Override
            public void onServerError(ServerError error) {
                super.onServerError(error);
                // After base handling the user sees a retry message. detail is not updated, so the
                // lists stay as they were.
                viewExtras().toaster().show("查询失败，请重试");
            }

            @Override
            protected void onData(AccessoryItemDetail accessoryItemDetail) {
                // Only successful data reaches the activity, through detail.
                viewState().dataHolder.detail.q(accessoryItemDetail);
            }
        });

    }
}
