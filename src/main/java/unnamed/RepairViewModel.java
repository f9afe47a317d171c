/*
 * Holds title-bar state as LiveData: the title to show and the back, right-action and title click
 * events. The title bar posts clicks through the setters, and screens subscribe through the
 * observe methods, bound to a LifecycleOwner.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;

/**
 * Title bar state: the title TitleBarController shows, and the clicks it reports.
 */
public class RepairViewModel {

    /**
     * Plain LiveData, so a new observer receives the latest title immediately.
     */
    private final MutableLiveData<String> title = new MutableLiveData<>();
    /**
     * Clicks use SingleEventLiveData rather than plain LiveData, so that they behave as events
     * rather than as lasting state.
     */
    private final SingleEventLiveData<Boolean> backClicked = new SingleEventLiveData<>();
    private final SingleEventLiveData<Boolean> rightClicked = new SingleEventLiveData<>();
    private final SingleEventLiveData<Boolean> titleClicked = new SingleEventLiveData<>();

    public void observeTitle(LifecycleOwner owner, Observer<String> observer) {
        title.observe(owner, observer);
    }

    /**
     * LiveData's setValue must be called on the main thread, so the click setters must be too.
     */
    public void setBackClicked(boolean clicked) {
        backClicked.setValue(clicked);
    }

    public void setRightActionClicked(boolean clicked) {
        rightClicked.setValue(clicked);
    }

    public void setTitleClicked(boolean clicked) {
        titleClicked.setValue(clicked);
    }

    public void observeBackClick(LifecycleOwner owner, Observer<Boolean> observer) {
        backClicked.observe(owner, observer);
    }

    public void observeRightClick(LifecycleOwner owner, Observer<Boolean> observer) {
        rightClicked.observe(owner, observer);
    }

    public void observeTitleClick(LifecycleOwner owner, Observer<Boolean> observer) {
        titleClicked.observe(owner, observer);
    }
}
