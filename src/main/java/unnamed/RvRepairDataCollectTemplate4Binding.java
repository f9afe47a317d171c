/*
 * Binds the rv_repair_data_collect_template4 layout, a LinearLayout root with commit and save
 * buttons. inflate inflates the layout detached and hands the root to bind. bind finds both
 * buttons by ID and throws NullPointerException naming the first one that is missing, so a
 * returned binding always holds both buttons.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalmelio.gelivable.R;

public final class RvRepairDataCollectTemplate4Binding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final Button btnRepairDataCommit;

    @androidx.annotation.NonNull
    public final Button btnRepairDataSave;

    /**
     * Private so that only bind constructs instances, after both lookups have succeeded.
     */
    private RvRepairDataCollectTemplate4Binding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull Button btnRepairDataCommit, @androidx.annotation.NonNull Button btnRepairDataSave) {
        this.rootView = rootView;
        this.btnRepairDataCommit = btnRepairDataCommit;
        this.btnRepairDataSave = btnRepairDataSave;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RvRepairDataCollectTemplate4Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RvRepairDataCollectTemplate4Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater only uses parent for layout parameters. When attachToParent
        // is true, the addView below attaches the root and needs a non-null parent.
        @androidx.annotation.NonNull View root = inflater.inflate(R.layout.rv_repair_data_collect_template4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RvRepairDataCollectTemplate4Binding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is set before each search, so after a break it names the missing button, with commit
        // checked first.
        missingId: {
            id = R.id.btn_repair_data_commit;
            Button btnRepairDataCommit = (Button) rootView.findViewById(id);
            if (btnRepairDataCommit == null) {
                break missingId;
            }

            id = R.id.btn_repair_data_save;
            Button btnRepairDataSave = (Button) rootView.findViewById(id);
            if (btnRepairDataSave == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new RvRepairDataCollectTemplate4Binding((LinearLayout) rootView, btnRepairDataCommit, btnRepairDataSave);
        }
        // Reached only when a lookup returned null. The message carries the resource name of the
        // recorded ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
