/*
 * Links a BooleanFlag state holder to an attached view. attachView stores the view,
 * observeStateHolder subscribes under the owner's lifecycle, and each emitted value maps to
 * showLoading or hideLoading. Both act only when the attached view is a RefreshLayout; any other
 * view, or none, makes them no-ops.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Drives the attached pull-to-refresh layout from BooleanFlag: true refreshes, false finishes the
 * refresh.
 */
public class ScreenViewController implements ScreenView<BooleanFlag> {

    private final LifecycleOwner owner;
    private final BooleanFlag stateHolder;
    /**
     * Set when observation starts and never cleared here.
     */
    private boolean observing;
    private View mainView;

    public ScreenViewController(Activity activity, LifecycleOwner owner, BooleanFlag stateHolder) {
        this.owner = owner;
        this.stateHolder = stateHolder;
    }

    @Override
    public BooleanFlag getStateHolder() {
        return stateHolder;
    }

    @Override
    public boolean isObserving() {
        return observing;
    }

    @Override
    public void observeStateHolder() {
        observing = true;
        stateHolder.observe(owner, refreshing -> {
            // A null value is treated like false and finishes the refresh.
            if (refreshing != null && refreshing) {
                showLoading();
            } else {
                hideLoading();
            }
        });
    }

    @Override
    public void attachView(View mainView) {
        this.mainView = mainView;
    }

    @Override
    public void showLoading() {
        if (mainView instanceof RefreshLayout) {
            ((RefreshLayout) mainView).autoRefresh();
        }
    }

    @Override
    public void hideLoading() {
        if (mainView instanceof RefreshLayout) {
            ((RefreshLayout) mainView).finishRefresh();
        }
    }
}
