/*
 * Holds references to the ten views of the work order list layout: a refresh button, an
 * empty-state container, six WorkTypeView entries, a SmartRefreshLayout and a RecyclerView. The
 * root is a LinearLayout. inflate builds the tree and passes its root to bind. bind finds each
 * view in declaration order and returns the holder only when all ten are present. Otherwise it
 * reports the first absent id by resource name in a NullPointerException.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.WorkTypeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWordOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefreshData;

  @NonNull
  public final LinearLayout llNonData;

  /**
   * This field and the five WorkTypeView fields after it are assigned from findViewById's generic
   * result. A view of another class at one of these ids makes that assignment throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final WorkTypeView llOrderAll;

  @NonNull
  public final WorkTypeView llOrderAppointment;

  @NonNull
  public final WorkTypeView llOrderClosed;

  @NonNull
  public final WorkTypeView llOrderFinish;

  @NonNull
  public final WorkTypeView llOrderNonFinish;

  @NonNull
  public final WorkTypeView llOrderToday;

  /**
   * Here the SmartRefreshLayout is a child found by id, whereas in the order detail layout it is
   * the root itself.
   */
  @NonNull
  public final SmartRefreshLayout rflWorkOrder;

  @NonNull
  public final RecyclerView rvWorkOrder;

  private FragmentWordOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefreshData,
      @NonNull LinearLayout llNonData, @NonNull WorkTypeView llOrderAll,
      @NonNull WorkTypeView llOrderAppointment, @NonNull WorkTypeView llOrderClosed,
      @NonNull WorkTypeView llOrderFinish, @NonNull WorkTypeView llOrderNonFinish,
      @NonNull WorkTypeView llOrderToday, @NonNull SmartRefreshLayout rflWorkOrder,
      @NonNull RecyclerView rvWorkOrder) {
    this.rootView = rootView;
    this.btnRefreshData = btnRefreshData;
    this.llNonData = llNonData;
    this.llOrderAll = llOrderAll;
    this.llOrderAppointment = llOrderAppointment;
    this.llOrderClosed = llOrderClosed;
    this.llOrderFinish = llOrderFinish;
    this.llOrderNonFinish = llOrderNonFinish;
    this.llOrderToday = llOrderToday;
    this.rflWorkOrder = rflWorkOrder;
    this.rvWorkOrder = rvWorkOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the LinearLayout root rather than the parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.fragment_word_order, parent, false);
    if (attachToParent) {
      // NullPointerException results if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_refresh_data;
      Button btnRefreshData = rootView.findViewById(id);
      if (btnRefreshData == null) {
        break missingId;
      }

      id = R.id.ll_non_data;
      LinearLayout llNonData = rootView.findViewById(id);
      if (llNonData == null) {
        break missingId;
      }

      id = R.id.ll_order_all;
      // Each lookup reuses the shared id variable. If this one returns null, id is
      // R.id.ll_order_all when the block is left, and that name is reported.
      WorkTypeView llOrderAll = rootView.findViewById(id);
      if (llOrderAll == null) {
        break missingId;
      }

      id = R.id.ll_order_appointment;
      WorkTypeView llOrderAppointment = rootView.findViewById(id);
      if (llOrderAppointment == null) {
        break missingId;
      }

      id = R.id.ll_order_closed;
      WorkTypeView llOrderClosed = rootView.findViewById(id);
      if (llOrderClosed == null) {
        break missingId;
      }

      id = R.id.ll_order_finish;
      WorkTypeView llOrderFinish = rootView.findViewById(id);
      if (llOrderFinish == null) {
        break missingId;
      }

      id = R.id.ll_order_non_finish;
      WorkTypeView llOrderNonFinish = rootView.findViewById(id);
      if (llOrderNonFinish == null) {
        break missingId;
      }

      id = R.id.ll_order_today;
      WorkTypeView llOrderToday = rootView.findViewById(id);
      if (llOrderToday == null) {
        break missingId;
      }

      id = R.id.rfl_work_order;
      SmartRefreshLayout rflWorkOrder = rootView.findViewById(id);
      if (rflWorkOrder == null) {
        break missingId;
      }

      id = R.id.rv_work_order;
      RecyclerView rvWorkOrder = rootView.findViewById(id);
      if (rvWorkOrder == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top element is a LinearLayout.
      return new FragmentWordOrderBinding((LinearLayout) rootView, btnRefreshData, llNonData,
          llOrderAll, llOrderAppointment, llOrderClosed, llOrderFinish, llOrderNonFinish,
          llOrderToday, rflWorkOrder, rvWorkOrder);
    }
    // getResourceName gives the full package:type/name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
