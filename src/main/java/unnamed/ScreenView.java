package unnamed;

import android.view.View;

/**
 * A view with a main view to attach and a loading state to toggle.
 */
public interface ScreenView<VS> extends BaseView<VS> {

    /**
     * attach the main view
     */
    void attachView(View mainView);

    /**
     * show loading
     */
    void showLoading();

    /**
     * hide loading
     */
    void hideLoading();

}
