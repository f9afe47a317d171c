/*
 * Wraps an inflated staging item layout and exposes its icon container, icon, title and badge
 * views as typed fields. Both inflate methods end in bind, which looks up all four ids and throws
 * naming the first missing one. Otherwise it builds the binding around a root that must be a
 * LinearLayout.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public final class ViewStagingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView badge;

  private ViewStagingItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout iconContainer, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView badge) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.icon = icon;
    this.title = title;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStagingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStagingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the item itself rather than the parent, which bind needs,
    // while the parent still supplies layout params; attaching happens by hand below.
    View root = inflater.inflate(com.jalmelio.gelivable.R.layout.view_staging_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStagingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, so when several views are absent the exception names the
    // earliest, starting with the icon container.
    missingId: {
      id = R.id.fl_vsi_icon;
      FrameLayout iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iv_vsi_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_vsi_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_vsi_badge;
      TextView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      return new ViewStagingItemBinding((LinearLayout) rootView, iconContainer, icon, title, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
