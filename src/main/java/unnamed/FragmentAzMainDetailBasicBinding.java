/*
 * Binds a ScrollView-rooted layout that holds two forms, a LinearLayout customer form and a
 * FormLayout order form. Each form is found by id. inflate creates the view unattached, optionally
 * adds it to the parent and passes it to bind. bind checks both ids in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package unnamed;

import com.jalmelio.gelivable.R;

/**
 * A view binding class for the layout <code>res/layout/fragment_az_main_detail_basic.xml</code>
 */
public final class FragmentAzMainDetailBasicBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Private and read through getRoot, which returns the ScrollView type instead of plain View.
   */
  @androidx.annotation.NonNull
  private final android.widget.ScrollView root;

  /** The id.fl_fsmdb_customer_form view */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout customerForm;

  /** The id.fl_fsmdb_order_form view */
  @androidx.annotation.NonNull
  public final com.jalmelio.gelivable.view.form.FormLayout orderForm;

  private FragmentAzMainDetailBasicBinding(
      @androidx.annotation.NonNull android.widget.ScrollView root,
      @androidx.annotation.NonNull android.widget.LinearLayout customerForm,
      @androidx.annotation.NonNull com.jalmelio.gelivable.view.form.FormLayout orderForm) {
    this.root = root;
    this.customerForm = customerForm;
    this.orderForm = orderForm;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.ScrollView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static FragmentAzMainDetailBasicBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to that view's id, so a layout
    // without either form is reported by name; if both are absent, fl_fsmdb_customer_form is named
    // because it is checked first.
    missingId: {
      id = R.id.fl_fsmdb_customer_form;
      android.widget.LinearLayout customerForm = rootView.findViewById(id);
      if (customerForm == null) {
        break missingId;
      }

      id = R.id.fl_fsmdb_order_form;
      // findViewById is generic, so this assignment casts; a view with this id that is not a
      // FormLayout throws ClassCastException instead of being treated as missing.
      com.jalmelio.gelivable.view.form.FormLayout orderForm = rootView.findViewById(id);
      if (orderForm == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView.
      return new FragmentAzMainDetailBasicBinding((android.widget.ScrollView) rootView, customerForm,
          orderForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static FragmentAzMainDetailBasicBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentAzMainDetailBasicBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; when attachToParent is true it must be
    // non-null, because addView is called on it directly.
    android.view.View root = inflater.inflate(R.layout.fragment_az_main_detail_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
