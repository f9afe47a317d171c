/*
 * Holds the item_assign_state_select row, which is a single TextView. The binding has no child
 * fields; getRoot is the whole row, already cast to TextView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * View binding of R.layout.item_assign_state_select.
 */
public final class ItemAssignStateSelectBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemAssignStateSelectBinding(@NonNull View rootView) {
    // Any root that is not a TextView fails this cast.
    this.rootView = (TextView) rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignStateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated with no parent, so it gets no layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssignStateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attachToParent true needs it to be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.item_assign_state_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignStateSelectBinding bind(@NonNull View rootView) {
    // Wraps an inflated TextView row, for example a recycled one.
    return new ItemAssignStateSelectBinding(rootView);
  }
}
