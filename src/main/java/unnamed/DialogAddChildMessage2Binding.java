/*
 * Gives typed access to the dialog_add_child_message2 views: a form with work and service
 * requirement inputs, cancel and submit buttons, and a progress bar. The constructor resolves each
 * view by ID once, so later use is a field read and not a tree search. inflate creates the layout
 * and passes it to bind, so a dialog can either build a new view or wrap one it already has.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;
import com.jalmelio.gelivable.view.form.InputItemView;

/**
 * View binding of R.layout.dialog_add_child_message2.
 */
public final class DialogAddChildMessage2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormLayout formView;

  @NonNull
  public final InputItemView workRequirementInput;

  @NonNull
  public final InputItemView serviceRequirementInput;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ProgressBar progressView;

  private DialogAddChildMessage2Binding(@NonNull View rootView) {
    // The layout root must be a LinearLayout, or the cast throws ClassCastException.
    this.rootView = (LinearLayout) rootView;
    this.formView = rootView.findViewById(R.id.form_view);
    // Both requirement inputs are InputItemView, the app's form input type, looked up by ID inside
    // the same root as the form.
    this.workRequirementInput = rootView.findViewById(R.id.work_requirement_input);
    this.serviceRequirementInput = rootView.findViewById(R.id.service_requirement_input);
    this.cancelButton = rootView.findViewById(R.id.cancel_button);
    this.submitButton = rootView.findViewById(R.id.submit_button);
    // A missing ID leaves the field null, which the NonNull annotation does not prevent.
    this.progressView = rootView.findViewById(R.id.progress_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout, narrowing ViewBinding's View return type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogAddChildMessage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddChildMessage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params but never lets the inflater attach.
    View root = inflater.inflate(R.layout.dialog_add_child_message2, parent, false);
    if (attachToParent) {
      // Attaches by hand; this needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddChildMessage2Binding bind(@NonNull View rootView) {
    // Only wraps; it neither inflates nor checks the view it is given.
    return new DialogAddChildMessage2Binding(rootView);
  }
}
