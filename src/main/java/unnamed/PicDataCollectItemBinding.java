/*
 * Binds the item_pic_data_collect_view layout: a RelativeLayout root with a clear icon, a
 * shapeable picture, an inner RelativeLayout and a type label. inflate builds the root and calls
 * bind. bind looks the four views up in order and returns a binding only when all are present,
 * otherwise throwing with the first missing ID's name.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class PicDataCollectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final ShapeableImageView picImage;

  /**
   * A separate RelativeLayout found by ID inside the root, not the root itself, which stays
   * private behind getRoot.
   */
  @NonNull
  public final RelativeLayout picLayout;

  @NonNull
  public final TextView picTypeText;

  private PicDataCollectItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearImage,
      @NonNull ShapeableImageView picImage, @NonNull RelativeLayout picLayout, @NonNull TextView picTypeText) {
    this.rootView = rootView;
    this.clearImage = clearImage;
    this.picImage = picImage;
    this.picLayout = picLayout;
    this.picTypeText = picTypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicDataCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicDataCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; with attachToParent false the caller gets a detached
    // root to add later.
    View root = inflater.inflate(R.layout.item_pic_data_collect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicDataCollectItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on a break, it still holds the ID that returned null;
    // for example, if only tv_pic_type is missing, the three earlier lookups pass and the message
    // names tv_pic_type.
    int id;
    missingId: {
      id = R.id.iv_img_clear;
      ImageView clearImage = rootView.findViewById(id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ShapeableImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RelativeLayout picLayout = rootView.findViewById(id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.tv_pic_type;
      TextView picTypeText = rootView.findViewById(id);
      if (picTypeText == null) {
        break missingId;
      }

      return new PicDataCollectItemBinding((RelativeLayout) rootView, clearImage, picImage,
          picLayout, picTypeText);
    }
    // getResourceName reports the ID as package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
