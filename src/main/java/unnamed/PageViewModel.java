package unnamed;

import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;

/**
 * Each field is created lazily by whichever method touches it first. None is guaranteed non-null
 * until a setter or an observe method has run for it.
 */
public class PageViewModel {


    /**
     * For message, enabled, title and visible, the concrete type depends on the first caller. The
     * observe methods and show/hide construct different classes than the setters do.
     */
    androidx.lifecycle.o<String> message;

    androidx.lifecycle.o<Boolean> enabled;
    public androidx.lifecycle.o<Boolean>   visible;

    /**
     * This is the only field that is always created as a SingleEventLiveData, whether complete or
     * observeCompleted runs first.
     */
    SingleEventLiveData<Boolean> completed;
    androidx.lifecycle.o<String> title;

    public void hide() {
        if (visible==null){
            visible = new SingleEventLiveData<>();
        }
        visible.q(false);
    }
    public void observeCompleted(androidx.lifecycle.j lifecycleOwner, androidx.lifecycle.p<Boolean> observer) {
        if(completed==null){
            completed = new SingleEventLiveData<>();
        }
        completed.j(lifecycleOwner,observer);
    }

    void observeMessage(androidx.lifecycle.j lifecycleOwner, androidx.lifecycle.p<String> observer) {
        if (message==null){
            message = new SingleEventLiveData<>();
        }
        message.j(lifecycleOwner,observer);
    }

    void observeEnabled(androidx.lifecycle.j lifecycleOwner, androidx.lifecycle.p<Boolean> observer) {
        if (enabled==null){
            enabled = new SingleEventLiveData<>();
        }
        enabled.j(lifecycleOwner,observer);
    }

    /**
     * This creates a plain o, while show and hide create a SingleEventLiveData. The field is never
     * replaced once set, so the first of these calls fixes its type for this object's lifetime.
     */
    public void observeVisible(androidx.lifecycle.j lifecycleOwner, androidx.lifecycle.p<Boolean> observer) {
        if (visible==null){
            visible = new androidx.lifecycle.o<>();
        }
        visible.j(lifecycleOwner,observer);
    }

    void observeTitle(androidx.lifecycle.j lifecycleOwner, androidx.lifecycle.p<String> observer) {
        if (title==null){
            title = new SingleEventLiveData<>();
        }
        title.j(lifecycleOwner,observer);
    }


    void complete() {
        if (completed==null){
            completed = new SingleEventLiveData<>();
        }

        completed.q(true);
    }

    public void setMessage(String message) {
        if (this.message==null){
            this.message = new androidx.lifecycle.o<>();
        }
        this.message.q(message);
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled==null){
            this.enabled = new androidx.lifecycle.o<>();
        }
        this.enabled.q(enabled);
    }

    public void setTitle(String title) {
        if (this.title==null){
            this.title = new androidx.lifecycle.o<>();
        }
        this.title.q(title);
    }

    public void show() {
        if (visible==null){
            visible = new SingleEventLiveData<>();
        }
        visible.q(true);
    }
}
