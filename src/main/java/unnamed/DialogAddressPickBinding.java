/*
 * Exposes the address picker dialog's views: province, city, area and street tabs, a search input,
 * the address list, a detail input, close, cancel and confirm buttons, and a loading bar. The
 * constructor looks each one up once by ID, so callers read fields instead of searching the tree.
 * inflate creates the layout and then calls bind, which wraps any view whose root is a
 * LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.view.DrawableTextView;

/**
 * View binding of R.layout.dialog_address_pick.
 */
public final class DialogAddressPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * The four tabs are the app's DrawableTextView; an ID that names another view class fails at
   * this field's assignment with ClassCastException.
   */
  @NonNull
  public final DrawableTextView provinceTab;

  @NonNull
  public final DrawableTextView cityTab;

  @NonNull
  public final DrawableTextView areaTab;

  @NonNull
  public final DrawableTextView streetTab;

  @NonNull
  public final EditText searchInput;

  /**
   * The binding only finds the list; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final EditText detailInput;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ProgressBar loadingView;

  private DialogAddressPickBinding(@NonNull View rootView) {
    // Throws ClassCastException unless the layout root is a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    // findViewById yields null for an absent ID, so the NonNull annotations hold only if the
    // layout defines every ID.
    this.closeButton = rootView.findViewById(R.id.close_button);
    this.provinceTab = rootView.findViewById(R.id.province_tab);
    this.cityTab = rootView.findViewById(R.id.city_tab);
    this.areaTab = rootView.findViewById(R.id.area_tab);
    this.streetTab = rootView.findViewById(R.id.street_tab);
    this.searchInput = rootView.findViewById(R.id.search_input);
    this.addressList = rootView.findViewById(R.id.address_list);
    this.detailInput = rootView.findViewById(R.id.detail_input);
    this.cancelButton = rootView.findViewById(R.id.cancel_button);
    this.confirmButton = rootView.findViewById(R.id.confirm_button);
    this.loadingView = rootView.findViewById(R.id.loading_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddressPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddressPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then adds the view by hand below, so the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_address_pick, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddressPickBinding bind(@NonNull View rootView) {
    // Wraps an existing view; nothing is inflated or checked.
    return new DialogAddressPickBinding(rootView);
  }
}
