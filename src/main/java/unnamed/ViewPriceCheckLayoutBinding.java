/*
 * Binds the view_price_check_layout layout: a LinearLayout root holding an add button, a container
 * layout and a LabelText title. inflate creates the view tree and passes it to bind. bind must
 * find all three views by ID, or it throws a NullPointerException naming the first missing one.
 * Once built, the fields never change and point at views inside the same tree that getRoot
 * returns.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.LabelText;

public final class ViewPriceCheckLayoutBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final Button btnVpclAdd;

  @androidx.annotation.NonNull
  public final LinearLayout llVpclContainer;

  @androidx.annotation.NonNull
  public final LabelText tvVpclTitle;

  private ViewPriceCheckLayoutBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull Button btnVpclAdd, @androidx.annotation.NonNull LinearLayout llVpclContainer,
      @androidx.annotation.NonNull LabelText tvVpclTitle) {
    this.rootView = rootView;
    this.btnVpclAdd = btnVpclAdd;
    this.llVpclContainer = llVpclContainer;
    this.tvVpclTitle = tvVpclTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewPriceCheckLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ViewPriceCheckLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added to the parent afterwards, so the returned
    // binding wraps the inflated LinearLayout rather than the parent. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_price_check_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ViewPriceCheckLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The lookups run in order, and each records its ID first, so after a break, id names the
    // first view that was not found.
    missingId: {
      id = R.id.btn_vpcl_add;
      Button btnVpclAdd = rootView.findViewById(id);
      if (btnVpclAdd == null) {
        break missingId;
      }

      id = R.id.ll_vpcl_container;
      LinearLayout llVpclContainer = rootView.findViewById(id);
      if (llVpclContainer == null) {
        break missingId;
      }

      id = R.id.tv_vpcl_title;
      LabelText tvVpclTitle = rootView.findViewById(id);
      if (tvVpclTitle == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast requires the root to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new ViewPriceCheckLayoutBinding((LinearLayout) rootView, btnVpclAdd, llVpclContainer,
          tvVpclTitle);
    }
    // Turns the numeric ID into its resource name, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
