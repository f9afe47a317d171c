/*
 * Drives a paged search of supervision orders. When the controller is ready it loads the ticket
 * status dictionary into SessionCache and subscribes to two view-state triggers: statusTrigger
 * restarts from the first page and searchTrigger moves on one page. Both paths call loadOrders,
 * which sends the current query parameters and page number and publishes the outcome through
 * orderList, totalCount and refreshFinished in the shared DataState.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.ToolRepository;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.DictInfo;
import com.jalmelio.gelivable.data.model.SuperviseOrderResult;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;

import unnamed.RepositoryProvider;
import unnamed.SessionCache;

public class SuperviseOrderSearchController extends ViewPagerController<SuperviseOrderSearchViewState> {
  /**
   * Both repositories are fetched once, when the controller is constructed.
   */
  private final ToolRepository toolRepository = RepositoryProvider.get(ToolRepository.class);
  private final WorkOrderMainRepository workOrderRepository = RepositoryProvider.get(WorkOrderMainRepository.class);

  @Override
  public void onControllerReady(Bundle savedInstanceState) {
    super.onControllerReady(savedInstanceState);
    // The observers are tied to getLifecycleOwner(), so triggers only start requests while that
    // owner is active.
    getViewState().eventHolder.statusTrigger.observe(getLifecycleOwner(), this::resetPage);
    getViewState().eventHolder.searchTrigger.observe(getLifecycleOwner(), this::nextPage);
    loadDictionaries();
  }

  private void loadDictionaries() {
    toolRepository.requestDictByType("supervisory_ticket_status")
      .enqueue(new LoadingCallback<List<DictInfo>>(getExtra()) {
        @Override
        public LoadingStyle getLoadingStyle() {
          return LoadingStyle.INIT;
        }

        @Override
        protected void onData(List<DictInfo> dictInfos) {
          SessionCache.setSuperviseAssignStates(dictInfos);
          getViewState().dataHolder.loadingFinished.setValue(true);
        }
      });
  }

  private void resetPage(Boolean refresh) {
    // Restarts paging at firstPage, which is 1, whatever page was loaded before.
    getViewState().dataHolder.currentPage = getViewState().dataHolder.firstPage;
    loadOrders();
  }

  private void nextPage(Boolean refresh) {
    // The page advances before the request. Example: currentPage goes from 2 to 3; if page 3
    // returns no result, onFinish steps it back to 2, and the next searchTrigger asks for 3 again.
    getViewState().dataHolder.currentPage++;
    loadOrders();
  }

  private void loadOrders() {
    workOrderRepository.getSuperviseOrderList(getViewState().dataHolder.queryParams, getViewState().dataHolder.currentPage)
      .enqueue(new LoadingCallback<SuperviseOrderResult>(getExtra()) {
        // Stays null unless onData stores a body before onFinish runs. onFinish reads it to choose
        // between the result branch and the empty branch.
        private SuperviseOrderResult result;

        @Override
        public void onFinish(Call<BaseEntity<SuperviseOrderResult>> call) {
          super.onFinish(call);
          // When result is null, observers get an empty list rather than null, totalCount is left
          // unchanged, and a page past the first is stepped back so it can be requested again.
          if (result != null) {
            getViewState().dataHolder.totalCount = result.total;
            getViewState().dataHolder.orderList.setValue(result.list);
          } else {
            getViewState().dataHolder.orderList.setValue(Collections.emptyList());
            if (getViewState().dataHolder.currentPage > getViewState().dataHolder.firstPage) {
              getViewState().dataHolder.currentPage--;
            }
          }
          // Set on both branches, so observers hear of every finished request whether or not it
          // returned a result.
          getViewState().dataHolder.refreshFinished.setValue(true);
        }

        @Override
        protected void onData(SuperviseOrderResult data) {
          result = data;
        }
      });
  }
}
