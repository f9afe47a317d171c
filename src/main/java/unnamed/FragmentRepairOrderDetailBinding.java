/*
 * Gives typed access to the twelve TextViews of the fragment_repair_order_detail layout, whose
 * root is a SmartRefreshLayout. Both inflate overloads end in bind, which resolves the twelve
 * views by id one after another. bind either builds the binding or throws, naming the first id it
 * could not find. The fields are final and set once in the private constructor, so a binding never
 * changes after bind returns; callers show other data by setting text on these views, not by
 * replacing them.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmelio.gelivable.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRepairOrderDetailBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final SmartRefreshLayout rootView;

  @androidx.annotation.NonNull
  public final TextView appointTimeText;

  @androidx.annotation.NonNull
  public final TextView createTimeText;

  @androidx.annotation.NonNull
  public final TextView installAddressText;

  @androidx.annotation.NonNull
  public final TextView issueText;

  @androidx.annotation.NonNull
  public final TextView connectMobileText;

  @androidx.annotation.NonNull
  public final TextView customerNameText;

  @androidx.annotation.NonNull
  public final TextView orderInfoIdText;

  @androidx.annotation.NonNull
  public final TextView orderStatusText;

  @androidx.annotation.NonNull
  public final TextView productModelText;

  @androidx.annotation.NonNull
  public final TextView remarkText;

  @androidx.annotation.NonNull
  public final TextView repairsText;

  @androidx.annotation.NonNull
  public final TextView userTypeText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentRepairOrderDetailBinding(@androidx.annotation.NonNull SmartRefreshLayout rootView,
      @androidx.annotation.NonNull TextView appointTimeText,
      @androidx.annotation.NonNull TextView createTimeText,
      @androidx.annotation.NonNull TextView installAddressText, @androidx.annotation.NonNull TextView issueText,
      @androidx.annotation.NonNull TextView connectMobileText,
      @androidx.annotation.NonNull TextView customerNameText,
      @androidx.annotation.NonNull TextView orderInfoIdText,
      @androidx.annotation.NonNull TextView orderStatusText,
      @androidx.annotation.NonNull TextView productModelText, @androidx.annotation.NonNull TextView remarkText,
      @androidx.annotation.NonNull TextView repairsText, @androidx.annotation.NonNull TextView userTypeText) {
    this.rootView = rootView;
    this.appointTimeText = appointTimeText;
    this.createTimeText = createTimeText;
    this.installAddressText = installAddressText;
    this.issueText = issueText;
    this.connectMobileText = connectMobileText;
    this.customerNameText = customerNameText;
    this.orderInfoIdText = orderInfoIdText;
    this.orderStatusText = orderStatusText;
    this.productModelText = productModelText;
    this.remarkText = remarkText;
    this.repairsText = repairsText;
    this.userTypeText = userTypeText;
  }

  @Override
  @androidx.annotation.NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentRepairOrderDetailBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // A convenience form with no parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentRepairOrderDetailBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets attachToParent false, and addView is called afterwards if attaching was
    // requested. Passing true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_repair_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentRepairOrderDetailBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below,
    // with id still set to the view being sought.
    missingId: {
      // The lookups run in constructor argument order, so the reported id is the first absent one
      // in this sequence, not necessarily the only one.
      id = R.id.tv_appoint_time;
      TextView appointTimeText = rootView.findViewById(id);
      if (appointTimeText == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView createTimeText = rootView.findViewById(id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tv_install_address;
      TextView installAddressText = rootView.findViewById(id);
      if (installAddressText == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView issueText = rootView.findViewById(id);
      if (issueText == null) {
        break missingId;
      }

      id = R.id.tv_order_connect_mobile;
      TextView connectMobileText = rootView.findViewById(id);
      if (connectMobileText == null) {
        break missingId;
      }

      id = R.id.tv_order_customer_name;
      TextView customerNameText = rootView.findViewById(id);
      if (customerNameText == null) {
        break missingId;
      }

      id = R.id.tv_order_info_id;
      TextView orderInfoIdText = rootView.findViewById(id);
      if (orderInfoIdText == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView orderStatusText = rootView.findViewById(id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.tv_product_model;
      TextView productModelText = rootView.findViewById(id);
      if (productModelText == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.tv_repairs;
      TextView repairsText = rootView.findViewById(id);
      if (repairsText == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView userTypeText = rootView.findViewById(id);
      if (userTypeText == null) {
        break missingId;
      }

      // The cast assumes the tree's top view is a SmartRefreshLayout. Any other root type throws
      // ClassCastException here, even after all twelve lookups passed.
      return new FragmentRepairOrderDetailBinding((SmartRefreshLayout) rootView, appointTimeText,
          createTimeText, installAddressText, issueText, connectMobileText, customerNameText,
          orderInfoIdText, orderStatusText, productModelText, remarkText, repairsText,
          userTypeText);
    }
    // getResourceName turns the int id into its full package:type/name form for the message. For
    // example, a tree lacking only tv_user_type is reported by that name after eleven successful
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
