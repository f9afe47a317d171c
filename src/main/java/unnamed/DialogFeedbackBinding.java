/*
 * Binds the feedback dialog: a title, a form with type, time and mobile selectors, a content
 * input, a switch, cancel and submit buttons, and a loading bar. The constructor looks up each
 * view by ID once so callers use plain fields. inflate creates the layout and passes it to bind,
 * which also serves views inflated elsewhere. The layout root must be a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;
import com.jalmelio.gelivable.view.form.InputItemView;
import com.jalmelio.gelivable.view.form.SelectItemView;

/**
 * View binding of R.layout.dialog_feedback.
 */
public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FormLayout flForm;

  /**
   * The three selectors are SelectItemView and the content field is InputItemView, both app form
   * item types inside flForm.
   */
  @NonNull
  public final SelectItemView sivType;

  @NonNull
  public final SelectItemView sivTime;

  @NonNull
  public final SelectItemView sivMobile;

  @NonNull
  public final InputItemView iivContent;

  /**
   * An android.widget.Switch; an ID that names another view class fails at this assignment with
   * ClassCastException.
   */
  @NonNull
  public final Switch switchDfl;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ProgressBar loading;

  private DialogFeedbackBinding(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    // A missing ID leaves the field null despite the NonNull annotation.
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.flForm = rootView.findViewById(R.id.fl_form);
    this.sivType = rootView.findViewById(R.id.siv_type);
    this.sivTime = rootView.findViewById(R.id.siv_time);
    this.sivMobile = rootView.findViewById(R.id.siv_mobile);
    this.iivContent = rootView.findViewById(R.id.iiv_content);
    this.switchDfl = rootView.findViewById(R.id.switch_dfl);
    this.btnCancel = rootView.findViewById(R.id.btn_cancel);
    this.btnSubmit = rootView.findViewById(R.id.btn_submit);
    this.loading = rootView.findViewById(R.id.loading);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens by hand.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Wraps the given view with no checks.
    return new DialogFeedbackBinding(rootView);
  }
}
