/*
 * Binds the views of the repair_dialog_feedback_layout layout, whose root is a FrameLayout, into
 * one object with a final, non-null field for each of its fifteen required children. The inflate
 * overloads inflate the layout and then call bind, and callers can also call bind directly on an
 * existing view. bind finds each child by id in a fixed order, throws a NullPointerException
 * naming the first missing id, and otherwise passes all the views to the private constructor.
 * Fields are assigned once, so a binding keeps pointing at the views it was built from.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;
import com.jalmelio.gelivable.view.form.InputItemView;
import com.jalmelio.gelivable.view.form.LabelText;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.jalmelio.gelivable.view.supervise.PhotoItemExtraView;

public final class RepairDialogFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot() typed as FrameLayout, the type bind casts the root view to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FormLayout formLayout;

  @NonNull
  public final InputItemView contentItem;

  @NonNull
  public final InputItemView serialItem;

  @NonNull
  public final InputItemView warehouseItem;

  @NonNull
  public final InputItemView inspectionCodeItem;

  @NonNull
  public final LinearLayout photoLayout;

  /**
   * Declared as a plain View, so the view with id loading may be of any view class without
   * breaking the binding.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final LabelText labelText;

  @NonNull
  public final PhotoItemExtraView photoView;

  @NonNull
  public final SelectItemView mobileSelect;

  @NonNull
  public final SelectItemView timeSelect;

  @NonNull
  public final SelectItemView typeSelect;

  @NonNull
  public final TextView titleView;

  /**
   * Reachable only from bind, which has already checked that every argument is non-null.
   */
  private RepairDialogFeedbackBinding(@NonNull FrameLayout rootView, @NonNull Button cancelButton,
      @NonNull Button submitButton, @NonNull FormLayout formLayout, @NonNull InputItemView contentItem,
      @NonNull InputItemView serialItem, @NonNull InputItemView warehouseItem,
      @NonNull InputItemView inspectionCodeItem, @NonNull LinearLayout photoLayout, @NonNull View loadingView,
      @NonNull LabelText labelText, @NonNull PhotoItemExtraView photoView, @NonNull SelectItemView mobileSelect,
      @NonNull SelectItemView timeSelect, @NonNull SelectItemView typeSelect, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.formLayout = formLayout;
    this.contentItem = contentItem;
    this.serialItem = serialItem;
    this.warehouseItem = warehouseItem;
    this.inspectionCodeItem = inspectionCodeItem;
    this.photoLayout = photoLayout;
    this.loadingView = loadingView;
    this.labelText = labelText;
    this.photoView = photoView;
    this.mobileSelect = mobileSelect;
    this.timeSelect = timeSelect;
    this.typeSelect = typeSelect;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to add getRoot() to the
   * hierarchy.
   */
  @NonNull
  public static RepairDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepairDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent is passed only so layout params can
    // be created for it, and the addView below does the actual attaching.
    View root = inflater.inflate(R.layout.repair_dialog_feedback_layout, parent, false);
    // With attachToParent true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout with all fifteen ids somewhere in its subtree, because
   * findViewById searches the view and its descendants.
   */
  @NonNull
  public static RepairDialogFeedbackBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks to the throw after this labeled block, so a binding is created only
    // when every child is present.
    missingId: {
      // The order of these lookups sets which id is reported. For example, if only the label and
      // the title view are absent, the block exits with id set to R.id.lt_dfl_label.
      id = R.id.btn_dfl_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_dfl_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.fl_dfl_form;
      FormLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.iiv_dfl_content;
      InputItemView contentItem = rootView.findViewById(id);
      if (contentItem == null) {
        break missingId;
      }

      id = R.id.iiv_dfl_sqbh;
      InputItemView serialItem = rootView.findViewById(id);
      if (serialItem == null) {
        break missingId;
      }

      id = R.id.iiv_dfl_wlbm;
      InputItemView warehouseItem = rootView.findViewById(id);
      if (warehouseItem == null) {
        break missingId;
      }

      id = R.id.iiv_dfl_zlfkbh;
      InputItemView inspectionCodeItem = rootView.findViewById(id);
      if (inspectionCodeItem == null) {
        break missingId;
      }

      id = R.id.ll_dfl_photo;
      LinearLayout photoLayout = rootView.findViewById(id);
      if (photoLayout == null) {
        break missingId;
      }

      // Found as a plain View, so no cast to a subclass is applied to this child.
      id = R.id.loading;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lt_dfl_label;
      LabelText labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.piev_dfl_photo;
      PhotoItemExtraView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.siv_dfl_mobile;
      SelectItemView mobileSelect = rootView.findViewById(id);
      if (mobileSelect == null) {
        break missingId;
      }

      id = R.id.siv_dfl_time;
      SelectItemView timeSelect = rootView.findViewById(id);
      if (timeSelect == null) {
        break missingId;
      }

      id = R.id.siv_dfl_type;
      SelectItemView typeSelect = rootView.findViewById(id);
      if (typeSelect == null) {
        break missingId;
      }

      id = R.id.tv_dfl_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a FrameLayout, even when every
      // child lookup succeeded.
      return new RepairDialogFeedbackBinding((FrameLayout) rootView, cancelButton, submitButton,
          formLayout, contentItem, serialItem, warehouseItem, inspectionCodeItem, photoLayout,
          loadingView, labelText, photoView, mobileSelect, timeSelect, typeSelect, titleView);
    }
    // Turns the saved id into its package:id/entry resource name, so the message names the absent
    // view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
