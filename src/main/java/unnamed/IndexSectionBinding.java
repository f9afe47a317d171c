/*
 * Holds the index_section layout, inflated straight into a caller's container. inflate adds the
 * layout's views to parent and binds parent itself. The root is that container, and the five views
 * are found among its descendants.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.view.DrawableTextView;

/**
 * View binding of R.layout.index_section.
 */
public final class IndexSectionBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DrawableTextView foldButton;

  @NonNull
  public final DrawableTextView settingButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView itemList;

  private IndexSectionBinding(@NonNull View rootView) {
    // The cast requires a ViewGroup; any other view throws ClassCastException.
    this.rootView = (ViewGroup) rootView;
    // These lookups cover all of parent's descendants, not only the views this layout added. If
    // the container already holds a view with one of these ids, the first match found wins.
    this.titleText = rootView.findViewById(R.id.title_text);
    this.foldButton = rootView.findViewById(R.id.fold_button);
    this.settingButton = rootView.findViewById(R.id.setting_button);
    this.tabLayout = rootView.findViewById(R.id.tab_layout);
    this.itemList = rootView.findViewById(R.id.item_list);
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /**
   * The layout is added to parent, which becomes the root.
   */
  @NonNull
  public static IndexSectionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With attach set to true, inflate returns parent. Binding parent keeps the layout's views and
    // any other children under one root.
    inflater.inflate(R.layout.index_section, parent, true);
    return bind(parent);
  }

  @NonNull
  public static IndexSectionBinding bind(@NonNull View rootView) {
    // Works on any ViewGroup that already holds these ids, whether or not inflate put them there.
    return new IndexSectionBinding(rootView);
  }
}
