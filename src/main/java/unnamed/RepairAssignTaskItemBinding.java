/*
 * Binds one list item layout to typed fields: a selector container and three text views. Both
 * inflate overloads create the tree and pass it to bind, which finds the four children by id in a
 * fixed order, throws naming the first one absent, and otherwise returns an instance whose fields
 * are all non-null.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.gelivable.R;

/**
 * Instances come only from bind through the private constructor, so every public field refers to a
 * view found under the root.
 */
public final class RepairAssignTaskItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout selectorLayout;

  @androidx.annotation.NonNull
  public final TextView categoryValue;

  @androidx.annotation.NonNull
  public final TextView selectorName;

  @androidx.annotation.NonNull
  public final TextView selectorValue;

  private RepairAssignTaskItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout selectorLayout, @androidx.annotation.NonNull TextView categoryValue,
      @androidx.annotation.NonNull TextView selectorName, @androidx.annotation.NonNull TextView selectorValue) {
    this.rootView = rootView;
    this.selectorLayout = selectorLayout;
    this.categoryValue = categoryValue;
    this.selectorName = selectorName;
    this.selectorValue = selectorValue;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RepairAssignTaskItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RepairAssignTaskItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so bind always receives the item root; a true
    // attachToParent with a null parent throws NullPointerException below.
    View root = inflater.inflate(R.layout.item_repair_assign_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RepairAssignTaskItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing one.
    int id;
    // Lookups run in field order and stop at the first miss; moving one means moving its id
    // assignment with it.
    missingId: {
      id = R.id.ll_irat_selector;
      LinearLayout selectorLayout = rootView.findViewById(R.id.ll_irat_selector);
      if (selectorLayout == null) {
        break missingId;
      }

      id = R.id.tv_irat_category_value;
      TextView categoryValue = rootView.findViewById(R.id.tv_irat_category_value);
      if (categoryValue == null) {
        break missingId;
      }

      id = R.id.tv_irat_selector_name;
      TextView selectorName = rootView.findViewById(R.id.tv_irat_selector_name);
      if (selectorName == null) {
        break missingId;
      }

      id = R.id.tv_irat_selector_value;
      TextView selectorValue = rootView.findViewById(R.id.tv_irat_selector_value);
      if (selectorValue == null) {
        break missingId;
      }

      // Only reached after all four views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new RepairAssignTaskItemBinding((LinearLayout) rootView, selectorLayout, categoryValue,
          selectorName, selectorValue);
    }
    // If tv_irat_selector_name is absent, the two lookups before it succeed, id stays
    // R.id.tv_irat_selector_name, and the message ends with package:id/tv_irat_selector_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
