/*
 * Binds a layout whose ScrollView root holds one FormLayout. inflate creates the layout, adds it
 * to a parent if asked, and passes the root to bind. bind looks up the form by ID and either
 * returns the binding or throws a NullPointerException carrying the resource name of the missing
 * ID.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;

public final class FragmentCreateWorkOrderSaleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FormLayout formLayout;

  private FragmentCreateWorkOrderSaleBinding(@NonNull ScrollView rootView,
      @NonNull FormLayout formLayout) {
    this.rootView = rootView;
    this.formLayout = formLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateWorkOrderSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateWorkOrderSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, is given only for layout parameters; any attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.fragment_create_work_order_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateWorkOrderSaleBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is required; if the FormLayout is absent, id still holds its ID for the
    // message below.
    missingId: {
      id = R.id.fl_fcwos_form;
      FormLayout formLayout = (FormLayout) rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      // The cast requires bind to receive this layout's ScrollView root; any other root type
      // throws ClassCastException.
      return new FragmentCreateWorkOrderSaleBinding((ScrollView) rootView, formLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
