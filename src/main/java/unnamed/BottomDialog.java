/*
 * PercentDialog base that places the window at the bottom, centred horizontally, using either the
 * default ui_dialog style or a style the caller gives.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.base.R;

public abstract class BottomDialog extends PercentDialog {
    public BottomDialog(@NonNull Context context) {
        super(context, R.style.ui_dialog, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public BottomDialog(@NonNull Context context, int style) {
        super(context, style, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getWindow().setWindowAnimations(R.style.animstyle_ui_bottom_dialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so ViewAnimations.slideIn replays on the content view each
        // time the dialog appears.
        ViewAnimations.slideIn(this.contentView);
    }
}
