/*
 * Binds layout_img_data_collect_template, rooted at a ConstraintLayout, to a ShapeableImageView,
 * the ImageView ivImgClear and three TextViews. The inflate overloads build the tree and defer to
 * bind, which looks up the five ids in order. It either throws naming the first absent one or
 * builds the binding through the private constructor.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmelio.gelivable.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutImgDataCollectTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ShapeableImageView from the Material Components library; a view of another type under
   * iv_collect_pic fails with ClassCastException where bind assigns the lookup result.
   */
  @NonNull
  public final ShapeableImageView ivCollectPic;

  @NonNull
  public final ImageView ivImgClear;

  @NonNull
  public final TextView tvImgPreview;

  @NonNull
  public final TextView tvPicType;

  @NonNull
  public final TextView tvTakePic;

  /**
   * Private; reached only from bind after all five lookups have succeeded.
   */
  private LayoutImgDataCollectTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCollectPic, @NonNull ImageView ivImgClear,
      @NonNull TextView tvImgPreview, @NonNull TextView tvPicType, @NonNull TextView tvTakePic) {
    this.rootView = rootView;
    this.ivCollectPic = ivCollectPic;
    this.ivImgClear = ivImgClear;
    this.tvImgPreview = tvImgPreview;
    this.tvPicType = tvPicType;
    this.tvTakePic = tvTakePic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgDataCollectTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImgDataCollectTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies LayoutParams; addView attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_img_data_collect_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImgDataCollectTemplateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // Order matters for reporting: with tv_img_preview and tv_take_pic both absent, the block
      // breaks at tv_img_preview, the third lookup, and only that id is named.
      id = R.id.iv_collect_pic;
      ShapeableImageView ivCollectPic = rootView.findViewById(id);
      if (ivCollectPic == null) {
        break missingId;
      }

      id = R.id.iv_img_clear;
      ImageView ivImgClear = rootView.findViewById(id);
      if (ivImgClear == null) {
        break missingId;
      }

      id = R.id.tv_img_preview;
      TextView tvImgPreview = rootView.findViewById(id);
      if (tvImgPreview == null) {
        break missingId;
      }

      id = R.id.tv_pic_type;
      TextView tvPicType = rootView.findViewById(id);
      if (tvPicType == null) {
        break missingId;
      }

      id = R.id.tv_take_pic;
      TextView tvTakePic = rootView.findViewById(id);
      if (tvTakePic == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, such as when a child view
      // is passed instead of the layout root.
      return new LayoutImgDataCollectTemplateBinding((ConstraintLayout) rootView, ivCollectPic,
          ivImgClear, tvImgPreview, tvPicType, tvTakePic);
    }
    // The message carries the full package:id/entry name returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
