/*
 * Loads the completion-detail rows of one install order for its pager page. When the view state's
 * loadById event fires with an id, loadDetails sends a page query filtered by string equality on
 * pgguid. On success it sets the returned list into the items LiveData that the fragment displays.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.Criteria;
import com.jalmelio.gelivable.data.model.CriteriaPageBody;
import com.jalmelio.gelivable.data.model.WorkOrder;

import java.util.List;

import unnamed.RepositoryProvider;

public class InstallMainDetailFinishController extends ViewPagerController<InstallMainDetailFinishViewState> {

    private final WorkOrderMainRepository repository =
            RepositoryProvider.get(WorkOrderMainRepository.class);

    private void loadDetails(String id) {
        CriteriaPageBody body = new CriteriaPageBody();
        body.add("pgguid", new Criteria.StringEquals(id));

        repository.getInstallDetailCompleteList(body)
                .enqueue(new LoadingCallback<>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.INIT;
                    }

                    @Override
                    protected void onData(List<WorkOrder.AzFinishMx> list) {
                        getViewState().dataHolder.items.setValue(list);
                    }
                });
    }

    @Override
    public void onControllerReady(Bundle extras) {
        super.onControllerReady(extras);
        // The fragment fires loadById on first show, on an empty-view refresh and through
        // requestLoad, and each firing sends a new request.
        getViewState().eventHolder.loadById.observe(getLifecycleOwner(), this::loadDetails);
    }
}
