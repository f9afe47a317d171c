package unnamed;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.base.R;

/**
 * Base of the centred dialogs; subclasses supply the layout through createContentView.
 */
public abstract class BaseDialog extends PercentDialog {
    public BaseDialog(@NonNull Context context) {
        super(context, R.style.ui_dialog, Gravity.CENTER);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId, Gravity.CENTER);
    }
}
