/*
 * Holds the item_address_pick row, whose root is a LinearLayout holding a name text and a selected
 * icon. inflate builds the row and bind casts and wraps it, finding the two children once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * View binding of R.layout.item_address_pick.
 */
public final class ItemAddressPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView selectedIcon;

  private ItemAddressPickBinding(@NonNull View rootView) {
    // The cast requires the layout's top element to be a LinearLayout; any other root throws
    // ClassCastException.
    this.rootView = (LinearLayout) rootView;
    // Both views are found by id under the row root.
    this.nameText = rootView.findViewById(R.id.name_text);
    this.selectedIcon = rootView.findViewById(R.id.selected_icon);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's layout_ attributes are not applied. Adapters should pass the
    // RecyclerView or list as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done on the next line, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_address_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressPickBinding bind(@NonNull View rootView) {
    // Wraps a row that is already inflated, such as a recycled item view.
    return new ItemAddressPickBinding(rootView);
  }
}
