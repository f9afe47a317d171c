/*
 * Binds the rv_repair_data_collected_item2 row layout, a LinearLayout root with one title
 * TextView. inflate creates the row and hands it to bind. bind resolves the title or throws with
 * its resource name.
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

public final class RvRepairDataCollectedItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  private RvRepairDataCollectedItem2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvRepairDataCollectedItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row root gets no layout params from a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvRepairDataCollectedItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and attaching is manual; a RecyclerView adapter should pass the list
    // as parent with attachToParent false.
    View root = inflater.inflate(R.layout.rv_repair_data_collected_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvRepairDataCollectedItem2Binding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always means the title view is missing.
    missingId: {
      id = R.id.tv_issue_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new RvRepairDataCollectedItem2Binding((LinearLayout) rootView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
