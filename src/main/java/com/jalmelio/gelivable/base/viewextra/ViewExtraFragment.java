/*
 * Base fragment that connects extra UI components (toast, empty view, loading, header, network
 * error view, refresh, navigator and title bar) to their state holders. initView builds an
 * ActivityViewFactory over the view state's extra provider. observeViewState then subscribes each
 * component, using this fragment as the lifecycle owner. Navigator dismissal and the title bar's
 * back click both end in the activity's back handling. observeViewState relies on the factory
 * created in initView.
 */
package com.jalmelio.gelivable.base.viewextra;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.util.KeyboardUtil;
import com.jalmelio.gelivable.base.viewstate.ViewStateFragment;

import unnamed.ActivityResultViewModel;
import unnamed.ActivityViewFactory;
import unnamed.ActivityViewProvider;
import unnamed.BaseView;
import unnamed.DialogView;
import unnamed.DialogView2;
import unnamed.PageState;
import unnamed.PageViewModel;
import unnamed.ViewContainers;

public abstract class ViewExtraFragment<VS extends ViewExtraViewState, VC extends ViewExtraController<VS>> extends ViewStateFragment<VS, VC> implements ViewContainers {

    private ActivityViewProvider viewExtras;

    public ActivityViewProvider getViewExtras() {
        return viewExtras;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView(View view) {
        // viewExtras is assigned only here. getViewExtras and observeViewState therefore depend
        // on initView having run first, or the binder is null.
        viewExtras = new ActivityViewFactory(this, this, getViewState().getExtra(), this);
    }

    @Override
    public void observeViewState() {

        // The toast, loading, header and refresh components subscribe right away.
        getViewExtras().toast().observeStateHolder();

        // dialog views start observing only after their state first changes
        final DialogView<PageState> dataEmptyView = getViewExtras().getDataEmptyView();
        dataEmptyView.getStateHolder().observeVisible(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                // Once the dialog reports that it is observing, later visibility changes do not
                // call observeStateHolder again.
                if (!dataEmptyView.isObserving()) {
                    dataEmptyView.observeStateHolder();
                }
            }
        });

        getViewExtras().getLoading().observeStateHolder();

        getViewExtras().getHeaderView().observeStateHolder();

        final DialogView2<PageViewModel> netErrorView = getViewExtras().getNetErrorView();
        netErrorView.getStateHolder().observeVisible(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                if (!netErrorView.isObserving()) {
                    netErrorView.observeStateHolder();
                }
            }
        });

        getViewExtras().getRefreshExtra().observeStateHolder();

        final BaseView<ActivityResultViewModel> baseView = getViewExtras().getNavigator();
        // Runs for any emitted value, true or false. Only the first emission starts the navigator
        // observing, but every emission closes the keyboard and goes back.
        baseView.getStateHolder().observeDismissed(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean s) {
                if (!baseView.isObserving()) {
                    baseView.observeStateHolder();
                }
                // getActivity is null once the fragment is detached; the check skips the keyboard
                // and back handling in that case.
                if (getActivity() != null) {
                    KeyboardUtil.hideKeyboard(getActivity());
                    getActivity().onBackPressed();
                }
            }
        });
        // The title bar reports its back arrow only as a click event.
        getViewState().getExtra().getTitleBar().observeBackClick(this, clicked -> requireActivity().onBackPressed());
    }
}
