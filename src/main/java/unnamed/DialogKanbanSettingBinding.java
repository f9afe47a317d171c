/*
 * Binds the dialog_kanban_setting layout as final fields: a LinearLayout root holding a
 * FlexboxLayout, a close image, a RecyclerView and a TabLayout. Both inflate overloads delegate to
 * bind. bind looks up the four children by ID in a fixed order and builds the binding only when
 * all are found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

public final class DialogKanbanSettingBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatImageView closeImage;

  @androidx.annotation.NonNull
  public final RecyclerView listView;

  @androidx.annotation.NonNull
  public final TabLayout tabLayout;

  @androidx.annotation.NonNull
  public final FlexboxLayout tagLayout;

  /**
   * Parameter order follows the lookup order in bind, not the order of the field declarations.
   * Keep the two aligned when adding a view.
   */
  private DialogKanbanSettingBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull FlexboxLayout tagLayout,
      @androidx.annotation.NonNull AppCompatImageView closeImage,
      @androidx.annotation.NonNull RecyclerView listView, @androidx.annotation.NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.closeImage = closeImage;
    this.listView = listView;
    this.tabLayout = tabLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogKanbanSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogKanbanSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind needs to cast. Attaching
    // happens below only on request. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_kanban_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogKanbanSettingBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Each break leaves id set to the view that was not found, so the message names that view.
    missingId: {
      id = R.id.fl_dks_tag;
      FlexboxLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.iv_dks_close;
      AppCompatImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rv_dks_list;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tl_dks_tab;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Assumes a LinearLayout root. Any other root type throws ClassCastException here.
      return new DialogKanbanSettingBinding((LinearLayout) rootView, tagLayout, closeImage,
          listView, tabLayout);
    }
    // Converts the missing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
