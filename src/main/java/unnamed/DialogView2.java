/*
 * Declares the operations a dialog view must offer: showing, dismissing, setting texts and action
 * visibility, and network-failure content.
 */
package unnamed;

import android.view.View;

public interface DialogView2<VS> extends BaseView<VS> {
    void show();

    void dismiss();

    void setActionText(String message);

    void setRightClickListener(View.OnClickListener listener);

    void setTipText(String title);

    void setActionVisible(boolean enabled);

    void setNetworkFailContent();

    void setNetworkFailContentWithRetry();
}
