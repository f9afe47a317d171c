/*
 * Wraps an inflated dialog_install_order_get_code layout, whose root is a LinearLayout, and holds
 * direct references to its three buttons and its code input field. Instances come only from
 * inflate or bind. Both routes end in bind, which looks up each child by ID once and throws if any
 * is absent, so every public field is non-null once an instance exists.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalmelio.gelivable.R;

public final class DialogInstallOrderGetCodeBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final Button btnAuthCancel;

    @androidx.annotation.NonNull
    public final Button btnAuthConfirm;

    @androidx.annotation.NonNull
    public final Button btnGetAuthCode;

    @androidx.annotation.NonNull
    public final EditText etAuthCode;

    /**
     * Private so that instances come only from bind, which has already checked each view for null.
     */
    private DialogInstallOrderGetCodeBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull Button btnAuthCancel, @androidx.annotation.NonNull Button btnAuthConfirm, @androidx.annotation.NonNull Button btnGetAuthCode, @androidx.annotation.NonNull EditText etAuthCode) {
        this.rootView = rootView;
        this.btnAuthCancel = btnAuthCancel;
        this.btnAuthConfirm = btnAuthConfirm;
        this.btnGetAuthCode = btnGetAuthCode;
        this.etAuthCode = etAuthCode;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogInstallOrderGetCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogInstallOrderGetCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and adds the root separately below, so parent only
        // supplies layout parameters. If attachToParent is true, parent must be non-null, because
        // addView is called on it.
        @androidx.annotation.NonNull View root = inflater.inflate(R.layout.dialog_install_order_get_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogInstallOrderGetCodeBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The ID is stored before each lookup, so a break leaves it naming the first missing view.
        // The checks run in the order cancel, confirm, get-code and code field.
        missingId: {
            id = R.id.btn_auth_cancel;
            Button btnAuthCancel = (Button) rootView.findViewById(id);
            if (btnAuthCancel == null) {
                break missingId;
            }

            id = R.id.btn_auth_confirm;
            Button btnAuthConfirm = (Button) rootView.findViewById(id);
            if (btnAuthConfirm == null) {
                break missingId;
            }

            id = R.id.btn_get_auth_code;
            Button btnGetAuthCode = (Button) rootView.findViewById(id);
            if (btnGetAuthCode == null) {
                break missingId;
            }

            id = R.id.et_auth_code;
            EditText etAuthCode = (EditText) rootView.findViewById(id);
            if (etAuthCode == null) {
                break missingId;
            }

            // rootView must really be a LinearLayout, or this cast throws ClassCastException.
            return new DialogInstallOrderGetCodeBinding((LinearLayout) rootView, btnAuthCancel,
                    btnAuthConfirm, btnGetAuthCode, etAuthCode);
        }
        // Reached only through a break. It turns the failing ID into its resource name so the
        // exception message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
