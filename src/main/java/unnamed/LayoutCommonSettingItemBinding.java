/*
 * Binds the six children of layout_common_setting_item: two icons, a nested right-hand
 * RelativeLayout, a Switch and two text labels. The root must itself be a RelativeLayout. inflate
 * creates the tree with attachToRoot false, optionally adds it to the parent, and calls bind. bind
 * checks the children in a fixed order and throws a NullPointerException naming the first id not
 * found; otherwise it returns the filled holder.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public final class LayoutCommonSettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivItemLogo;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final Switch switchStatus;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * All references are checked as non-null by bind before this runs.
   */
  private LayoutCommonSettingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull ImageView ivItemLogo,
      @NonNull RelativeLayout rlRight, @NonNull Switch switchStatus, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.ivItemLogo = ivItemLogo;
    this.rlRight = rlRight;
    this.switchStatus = switchStatus;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false.
    View root = inflater.inflate(R.layout.layout_common_setting_item, parent, false);
    // Needs a non-null parent; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSettingItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      // The ids differ from the field names, such as iv_common_item_right_arrow for ivRightArrow
      // and tv_item_desc for tvDesc.
      id = R.id.iv_common_item_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_item_logo;
      ImageView ivItemLogo = rootView.findViewById(id);
      if (ivItemLogo == null) {
        break missingId;
      }

      id = R.id.rl_item_right;
      // This lookup also matches only within the root's subtree, so the nested container must
      // carry this id.
      RelativeLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.switch_status;
      Switch switchStatus = rootView.findViewById(id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a RelativeLayout.
      return new LayoutCommonSettingItemBinding((RelativeLayout) rootView, ivRightArrow, ivItemLogo,
          rlRight, switchStatus, tvDesc, tvName);
    }
    // Produces the package-qualified entry name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
