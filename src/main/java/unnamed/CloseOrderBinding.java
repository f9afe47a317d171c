/*
 * Holds the views of the close-order layout: they are found by id in the constructor and exposed
 * as fields, with the LinearLayout root returned by getRoot. The lookups are not checked, so a
 * field is null when its id is absent from the inflated view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;
import com.jalmelio.gelivable.view.form.InputItemView;
import com.jalmelio.gelivable.view.form.SelectItemView;

/**
 * View binding of R.layout.close_order.
 */
public final class CloseOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FormLayout statusItem;

  @NonNull
  public final SelectItemView zflbSelect;

  @NonNull
  public final InputItemView fknrInput;

  @NonNull
  public final SelectItemView mobileItem;

  @NonNull
  public final SelectItemView smsItem;

  @NonNull
  public final InputItemView smsText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ProgressBar loadingView;

  private CloseOrderBinding(@NonNull View rootView) {
    // bind throws ClassCastException if the root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    // findViewById searches the root and all of its descendants.
    this.titleText = rootView.findViewById(R.id.title_text);
    this.statusItem = rootView.findViewById(R.id.status_item);
    this.zflbSelect = rootView.findViewById(R.id.zflb_select);
    this.fknrInput = rootView.findViewById(R.id.fknr_input);
    this.mobileItem = rootView.findViewById(R.id.mobile_item);
    this.smsItem = rootView.findViewById(R.id.sms_item);
    this.smsText = rootView.findViewById(R.id.sms_text);
    this.cancelButton = rootView.findViewById(R.id.cancel_button);
    this.submitButton = rootView.findViewById(R.id.submit_button);
    this.loadingView = rootView.findViewById(R.id.loading_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the view is added by hand; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.close_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseOrderBinding bind(@NonNull View rootView) {
    // Each call repeats all ten lookups.
    return new CloseOrderBinding(rootView);
  }
}
