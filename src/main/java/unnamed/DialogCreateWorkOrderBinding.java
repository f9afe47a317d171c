/*
 * Binds the create-work-order dialog layout to typed view references. inflate builds the view tree
 * and hands its root to bind, which looks up eleven required child views by id and passes them,
 * with the root, to the private constructor. Only bind creates a binding, so every public view
 * field is non-null once an instance exists. The fields are final, so each keeps pointing at the
 * same view for the binding's life. A missing required child stops bind with a
 * NullPointerException that names that child's resource id.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;
import com.jalmelio.gelivable.view.form.InputItemView;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.google.android.material.tabs.TabLayout;

public final class DialogCreateWorkOrderBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as FrameLayout rather than
   * the plain View the interface declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDcwoCancel;

  @NonNull
  public final Button btnDcwoSubmit;

  @NonNull
  public final FormLayout formLayout;

  /**
   * Bound to iiv_dcwo_address, although that view is a SelectItemView, as are the install and
   * repair property items; the contacts, customer and mobile items are InputItemViews.
   */
  @NonNull
  public final SelectItemView addressItem;

  @NonNull
  public final InputItemView contactsItem;

  @NonNull
  public final InputItemView customerItem;

  @NonNull
  public final SelectItemView installUserPropertyItem;

  @NonNull
  public final InputItemView mobileItem;

  @NonNull
  public final SelectItemView repairUserPropertyItem;

  /**
   * Bound to iv_dcwo_close; tabLayout below is bound to tl_dcwo_tab, and formLayout above to
   * fl_dcwo_form.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private so that only bind creates a binding, and bind has already checked every argument for
   * null.
   */
  private DialogCreateWorkOrderBinding(@NonNull FrameLayout rootView, @NonNull Button btnDcwoCancel,
      @NonNull Button btnDcwoSubmit, @NonNull FormLayout formLayout,
      @NonNull SelectItemView addressItem, @NonNull InputItemView contactsItem,
      @NonNull InputItemView customerItem, @NonNull SelectItemView installUserPropertyItem,
      @NonNull InputItemView mobileItem, @NonNull SelectItemView repairUserPropertyItem,
      @NonNull AppCompatImageView closeIcon, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnDcwoCancel = btnDcwoCancel;
    this.btnDcwoSubmit = btnDcwoSubmit;
    this.formLayout = formLayout;
    this.addressItem = addressItem;
    this.contactsItem = contactsItem;
    this.customerItem = customerItem;
    this.installUserPropertyItem = installUserPropertyItem;
    this.mobileItem = mobileItem;
    this.repairUserPropertyItem = repairUserPropertyItem;
    this.closeIcon = closeIcon;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater creates no layout params for the root; its layout_
    // attributes take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateWorkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning this layout's own root. Attaching inside inflate would return the
    // parent instead, and bind could not use that.
    View root = inflater.inflate(R.layout.dialog_create_work_order, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateWorkOrderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Checks run in this order, so when several views are missing only the first is reported. For
    // example, with both cancel and tab absent, the message names btn_dcwo_cancel.
    missingId: {
      id = R.id.btn_dcwo_cancel;
      // findViewById searches the root and all its descendants, so each view may sit at any depth
      // in the layout.
      Button btnDcwoCancel = rootView.findViewById(id);
      if (btnDcwoCancel == null) {
        break missingId;
      }

      id = R.id.btn_dcwo_submit;
      Button btnDcwoSubmit = rootView.findViewById(id);
      if (btnDcwoSubmit == null) {
        break missingId;
      }

      id = R.id.fl_dcwo_form;
      FormLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.iiv_dcwo_address;
      SelectItemView addressItem = rootView.findViewById(id);
      if (addressItem == null) {
        break missingId;
      }

      id = R.id.iiv_dcwo_contacts;
      InputItemView contactsItem = rootView.findViewById(id);
      if (contactsItem == null) {
        break missingId;
      }

      id = R.id.iiv_dcwo_customer;
      InputItemView customerItem = rootView.findViewById(id);
      if (customerItem == null) {
        break missingId;
      }

      id = R.id.iiv_dcwo_install_user_property;
      SelectItemView installUserPropertyItem = rootView.findViewById(id);
      if (installUserPropertyItem == null) {
        break missingId;
      }

      id = R.id.iiv_dcwo_mobile;
      InputItemView mobileItem = rootView.findViewById(id);
      if (mobileItem == null) {
        break missingId;
      }

      id = R.id.iiv_dcwo_repair_user_property;
      SelectItemView repairUserPropertyItem = rootView.findViewById(id);
      if (repairUserPropertyItem == null) {
        break missingId;
      }

      id = R.id.iv_dcwo_close;
      AppCompatImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tl_dcwo_tab;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new DialogCreateWorkOrderBinding((FrameLayout) rootView, btnDcwoCancel, btnDcwoSubmit,
          formLayout, addressItem, contactsItem, customerItem, installUserPropertyItem, mobileItem,
          repairUserPropertyItem, closeIcon, tabLayout);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
