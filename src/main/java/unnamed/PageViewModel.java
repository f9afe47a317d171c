/*
 * Holds five LiveData values for a page: message, enabled, visible, title and a completed flag.
 * Each field starts null and is created by whichever method touches it first; setters push a
 * value, and the observe methods attach a lifecycle-bound observer. For message, enabled and
 * title, the observe method creates a SingleEventLiveData while the setter creates a plain
 * MutableLiveData, so the first call decides which class backs that field for good. Once a field
 * exists, observers and setters share that one instance.
 */
package unnamed;

import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;

public class PageViewModel {


    /**
     * Declared as MutableLiveData so it can hold either class created below; the concrete type
     * depends on call order.
     */
    androidx.lifecycle.MutableLiveData<String> message;

    androidx.lifecycle.MutableLiveData<Boolean> enabled;
    public androidx.lifecycle.MutableLiveData<Boolean>   visible;

    /**
     * Typed as SingleEventLiveData and created as one by both complete and observeCompleted, so
     * unlike the other fields its class does not depend on call order.
     */
    SingleEventLiveData<Boolean> completed;
    androidx.lifecycle.MutableLiveData<String> title;

    public void hide() {
        if (visible==null){
            visible = new SingleEventLiveData<>();
        }
        // setValue is the LiveData method meant for the main thread, so hide, show, complete and
        // the setters are to be called there.
        visible.setValue(false);
    }
    public void observeCompleted(androidx.lifecycle.LifecycleOwner lifecycleOwner, androidx.lifecycle.Observer<Boolean> observer) {
        if(completed==null){
            completed = new SingleEventLiveData<>();
        }
        completed.observe(lifecycleOwner, observer);
    }

    void observeMessage(androidx.lifecycle.LifecycleOwner lifecycleOwner, androidx.lifecycle.Observer<String> observer) {
        if (message==null){
            message = new SingleEventLiveData<>();
        }
        message.observe(lifecycleOwner, observer);
    }

    void observeEnabled(androidx.lifecycle.LifecycleOwner lifecycleOwner, androidx.lifecycle.Observer<Boolean> observer) {
        if (enabled==null){
            enabled = new SingleEventLiveData<>();
        }
        enabled.observe(lifecycleOwner, observer);
    }

    /**
     * This creates a plain MutableLiveData, while show and hide create a SingleEventLiveData. The field is never
     * replaced once set, so the first of these calls fixes its type for this object's lifetime.
     */
    public void observeVisible(androidx.lifecycle.LifecycleOwner lifecycleOwner, androidx.lifecycle.Observer<Boolean> observer) {
        if (visible==null){
            visible = new androidx.lifecycle.MutableLiveData<>();
        }
        visible.observe(lifecycleOwner, observer);
    }

    void observeTitle(androidx.lifecycle.LifecycleOwner lifecycleOwner, androidx.lifecycle.Observer<String> observer) {
        if (title==null){
            title = new SingleEventLiveData<>();
        }
        title.observe(lifecycleOwner, observer);
    }


    /**
     * Sets completed to true; an observer attached through observeCompleted receives it while its
     * lifecycle owner is active.
     */
    void complete() {
        if (completed==null){
            completed = new SingleEventLiveData<>();
        }

        completed.setValue(true);
    }

    public void setMessage(String message) {
        if (this.message==null){
            this.message = new androidx.lifecycle.MutableLiveData<>();
        }
        this.message.setValue(message);
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled==null){
            this.enabled = new androidx.lifecycle.MutableLiveData<>();
        }
        this.enabled.setValue(enabled);
    }

    public void setTitle(String title) {
        if (this.title==null){
            this.title = new androidx.lifecycle.MutableLiveData<>();
        }
        this.title.setValue(title);
    }

    public void show() {
        if (visible==null){
            visible = new SingleEventLiveData<>();
        }
        visible.setValue(true);
    }
}
