/*
 * Wraps the root of one item layout that exposes no child views, so the binding carries only that
 * root, typed as a LinearLayout.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalmelio.gelivable.R;

public final class MachineCodeImgItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  private MachineCodeImgItemBinding(@androidx.annotation.NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MachineCodeImgItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MachineCodeImgItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching happens below, and a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.rv_machine_code_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MachineCodeImgItemBinding bind(@androidx.annotation.NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, bind only checks for null and casts; a root that is not a
    // LinearLayout throws ClassCastException.
    return new MachineCodeImgItemBinding((LinearLayout) rootView);
  }
}
