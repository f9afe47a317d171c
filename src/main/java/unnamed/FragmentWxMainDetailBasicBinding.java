/*
 * Gives typed access to the fragment_wx_main_detail_basic layout: a ScrollView root containing a
 * customer LinearLayout, an order FormLayout and three InputItemView fields. The inflate overloads
 * create the tree and pass it to bind. bind resolves all five views or throws, naming the first
 * that is absent. The binding keeps no state beyond these references, which point into the same
 * view tree that getRoot returns.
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
import com.jalmelio.gelivable.view.form.InputItemView;

public final class FragmentWxMainDetailBasicBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout customerForm;

  @NonNull
  public final FormLayout orderForm;

  @NonNull
  public final InputItemView wxgmcInput;

  @NonNull
  public final InputItemView wxgnoInput;

  @NonNull
  public final InputItemView yddhInput;

  private FragmentWxMainDetailBasicBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout customerForm, @NonNull FormLayout orderForm, @NonNull InputItemView wxgmcInput,
      @NonNull InputItemView wxgnoInput, @NonNull InputItemView yddhInput) {
    this.rootView = rootView;
    this.customerForm = customerForm;
    this.orderForm = orderForm;
    this.wxgmcInput = wxgmcInput;
    this.wxgnoInput = wxgnoInput;
    this.yddhInput = yddhInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWxMainDetailBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the ScrollView root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWxMainDetailBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_wx_main_detail_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWxMainDetailBasicBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in order: customer form, order form, then the three inputs; id is set before
    // each so the exception identifies whichever returned null first.
    missingId: {
      id = R.id.fl_fsmdb_customer_form;
      LinearLayout customerForm = rootView.findViewById(id);
      if (customerForm == null) {
        break missingId;
      }

      id = R.id.fl_fsmdb_order_form;
      // findViewById is generic, so the FormLayout and InputItemView types come from the assigned
      // variable; a view of another class under these IDs would fail with a ClassCastException.
      FormLayout orderForm = rootView.findViewById(id);
      if (orderForm == null) {
        break missingId;
      }

      id = R.id.iiv_fwmdb_wxgmc;
      InputItemView wxgmcInput = rootView.findViewById(id);
      if (wxgmcInput == null) {
        break missingId;
      }

      id = R.id.iiv_fwmdb_wxgno;
      InputItemView wxgnoInput = rootView.findViewById(id);
      if (wxgnoInput == null) {
        break missingId;
      }

      id = R.id.iiv_fwmdb_yddh;
      InputItemView yddhInput = rootView.findViewById(id);
      if (yddhInput == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to pass.
      return new FragmentWxMainDetailBasicBinding((ScrollView) rootView, customerForm, orderForm,
          wxgmcInput, wxgnoInput, yddhInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
