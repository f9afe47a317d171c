/*
 * Binds the single-input dialog: a title, one InputItemView, and cancel and confirm buttons, each
 * found by ID once in the constructor. inflate creates the dialog_input layout and passes it to
 * bind, which also wraps views inflated elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.InputItemView;

/**
 * View binding of R.layout.dialog_input.
 */
public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final InputItemView inputView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  private DialogInputBinding(@NonNull View rootView) {
    // The layout root must be a LinearLayout, or the cast throws ClassCastException.
    this.rootView = (LinearLayout) rootView;
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    // findViewById returns null for an absent ID, which the NonNull annotation does not catch.
    this.inputView = rootView.findViewById(R.id.input_view);
    this.btnCancel = rootView.findViewById(R.id.btn_cancel);
    this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout, narrowing the ViewBinding View type.
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then adds the view by hand below when asked.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      // A null parent here throws when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Does no inflating or checking; it only wraps.
    return new DialogInputBinding(rootView);
  }
}
