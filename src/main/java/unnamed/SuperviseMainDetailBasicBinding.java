/*
 * Binds the fragment_supervise_main_detail_basic layout, a ScrollView root holding a LinearLayout
 * and a FormLayout that bind finds by ID. The inflate overloads produce the root and delegate to
 * bind, which returns the binding or throws naming the first ID it could not find.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;

public final class SuperviseMainDetailBasicBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout customerFormLayout;

  @NonNull
  public final FormLayout orderFormLayout;

  private SuperviseMainDetailBasicBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout customerFormLayout, @NonNull FormLayout orderFormLayout) {
    this.rootView = rootView;
    this.customerFormLayout = customerFormLayout;
    this.orderFormLayout = orderFormLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperviseMainDetailBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperviseMainDetailBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets parent shape the layout parameters while the
    // returned view remains the ScrollView.
    View root = inflater.inflate(R.layout.fragment_supervise_main_detail_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperviseMainDetailBasicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before the order form, so if both are missing the message names this ID.
      id = R.id.fl_fsmdb_customer_form;
      LinearLayout customerFormLayout = rootView.findViewById(id);
      if (customerFormLayout == null) {
        break missingId;
      }

      id = R.id.fl_fsmdb_order_form;
      FormLayout orderFormLayout = rootView.findViewById(id);
      if (orderFormLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView, which getRoot then returns with that
      // type.
      return new SuperviseMainDetailBasicBinding((ScrollView) rootView, customerFormLayout,
          orderFormLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
