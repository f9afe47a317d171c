/*
 * Holds the two views of the cost check layout, a title text and a value input, looked up once by
 * ID so callers read them as fields. inflate builds the view tree and passes it to bind, which
 * only wraps an existing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * View binding of R.layout.cost_check_view.
 */
public final class CostCheckViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText valueInput;

  private CostCheckViewBinding(@NonNull View rootView) {
    // Throws ClassCastException if the layout root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    // findViewById returns null for an ID that is absent, and the NonNull annotation does not
    // check it.
    this.titleText = rootView.findViewById(R.id.title_text);
    this.valueInput = rootView.findViewById(R.id.value_input);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CostCheckViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout_ attributes on the layout root are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CostCheckViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only to get layout params, then adds the view when asked;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cost_check_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CostCheckViewBinding bind(@NonNull View rootView) {
    // Does no null checks, unlike bindings that validate their views.
    return new CostCheckViewBinding(rootView);
  }
}
