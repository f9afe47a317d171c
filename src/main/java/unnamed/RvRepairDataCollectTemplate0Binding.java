/*
 * Binds the rv_repair_data_collect_template0 layout, whose root is itself the only bound view, a
 * TextView. inflate creates the view and bind wraps it, so rootView and textView always refer to
 * the same object.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmelio.gelivable.R;

import java.util.Objects;

public final class RvRepairDataCollectTemplate0Binding implements ViewBinding {
  @androidx.annotation.NonNull
  private final TextView rootView;

  @androidx.annotation.NonNull
  public final TextView textView;

  private RvRepairDataCollectTemplate0Binding(@androidx.annotation.NonNull TextView rootView,
      @androidx.annotation.NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @androidx.annotation.NonNull
  public TextView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RvRepairDataCollectTemplate0Binding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RvRepairDataCollectTemplate0Binding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added by hand, so the binding's root is the new TextView.
    // If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.rv_repair_data_collect_template0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RvRepairDataCollectTemplate0Binding bind(@androidx.annotation.NonNull View rootView) {
    // Fails at once with a NullPointerException whose message is "rootView". A root that is not a
    // TextView fails the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    TextView textView = (TextView) rootView;

    return new RvRepairDataCollectTemplate0Binding((TextView) rootView, textView);
  }
}
