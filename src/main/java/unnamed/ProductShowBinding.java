/*
 * Binds the product display layout: a name TextView, a FormLayout of values, and edit and delete
 * Buttons. The layout is inflated straight into a caller's ViewGroup, and the views are found by
 * id from that group.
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
 * View binding of R.layout.product_show.
 */
public final class ProductShowBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FormLayout valueView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button deleteButton;

  /**
   * The root is cast only to ViewGroup, because after inflate it is the caller's parent and not
   * the layout's own view.
   */
  private ProductShowBinding(@NonNull View rootView) {
    this.rootView = (ViewGroup) rootView;
    this.nameText = rootView.findViewById(R.id.name_text);
    this.valueView = rootView.findViewById(R.id.value_view);
    this.editButton = rootView.findViewById(R.id.edit_button);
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
  public static ProductShowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With attachToRoot true the inflater returns the parent and not the new view. Binding the
    // parent makes the id lookups search everything that parent holds.
    inflater.inflate(R.layout.product_show, parent, true);
    return bind(parent);
  }

  /**
   * Needs a ViewGroup, or the cast throws.
   */
  @NonNull
  public static ProductShowBinding bind(@NonNull View rootView) {
    return new ProductShowBinding(rootView);
  }
}
