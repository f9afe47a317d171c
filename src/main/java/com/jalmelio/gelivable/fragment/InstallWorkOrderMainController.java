/*
 * Supplies the install variant of the work-order type page on top of BaseWorkOrderTypeController.
 * initViews fetches the install assign states, caches them, puts an entry with id -1 first and
 * publishes the list for selection. refreshUi builds a Criteria from the selected state and the
 * optional date, then requests page pageIndex. It publishes the total and raw items on success and
 * raises loadFinished whatever the outcome.
 */
package com.jalmelio.gelivable.fragment;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.model.AssignStateInfo;
import com.jalmelio.gelivable.data.model.Criteria;
import com.jalmelio.gelivable.data.model.PageBody;
import com.jalmelio.gelivable.data.model.WorkOrderMainBody;
import com.jalmelio.gelivable.data.model.WorkOrderMainInstallInfo;

import retrofit2.Call;

import unnamed.SessionCache;

public class InstallWorkOrderMainController extends BaseWorkOrderTypeController<InstallWorkOrderMainViewState> {

    @Override
    protected void refreshUi() {
        // Nothing is requested until a state has been selected.
        if (getViewState().dataHolder.selectedState == null) return;
        Criteria criteria = new Criteria();
        final int saveType = StringUtils.toInt(getViewState().dataHolder.selectedState.getId());
        // The prepended entry has id -1, so choosing it adds no state filter; a state whose id
        // parses to 3 adds dqjd equal to 3.
        if (saveType > 0) {
            criteria.add("dqjd", new Criteria.IntegerEquals(saveType));
        }
        // A day picked in the time dialog keeps the orders created on it.
        if (!StringUtils.isEmpty(getViewState().dataHolder.date)) {
            criteria.add("cjdt", new Criteria.Contains(getViewState().dataHolder.date));
        }
        // pageIndex is sent as the page number of the request.
        workOrderRepository.getInstallWorkOrderList(new WorkOrderMainBody(getViewState().dataHolder.pageIndex, criteria)).enqueue(new LoadingCallback<WorkOrderMainInstallInfo>(getExtra()) {
            // Set by onData, so onFinish can tell a page that arrived from one that did not.
            private boolean loaded;

            @Override
            public void onFinish(Call<BaseEntity<WorkOrderMainInstallInfo>> call) {
                super.onFinish(call);
                // A failed page is stepped back, so the next load-more asks for it again.
                if (!loaded && getViewState().dataHolder.pageIndex > getViewState().dataHolder.firstPageIndex) {
                    getViewState().dataHolder.pageIndex--;
                }
                // Raised on success and failure alike, after any page step-back.
                getViewState().dataHolder.loadFinished.setValue(true);
            }

            @Override
            protected void onData(WorkOrderMainInstallInfo info) {
                loaded = true;
                // The total count from the response is stored in total.
                getViewState().dataHolder.total = info.total;
                getViewState().dataHolder.rawItems.setValue(info.list);
            }
        });
    }

    @Override
    protected void initViews() {
        workOrderRepository.getInstallAssignState(new PageBody()).enqueue(new LoadingCallback<AssignStateInfo.Result<AssignStateInfo.Install>>(getExtra()) {

            @Override
            protected void onData(AssignStateInfo.Result<AssignStateInfo.Install> result) {
                SessionCache.setInstallAssignStates(result.list);
                // Inserted at index 0 after the list has been passed to SessionCache; its id of -1
                // is what refreshUi reads as no state filter.
                result.list.add(0, new AssignStateInfo.Install(-1, "全部"));
                getViewState().dataHolder.assignStates.setValue(result.list);
                // Called on the outer controller once the selectable states have been published.
                InstallWorkOrderMainController.this.showLoading();
            }

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.INIT;
            }
        });
    }
}
