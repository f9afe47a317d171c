package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.l0;
import androidx.annotation.n0;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.ImageCollectView;

public final class InstallOtherPicCollectItemBinding implements ViewBinding {
  @l0
  private final RelativeLayout rootView;

  @l0
  public final ImageCollectView imageCollectView;

  private InstallOtherPicCollectItemBinding(@l0 RelativeLayout rootView,
      @l0 ImageCollectView imageCollectView) {
    this.rootView = rootView;
    this.imageCollectView = imageCollectView;
  }

  @Override
  @l0
  public RelativeLayout getRoot() {
    return rootView;
  }

  @l0
  public static InstallOtherPicCollectItemBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0
  public static InstallOtherPicCollectItemBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params. Attachment happens through addView below, which throws
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_install_other_pic_collect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0
  public static InstallOtherPicCollectItemBinding bind(@l0 View rootView) {
    int id;
    missingId: {
      // The id is set before the lookup so that the exception below can name it if the view is
      // absent.
      id = R.id.v_other_img_collect;
      ImageCollectView imageCollectView = rootView.findViewById(id);
      if (imageCollectView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root class throws a ClassCastException here.
      return new InstallOtherPicCollectItemBinding((RelativeLayout) rootView, imageCollectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
