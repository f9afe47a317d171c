/*
 * Holds the inflated repair-detail fault layout and its single LinearLayout container. Inflation
 * and lookup happen once, through inflate or bind, and the binding keeps both for the life of that
 * view tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of fragment_repair_main_detail_fault.
 */
public final class FragmentRepairMainDetailFaultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * The container is found by id anywhere under rootView, not only among its direct children.
   */
  private FragmentRepairMainDetailFaultBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.container = rootView.findViewById(R.id.container);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepairMainDetailFaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepairMainDetailFaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflate against parent without attaching, so the root gets parent's layout params; attaching
    // comes next. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_repair_main_detail_fault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepairMainDetailFaultBinding bind(@NonNull View rootView) {
    // Wraps an already inflated view, for example one a fragment received in onViewCreated.
    return new FragmentRepairMainDetailFaultBinding(rootView);
  }
}
