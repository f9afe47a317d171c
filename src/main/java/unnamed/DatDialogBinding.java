/*
 * View binding for the dialog_assign_task layout. It inflates the layout or takes an existing
 * view, then looks up seven required children: two buttons, a selector row, a switch and three
 * text views. It keeps them with the LinearLayout root in final fields.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public final class DatDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    // 取消按钮
    @NonNull
    public final Button cancelButton;

    // 确认按钮
    @NonNull
    public final Button submitButton;

    @NonNull
    public final LinearLayout selectorLayout;

    @NonNull
    public final Switch datSwitch;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView selectorValueText;

    @NonNull
    public final TextView titleText;

    /**
     * Private and called only from bind after every lookup has succeeded, so none of these fields
     * is ever null.
     */
    private DatDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnDatCancel,
            @NonNull Button btnDatSubmit, @NonNull LinearLayout llDatSelector, @NonNull Switch switchDat,
            @NonNull TextView tvDatName, @NonNull TextView tvDatSelectorValue, @NonNull TextView tvDatTitle) {
        this.root = rootView;
        this.cancelButton = btnDatCancel;
        this.submitButton = btnDatSubmit;
        this.selectorLayout = llDatSelector;
        this.datSwitch = switchDat;
        this.nameText = tvDatName;
        this.selectorValueText = tvDatSelectorValue;
        this.titleText = tvDatTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DatDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; the explicit addView below attaches it, which is why a
        // non-null parent is needed when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_assign_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatDialogBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump straight to the error code; id then holds the last
        // ID tried, which is the missing one.
        missingId:
        {
            // Lookups follow a fixed order starting here, so when several views are absent only
            // the first one is reported.
            id = R.id.btn_dat_cancel;
            // findViewById's result is cast to each declared type, so a view of another class
            // under one of these IDs throws ClassCastException instead of reaching the
            // missing-view path.
            Button btnDatCancel = rootView.findViewById(id);
            if (btnDatCancel == null) {
                break missingId;
            }

            id = R.id.btn_dat_submit;
            Button btnDatSubmit = rootView.findViewById(id);
            if (btnDatSubmit == null) {
                break missingId;
            }

            id = R.id.ll_dat_selector;
            LinearLayout llDatSelector = rootView.findViewById(id);
            if (llDatSelector == null) {
                break missingId;
            }

            id = R.id.switch_dat;
            Switch switchDat = rootView.findViewById(id);
            if (switchDat == null) {
                break missingId;
            }

            id = R.id.tv_dat_name;
            TextView tvDatName = rootView.findViewById(id);
            if (tvDatName == null) {
                break missingId;
            }

            id = R.id.tv_dat_selector_value;
            TextView tvDatSelectorValue = rootView.findViewById(id);
            if (tvDatSelectorValue == null) {
                break missingId;
            }

            id = R.id.tv_dat_title;
            TextView tvDatTitle = rootView.findViewById(id);
            if (tvDatTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast.
            return new DatDialogBinding((LinearLayout) rootView, btnDatCancel, btnDatSubmit,
                    llDatSelector, switchDat, tvDatName, tvDatSelectorValue, tvDatTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
