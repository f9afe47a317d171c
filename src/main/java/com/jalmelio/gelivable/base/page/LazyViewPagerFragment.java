/*
 * When usePlaceholder returns true and the page is not yet visible, onCreateView returns a loading
 * layout instead of the real page, and onViewCreated skips the normal setup. Later, lazyLoad
 * builds the real view inside that placeholder and runs initView, observeViewState and the
 * controller's onControllerReady. Show and hide changes are forwarded to the controller.
 */
package com.jalmelio.gelivable.base.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.base.R;
import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;

/**
 * viewpager中支持懒加载的fragment，不可见时先显示占位布局，首次可见时再创建真正的页面
 */
public abstract class LazyViewPagerFragment<VS extends ViewExtraViewState, VC extends ViewPagerController<VS>> extends VisibilityFragment<VS, VC> {

    private Bundle pendingSavedState;
    private ViewGroup loadingContainer;
    /**
     * True once the placeholder was used; lazyLoad then leaves markShown to dispatchVisibility,
     * which setUserVisibleHint calls right after tryLoad.
     */
    boolean pendingLoad;

    protected boolean usePlaceholder() {
        return false;
    }

    @Override
    public void markHidden() {
        super.markHidden();
        getViewController().onPageHide();
    }

    @Override
    public void markShown() {
        super.markShown();
        getViewController().onPageShow();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isLazyLoadEnabled() && usePlaceholder()) {
            // containerView is assigned by createView; it is still null here when onCreateView
            // returned the placeholder, so the real view is built once.
            if (containerView == null) {
                // Inflates against the placeholder without attaching, then swaps out the loading
                // children for the real view at match-parent size.
                createView(getLayoutInflater(), loadingContainer);
                loadingContainer.removeAllViews();
                loadingContainer.addView(containerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                initView(containerView);
                observeViewState();
                // Passes the bundle kept from onCreateView, so the controller sees the same
                // restore state despite the delay.
                getViewController().onControllerReady(pendingSavedState);
            }
            if (!pendingLoad) {
                markShown();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (usePlaceholder()) {
            if (getUserVisibleHint()) {
                return super.onCreateView(inflater, container, savedInstanceState);
            } else {
                pendingLoad = true;
                pendingSavedState = savedInstanceState;
                loadingContainer = (ViewGroup) inflater.inflate(R.layout.fragment_loading, container, false);
                return loadingContainer;
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (usePlaceholder()) {
            if (getUserVisibleHint()) {
                super.onViewCreated(view, savedInstanceState);
            } else {
                // Set directly because super.onViewCreated is skipped; tryLoad proceeds only if
                // isViewReady is already true.
                isViewCreated = true;
                tryLoad();
            }
        } else {
            super.onViewCreated(view, savedInstanceState);
        }
    }

}
