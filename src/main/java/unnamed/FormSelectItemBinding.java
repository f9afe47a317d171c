/*
 * View binding for view_form_select_item. It inflates the layout into a given parent, then
 * searches that parent for the end icon, the LabelText label and the value text.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.LabelText;

public final class FormSelectItemBinding implements ViewBinding {

    /**
     * Typed as plain View because it holds the parent passed to inflate, not a view created from
     * the layout.
     */
    @NonNull
    private final View root;

    @NonNull
    public final AppCompatImageView endIcon;

    @NonNull
    public final LabelText label;

    @NonNull
    public final TextView valueText;

    private FormSelectItemBinding(@NonNull View rootView, @NonNull AppCompatImageView ivVfsiEndIcon,
            @NonNull LabelText ltVfsiLabel, @NonNull TextView tvVfsiValue) {
        this.root = rootView;
        this.endIcon = ivVfsiEndIcon;
        this.label = ltVfsiLabel;
        this.valueText = tvVfsiValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FormSelectItemBinding inflate(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent) {
        // A null parent is rejected by name first, since this inflate always needs somewhere to
        // put the layout.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument LayoutInflater.inflate attaches the layout to parent and returns
        // parent, so bind runs on parent itself.
        inflater.inflate(R.layout.view_form_select_item, parent);
        return bind(parent);
    }

    @NonNull
    public static FormSelectItemBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the ID of the lookup that failed, for the error built after the block.
        missingId:
        {
            id = R.id.iv_vfsi_end_icon;
            AppCompatImageView ivVfsiEndIcon = rootView.findViewById(id);
            if (ivVfsiEndIcon == null) {
                break missingId;
            }

            id = R.id.lt_vfsi_label;
            LabelText ltVfsiLabel = rootView.findViewById(id);
            if (ltVfsiLabel == null) {
                break missingId;
            }

            id = R.id.tv_vfsi_value;
            TextView tvVfsiValue = rootView.findViewById(id);
            if (tvVfsiValue == null) {
                break missingId;
            }

            // No cast is needed because the root keeps the View type.
            return new FormSelectItemBinding(rootView, ivVfsiEndIcon, ltVfsiLabel, tvVfsiValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
