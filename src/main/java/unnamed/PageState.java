package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;

/**
 * Each field stays null until the first method that touches it creates its holder, and later calls
 * reuse that instance.
 */
public class PageState {
    public MutableLiveData<Boolean> visible;
    MutableLiveData<String> title;
    MutableLiveData<Integer> progress;
    MutableLiveData<Integer> index;
    MutableLiveData<Integer> errorCode;
    MutableLiveData<String> message;
    MutableLiveData<Boolean> enabled;
    SingleEventLiveData<Boolean> done;

    /**
     * Shares the visible field with show and observeVisible.
     */
    public void hide() {
        // Whichever of show, hide or observeVisible runs first decides whether visible is a
        // SingleEventLiveData or a plain MutableLiveData.
        if (visible == null) {
            visible = new SingleEventLiveData<>();
        }
        visible.setValue(false);
    }

    public void observeDone(LifecycleOwner owner, Observer<Boolean> observer) {
        if (done == null) {
            done = new SingleEventLiveData<>();
        }
        done.observe(owner,observer);
    }

    /**
     * observeMessage creates a SingleEventLiveData but setMessage a plain MutableLiveData, so the holder's kind
     * follows call order. The same holds for enabled, errorCode, index, progress and title.
     */
    void observeMessage(LifecycleOwner owner, Observer<String> observer) {
        if (message == null) {
            message = new SingleEventLiveData<>();
        }
        message.observe(owner,observer);
    }

    void observeEnabled(LifecycleOwner owner, Observer<Boolean> observer) {
        if (enabled == null) {
            enabled = new SingleEventLiveData<>();
        }
        enabled.observe(owner,observer);
    }

    void observeErrorCode(LifecycleOwner owner, Observer<Integer> observer) {
        if (errorCode == null) {
            errorCode = new SingleEventLiveData<>();
        }
        errorCode.observe(owner,observer);
    }

    public void observeVisible(LifecycleOwner owner, Observer<Boolean> observer) {
        if (visible == null) {
            visible = new MutableLiveData<>();
        }
        visible.observe(owner, observer);
    }

    void observeIndex(LifecycleOwner owner, Observer<Integer> observer) {
        if (index == null) {
            index = new SingleEventLiveData<>();
        }
        index.observe(owner,observer);
    }

    void observeProgress(LifecycleOwner owner, Observer<Integer> observer) {
        if (progress == null) {
            progress = new SingleEventLiveData<>();
        }
        progress.observe(owner,observer);
    }

    void observeTitle(LifecycleOwner owner, Observer<String> observer) {
        if (title == null) {
            title = new SingleEventLiveData<>();
        }
        title.observe(owner,observer);
    }

    /**
     * done is a SingleEventLiveData whether markDone or observeDone creates it.
     */
    void markDone() {
        if (done == null) {
            done = new SingleEventLiveData<>();
        }
        done.setValue(true);
    }

    public void setMessage(String v) {
        if (message == null) {
            message = new MutableLiveData<>();
        }
        message.setValue(v);
    }

    public void setEnabled(boolean v) {
        if (enabled == null) {
            enabled = new MutableLiveData<>();
        }
        enabled.setValue(v);
    }

    public void setErrorCode(int v) {
        if (errorCode == null) {
            errorCode = new MutableLiveData<>();
        }
        errorCode.setValue(v);
    }

    public void setIndex(Integer v) {
        if (index == null) {
            index = new MutableLiveData<>();
        }
        index.setValue(v);
    }

    public void setTitle(String v) {
        if (title == null) {
            title = new MutableLiveData<>();
        }
        title.setValue(v);
    }

    public void setProgress(int v) {
        if (progress == null) {
            progress = new MutableLiveData<>();
        }
        progress.setValue(v);
    }

    public void show() {
        if (visible == null) {
            visible = new SingleEventLiveData<>();
        }
        visible.setValue(true);
    }
}
