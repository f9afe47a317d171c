/*
 * Binds the rv_accessory_list_query_detail layout, a LinearLayout holding one Button and five
 * TextViews, to typed final fields. The inflate overloads create the view and hand it to bind.
 * bind resolves each child by ID in a fixed order. Any missing child stops the search and throws a
 * NullPointerException that names its resource. The root cast happens only after all six lookups
 * succeed.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.gelivable.R;

public final class RvAccessoryListQueryDetailBinding implements ViewBinding {
  /**
   * Private. It is exposed through getRoot as the same view bind received.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final Button detailButton;

  @androidx.annotation.NonNull
  public final TextView codeText;

  @androidx.annotation.NonNull
  public final TextView modelText;

  @androidx.annotation.NonNull
  public final TextView nameText;

  @androidx.annotation.NonNull
  public final TextView typeText;

  @androidx.annotation.NonNull
  public final TextView enaCodeText;

  /**
   * Private so that bind is the only way to build an instance. Every argument is then known to be
   * non-null.
   */
  private RvAccessoryListQueryDetailBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull Button detailButton, @androidx.annotation.NonNull TextView codeText,
      @androidx.annotation.NonNull TextView modelText, @androidx.annotation.NonNull TextView nameText,
      @androidx.annotation.NonNull TextView typeText, @androidx.annotation.NonNull TextView enaCodeText) {
    this.rootView = rootView;
    this.detailButton = detailButton;
    this.codeText = codeText;
    this.modelText = modelText;
    this.nameText = nameText;
    this.typeText = typeText;
    this.enaCodeText = enaCodeText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RvAccessoryListQueryDetailBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root's XML layout params go unresolved and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RvAccessoryListQueryDetailBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the eventual parent with false gives the root layout params from that parent while
    // leaving it detached. This keeps the return value as the layout root. It is added to the
    // parent only when attachToParent is true, and a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.rv_accessory_list_query_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RvAccessoryListQueryDetailBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Labeled block. A break leaves id holding the first ID whose lookup returned null.
    missingId: {
      id = R.id.btn_accessory_detail;
      Button detailButton = rootView.findViewById(id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.tv_accessory_code;
      TextView codeText = rootView.findViewById(id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.tv_accessory_model;
      TextView modelText = rootView.findViewById(id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.tv_accessory_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_accessory_type;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.tv_ena_code;
      TextView enaCodeText = rootView.findViewById(id);
      if (enaCodeText == null) {
        break missingId;
      }

      // Assumes a LinearLayout root. Any other root type throws ClassCastException here rather
      // than the missing-view exception.
      return new RvAccessoryListQueryDetailBinding((LinearLayout) rootView, detailButton, codeText,
          modelText, nameText, typeText, enaCodeText);
    }
    // Converts the missing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
