/*
 * Binds the rv_install_other_pic_collect_item layout, a RelativeLayout root wrapping one
 * ImageCollectView. Both inflate overloads create the root and pass it to bind, which finds the
 * view by ID or throws with the ID's resource name.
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
import com.jalmelio.gelivable.view.ImageCollectView;

public final class InstallOtherPicCollectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageCollectView imageCollectView;

  /**
   * Private, so the only route to an instance is bind, after the lookup has succeeded.
   */
  private InstallOtherPicCollectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageCollectView imageCollectView) {
    this.rootView = rootView;
    this.imageCollectView = imageCollectView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallOtherPicCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallOtherPicCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout parameters but never auto-attached, which keeps the return
    // value the item's own root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_install_other_pic_collect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallOtherPicCollectItemBinding bind(@NonNull View rootView) {
    // Records the ID under lookup so the exception can report which view was absent.
    int id;
    missingId: {
      id = R.id.v_other_img_collect;
      ImageCollectView imageCollectView = rootView.findViewById(id);
      if (imageCollectView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new InstallOtherPicCollectItemBinding((RelativeLayout) rootView, imageCollectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
