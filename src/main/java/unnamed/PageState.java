package unnamed;

import androidx.lifecycle.j;
import androidx.lifecycle.o;
import androidx.lifecycle.p;

import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;

/**
 * Each field stays null until the first method that touches it creates its holder, and later calls
 * reuse that instance.
 */
public class PageState {
    public o<Boolean> visible;
    o<String> title;
    o<Integer> progress;
    o<Integer> index;
    o<Integer> errorCode;
    o<String> message;
    o<Boolean> enabled;
    SingleEventLiveData<Boolean> done;

    /**
     * Shares the visible field with show and observeVisible.
     */
    public void hide() {
        // Whichever of show, hide or observeVisible runs first decides whether visible is a
        // SingleEventLiveData or a plain o.
        if (visible == null) {
            visible = new SingleEventLiveData<>();
        }
        visible.q(false);
    }

    public void observeDone(j owner, p<Boolean> observer) {
        if (done == null) {
            done = new SingleEventLiveData<>();
        }
        done.j(owner,observer);
    }

    /**
     * observeMessage creates a SingleEventLiveData but setMessage a plain o, so the holder's kind
     * follows call order. The same holds for enabled, errorCode, index, progress and title.
     */
    void observeMessage(j owner, p<String> observer) {
        if (message == null) {
            message = new SingleEventLiveData<>();
        }
        message.j(owner,observer);
    }

    void observeEnabled(j owner, p<Boolean> observer) {
        if (enabled == null) {
            enabled = new SingleEventLiveData<>();
        }
        enabled.j(owner,observer);
    }

    void observeErrorCode(j owner, p<Integer> observer) {
        if (errorCode == null) {
            errorCode = new SingleEventLiveData<>();
        }
        errorCode.j(owner,observer);
    }

    public void observeVisible(j owner, p<Boolean> observer) {
        if (visible == null) {
            visible = new o<>();
        }
        visible.j(owner, observer);
    }

    void observeIndex(j owner, p<Integer> observer) {
        if (index == null) {
            index = new SingleEventLiveData<>();
        }
        index.j(owner,observer);
    }

    void observeProgress(j owner, p<Integer> observer) {
        if (progress == null) {
            progress = new SingleEventLiveData<>();
        }
        progress.j(owner,observer);
    }

    void observeTitle(j owner, p<String> observer) {
        if (title == null) {
            title = new SingleEventLiveData<>();
        }
        title.j(owner,observer);
    }

    /**
     * done is a SingleEventLiveData whether markDone or observeDone creates it.
     */
    void markDone() {
        if (done == null) {
            done = new SingleEventLiveData<>();
        }
        done.q(true);
    }

    public void setMessage(String v) {
        if (message == null) {
            message = new o<>();
        }
        message.q(v);
    }

    public void setEnabled(boolean v) {
        if (enabled == null) {
            enabled = new o<>();
        }
        enabled.q(v);
    }

    public void setErrorCode(int v) {
        if (errorCode == null) {
            errorCode = new o<>();
        }
        errorCode.q(v);
    }

    public void setIndex(Integer v) {
        if (index == null) {
            index = new o<>();
        }
        index.q(v);
    }

    public void setTitle(String v) {
        if (title == null) {
            title = new o<>();
        }
        title.q(v);
    }

    public void setProgress(int v) {
        if (progress == null) {
            progress = new o<>();
        }
        progress.q(v);
    }

    public void show() {
        if (visible == null) {
            visible = new SingleEventLiveData<>();
        }
        visible.q(true);
    }
}
