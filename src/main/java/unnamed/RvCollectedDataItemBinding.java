/*
 * Collects typed references to the rv_collected_data_item layout used for list rows. A
 * LinearLayout root holds a detail LinearLayout, two password row layouts and seven TextViews for
 * codes, status, serial number and passwords. The inflate overloads build the row and delegate to
 * bind, which resolves all ten child views or throws on the first missing one. An adapter can keep
 * one binding per row and set text and visibility through the public fields without repeated
 * lookups.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public final class RvCollectedDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataDetail;

  /**
   * A container separate from powerOnPswText, so the whole password row can be shown or hidden
   * apart from setting its text; standbyPswLayout pairs with standbyPswText the same way.
   */
  @NonNull
  public final LinearLayout powerOnPswLayout;

  @NonNull
  public final LinearLayout standbyPswLayout;

  @NonNull
  public final TextView powerOnCodeText;

  @NonNull
  public final TextView installStatusText;

  @NonNull
  public final TextView machineInsideCodeText;

  @NonNull
  public final TextView machineOutsideCodeText;

  @NonNull
  public final TextView powerOnPswText;

  @NonNull
  public final TextView serialNumText;

  @NonNull
  public final TextView standbyPswText;

  private RvCollectedDataItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dataDetail, @NonNull LinearLayout powerOnPswLayout,
      @NonNull LinearLayout standbyPswLayout, @NonNull TextView powerOnCodeText,
      @NonNull TextView installStatusText, @NonNull TextView machineInsideCodeText,
      @NonNull TextView machineOutsideCodeText, @NonNull TextView powerOnPswText,
      @NonNull TextView serialNumText, @NonNull TextView standbyPswText) {
    this.rootView = rootView;
    this.dataDetail = dataDetail;
    this.powerOnPswLayout = powerOnPswLayout;
    this.standbyPswLayout = standbyPswLayout;
    this.powerOnCodeText = powerOnCodeText;
    this.installStatusText = installStatusText;
    this.machineInsideCodeText = machineInsideCodeText;
    this.machineOutsideCodeText = machineOutsideCodeText;
    this.powerOnPswText = powerOnPswText;
    this.serialNumText = serialNumText;
    this.standbyPswText = standbyPswText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvCollectedDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // For list rows the three-argument form with the RecyclerView as parent is usually needed;
    // with a null parent the root's own layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvCollectedDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row correct layout params without
    // adding it, which suits RecyclerView items; attachToParent must stay false there because the
    // RecyclerView adds item views itself.
    View root = inflater.inflate(R.layout.rv_collected_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvCollectedDataItemBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups in a fixed order: the three layouts, then the seven TextViews. id is updated
    // before each, so the first null breaks out with that ID and the rest are not searched.
    missingId: {
      id = R.id.ll_data_detail;
      LinearLayout dataDetail = rootView.findViewById(id);
      if (dataDetail == null) {
        break missingId;
      }

      id = R.id.ll_power_on_psw;
      LinearLayout powerOnPswLayout = rootView.findViewById(id);
      if (powerOnPswLayout == null) {
        break missingId;
      }

      id = R.id.ll_standby_psw;
      LinearLayout standbyPswLayout = rootView.findViewById(id);
      if (standbyPswLayout == null) {
        break missingId;
      }

      id = R.id.tv_get_power_on_code;
      TextView powerOnCodeText = rootView.findViewById(id);
      if (powerOnCodeText == null) {
        break missingId;
      }

      id = R.id.tv_install_status;
      TextView installStatusText = rootView.findViewById(id);
      if (installStatusText == null) {
        break missingId;
      }

      id = R.id.tv_machine_inside_code;
      TextView machineInsideCodeText = rootView.findViewById(id);
      if (machineInsideCodeText == null) {
        break missingId;
      }

      id = R.id.tv_machine_outside_code;
      TextView machineOutsideCodeText = rootView.findViewById(id);
      if (machineOutsideCodeText == null) {
        break missingId;
      }

      id = R.id.tv_power_on_psw;
      TextView powerOnPswText = rootView.findViewById(id);
      if (powerOnPswText == null) {
        break missingId;
      }

      id = R.id.tv_serial_num;
      TextView serialNumText = rootView.findViewById(id);
      if (serialNumText == null) {
        break missingId;
      }

      id = R.id.tv_standby_psw;
      TextView standbyPswText = rootView.findViewById(id);
      if (standbyPswText == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast; argument order matches the
      // constructor's parameter order, which matters since seven of them share the TextView type.
      return new RvCollectedDataItemBinding((LinearLayout) rootView, dataDetail,
          powerOnPswLayout, standbyPswLayout, powerOnCodeText, installStatusText,
          machineInsideCodeText, machineOutsideCodeText, powerOnPswText, serialNumText,
          standbyPswText);
    }
    // Only reached via a break, so the message names the first missing view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
