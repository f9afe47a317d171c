package com.jalmelio.gelivable.base.viewstate;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers each value that is set only once, for one-off events.
 */
public class SingleEventLiveData<T> extends MutableLiveData<T> {

    /**
     * Shared by all wrapped observers, so only the first one to see a value receives it.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                if(pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        // Raised before super.setValue. The next wrapped callback forwards once and lowers it.
        pending.set(true);
        super.setValue(value);
    }

    @MainThread
    public void sendEmpty() {
        // Observers receive null.
        setValue(null);
    }
}
