/*
 * Holds the inflated work-order main layout: a ViewPager and a TabLayout. inflate builds the tree
 * and bind wraps it. Pairing the tabs with the pager and setting the adapter happen outside this
 * binding.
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
 * Binds the views of fragment_work_order_main.
 */
public final class FragmentWorkOrderMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentWorkOrderMainBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Each id is searched through rootView's whole subtree, and the first match is kept.
    this.viewPager = rootView.findViewById(R.id.view_pager);
    this.tabLayout = rootView.findViewById(R.id.tab_layout);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkOrderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkOrderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout params here; the conditional below attaches the root, and it
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_work_order_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkOrderMainBinding bind(@NonNull View rootView) {
    // Wraps an already inflated view; no inflation or validation takes place.
    return new FragmentWorkOrderMainBinding(rootView);
  }
}
