/*
 * Builds a page view by inflating a shared container layout and placing the subclass layout inside
 * its content frame. It then maps the title bar, loading, empty and network-error slots to views
 * found by id in that container. The lookup helpers search only within containerView, so they
 * return null until createView has run.
 */
package com.jalmelio.gelivable.base.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.base.R;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.ViewExtraFragment;
import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;

/**
 * 基础的页面封装，带了viewextra功能，如果有需要复用的后台对象，也可以优先使用控制对象的方式来管理
 */
public abstract class BaseContentFragment<VS extends ViewExtraViewState, VC extends ViewExtraController<VS>> extends ViewExtraFragment<VS, VC> {

    /**
     * Root of the subclass layout, taken as the first child of the content frame after inflation.
     */
    protected View contentChildView;
    protected View containerView;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false, so the container gets the parent's layout params but is not
        // attached; the caller attaches the returned view.
        containerView = inflater.inflate(R.layout.layout_viewextra_container, container, false);
        final FrameLayout contentContainer = containerView.findViewById(R.id.content_container);
        // Without an attachToRoot argument, inflating into a non-null root attaches the result to
        // contentContainer, which is why getChildAt(0) finds the page root.
        inflater.inflate(getLayoutResId(), contentContainer);
        contentChildView = contentContainer.getChildAt(0);
        return containerView;
    }

    @Override
    public void initView(View containerView) {
        super.initView(containerView);
    }

    @Override
    public ViewGroup getTitleBarContainer() {
        return findChildView(R.id.title_bar_container);
    }

    @Override
    public ViewGroup getLoadingContainer() {
        return findChildView(R.id.init_loading_container);
    }

    @Override
    public ViewGroup getDataEmptyContainer() {
        // The empty-data and network-error slots both resolve to float_container, so the two
        // states share one view.
        return findChildView(R.id.float_container);
    }

    @Override
    public ViewGroup getNetErrorContainer() {
        return findChildView(R.id.float_container);
    }

    public abstract int getLayoutResId();

    /**
     * Returns null for an id of -1 (View.NO_ID) and before createView has assigned containerView.
     */
    public final <T extends View> T findChildView(@IdRes int id) {
        if (id != -1 && containerView != null) {
            return containerView.findViewById(id);
        }
        return null;
    }

    public final <T extends View> T findChildViewByTag(Object tag) {
        if (tag != null && containerView != null) {
            return containerView.findViewWithTag(tag);
        }
        return null;
    }

    public void onPrepare() {

    }

    public void onPageShow() {
    }

}
