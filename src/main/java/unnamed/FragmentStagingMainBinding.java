/*
 * Holds the inflated staging main layout: a station name text, a tab layout and a section
 * container. The inflate overloads create the tree and pass it to bind. Each field is resolved
 * once in the constructor and is not looked up again, so views replaced later under the same id
 * are not seen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of fragment_staging_main.
 */
public final class FragmentStagingMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView stationNameText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout sectionContainer;

  /**
   * Lookups run top-down over rootView's subtree, and each returns the first view with a matching
   * id.
   */
  private FragmentStagingMainBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.stationNameText = rootView.findViewById(R.id.station_name_text);
    this.tabLayout = rootView.findViewById(R.id.tab_layout);
    this.sectionContainer = rootView.findViewById(R.id.section_container);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStagingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved; use the three-argument form
    // to size the root against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStagingMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here so that parent only supplies layout params; attaching is done
    // next, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_staging_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStagingMainBinding bind(@NonNull View rootView) {
    // No inflation here; the given view must already contain the expected ids.
    return new FragmentStagingMainBinding(rootView);
  }
}
