/*
 * Tracks whether a page inside a pager is shown, driven by setUserVisibleHint plus onPause and
 * onResume. Two flags gate everything: isViewCreated set in onViewCreated, and isViewReady set on
 * the first visible hint, or at once when lazy loading is off. lazyLoad runs through tryLoad once
 * both hold, and markShown or markHidden fire only while both hold. onDestroyView clears both, so
 * a recreated view repeats the sequence.
 */
package com.jalmelio.gelivable.base.page;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;

import java.util.List;

/**
 * 跟踪页面在viewpager中的可见状态，并在视图创建且首次可见后触发懒加载
 */
public abstract class VisibilityFragment<VS extends ViewExtraViewState, VC extends ViewPagerController<VS>> extends BaseContentFragment<VS, VC> {

    protected boolean isViewReady = false;
    protected boolean isViewCreated = false;
    /**
     * Records that the page was shown when paused, so in lazy mode onResume restores only that
     * page and not hidden siblings resumed alongside it.
     */
    private boolean pausedWhileShown = false;
    private boolean shown;
    private boolean lazyLoadEnabled = true;

    public boolean isPageShown() {
        return shown;
    }

    /**
     * 你可以通过重写这个方法，来定制在隐藏时需要调用的方法
     */
    public void markHidden() {
        shown = false;
    }

    /**
     * 你可以通过重写这个方式，来定制在显示时需要调用的方法
     */
    public void markShown() {
        shown = true;
    }

    public void dispatchVisibility(final boolean isShown) {
        // Hints that arrive before the view is created and ready are dropped, leaving shown false.
        if (isViewCreated && isViewReady) {
            if (isShown) {
                markShown();
            } else {
                markHidden();
            }
        }
    }

    public void setLazyLoadEnabled(boolean lazyLoadEnabled) {
        this.lazyLoadEnabled = lazyLoadEnabled;
    }

    public boolean isLazyLoadEnabled() {
        return lazyLoadEnabled;
    }

    /**
     * Called from both onViewCreated and setUserVisibleHint: if the hint arrives first, the
     * onViewCreated call loads; if the view is created first, the hint's call loads.
     */
    protected void tryLoad() {
        if (isViewReady && isViewCreated) {
            lazyLoad();
        }
    }

    /**
     * 视图已创建且页面已可见时调用
     */
    protected void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isViewReady = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isLazyLoadEnabled()) {
            if (isViewCreated && isViewReady && shown) {
                pausedWhileShown = true;
                markHidden();
            }
        } else {
            // Without lazy loading no pause record is kept.
            if (isViewCreated && isViewReady && shown) {
                markHidden();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLazyLoadEnabled()) {
            if (pausedWhileShown && isViewCreated && isViewReady && !shown) { // resume to active state.
                pausedWhileShown = false;
                markShown();
            }
        } else {
            // In this mode, resume marks any created and ready page as shown, even one that was
            // hidden before the pause.
            if (isViewCreated && isViewReady && !shown) { // resume to active state.
                markShown();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        if (!isLazyLoadEnabled()) {
            isViewReady = true;
        }
        // lazy load
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On hide, visible child fragments are told they are hidden too, so nested pager pages get
        // the signal; a show hint is not forwarded.
        if (isAdded() && !isVisibleToUser) {
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            if (fragmentList.size() > 0) {
                for (int i = 0; i < fragmentList.size(); i++) {
                    Fragment fragment = fragmentList.get(i);
                    if (fragment.isVisible()) {
                        fragment.setUserVisibleHint(false);
                    }
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
        // isViewReady flips only once per view, so onFirstVisible runs once per view creation.
        // After onDestroyView clears the flag, the next visible hint counts as first again.
        if (!isViewReady && isVisibleToUser) {
            isViewReady = true;
            onFirstVisible();
            tryLoad();
        }
        // Dispatched last, so on a first visible hint lazyLoad has already run before markShown.
        dispatchVisibility(isVisibleToUser);
    }

    protected void onFirstVisible() {

    }

}
