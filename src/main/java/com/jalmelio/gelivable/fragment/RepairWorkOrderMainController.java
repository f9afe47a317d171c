/*
 * Drives the repair work order list page on top of BaseWorkOrderTypeController. initViews fetches
 * the repair assign states, caches them, puts an all-states entry with id -1 in front, publishes
 * them and calls showLoading. refreshUi builds a criteria from the selected state and date and
 * requests the current pageIndex. The rows go to rawItems and the count to total, and loadFinished
 * is set at the end of every request.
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
import com.jalmelio.gelivable.data.model.WorkOrderMainRepairInfo;

import retrofit2.Call;

import unnamed.SessionCache;

public class RepairWorkOrderMainController extends BaseWorkOrderTypeController<RepairWorkOrderMainViewState> {
    @Override
    protected void refreshUi() {
        // No request is made until a state has been selected.
        if (getViewState().dataHolder.selectedState == null) { return; }
        Criteria criteria = new Criteria();
        int state = StringUtils.toInt(getViewState().dataHolder.selectedState.getId());
        // The "全部" entry has id -1, which fails state > 0, so it adds no stat filter. A state with
        // id 3 adds "stat equals 3".
        if (state > 0) {
            criteria.add("stat", new Criteria.IntegerEquals(state));
        }
        // A day picked in the time dialog keeps the orders created on it.
        if (!StringUtils.isEmpty(getViewState().dataHolder.date)) {
            criteria.add("cjdt", new Criteria.Contains(getViewState().dataHolder.date));
        }
        workOrderRepository.getRepairWorkOrderList(new WorkOrderMainBody(getViewState().dataHolder.pageIndex,
                criteria)).enqueue(new LoadingCallback<WorkOrderMainRepairInfo>(getExtra()) {
            // This is set only by onData, so onFinish can tell whether the page returned data.
            private boolean loaded;

            @Override
            public void onFinish(Call<BaseEntity<WorkOrderMainRepairInfo>> call) {
                super.onFinish(call);
                // A failed page is stepped back, so the next load-more asks for it again.
                if (!loaded && getViewState().dataHolder.pageIndex > getViewState().dataHolder.firstPageIndex) {
                    getViewState().dataHolder.pageIndex--;
                }
                // loadFinished is set on success and on failure alike, after any step back of
                // pageIndex.
                getViewState().dataHolder.loadFinished.setValue(true);
            }

            @Override
            protected void onData(WorkOrderMainRepairInfo data) {
                loaded = true;
                getViewState().dataHolder.total = data.total;
                getViewState().dataHolder.rawItems.setValue(data.list);
            }
        });
    }

    @Override
    protected void initViews() {
        workOrderRepository.getRepairAssignState(new PageBody()).enqueue(new LoadingCallback<AssignStateInfo.Result<AssignStateInfo.Repair>>(
                getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.INIT;
            }

            @Override
            protected void onData(AssignStateInfo.Result<AssignStateInfo.Repair> result) {
                // The list is cached before the "全部" entry with id -1 is placed at index 0. The
                // published list is the one that contains this entry.
                SessionCache.setRepairAssignStates(result.list);
                result.list.add(0, new AssignStateInfo.Repair(-1, "全部"));
                getViewState().dataHolder.assignStates.setValue(result.list);
                // This runs only when the assign-state request returns data.
                RepairWorkOrderMainController.this.showLoading();
            }
        });
    }
}
