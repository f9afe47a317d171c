/*
 * Binds the fragment_supervise_stage1_check_step4 layout, a ScrollView holding three buttons and a
 * LinearLayout, and keeps typed references to them. Callers get an instance from inflate, which
 * inflates detached and delegates to bind, or by calling bind on a view that is already inflated.
 * bind looks up the four children in a fixed order and throws on the first one it cannot find. It
 * casts the root only after every lookup has succeeded.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalmelio.gelivable.R;

public final class FragmentSuperviseStage1CheckStep4Binding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ScrollView rootView;

    @androidx.annotation.NonNull
    public final Button btnFss1cs4AddMachine;

    @androidx.annotation.NonNull
    public final Button btnFss1cs4Next;

    @androidx.annotation.NonNull
    public final Button btnFss1cs4Previous;

    /**
     * The LinearLayout found by ll_fss1cs4_machines. It is exposed as a ViewGroup, so callers can
     * add or remove child views at run time.
     */
    @androidx.annotation.NonNull
    public final LinearLayout llFss1cs4Machines;

    /**
     * Private so that instances come only from bind, once every lookup has returned non-null.
     */
    private FragmentSuperviseStage1CheckStep4Binding(@androidx.annotation.NonNull ScrollView rootView,
            @androidx.annotation.NonNull Button btnFss1cs4AddMachine,
            @androidx.annotation.NonNull Button btnFss1cs4Next,
            @androidx.annotation.NonNull Button btnFss1cs4Previous,
            @androidx.annotation.NonNull LinearLayout llFss1cs4Machines) {
        this.rootView = rootView;
        this.btnFss1cs4AddMachine = btnFss1cs4AddMachine;
        this.btnFss1cs4Next = btnFss1cs4Next;
        this.btnFss1cs4Previous = btnFss1cs4Previous;
        this.llFss1cs4Machines = llFss1cs4Machines;
    }

    @Override
    @androidx.annotation.NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentSuperviseStage1CheckStep4Binding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentSuperviseStage1CheckStep4Binding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never delegated to the inflater. The parent only provides layout
        // parameters, and the addView below does any attaching.
        @androidx.annotation.NonNull
        View root = inflater.inflate(R.layout.fragment_supervise_stage1_check_step4, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentSuperviseStage1CheckStep4Binding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is updated before each search, so after a break it holds the first missing ID in the
        // order add-machine, next, previous, machines container.
        missingId: {
            id = R.id.btn_fss1cs4_add_machine;
            Button btnFss1cs4AddMachine = (Button) rootView.findViewById(id);
            if (btnFss1cs4AddMachine == null) {
                break missingId;
            }

            id = R.id.btn_fss1cs4_next;
            Button btnFss1cs4Next = (Button) rootView.findViewById(id);
            if (btnFss1cs4Next == null) {
                break missingId;
            }

            id = R.id.btn_fss1cs4_previous;
            Button btnFss1cs4Previous = (Button) rootView.findViewById(id);
            if (btnFss1cs4Previous == null) {
                break missingId;
            }

            id = R.id.ll_fss1cs4_machines;
            LinearLayout llFss1cs4Machines = (LinearLayout) rootView.findViewById(id);
            if (llFss1cs4Machines == null) {
                break missingId;
            }

            // The root is cast only here, after all the lookups. A layout whose root is not a
            // ScrollView therefore fails with ClassCastException rather than the missing-ID
            // message.
            return new FragmentSuperviseStage1CheckStep4Binding((ScrollView) rootView,
                    btnFss1cs4AddMachine, btnFss1cs4Next, btnFss1cs4Previous, llFss1cs4Machines);
        }
        // Only a break reaches this point. The resource name of the recorded ID is put into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
