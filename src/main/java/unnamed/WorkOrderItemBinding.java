/*
 * Holds direct references to the views of the item_common_work_order_main layout. inflate inflates
 * the layout without attaching it, adds the root to the parent itself when asked, and hands the
 * root to bind. bind runs the private constructor, which finds each field's view by its ID. bind
 * does no presence check, so each field holds whatever findViewById returns for its ID. It can
 * also wrap a view inflated elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalmelio.gelivable.view.WorkOrderStateView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of item_common_work_order_main.
 */
public final class WorkOrderItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView stageText;

  @NonNull
  public final WorkOrderStateView badgeView;

  @NonNull
  public final WorkOrderStateView stateView;

  @NonNull
  public final TextView customerText;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView productText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView callView;

  @NonNull
  public final Button callButton;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final Button detailButton;

  @NonNull
  public final View divider;

  /**
   * Each findViewById searches rootView and all its descendants, the root included, and returns
   * the first view carrying the ID.
   */
  private WorkOrderItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.itemContainer = rootView.findViewById(R.id.item_container);
    this.headerText = rootView.findViewById(R.id.header_text);
    this.titleText = rootView.findViewById(R.id.title_text);
    this.codeText = rootView.findViewById(R.id.code_text);
    this.numberText = rootView.findViewById(R.id.number_text);
    this.statusText = rootView.findViewById(R.id.status_text);
    this.stageText = rootView.findViewById(R.id.stage_text);
    // badgeView and stateView share the WorkOrderStateView type but sit at separate IDs.
    this.badgeView = rootView.findViewById(R.id.badge_view);
    this.stateView = rootView.findViewById(R.id.state_view);
    this.customerText = rootView.findViewById(R.id.customer_text);
    this.contactText = rootView.findViewById(R.id.contact_text);
    this.addressText = rootView.findViewById(R.id.address_text);
    this.productText = rootView.findViewById(R.id.product_text);
    this.productNameText = rootView.findViewById(R.id.product_name_text);
    this.infoText = rootView.findViewById(R.id.info_text);
    this.detailText = rootView.findViewById(R.id.detail_text);
    this.remarkText = rootView.findViewById(R.id.remark_text);
    this.feedbackText = rootView.findViewById(R.id.feedback_text);
    // container and itemContainer are distinct LinearLayouts found by different IDs.
    this.container = rootView.findViewById(R.id.container);
    this.callView = rootView.findViewById(R.id.call_view);
    this.callButton = rootView.findViewById(R.id.call_button);
    this.detailView = rootView.findViewById(R.id.detail_view);
    this.detailButton = rootView.findViewById(R.id.detail_button);
    this.divider = rootView.findViewById(R.id.divider);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to build LayoutParams from.
   */
  @NonNull
  public static WorkOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so its LayoutParams are built from the root's layout_ attributes.
    // Attaching is left false and done at the next step instead.
    View root = inflater.inflate(R.layout.item_common_work_order_main, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout, such as a recycled list item, without
   * inflating again.
   */
  @NonNull
  public static WorkOrderItemBinding bind(@NonNull View rootView) {
    return new WorkOrderItemBinding(rootView);
  }
}
