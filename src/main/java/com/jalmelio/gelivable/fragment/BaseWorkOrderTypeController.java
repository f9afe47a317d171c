/*
 * Drives paging for work-order list pages. Subclasses build views and reload data, while this base
 * turns refresh and load-more events into pageIndex changes, each followed by refreshUi.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;

import unnamed.RepositoryProvider;

public abstract class BaseWorkOrderTypeController<VS extends BaseWorkOrderTypeViewState<? extends BaseWorkOrderTypeViewState.ListState,? extends BaseWorkOrderTypeViewState.ActionState>> extends ViewPagerController<VS> {

    protected WorkOrderMainRepository workOrderRepository = RepositoryProvider.get(WorkOrderMainRepository.class);

    protected abstract void initViews();

    /**
     * Called after each pageIndex change, so implementations read the already updated index from
     * dataHolder.
     */
    protected abstract void refreshUi();

    // Resets the current index back to the original one
    private void restartPaging(Object trigger) {
        // Example: after two load-mores pageIndex is 2, and a refresh sets it back to
        // firstPageIndex, 0, before reloading.
        getViewState().dataHolder.pageIndex = getViewState().dataHolder.firstPageIndex;
        refreshUi();
    }

    /**
     * Raises pageIndex by one, for example 2 to 3, with no upper bound applied here.
     */
    private void nextPage(Object trigger) {
        getViewState().dataHolder.pageIndex += 1;
        refreshUi();
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        // Views are built before the triggers are observed, so neither trigger can call refreshUi
        // before initViews has run.
        initViews();
        getViewState().eventHolder.refreshTrigger.observe(getLifecycleOwner(), this::restartPaging);
        getViewState().eventHolder.loadMoreTrigger.observe(getLifecycleOwner(), this::nextPage);
    }

    /**
     * Only sets autoRefresh to true; what happens next is up to whoever observes that event.
     */
    void showLoading() {
        getViewState().eventHolder.autoRefresh.setValue(Boolean.TRUE);
    }
}
