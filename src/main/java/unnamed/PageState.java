/*
 * Holds a page's display state as lazily created LiveData fields: visibility, title, tip color,
 * picture, background resource, action text, action visibility and a done flag. show, hide,
 * markDone and the setters push values with setValue. Each observe method registers a
 * lifecycle-bound observer on the same field. Every field starts null and is created on first use,
 * so either side may run first. A value set before anyone observes stays in the MutableLiveData
 * the setter created, ready for an observer that arrives later.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;

public class PageState {
    /**
     * The only public field, so code outside the package can reach this holder directly; it stays
     * null until show, hide or observeVisible runs.
     */
    public MutableLiveData<Boolean> visible;
    MutableLiveData<String> title;
    MutableLiveData<Integer> tipColor;
    MutableLiveData<Integer> picture;
    MutableLiveData<Integer> backgroundRes;
    MutableLiveData<String> actionText;
    MutableLiveData<Boolean> actionVisible;
    /**
     * Both markDone and observeDone create this as a SingleEventLiveData, so unlike the other
     * fields its type never depends on call order.
     */
    SingleEventLiveData<Boolean> done;

    public void hide() {
        // Whichever of show, hide or observeVisible runs first decides whether visible is a
        // SingleEventLiveData or a plain MutableLiveData.
        if (visible == null) {
            visible = new SingleEventLiveData<>();
        }
        visible.setValue(false);
    }

    /**
     * Pairs with markDone. The observer is tied to the owner's lifecycle and is removed when the
     * owner is destroyed.
     */
    public void observeDone(LifecycleOwner owner, Observer<Boolean> observer) {
        if (done == null) {
            done = new SingleEventLiveData<>();
        }
        done.observe(owner,observer);
    }

    /**
     * observeActionText creates a SingleEventLiveData but setActionText a plain MutableLiveData, so
     * the holder's kind follows call order. The same holds for actionVisible, backgroundRes,
     * picture, tipColor and title.
     */
    void observeActionText(LifecycleOwner owner, Observer<String> observer) {
        if (actionText == null) {
            actionText = new SingleEventLiveData<>();
        }
        actionText.observe(owner,observer);
    }

    void observeActionVisible(LifecycleOwner owner, Observer<Boolean> observer) {
        if (actionVisible == null) {
            actionVisible = new SingleEventLiveData<>();
        }
        actionVisible.observe(owner,observer);
    }

    void observeBackgroundRes(LifecycleOwner owner, Observer<Integer> observer) {
        if (backgroundRes == null) {
            backgroundRes = new SingleEventLiveData<>();
        }
        backgroundRes.observe(owner,observer);
    }

    public void observeVisible(LifecycleOwner owner, Observer<Boolean> observer) {
        if (visible == null) {
            visible = new MutableLiveData<>();
        }
        visible.observe(owner, observer);
    }

    void observePicture(LifecycleOwner owner, Observer<Integer> observer) {
        if (picture == null) {
            picture = new SingleEventLiveData<>();
        }
        picture.observe(owner,observer);
    }

    void observeTipColor(LifecycleOwner owner, Observer<Integer> observer) {
        if (tipColor == null) {
            tipColor = new SingleEventLiveData<>();
        }
        tipColor.observe(owner,observer);
    }

    void observeTitle(LifecycleOwner owner, Observer<String> observer) {
        if (title == null) {
            title = new SingleEventLiveData<>();
        }
        title.observe(owner,observer);
    }

    void markDone() {
        if (done == null) {
            done = new SingleEventLiveData<>();
        }
        done.setValue(true);
    }

    /**
     * setValue here and in the other setters must run on the main thread; calling it from a
     * background thread throws.
     */
    public void setActionText(String v) {
        if (actionText == null) {
            actionText = new MutableLiveData<>();
        }
        actionText.setValue(v);
    }

    public void setActionVisible(boolean v) {
        if (actionVisible == null) {
            actionVisible = new MutableLiveData<>();
        }
        actionVisible.setValue(v);
    }

    public void setBackgroundRes(int v) {
        if (backgroundRes == null) {
            backgroundRes = new MutableLiveData<>();
        }
        backgroundRes.setValue(v);
    }

    /**
     * Takes a boxed Integer, so unlike setBackgroundRes and setTipColor it can store null and
     * deliver it to observers.
     */
    public void setPicture(Integer v) {
        if (picture == null) {
            picture = new MutableLiveData<>();
        }
        picture.setValue(v);
    }

    public void setTitle(String v) {
        if (title == null) {
            title = new MutableLiveData<>();
        }
        title.setValue(v);
    }

    public void setTipColor(int v) {
        if (tipColor == null) {
            tipColor = new MutableLiveData<>();
        }
        tipColor.setValue(v);
    }

    public void show() {
        if (visible == null) {
            visible = new SingleEventLiveData<>();
        }
        visible.setValue(true);
    }
}
