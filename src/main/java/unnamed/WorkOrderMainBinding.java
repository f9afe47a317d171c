/*
 * Binds the activity_work_order_main_search layout, whose root must be a FrameLayout holding a
 * NonScrollViewPager with ID vp_awos. Both inflate paths end in bind. bind checks that view and
 * fails at once, naming the missing ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.view.NonScrollViewPager;

/**
 * Binds the views of activity_work_order_main_search.
 */
public final class WorkOrderMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NonScrollViewPager viewPager;

  private WorkOrderMainBinding(@NonNull FrameLayout rootView, @NonNull NonScrollViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkOrderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_work_order_main_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderMainBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: when the view is missing, break skips the return and falls to the error path,
    // with id still holding the ID looked up.
    missingId: {
      id = R.id.vp_awos;
      NonScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new WorkOrderMainBinding((FrameLayout) rootView, viewPager);
    }
    // getResourceName returns the full package:type/entry name of the ID, so the message names the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
