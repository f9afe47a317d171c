/*
 * Loads the completion record of a supervision order each time the view state's id event fires,
 * and publishes it as a list. onControllerReady observes the id event with the controller's
 * lifecycle owner. Each id starts getCompleteDetailList through a LoadingCallback with the INIT
 * loading style. onData wraps the single CompleteInfo into a list of zero or one items and writes
 * it to dataHolder.items.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.SuperviseMainRepository;
import com.jalmelio.gelivable.data.model.CompleteInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.RepositoryProvider;

public class SuperviseMainDetailFinishController extends ViewPagerController<SuperviseMainDetailFinishViewState> {

    private final SuperviseMainRepository repository = RepositoryProvider.get(SuperviseMainRepository.class);

    private void loadCompleteDetail(String id) {
        repository.getCompleteDetailList(id).enqueue(new LoadingCallback<CompleteInfo>(getExtra()) {

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.INIT;
            }

            @Override
            protected void onData(CompleteInfo supervise) {
                // A null result still publishes an empty list instead of skipping the update. The
                // fragment then clears its rows and its adapter falls back to the empty view.
                List<CompleteInfo> items = new ArrayList<>();
                if (supervise != null) {
                    items.add(supervise);
                }
                getViewState().dataHolder.items.setValue(items);
            }

        });
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        getViewState().eventHolder.id.observe(
                getLifecycleOwner(),
                this::loadCompleteDetail
        );
    }
}
