/*
 * Holds typed references to the tab strip and pager in the activity_index layout, so callers read
 * fields instead of repeating view lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind finds both views, checks that each is present and wraps them together with the
 * root. Callers may also call bind directly on a tree they inflated themselves.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.view.NonScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityIndexBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final TabLayout tabIndicator;

  @androidx.annotation.NonNull
  public final NonScrollViewPager fragmentPager;

  private ActivityIndexBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull TabLayout tabIndicator,
      @androidx.annotation.NonNull NonScrollViewPager fragmentPager) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.fragmentPager = fragmentPager;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityIndexBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent, the layout params on the layout's root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityIndexBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params resolve against it, but attaching is left
    // to addView below. attachToParent true with a null parent throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityIndexBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tl_index_tab_indicator;
      TabLayout tabIndicator = rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.vp_index_tab_fragments;
      NonScrollViewPager fragmentPager = rootView.findViewById(id);
      if (fragmentPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view of the tree given to bind is not a
      // RelativeLayout.
      return new ActivityIndexBinding((RelativeLayout) rootView, tabIndicator, fragmentPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
