/*
 * Publishes the requested loading style through a MutableLiveData that is created on first use.
 * setStyle emits a style, with null mapped to VIEW, clear emits null to request hiding, and
 * observe subscribes a lifecycle-bound observer. setValue must be called on the main thread.
 */
package com.jalmelio.gelivable.base.viewextra.loading;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class LoadingStateHolder {

    private MutableLiveData<LoadingStyle> liveData;

    public void showView() {
        setStyle(LoadingStyle.VIEW);
    }

    public void clear() {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }
        liveData.setValue(null);
    }

    public void setStyle(LoadingStyle loadingStyle) {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }
        // Because null is mapped to VIEW here, null reaches observers only through clear.
        if (loadingStyle == null) {
            loadingStyle = LoadingStyle.VIEW;
        }
        liveData.setValue(loadingStyle);
    }

    public void observe(LifecycleOwner owner, Observer<LoadingStyle> observer) {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }
        // LiveData delivers the latest value to a newly active observer, so a late subscriber
        // still sees the current style.
        liveData.observe(owner, observer);
    }
}
