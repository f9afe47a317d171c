/*
 * Binds the views of the rv_repair_data_collect_template2 layout into one object with a typed,
 * non-null field for each required child. Both inflate overloads inflate the layout and then call
 * bind, and callers can also call bind directly on an already inflated view. bind looks up
 * thirteen children by id and throws on the first one that is missing; otherwise it hands them all
 * to the private constructor. The root view must be a LinearLayout, because bind casts it to one.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.ImageCollectView;

public final class RepairDataCollectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns it typed as LinearLayout rather
   * than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button insideButton;

  @NonNull
  public final Button outsideButton;

  @NonNull
  public final Button totalButton;

  @NonNull
  public final EditText insideCodeEdit;

  @NonNull
  public final EditText outsideCodeEdit;

  @NonNull
  public final ImageView insideScanIcon;

  @NonNull
  public final ImageView outsideScanIcon;

  @NonNull
  public final LinearLayout insideUploadLayout;

  @NonNull
  public final LinearLayout outsideUploadLayout;

  @NonNull
  public final RelativeLayout insideInfoLayout;

  @NonNull
  public final RelativeLayout outsideInfoLayout;

  @NonNull
  public final ImageCollectView insideCodeCollect;

  @NonNull
  public final ImageCollectView outsideCodeCollect;

  /**
   * Private, so bind is the only way to create an instance, and only after each lookup has
   * returned a non-null view.
   */
  private RepairDataCollectBinding(@NonNull LinearLayout rootView, @NonNull Button insideButton,
      @NonNull Button outsideButton, @NonNull Button totalButton, @NonNull EditText insideCodeEdit,
      @NonNull EditText outsideCodeEdit, @NonNull ImageView insideScanIcon, @NonNull ImageView outsideScanIcon,
      @NonNull LinearLayout insideUploadLayout, @NonNull LinearLayout outsideUploadLayout,
      @NonNull RelativeLayout insideInfoLayout, @NonNull RelativeLayout outsideInfoLayout,
      @NonNull ImageCollectView insideCodeCollect, @NonNull ImageCollectView outsideCodeCollect) {
    this.rootView = rootView;
    this.insideButton = insideButton;
    this.outsideButton = outsideButton;
    this.totalButton = totalButton;
    this.insideCodeEdit = insideCodeEdit;
    this.outsideCodeEdit = outsideCodeEdit;
    this.insideScanIcon = insideScanIcon;
    this.outsideScanIcon = outsideScanIcon;
    this.insideUploadLayout = insideUploadLayout;
    this.outsideUploadLayout = outsideUploadLayout;
    this.insideInfoLayout = insideInfoLayout;
    this.outsideInfoLayout = outsideInfoLayout;
    this.insideCodeCollect = insideCodeCollect;
    this.outsideCodeCollect = outsideCodeCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the caller must add getRoot() to a view hierarchy
   * itself.
   */
  @NonNull
  public static RepairDataCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepairDataCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still receives the parent, so the root's
    // layout params can be created for that container.
    View root = inflater.inflate(R.layout.rv_repair_data_collect_template2, parent, false);
    // Attaching here needs a non-null parent; with attachToParent true and a null parent, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose subtree contains every id below, because findViewById
   * searches the view and all of its descendants.
   */
  @NonNull
  public static RepairDataCollectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks out of this labeled block to the throw after it, so the block returns
    // only when all thirteen views were found.
    missingId: {
      // Lookups run in this fixed order, and only the first missing view is reported. For example,
      // if both scan icons are absent, id is left at R.id.iv_scan_inside_code when the block
      // exits.
      id = R.id.btn_repair_machine_inside;
      Button insideButton = rootView.findViewById(id);
      if (insideButton == null) {
        break missingId;
      }

      id = R.id.btn_repair_machine_outside;
      Button outsideButton = rootView.findViewById(id);
      if (outsideButton == null) {
        break missingId;
      }

      id = R.id.btn_repair_machine_total;
      Button totalButton = rootView.findViewById(id);
      if (totalButton == null) {
        break missingId;
      }

      id = R.id.et_inside_code;
      EditText insideCodeEdit = rootView.findViewById(id);
      if (insideCodeEdit == null) {
        break missingId;
      }

      id = R.id.et_outside_code;
      EditText outsideCodeEdit = rootView.findViewById(id);
      if (outsideCodeEdit == null) {
        break missingId;
      }

      id = R.id.iv_scan_inside_code;
      ImageView insideScanIcon = rootView.findViewById(id);
      if (insideScanIcon == null) {
        break missingId;
      }

      id = R.id.iv_scan_outside_code;
      ImageView outsideScanIcon = rootView.findViewById(id);
      if (outsideScanIcon == null) {
        break missingId;
      }

      id = R.id.ll_upload_inside_code_text;
      LinearLayout insideUploadLayout = rootView.findViewById(id);
      if (insideUploadLayout == null) {
        break missingId;
      }

      id = R.id.ll_upload_outside_code_text;
      LinearLayout outsideUploadLayout = rootView.findViewById(id);
      if (outsideUploadLayout == null) {
        break missingId;
      }

      id = R.id.rl_machine_inside_info;
      RelativeLayout insideInfoLayout = rootView.findViewById(id);
      if (insideInfoLayout == null) {
        break missingId;
      }

      id = R.id.rl_machine_outside_info;
      RelativeLayout outsideInfoLayout = rootView.findViewById(id);
      if (outsideInfoLayout == null) {
        break missingId;
      }

      id = R.id.v_inside_code;
      ImageCollectView insideCodeCollect = rootView.findViewById(id);
      if (insideCodeCollect == null) {
        break missingId;
      }

      id = R.id.v_outside_code;
      ImageCollectView outsideCodeCollect = rootView.findViewById(id);
      if (outsideCodeCollect == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new RepairDataCollectBinding((LinearLayout) rootView, insideButton, outsideButton,
          totalButton, insideCodeEdit, outsideCodeEdit, insideScanIcon, outsideScanIcon,
          insideUploadLayout, outsideUploadLayout, insideInfoLayout, outsideInfoLayout,
          insideCodeCollect, outsideCodeCollect);
    }
    // Converts the saved id to its full resource name, in the form package:id/entry, so the
    // exception names the absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
