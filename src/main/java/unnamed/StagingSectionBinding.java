/*
 * Binds the icon, title and list of the staging section. Unlike the bindings that inflate
 * detached, inflate attaches the layout into the given parent and then binds from that parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * View binding of R.layout.staging_section.
 */
public final class StagingSectionBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recyclerView;

  private StagingSectionBinding(@NonNull View rootView) {
    // Any root passed to bind must be a ViewGroup, or this cast throws.
    this.rootView = (ViewGroup) rootView;
    this.icon = rootView.findViewById(R.id.icon);
    this.title = rootView.findViewById(R.id.title);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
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
  public static StagingSectionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With attach true, the inflated views become children of parent, so the lookups in bind
    // search the parent's whole subtree.
    inflater.inflate(R.layout.staging_section, parent, true);
    return bind(parent);
  }

  @NonNull
  public static StagingSectionBinding bind(@NonNull View rootView) {
    // Accepts any ViewGroup whose subtree holds the three ids.
    return new StagingSectionBinding(rootView);
  }
}
