package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.l0;
import androidx.annotation.n0;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;

public final class SuperviseMainDetailBasicBinding implements ViewBinding {
  @l0
  private final ScrollView rootView;

  @l0
  public final LinearLayout customerFormLayout;

  @l0
  public final FormLayout orderFormLayout;

  private SuperviseMainDetailBasicBinding(@l0 ScrollView rootView,
      @l0 LinearLayout customerFormLayout, @l0 FormLayout orderFormLayout) {
    this.rootView = rootView;
    this.customerFormLayout = customerFormLayout;
    this.orderFormLayout = orderFormLayout;
  }

  @Override
  @l0
  public ScrollView getRoot() {
    return rootView;
  }

  @l0
  public static SuperviseMainDetailBasicBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0
  public static SuperviseMainDetailBasicBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The addView below attaches the root when asked, and
    // a null parent there throws.
    View root = inflater.inflate(R.layout.fragment_supervise_main_detail_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0
  public static SuperviseMainDetailBasicBinding bind(@l0 View rootView) {
    int id;
    missingId: {
      id = R.id.fl_fsmdb_customer_form;
      // The view under this id must be a LinearLayout or subclass. Otherwise this assignment
      // throws a ClassCastException rather than reaching the missing-view path.
      LinearLayout customerFormLayout = rootView.findViewById(id);
      if (customerFormLayout == null) {
        break missingId;
      }

      id = R.id.fl_fsmdb_order_form;
      FormLayout orderFormLayout = rootView.findViewById(id);
      if (orderFormLayout == null) {
        break missingId;
      }

      // A ScrollView hosts one direct child, so both forms sit deeper in the tree. findViewById
      // searches all descendants, so that depth does not matter.
      return new SuperviseMainDetailBasicBinding((ScrollView) rootView, customerFormLayout,
          orderFormLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
