/*
 * Binds the layout_title_bar_with_two_right_btn layout, exposing its LinearLayout root and two
 * image views. inflate creates the view tree and passes its root to bind. bind looks up both image
 * views by ID and throws a NullPointerException naming the first one that is missing.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmelio.gelivable.R;

public final class TitleBarWithTwoRightBtnBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView ivMsg;

  @androidx.annotation.NonNull
  public final ImageView ivWorkOrderSearch;

  private TitleBarWithTwoRightBtnBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView ivMsg, @androidx.annotation.NonNull ImageView ivWorkOrderSearch) {
    this.rootView = rootView;
    this.ivMsg = ivMsg;
    this.ivWorkOrderSearch = ivWorkOrderSearch;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TitleBarWithTwoRightBtnBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TitleBarWithTwoRightBtnBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand after inflation, so bind always receives the
    // inflated root rather than the parent. If attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.layout_title_bar_with_two_right_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TitleBarWithTwoRightBtnBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each lookup stores its ID in id before the null test, so after a break, id names the missing
    // view for the message below.
    missingId: {
      id = R.id.iv_msg;
      ImageView ivMsg = rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_work_order_search;
      ImageView ivWorkOrderSearch = rootView.findViewById(id);
      if (ivWorkOrderSearch == null) {
        break missingId;
      }

      // The root cast runs only after both views are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new TitleBarWithTwoRightBtnBinding((LinearLayout) rootView, ivMsg, ivWorkOrderSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
