/*
 * Binds the SMS dialog: a form holding phone and content inputs, cancel and send buttons, and a
 * progress bar. The constructor finds each view once by ID so callers read fields. inflate creates
 * the dialog_send_sms layout and then calls bind, which can also wrap an existing view whose root
 * is a LinearLayout.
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
 * View binding of R.layout.dialog_send_sms.
 */
public final class DialogSendSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormLayout inputForm;

  @NonNull
  public final InputItemView phoneInput;

  @NonNull
  public final InputItemView contentInput;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ProgressBar progressView;

  private DialogSendSmsBinding(@NonNull View rootView) {
    // Throws ClassCastException when the layout root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    this.inputForm = rootView.findViewById(R.id.input_form);
    // Both inputs are InputItemView and sit inside inputForm in the same root.
    this.phoneInput = rootView.findViewById(R.id.phone_input);
    this.contentInput = rootView.findViewById(R.id.content_input);
    this.cancelButton = rootView.findViewById(R.id.cancel_button);
    this.sendButton = rootView.findViewById(R.id.send_button);
    // An ID missing from the layout leaves its field null, and the NonNull annotation does not
    // prevent that.
    this.progressView = rootView.findViewById(R.id.progress_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogSendSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by hand.
    View root = inflater.inflate(R.layout.dialog_send_sms, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendSmsBinding bind(@NonNull View rootView) {
    // Wraps the view with no checks.
    return new DialogSendSmsBinding(rootView);
  }
}
