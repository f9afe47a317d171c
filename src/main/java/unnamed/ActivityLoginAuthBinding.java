/*
 * Finds the four views of the login authentication layout by id and exposes them as fields, with
 * the LinearLayout root returned by getRoot. bind fails at once with a NullPointerException that
 * names the first missing id. inflate builds the layout unattached and adds it to parent only when
 * asked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jalmelio.gelivable.R;

/**
 * Binds the views of activity_login_authentication.
 */
public final class ActivityLoginAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final Button submitButton;

  private ActivityLoginAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView mobileText, @NonNull EditText codeInput, @NonNull Button sendCodeButton, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.mobileText = mobileText;
    this.codeInput = codeInput;
    this.sendCodeButton = sendCodeButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the view is added by hand; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAuthBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id holding the missing view's id, and the
    // code after the block turns that id into its resource name.
    missingId: {
      id = R.id.mobile_text;
      TextView mobileText = rootView.findViewById(id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.code_input;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.send_code_button;
      Button sendCodeButton = rootView.findViewById(id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root throws ClassCastException.
      return new ActivityLoginAuthBinding((LinearLayout) rootView, mobileText, codeInput, sendCodeButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
