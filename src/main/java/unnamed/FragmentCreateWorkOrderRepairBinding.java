/*
 * Holds the inflated repair work-order form and the four views looked up in it: a form container
 * and three select items. Both inflate overloads build the view tree and hand it to bind, and bind
 * calls the constructor, the only place the fields are set. A binding therefore stays tied to the
 * one tree it was made from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmelio.gelivable.view.form.FormLayout;
import com.jalmelio.gelivable.view.form.SelectItemView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of fragment_create_work_order_repair.
 */
public final class FragmentCreateWorkOrderRepairBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FormLayout formLayout;

  @NonNull
  public final SelectItemView demandTypeItem;

  @NonNull
  public final SelectItemView secondDemandTypeItem;

  @NonNull
  public final SelectItemView xxlyItem;

  /**
   * findViewById searches the whole subtree under rootView, so these ids may sit at any depth in
   * the layout.
   */
  private FragmentCreateWorkOrderRepairBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.formLayout = rootView.findViewById(R.id.form_layout);
    this.demandTypeItem = rootView.findViewById(R.id.demand_type_item);
    this.secondDemandTypeItem = rootView.findViewById(R.id.second_demand_type_item);
    this.xxlyItem = rootView.findViewById(R.id.xxly_item);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateWorkOrderRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateWorkOrderRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent, while
    // attaching is left to the next line. attachToParent true needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_create_work_order_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateWorkOrderRepairBinding bind(@NonNull View rootView) {
    return new FragmentCreateWorkOrderRepairBinding(rootView);
  }
}
