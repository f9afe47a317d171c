/*
 * Binds a search layout rooted at a FrameLayout, plus an included empty-state view that gets its
 * own EmptyViewBinding. The other views are a search field with a clear icon, three buttons, a
 * FormLayout, a second FrameLayout and a RecyclerView inside a SmartRefreshLayout. Both inflate
 * overloads pass the inflated root to bind, which checks each id in turn and throws with the first
 * absent one. The nested binding is created only after its root view is found, so a missing
 * include is reported under this class's view_no_data id.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WorkOrderSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSearch2;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout floatLayout;

  @NonNull
  public final FormLayout formLayout;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not a View but the binding of the included layout; callers reach the empty-state views through
   * it.
   */
  @NonNull
  public final EmptyViewBinding noDataBinding;

  private WorkOrderSearchBinding(@NonNull FrameLayout rootView, @NonNull Button btnReset,
      @NonNull Button btnSearch, @NonNull Button btnSearch2, @NonNull EditText etSearch,
      @NonNull FrameLayout floatLayout, @NonNull FormLayout formLayout, @NonNull ImageView ivClear,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull EmptyViewBinding noDataBinding) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSearch = btnSearch;
    this.btnSearch2 = btnSearch2;
    this.etSearch = etSearch;
    this.floatLayout = floatLayout;
    this.formLayout = formLayout;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.noDataBinding = noDataBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and attached by hand below, so bind always gets the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_work_order_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderSearchBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing id is reported below.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, and that order decides which missing id is reported
      // first.
      id = R.id.btn_awos_reset;
      Button btnReset = (Button) rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_awos_search;
      Button btnSearch = (Button) rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_awos_search2;
      Button btnSearch2 = (Button) rootView.findViewById(id);
      if (btnSearch2 == null) {
        break missingId;
      }

      id = R.id.et_awos_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_awos_float;
      FrameLayout floatLayout = (FrameLayout) rootView.findViewById(id);
      if (floatLayout == null) {
        break missingId;
      }

      id = R.id.fl_awos_form;
      // FormLayout is a custom view class; if the layout puts a different type at this id, the
      // cast throws ClassCastException.
      FormLayout formLayout = (FormLayout) rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.iv_awos_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rl_awos_list;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_awos_refresh;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      // Looked up as a plain View because it is the root of an included layout, which is then
      // passed to EmptyViewBinding.bind. Any failure inside that call comes from EmptyViewBinding,
      // not from the handler below.
      View noDataBinding = rootView.findViewById(id);
      if (noDataBinding == null) {
        break missingId;
      }
      EmptyViewBinding binding_noDataBinding = EmptyViewBinding.bind(noDataBinding);

      // Reached only when all ten lookups succeed. The root must be a FrameLayout, or the cast
      // throws.
      return new WorkOrderSearchBinding((FrameLayout) rootView, btnReset, btnSearch, btnSearch2,
          etSearch, floatLayout, formLayout, ivClear, recyclerView, refreshLayout,
          binding_noDataBinding);
    }
    // For example, if only rl_awos_list is absent, the seven earlier checks pass, id is left at
    // the list id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
