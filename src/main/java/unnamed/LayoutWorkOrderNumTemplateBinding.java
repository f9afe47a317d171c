/*
 * Binds a small LinearLayout template holding two TextViews, one for a work order number and one
 * for its type. bind finds both by ID and builds the binding when both exist; otherwise it throws
 * a NullPointerException carrying the resource name of the view not found. The inflate overloads
 * create the layout first and then delegate to bind.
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

public final class LayoutWorkOrderNumTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView workOrderNumText;

  @NonNull
  public final TextView workOrderTypeText;

  private LayoutWorkOrderNumTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView workOrderNumText, @NonNull TextView workOrderTypeText) {
    this.rootView = rootView;
    this.workOrderNumText = workOrderNumText;
    this.workOrderTypeText = workOrderTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkOrderNumTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkOrderNumTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root's layout parameters match the parent's
    // type when it is later added.
    View root = inflater.inflate(R.layout.layout_work_order_num_template, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkOrderNumTemplateBinding bind(@NonNull View rootView) {
    int id;
    // The number text is checked first, so a layout lacking both views reports tv_work_order_num.
    missingId: {
      id = R.id.tv_work_order_num;
      TextView workOrderNumText = (TextView) rootView.findViewById(id);
      if (workOrderNumText == null) {
        break missingId;
      }

      id = R.id.tv_work_order_type;
      TextView workOrderTypeText = (TextView) rootView.findViewById(id);
      if (workOrderTypeText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new LayoutWorkOrderNumTemplateBinding((LinearLayout) rootView, workOrderNumText,
          workOrderTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
