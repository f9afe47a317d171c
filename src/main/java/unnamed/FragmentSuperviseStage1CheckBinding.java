/*
 * Holds the inflated stage-1 check layout with a TabLayout and a ViewPager. The binding only finds
 * the two views; linking the tabs to the pager, and giving the pager an adapter, is left to the
 * caller.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of fragment_supervise_stage1_check.
 */
public final class FragmentSuperviseStage1CheckBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentSuperviseStage1CheckBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Both lookups search the whole subtree of rootView and keep the first match for each id.
    this.tabLayout = rootView.findViewById(R.id.tab_layout);
    this.viewPager = rootView.findViewById(R.id.view_pager);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperviseStage1CheckBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperviseStage1CheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent serves only to resolve layout params here; attaching happens in the next step.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_supervise_stage1_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperviseStage1CheckBinding bind(@NonNull View rootView) {
    // Wraps an already inflated tree without any further checks.
    return new FragmentSuperviseStage1CheckBinding(rootView);
  }
}
