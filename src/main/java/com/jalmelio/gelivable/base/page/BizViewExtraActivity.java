package com.jalmelio.gelivable.base.page;

import android.view.View;
import android.view.ViewGroup;

import com.jalmelio.gelivable.base.R;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewActivity;

import unnamed.ActivityViewFactory;
import unnamed.ActivityViewProvider;
import unnamed.DialogView;
import unnamed.DialogView2;
import unnamed.PageState;
import unnamed.PageViewModel;
import unnamed.ViewContainers;

/**
 * Activity with the view extras: the page layout goes into content_container of
 * layout_viewextra_container, and toast, loading, title bar and status pages follow the view
 * state's extra.
 */
public abstract class BizViewExtraActivity<VS extends ViewExtraViewState, VC extends ViewExtraController<VS>> extends ViewActivity<VS, VC> implements ViewContainers {

    protected View containerView;
    /**
     * Root of getContentLayoutId(), set by initContentView.
     */
    protected View rootView;
    private ActivityViewProvider viewExtras;

    public abstract int getContentLayoutId();

    public ActivityViewProvider getViewExtras() {
        return viewExtras;
    }

    @Override
    public View getContentView() {
        containerView = getLayoutInflater().inflate(R.layout.layout_viewextra_container, null);
        getLayoutInflater().inflate(getContentLayoutId(), (ViewGroup) containerView.findViewById(R.id.content_container));
        return containerView;
    }

    /**
     * @param containerView the layout_viewextra_container holding the page layout
     */
    @Override
    public void initContentView(View containerView) {
        rootView = ((ViewGroup) containerView.findViewById(R.id.content_container)).getChildAt(0);
        viewExtras = new ActivityViewFactory(this, this, getViewState().getExtra(), this);
    }

    @Override
    public void observeViewState() {
        viewExtras.toast().observeStateHolder();
        viewExtras.getLoading().observeStateHolder();
        viewExtras.getHeaderView().observeStateHolder();
        viewExtras.getRefreshExtra().observeStateHolder();
        viewExtras.getNavigator().observeStateHolder();
        // The status pages are built when their state is first changed.
        final DialogView<PageState> dataEmptyView = viewExtras.getDataEmptyView();
        dataEmptyView.getStateHolder().observeVisible(this, show -> {
            if (!dataEmptyView.isObserving()) {
                dataEmptyView.observeStateHolder();
            }
        });
        final DialogView2<PageViewModel> netErrorView = viewExtras.getNetErrorView();
        netErrorView.getStateHolder().observeVisible(this, show -> {
            if (!netErrorView.isObserving()) {
                netErrorView.observeStateHolder();
            }
        });
        // The title bar reports its back arrow only as a click event.
        getViewState().getExtra().getTitleBar().observeBackClick(this, clicked -> onBackPressed());
    }

    /**
     * @return false to keep the page on a back press
     */
    public boolean allowBackPressed() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (allowBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public ViewGroup getLoadingContainer() {
        return containerView.findViewById(R.id.init_loading_container);
    }

    /**
     * The empty-data and network-error pages share float_container.
     */
    @Override
    public ViewGroup getNetErrorContainer() {
        return containerView.findViewById(R.id.float_container);
    }

    @Override
    public ViewGroup getDataEmptyContainer() {
        return containerView.findViewById(R.id.float_container);
    }

    @Override
    public ViewGroup getTitleBarContainer() {
        return containerView.findViewById(R.id.title_bar_container);
    }
}
