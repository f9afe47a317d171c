/*
 * Binds the second product display layout: a title TextView, a FormLayout of values and a delete
 * Button. It is inflated straight into a caller's ViewGroup, which then serves as the root for the
 * id lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;

/**
 * View binding of R.layout.product_show_view2.
 */
public final class ProductShowView2Binding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FormLayout valueView;

  @NonNull
  public final Button deleteButton;

  /**
   * The root is the caller's parent, so only a ViewGroup cast is possible. All three lookups
   * search that whole parent.
   */
  private ProductShowView2Binding(@NonNull View rootView) {
    this.rootView = (ViewGroup) rootView;
    this.titleText = rootView.findViewById(R.id.title_text);
    this.valueView = rootView.findViewById(R.id.value_view);
    this.deleteButton = rootView.findViewById(R.id.delete_button);
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /**
   * The layout is added to parent, which becomes the root.
   */
  @NonNull
  public static ProductShowView2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaching during inflate returns the parent, so the parent is what gets bound.
    inflater.inflate(R.layout.product_show_view2, parent, true);
    return bind(parent);
  }

  /**
   * A non-ViewGroup root makes the constructor's cast throw.
   */
  @NonNull
  public static ProductShowView2Binding bind(@NonNull View rootView) {
    return new ProductShowView2Binding(rootView);
  }
}
