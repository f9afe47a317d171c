/*
 * Binds the rv_page_scan_type_item layout, rooted at a LinearLayout, to an ImageView, a nested
 * LinearLayout and two TextViews. The inflate overloads build the tree and call bind, which looks
 * up the four ids in order, throws naming the first missing one, and otherwise builds the binding
 * through the private constructor.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public final class RvPageScanTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScanImg;

  /**
   * A LinearLayout child from ll_add_pic, separate from the LinearLayout root; both have the same
   * type, so getRoot() and this field are easy to confuse.
   */
  @NonNull
  public final LinearLayout llAddPic;

  @NonNull
  public final TextView tvCollectStatus;

  @NonNull
  public final TextView tvScanType;

  private RvPageScanTypeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScanImg,
      @NonNull LinearLayout llAddPic, @NonNull TextView tvCollectStatus, @NonNull TextView tvScanType) {
    this.rootView = rootView;
    this.ivScanImg = ivScanImg;
    this.llAddPic = llAddPic;
    this.tvCollectStatus = tvCollectStatus;
    this.tvScanType = tvScanType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvPageScanTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvPageScanTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When used for RecyclerView rows, attachToParent must stay false, since RecyclerView adds
    // item views itself; parent then only supplies LayoutParams.
    View root = inflater.inflate(R.layout.rv_page_scan_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvPageScanTypeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // With ll_add_pic and tv_scan_type both absent, the block breaks at ll_add_pic, the second
      // lookup, and only that id is reported.
      id = R.id.iv_scan_img;
      ImageView ivScanImg = rootView.findViewById(id);
      if (ivScanImg == null) {
        break missingId;
      }

      id = R.id.ll_add_pic;
      LinearLayout llAddPic = rootView.findViewById(id);
      if (llAddPic == null) {
        break missingId;
      }

      id = R.id.tv_collect_status;
      TextView tvCollectStatus = rootView.findViewById(id);
      if (tvCollectStatus == null) {
        break missingId;
      }

      id = R.id.tv_scan_type;
      TextView tvScanType = rootView.findViewById(id);
      if (tvScanType == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new RvPageScanTypeItemBinding((LinearLayout) rootView, ivScanImg, llAddPic,
          tvCollectStatus, tvScanType);
    }
    // getResourceName gives the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
