/*
 * Holds typed references to the views of the stage-two check form, found under a ScrollView root.
 * Both inflate overloads end in bind, which casts the root and runs the constructor's lookups.
 * Callers reach the form's check views and save and submit buttons through the public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.jalmelio.gelivable.view.supervise.ComposeCheckView;
import com.jalmelio.gelivable.view.supervise.CostCheckView;
import com.jalmelio.gelivable.view.supervise.PriceCheckView;
import com.jalmelio.gelivable.view.supervise.SimpleCheckView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of fragment_supervise_stage2_check.
 */
public final class Stage2CheckBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final SimpleCheckView workerCheckView;

  @NonNull
  public final ComposeCheckView supervisorCheckView;

  @NonNull
  public final ComposeCheckView remarkCheckView;

  @NonNull
  public final LinearLayout machineContainer;

  @NonNull
  public final PriceCheckView priceCheckView;

  @NonNull
  public final CostCheckView costCheckView;

  @NonNull
  public final CostCheckView salaryView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button submitButton;

  /**
   * Each field is found by id under this root, so the layout must contain every id with the
   * matching view class. Otherwise the generic findViewById result fails its cast on assignment.
   */
  private Stage2CheckBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    this.formContainer = rootView.findViewById(R.id.form_container);
    this.workerCheckView = rootView.findViewById(R.id.worker_check_view);
    this.supervisorCheckView = rootView.findViewById(R.id.supervisor_check_view);
    this.remarkCheckView = rootView.findViewById(R.id.remark_check_view);
    this.machineContainer = rootView.findViewById(R.id.machine_container);
    this.priceCheckView = rootView.findViewById(R.id.price_check_view);
    this.costCheckView = rootView.findViewById(R.id.cost_check_view);
    this.salaryView = rootView.findViewById(R.id.salary_view);
    this.saveButton = rootView.findViewById(R.id.save_button);
    this.submitButton = rootView.findViewById(R.id.submit_button);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static Stage2CheckBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached view without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Stage2CheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets its layout params apply while false keeps the view detached until
    // the optional addView below.
    View root = inflater.inflate(R.layout.fragment_supervise_stage2_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Stage2CheckBinding bind(@NonNull View rootView) {
    // The inflated root must be a ScrollView; any other root throws ClassCastException here.
    return new Stage2CheckBinding((ScrollView) rootView);
  }
}
