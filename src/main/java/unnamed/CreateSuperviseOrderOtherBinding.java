/*
 * View binding for fragment_create_supervise_order_other. inflate builds the layout, then bind
 * finds the one required FormLayout child and keeps it with the ScrollView root.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;

public final class CreateSuperviseOrderOtherBinding implements ViewBinding {

    @NonNull
    private final ScrollView root;

    @NonNull
    public final FormLayout formLayout;

    private CreateSuperviseOrderOtherBinding(@NonNull ScrollView rootView,
            @NonNull FormLayout fcsoForm) {
        this.root = rootView;
        this.formLayout = fcsoForm;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static CreateSuperviseOrderOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateSuperviseOrderOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so layout params come from parent. The addView call does the
        // attaching, and parent is only touched when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_create_supervise_order_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateSuperviseOrderOtherBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so leaving the labelled block early keeps the ID of the
        // missing view for the error.
        missingId:
        {
            id = R.id.fl_fcso_form;
            FormLayout formLayout = rootView.findViewById(id);
            if (formLayout == null) {
                break missingId;
            }

            // The cast needs the layout root to be a ScrollView; any other type throws
            // ClassCastException.
            return new CreateSuperviseOrderOtherBinding((ScrollView) rootView, formLayout);
        }
        // getResourceName turns the numeric ID into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
