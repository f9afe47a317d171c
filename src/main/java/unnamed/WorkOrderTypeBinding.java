/*
 * Binds a layout rooted at a LinearLayout to typed fields: two LinearLayouts and two TextViews
 * named for state and time, a RecyclerView and a SmartRefreshLayout. Either inflate overload
 * delegates to bind. bind resolves the six children in order and throws on the first missing id;
 * otherwise it returns an instance whose fields are all non-null.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WorkOrderTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so every instance comes from bind after all six views were found.
   */
  private WorkOrderTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout stateLayout,
      @NonNull LinearLayout timeLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView stateText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.timeLayout = timeLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateText = stateText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching happens in the next step, so bind
    // gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_base_work_order_type, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderTypeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing id is reported below.
    int id;
    missingId: {
      // Checks run in id-name order. For example, with both ll_fbwot_time and tv_fbwot_state
      // missing, the message names ll_fbwot_time because it is checked second and the other is
      // checked fifth.
      id = R.id.ll_fbwot_state;
      LinearLayout stateLayout = (LinearLayout) rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.ll_fbwot_time;
      LinearLayout timeLayout = (LinearLayout) rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.rl_fbwot_list;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_fbwot_refresh;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_fbwot_state;
      TextView stateText = (TextView) rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tv_fbwot_time;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new WorkOrderTypeBinding((LinearLayout) rootView, stateLayout, timeLayout, recyclerView,
          refreshLayout, stateText, timeText);
    }
    // getResourceName yields the full name of the failed id, in package:id/entry form; an id
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
