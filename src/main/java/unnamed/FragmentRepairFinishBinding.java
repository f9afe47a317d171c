/*
 * Exposes the fragment_repair_finish layout, whose root is a ScrollView, along with one Button and
 * five TextViews found under it. inflate loads the layout, attaches it by hand if asked, and
 * delegates to bind. bind looks up the six views in a fixed order and builds the binding only when
 * all are found. Otherwise it throws a NullPointerException that names the first missing id.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public final class FragmentRepairFinishBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final TextView appointTimeText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final TextView statusText;

  /**
   * Private; each argument comes from bind, which has already checked it is not null.
   */
  private FragmentRepairFinishBinding(@NonNull ScrollView rootView, @NonNull Button finishButton,
      @NonNull TextView appointTimeText, @NonNull TextView addressText, @NonNull TextView mobileText,
      @NonNull TextView customerNameText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.appointTimeText = appointTimeText;
    this.addressText = addressText;
    this.mobileText = mobileText;
    this.customerNameText = customerNameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepairFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepairFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the ScrollView itself; parent,
    // when given, only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_repair_finish, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepairFinishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookup order decides the error. If both this button and tv_order_status are missing, the
      // message reports btn_go_finish_order, because the first failure breaks out of the block.
      id = R.id.btn_go_finish_order;
      Button finishButton = rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.tv_appoint_time;
      TextView appointTimeText = rootView.findViewById(id);
      if (appointTimeText == null) {
        break missingId;
      }

      id = R.id.tv_install_address;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_order_connect_mobile;
      TextView mobileText = rootView.findViewById(id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.tv_order_customer_name;
      TextView customerNameText = rootView.findViewById(id);
      if (customerNameText == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // Casting rootView to ScrollView throws ClassCastException for a layout with a different
      // root type.
      return new FragmentRepairFinishBinding((ScrollView) rootView, finishButton, appointTimeText,
          addressText, mobileText, customerNameText, statusText);
    }
    // getResourceName resolves the id to its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
