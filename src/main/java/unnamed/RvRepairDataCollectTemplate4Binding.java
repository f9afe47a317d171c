package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalmelio.gelivable.R;

/**
 * Binding for rv_repair_data_collect_template4: a LinearLayout root holding the commit and save
 * buttons.
 */
public final class RvRepairDataCollectTemplate4Binding implements jb {
    @androidx.annotation.l0
    private final LinearLayout rootView;

    @androidx.annotation.l0
    public final Button btnRepairDataCommit;

    @androidx.annotation.l0
    public final Button btnRepairDataSave;

    private RvRepairDataCollectTemplate4Binding(@androidx.annotation.l0 LinearLayout rootView, @androidx.annotation.l0 Button btnRepairDataCommit, @androidx.annotation.l0 Button btnRepairDataSave) {
        this.rootView = rootView;
        this.btnRepairDataCommit = btnRepairDataCommit;
        this.btnRepairDataSave = btnRepairDataSave;
    }

    @Override
    @androidx.annotation.l0
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.l0
    public static RvRepairDataCollectTemplate4Binding inflate(@androidx.annotation.l0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false, so the view is only attached through addView below. Passing
     * attachToParent true with a null parent throws there.
     */
    @androidx.annotation.l0
    public static RvRepairDataCollectTemplate4Binding inflate(@androidx.annotation.l0 LayoutInflater inflater, @androidx.annotation.n0 ViewGroup parent, boolean attachToParent) {
        @androidx.annotation.l0 View root = inflater.inflate(R.layout.rv_repair_data_collect_template4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.l0
    public static RvRepairDataCollectTemplate4Binding bind(@androidx.annotation.l0 View rootView) {
        // Commit is checked before save, so if both are missing the message names
        // btn_repair_data_commit.
        int id;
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

            // Throws ClassCastException unless the root is a LinearLayout.
            return new RvRepairDataCollectTemplate4Binding((LinearLayout) rootView, btnRepairDataCommit, btnRepairDataSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
