/*
 * Wraps the view tree of the dialog_repair_reason_item layout. inflate loads the layout and hands
 * its root to bind, which looks up a search EditText, two ImageViews and two RecyclerViews by id
 * and passes them to the private constructor. An instance is built only after every lookup
 * succeeds, so each public field is non-null and sits under the same LinearLayout root.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;

public final class DialogRepairReasonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView troubleList;

  /**
   * Private, so bind is the only path to an instance; the views are stored exactly as bind found
   * them.
   */
  private DialogRepairReasonItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchEdit, @NonNull ImageView closeImage, @NonNull ImageView clearImage,
      @NonNull RecyclerView categoryList, @NonNull RecyclerView troubleList) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.closeImage = closeImage;
    this.clearImage = clearImage;
    this.categoryList = categoryList;
    this.troubleList = troubleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepairReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepairReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attaching is done by
    // hand below, so the returned view is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_repair_reason_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepairReasonItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.et_repair_search;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView clearImage = rootView.findViewById(id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.rv_repair_category;
      RecyclerView categoryList = rootView.findViewById(id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.rv_select_trouble;
      RecyclerView troubleList = rootView.findViewById(id);
      if (troubleList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogRepairReasonItemBinding((LinearLayout) rootView, searchEdit, closeImage,
          clearImage, categoryList, troubleList);
    }
    // Turns the integer id into its full resource name, so the message names the view that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
