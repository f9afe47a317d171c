/*
 * Connects an ActivityResultViewModel to the page that hosts it, observing with the given
 * lifecycle owner. observeStateHolder passes result codes and result data to the host activity's
 * setResult. Start requests go to startActivityForResult on the fragment if there is one,
 * otherwise on the activity. Only with an activity host does a dismiss event hide the keyboard and
 * finish it. Each constructor sets one of activity and fragment and leaves the other null.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.jalmelio.gelivable.base.util.KeyboardUtil;

/**
 * Hands the page results, start-for-result requests and (for an activity host) the close request
 * of ActivityResultViewModel on to the host. A fragment host closes the page itself.
 */
public class PageViewController implements BaseView<ActivityResultViewModel> {

    private final Activity activity;
    private final Fragment fragment;
    private final LifecycleOwner owner;
    private final ActivityResultViewModel stateHolder;
    private boolean observing;
    /**
     * This keeps the last code so that result data, which arrives separately, is set together with
     * it. Data that arrives before any code is paired with 0.
     */
    private int resultCode;

    public PageViewController(Activity activity, LifecycleOwner owner, ActivityResultViewModel stateHolder) {
        this.activity = activity;
        this.fragment = null;
        this.owner = owner;
        this.stateHolder = stateHolder;
    }

    public PageViewController(Fragment fragment, LifecycleOwner owner, ActivityResultViewModel stateHolder) {
        this.activity = null;
        this.fragment = fragment;
        this.owner = owner;
        this.stateHolder = stateHolder;
    }

    private Activity host() {
        // With a fragment host, getActivity can be null while the fragment is detached, which is
        // why each observer checks host() first.
        return activity != null ? activity : fragment.getActivity();
    }

    @Override
    public ActivityResultViewModel getStateHolder() {
        return stateHolder;
    }

    @Override
    public boolean isObserving() {
        return observing;
    }

    @Override
    public void observeStateHolder() {
        observing = true;
        stateHolder.observeResultCode(owner, code -> {
            resultCode = code;
            // The code is stored even when there is no host, so later data still pairs with it.
            if (host() != null) {
                host().setResult(code);
            }
        });
        stateHolder.observeResultData(owner, data -> {
            if (host() != null) {
                host().setResult(resultCode, data);
            }
        });
        stateHolder.observeResult(owner, result -> {
            if (fragment != null) {
                fragment.startActivityForResult(result.intent, result.requestCode);
            } else {
                activity.startActivityForResult(result.intent, result.requestCode);
            }
        });
        // Only an activity host is finished here. A fragment host gets no dismiss observer.
        if (activity != null) {
            stateHolder.observeDismissed(owner, dismissed -> {
                KeyboardUtil.hideKeyboard(activity);
                activity.finish();
            });
        }
    }
}
