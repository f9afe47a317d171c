/*
 * Binds a LinearLayout template holding a nested repair theme layout and four TextViews for
 * machine code, quality period status, repair order type and a scan-again action. inflate creates
 * the layout and delegates to bind. bind finds the five views by ID in a fixed order and either
 * builds the binding or throws a NullPointerException carrying the resource name of the first one
 * absent. The views are exposed as public final fields and the root through getRoot.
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

public final class RvRepairDataCollectTemplate1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested container taken from ll_repair_theme; it is distinct from the root, which getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout repairThemeLayout;

  @NonNull
  public final TextView machineCodeText;

  @NonNull
  public final TextView qualityPeriodStatusText;

  @NonNull
  public final TextView repairOrderTypeText;

  @NonNull
  public final TextView scanAgainText;

  private RvRepairDataCollectTemplate1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout repairThemeLayout, @NonNull TextView machineCodeText,
      @NonNull TextView qualityPeriodStatusText, @NonNull TextView repairOrderTypeText,
      @NonNull TextView scanAgainText) {
    this.rootView = rootView;
    this.repairThemeLayout = repairThemeLayout;
    this.machineCodeText = machineCodeText;
    this.qualityPeriodStatusText = qualityPeriodStatusText;
    this.repairOrderTypeText = repairOrderTypeText;
    this.scanAgainText = scanAgainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvRepairDataCollectTemplate1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvRepairDataCollectTemplate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_repair_data_collect_template1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvRepairDataCollectTemplate1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks: theme layout, machine code, quality period status, repair order type,
      // scan again; the first one missing is the one reported.
      id = R.id.ll_repair_theme;
      LinearLayout repairThemeLayout = (LinearLayout) rootView.findViewById(id);
      if (repairThemeLayout == null) {
        break missingId;
      }

      id = R.id.tv_machine_code;
      TextView machineCodeText = (TextView) rootView.findViewById(id);
      if (machineCodeText == null) {
        break missingId;
      }

      id = R.id.tv_quality_period_status;
      TextView qualityPeriodStatusText = (TextView) rootView.findViewById(id);
      if (qualityPeriodStatusText == null) {
        break missingId;
      }

      id = R.id.tv_repair_order_type;
      TextView repairOrderTypeText = (TextView) rootView.findViewById(id);
      if (repairOrderTypeText == null) {
        break missingId;
      }

      id = R.id.tv_scan_again;
      TextView scanAgainText = (TextView) rootView.findViewById(id);
      if (scanAgainText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must be given this template's own root.
      return new RvRepairDataCollectTemplate1Binding((LinearLayout) rootView, repairThemeLayout,
          machineCodeText, qualityPeriodStatusText, repairOrderTypeText, scanAgainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
