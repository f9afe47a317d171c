/*
 * Holds one-shot toast texts in a SingleEventLiveData: show sets the value directly on the main
 * thread and posts it from any other thread.
 */
package unnamed;

import android.os.Looper;

import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;

/**
 * Messages to toast; ToastPresenter shows each one once.
 */
public class ToastViewModel {

    public final SingleEventLiveData<String> message = new SingleEventLiveData<>();

    public void show(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            message.setValue(text);
        } else {
            message.postValue(text);
        }
    }
}
