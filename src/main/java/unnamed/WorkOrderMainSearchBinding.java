/*
 * Gives typed access to the work-order search layout. inflate builds
 * activity_work_order_main_search unattached and adds it to the parent only when asked. bind finds
 * the non-scrolling pager by id and wraps it with the root, which must be a FrameLayout for the
 * cast to succeed. A missing pager throws NullPointerException with the resource name of its id.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.view.NonScrollViewPager;

public final class WorkOrderMainSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NonScrollViewPager pager;

  private WorkOrderMainSearchBinding(@NonNull FrameLayout rootView,
      @NonNull NonScrollViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkOrderMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_work_order_main_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderMainSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vp_awos;
      NonScrollViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new WorkOrderMainSearchBinding((FrameLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
