/*
 * Holds the views of the item_assign_object layout: a LinearLayout root with a RadioButton and two
 * TextViews. Callers either inflate the layout, optionally attaching it to a parent, or bind an
 * existing root view. Both paths end in bind, which returns a binding only when all three ids
 * resolve.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public final class ItemAssignObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton chooseRadio;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Only bind calls this, so none of the three views is ever null here.
   */
  private ItemAssignObjectBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton chooseRadio, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.chooseRadio = chooseRadio;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssignObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is always inflated detached, so root is the item itself. Attaching happens in the
    // next step when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_assign_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignObjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Views are checked in this order: radio, title, value. The first one that is null decides
      // which id the exception reports.
      id = R.id.rb_iao_choose;
      RadioButton chooseRadio = rootView.findViewById(id);
      if (chooseRadio == null) {
        break missingId;
      }

      id = R.id.tv_iao_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_iao_value;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type raises ClassCastException.
      return new ItemAssignObjectBinding((LinearLayout) rootView, chooseRadio, titleText, valueText
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
