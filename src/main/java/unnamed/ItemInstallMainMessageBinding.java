/*
 * View binding for the item_install_main_message layout. The factories inflate or take the root
 * view, and the private constructor looks up eleven child views by id once, so list code reads
 * fields instead of calling findViewById on each bind. The binding holds only the root and those
 * child references.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of item_install_main_message.
 */
public final class ItemInstallMainMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView appointmentTimeText;

  @NonNull
  public final TextView appointerText;

  @NonNull
  public final TextView appointerNameText;

  @NonNull
  public final TextView websiteNoText;

  @NonNull
  public final TextView operateTimeText;

  @NonNull
  public final TextView operatorText;

  @NonNull
  public final TextView operatorNameText;

  @NonNull
  public final Button actionButton;

  private ItemInstallMainMessageBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.titleText = rootView.findViewById(R.id.title_text);
    this.stateText = rootView.findViewById(R.id.state_text);
    this.reasonText = rootView.findViewById(R.id.reason_text);
    this.appointmentTimeText = rootView.findViewById(R.id.appointment_time_text);
    this.appointerText = rootView.findViewById(R.id.appointer_text);
    this.appointerNameText = rootView.findViewById(R.id.appointer_name_text);
    this.websiteNoText = rootView.findViewById(R.id.website_no_text);
    this.operateTimeText = rootView.findViewById(R.id.operate_time_text);
    this.operatorText = rootView.findViewById(R.id.operator_text);
    this.operatorNameText = rootView.findViewById(R.id.operator_name_text);
    this.actionButton = rootView.findViewById(R.id.action_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallMainMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallMainMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached. Passing the parent lets it build the root's layout
    // params, and addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.item_install_main_message, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallMainMessageBinding bind(@NonNull View rootView) {
    // bind does no inflation, so it also works on a view inflated elsewhere, provided that view
    // contains every id looked up above.
    return new ItemInstallMainMessageBinding(rootView);
  }
}
