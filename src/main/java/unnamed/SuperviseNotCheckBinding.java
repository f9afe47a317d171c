/*
 * View binding for fragment_supervise_not_check. inflate builds the layout first. bind finds the
 * single required Button, btn_fsnc_check, and keeps it with the FrameLayout root.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public final class SuperviseNotCheckBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final Button checkButton;

    private SuperviseNotCheckBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnFsncCheck) {
        this.root = rootView;
        this.checkButton = btnFsncCheck;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SuperviseNotCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the XML root's layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuperviseNotCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; the addView call attaches it, so a parent is needed when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_supervise_not_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuperviseNotCheckBinding bind(@NonNull View rootView) {
        int id;
        // A missing button breaks out of this block with id set, reaching the exception below.
        missingId:
        {
            id = R.id.btn_fsnc_check;
            Button btnFsncCheck = rootView.findViewById(id);
            if (btnFsncCheck == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root.
            return new SuperviseNotCheckBinding((FrameLayout) rootView, btnFsncCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the readable resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
