/*
 * Shows toast messages for a ToastViewModel. show displays text directly through ToastUtils, while
 * observeStateHolder subscribes to the model's message LiveData so each new value is shown while
 * lifecycleOwner is active. isObserving reports whether that subscription has been made.
 */
package unnamed;

import android.content.Context;

public class ToastPresenter implements Presenter<ToastViewModel> {

    /**
     * Set true by observeStateHolder and never reset.
     */
    private boolean initialized;
    private Context context;
    private androidx.lifecycle.LifecycleOwner lifecycleOwner;
    private ToastViewModel toastModel;

    public ToastPresenter(Context context, androidx.lifecycle.LifecycleOwner lifecycleOwner, ToastViewModel toastModel) {
        this.lifecycleOwner = lifecycleOwner;
        this.toastModel = toastModel;
        this.context = context;
    }

    @Override
    public ToastViewModel getStateHolder() {
        return toastModel;
    }

    @Override
    public void show(String toastData) {
        ToastUtils.show(toastData);
    }

    @Override
    public boolean isObserving() {
        return initialized;
    }

    /**
     * Each call adds another observer, so calling this twice shows every message twice. Check
     * isObserving() first.
     */
    @Override
    public void observeStateHolder() {
        initialized = true;
        // LiveData removes this observer when lifecycleOwner is destroyed and, if message already
        // holds a value, delivers it on subscribe, so an old message can show again.
        toastModel.message.observe(lifecycleOwner, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable String toastData) {
                ToastUtils.show(toastData);
            }
        });

    }
}
