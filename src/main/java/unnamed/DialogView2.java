package unnamed;

import android.view.View;

/**
 * Screen contract for a dialog-style view, layered on BaseView.
 */
public interface DialogView2<VS> extends BaseView<VS> {
    void show();

    void dismiss();

    void setTitle(String text);

    void setRightClickListener(View.OnClickListener listener);

    void showToast(String text);

    void setCancelable(boolean cancelable);

    void refresh();

    void hideLoading();
}
