/*
 * Wraps one inflated repair data collection layout and hands out typed references to its five text
 * inputs and six text views, each found once when the binding is built. Callers either inflate the
 * layout through one of the two inflate methods or pass an existing view to bind. Both routes end
 * in bind, which checks every required id and only then calls the private constructor. Each
 * binding holds only the views of the tree it was built from, and no state is shared between
 * instances.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public final class RepairDataCollectBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText lengthUsageInput;

  @NonNull
  public final EditText partNameInput;

  @NonNull
  public final EditText partPriceInput;

  @NonNull
  public final EditText repairCostInput;

  @NonNull
  public final EditText troubleDetailInput;

  @NonNull
  public final TextView lengthSelect;

  @NonNull
  public final TextView nonSysTroubleContent;

  @NonNull
  public final TextView notSysTrouble;

  @NonNull
  public final TextView sysTrouble;

  @NonNull
  public final TextView sysTroubleContent;

  @NonNull
  public final TextView yuan;

  /**
   * Private, so instances come only from bind, after all eleven lookups have returned non-null
   * views.
   */
  private RepairDataCollectBinding2(@NonNull LinearLayout rootView,
      @NonNull EditText lengthUsageInput, @NonNull EditText partNameInput,
      @NonNull EditText partPriceInput, @NonNull EditText repairCostInput,
      @NonNull EditText troubleDetailInput, @NonNull TextView lengthSelect,
      @NonNull TextView nonSysTroubleContent, @NonNull TextView notSysTrouble,
      @NonNull TextView sysTrouble, @NonNull TextView sysTroubleContent,
      @NonNull TextView yuan) {
    this.rootView = rootView;
    this.lengthUsageInput = lengthUsageInput;
    this.partNameInput = partNameInput;
    this.partPriceInput = partPriceInput;
    this.repairCostInput = repairCostInput;
    this.troubleDetailInput = troubleDetailInput;
    this.lengthSelect = lengthSelect;
    this.nonSysTroubleContent = nonSysTroubleContent;
    this.notSysTrouble = notSysTrouble;
    this.sysTrouble = sysTrouble;
    this.sysTroubleContent = sysTroubleContent;
    this.yuan = yuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the layout's root layout params have no container to
   * resolve against and the view is returned detached.
   */
  @NonNull
  public static RepairDataCollectBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepairDataCollectBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params while keeping the inflated layout
    // itself as root. Inflating with true would return the parent instead, which bind would then
    // search and cast. Attaching is done by hand below.
    View root = inflater.inflate(com.jalmelio.gelivable.R.layout.rv_repair_data_collect_template6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepairDataCollectBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this labeled block with id still set to the failed lookup, so
    // only the code after the block throws; getting through the block always returns.
    missingId: {
      id = R.id.et_length_usage;
      EditText lengthUsageInput = rootView.findViewById(id);
      if (lengthUsageInput == null) {
        break missingId;
      }

      id = R.id.et_part_name;
      EditText partNameInput = rootView.findViewById(id);
      if (partNameInput == null) {
        break missingId;
      }

      id = R.id.et_part_price;
      EditText partPriceInput = rootView.findViewById(id);
      if (partPriceInput == null) {
        break missingId;
      }

      id = R.id.et_repair_cost;
      EditText repairCostInput = rootView.findViewById(id);
      if (repairCostInput == null) {
        break missingId;
      }

      id = R.id.et_trouble_detail;
      EditText troubleDetailInput = rootView.findViewById(id);
      if (troubleDetailInput == null) {
        break missingId;
      }

      id = R.id.tv_length_select;
      TextView lengthSelect = rootView.findViewById(id);
      if (lengthSelect == null) {
        break missingId;
      }

      id = R.id.tv_non_sys_trouble_content;
      TextView nonSysTroubleContent = rootView.findViewById(id);
      if (nonSysTroubleContent == null) {
        break missingId;
      }

      id = R.id.tv_not_sys_trouble;
      TextView notSysTrouble = rootView.findViewById(id);
      if (notSysTrouble == null) {
        break missingId;
      }

      id = R.id.tv_sys_trouble;
      TextView sysTrouble = rootView.findViewById(id);
      if (sysTrouble == null) {
        break missingId;
      }

      id = R.id.tv_sys_trouble_content;
      TextView sysTroubleContent = rootView.findViewById(id);
      if (sysTroubleContent == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView yuan = rootView.findViewById(id);
      if (yuan == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every id is found.
      return new RepairDataCollectBinding2((LinearLayout) rootView, lengthUsageInput, partNameInput,
          partPriceInput, repairCostInput, troubleDetailInput, lengthSelect, nonSysTroubleContent, notSysTrouble,
          sysTrouble, sysTroubleContent, yuan);
    }
    // getResourceName turns the numeric id into its name in the form package:id/name, so the
    // exception points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
