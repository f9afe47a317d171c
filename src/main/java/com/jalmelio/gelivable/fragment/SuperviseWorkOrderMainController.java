/*
 * Loads the supervision ticket list a page at a time, filtered by the selected status and an
 * optional day, and also loads the status choices to filter on. initViews fetches the status
 * dictionary, puts an extra entry in front, publishes it and shows loading. refreshUi then
 * requests a page with the chosen filters and stores the total and the items, and a failed page
 * rolls the page index back.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.ToolRepository;
import com.jalmelio.gelivable.data.model.DictInfo;
import com.jalmelio.gelivable.data.model.SuperviseOrderResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

import androidx.collection.ArrayMap;
import unnamed.RepositoryProvider;

public class SuperviseWorkOrderMainController extends BaseWorkOrderTypeController<SuperviseWorkOrderMainViewState> {
    private final ToolRepository toolRepository;
    /**
     * The tool repository is obtained once and used only for the status dictionary.
     */
    public SuperviseWorkOrderMainController() {
        toolRepository = RepositoryProvider.get(ToolRepository.class);
    }

    @Override
    public void onControllerCreate(Bundle extra, Bundle savedState) {
        super.onControllerCreate(extra, savedState);
        SuperviseWorkOrderMainViewState.Data data = getViewState().dataHolder;
        // Paging starts at 1, which is also the lowest value the rollback in refreshUi allows.
        data.firstPageIndex = 1;
    }

    @Override
    protected void initViews() {
        toolRepository.requestDictByType("supervisory_ticket_status").enqueue(new LoadingCallback<List<DictInfo>>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.INIT;
            }

            @Override
            protected void onData(List<DictInfo> data) {
                // The list from the call is changed in place by adding a first entry that stands
                // for all statuses.
                data.add(0, new DictInfo("全部", ""));
                getViewState().dataHolder.assignStates.setValue(data);

                showLoading();
            }
        });
    }

    @Override
    protected void refreshUi() {
        SuperviseWorkOrderMainViewState.Data dataHolder = getViewState().dataHolder;
        // Nothing is requested until a status has been picked.
        if (dataHolder.selectedState == null) {
            return;
        }

        String state = dataHolder.selectedState.getId();
        Map<String, String> reqParams = new ArrayMap<>();
        reqParams.put("status", state);
        // A day picked in the time dialog keeps the tickets assigned on it.
        if (!StringUtils.isEmpty(dataHolder.date)) {
            reqParams.put("assignTime", dataHolder.date);
        }
        workOrderRepository.getSuperviseOrderList(reqParams, dataHolder.pageIndex).enqueue(new LoadingCallback<SuperviseOrderResult>(getExtra()) {
            // Set only by onData, so onFinish can tell a call that delivered no data from a loaded
            // page.
            private boolean loaded;

            @Override
            public void onFinish(Call<BaseEntity<SuperviseOrderResult>> call) {
                super.onFinish(call);
                // A failed page is stepped back, so the next load-more asks for it again.
                if (!loaded && getViewState().dataHolder.pageIndex > getViewState().dataHolder.firstPageIndex) {
                    getViewState().dataHolder.pageIndex--;
                }

                // Sent on every finish, whether the call succeeded or not.
                getViewState().dataHolder.loadFinished.setValue(true);
            }

            @Override
            protected void onData(SuperviseOrderResult data) {
                loaded = true;
                // The total is stored before the items are posted, so observers of rawItems see
                // the matching total.
                getViewState().dataHolder.total = data.total;

                getViewState().dataHolder.rawItems.setValue(data.list);
            }
        });
    }
}
