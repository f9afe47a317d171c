/*
 * Gives typed access to the install-order screen's views. inflate builds the
 * activity_install_order layout without attaching it, adds it to the parent only when asked, and
 * passes the root to bind. bind looks up the tab strip and the non-scrolling pager by id and wraps
 * them together with the root. bind casts the root to RelativeLayout, so the layout's root must be
 * one, and a missing child ends in a NullPointerException naming its id.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.view.NonScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityInstallOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final NonScrollViewPager fragmentPager;

  private ActivityInstallOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabIndicator, @NonNull NonScrollViewPager fragmentPager) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.fragmentPager = fragmentPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does that, so passing attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.activity_install_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so a break leaves id on the first view that was
    // not found, and the message below names it.
    missingId: {
      id = R.id.tl_install_tab_indicator;
      TabLayout tabIndicator = rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.vp_install_tab_fragments;
      NonScrollViewPager fragmentPager = rootView.findViewById(id);
      if (fragmentPager == null) {
        break missingId;
      }

      return new ActivityInstallOrderBinding((RelativeLayout) rootView, tabIndicator, fragmentPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
