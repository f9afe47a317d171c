/*
 * Binds the fragment_create_work_order_fault layout, whose root is a ScrollView, and exposes its
 * add button and a LinearLayout container. Inflation goes through bind, which finds both views by
 * id and throws naming the first one missing; otherwise it hands them to the private constructor.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public final class FragmentCreateWorkOrderFaultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under R.id.btn_fcwof_add; the constructor stores it under this shorter name.
   */
  @NonNull
  public final Button addButton;

  /**
   * Found under R.id.ll_fcwof_container.
   */
  @NonNull
  public final LinearLayout containerLayout;

  private FragmentCreateWorkOrderFaultBinding(@NonNull ScrollView rootView, @NonNull Button btnFcwofAdd,
      @NonNull LinearLayout llFcwofContainer) {
    this.rootView = rootView;
    this.addButton = btnFcwofAdd;
    this.containerLayout = llFcwofContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateWorkOrderFaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateWorkOrderFaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies LayoutParams; if attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_create_work_order_fault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateWorkOrderFaultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // If btn_fcwof_add is missing, the container is never looked up and only btn_fcwof_add is
      // named in the error.
      id = R.id.btn_fcwof_add;
      Button btnFcwofAdd = rootView.findViewById(id);
      if (btnFcwofAdd == null) {
        break missingId;
      }

      id = R.id.ll_fcwof_container;
      LinearLayout llFcwofContainer = rootView.findViewById(id);
      if (llFcwofContainer == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ScrollView.
      return new FragmentCreateWorkOrderFaultBinding((ScrollView) rootView, btnFcwofAdd,
          llFcwofContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
