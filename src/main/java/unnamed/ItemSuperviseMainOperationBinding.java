/*
 * Binds the seven views of one supervise operation item layout: a time view, a type layout and
 * five text views under a LinearLayout root. The inflate overloads expand the layout and pass its
 * root to bind, which finds each view by id. Any missing view makes bind throw an exception naming
 * that id. Each binding holds the views of one inflated item only, so a separate item needs its
 * own inflate or bind call.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.view.DrawableTextView;

/**
 * Instances come only from bind; every field refers to a child of the same root that getRoot
 * returns.
 */
public final class ItemSuperviseMainOperationBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * This view must be a DrawableTextView; a plain TextView under dtv_ismo_time fails with
   * ClassCastException at the lookup in bind.
   */
  @androidx.annotation.NonNull
  public final DrawableTextView timeText;

  @androidx.annotation.NonNull
  public final LinearLayout typeLayout;

  @androidx.annotation.NonNull
  public final TextView contentText;

  @androidx.annotation.NonNull
  public final TextView personText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView typeText;

  @androidx.annotation.NonNull
  public final TextView websiteText;

  /**
   * The constructor assigns the references bind has already checked and does no checking of its
   * own.
   */
  private ItemSuperviseMainOperationBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull DrawableTextView timeText,
      @androidx.annotation.NonNull LinearLayout typeLayout, @androidx.annotation.NonNull TextView contentText,
      @androidx.annotation.NonNull TextView personText, @androidx.annotation.NonNull TextView titleText,
      @androidx.annotation.NonNull TextView typeText, @androidx.annotation.NonNull TextView websiteText) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.typeLayout = typeLayout;
    this.contentText = contentText;
    this.personText = personText;
    this.titleText = titleText;
    this.typeText = typeText;
    this.websiteText = websiteText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemSuperviseMainOperationBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are discarded, so its width and height
    // settings do not take effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemSuperviseMainOperationBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; parent is passed only so the root receives layout parameters
    // suited to that container.
    View root = inflater.inflate(R.layout.item_supervise_main_operation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a layout missing a view throws with the root already
    // added to parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemSuperviseMainOperationBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dtv_ismo_time;
      DrawableTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.ll_ismo_type;
      LinearLayout typeLayout = rootView.findViewById(id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.tv_ismo_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_ismo_person;
      TextView personText = rootView.findViewById(id);
      if (personText == null) {
        break missingId;
      }

      id = R.id.tv_ismo_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_ismo_type;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.tv_ismo_website;
      TextView websiteText = rootView.findViewById(id);
      if (websiteText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException even when all seven children exist.
      return new ItemSuperviseMainOperationBinding((LinearLayout) rootView, timeText, typeLayout,
          contentText, personText, titleText, typeText, websiteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
