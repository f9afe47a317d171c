/*
 * Holds typed references to the views of the dialog_repair_assign_task layout: a cancel button, a
 * submit button, an inner LinearLayout and a title TextView under a LinearLayout root. Callers get
 * an instance from one of the two inflate overloads or straight from bind when they already have
 * the inflated view. bind checks every required view before building the object, so a layout
 * missing any of them fails at bind time.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public final class DialogRepairAssignTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  private DialogRepairAssignTaskBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button submitButton, @NonNull LinearLayout container, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.container = container;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepairAssignTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the dialog root is created without container layout
    // params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepairAssignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching is done by hand next, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_repair_assign_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepairAssignTaskBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, submit, container, title; id always names the lookup in progress, and
    // the first null breaks to the throw below with that ID.
    missingId: {
      id = R.id.btn_dat_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_dat_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.ll_drat_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_drat_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so the inflated root must be one; the inner container is
      // a separate LinearLayout found by its own ID.
      return new DialogRepairAssignTaskBinding((LinearLayout) rootView, cancelButton, submitButton,
          container, titleView);
    }
    // Reached only after a break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
