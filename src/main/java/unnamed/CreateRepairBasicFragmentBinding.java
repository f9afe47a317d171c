/*
 * Binds the basic repair form: a FormLayout holding region and area code inputs and a VIP
 * selector. The constructor finds each view by ID in the root it is given. inflate creates the
 * fragment layout and defers to bind; a fragment that already has the view can call bind directly.
 * No lookup is checked for null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmelio.gelivable.view.form.FormLayout;
import com.jalmelio.gelivable.view.form.InputItemView;
import com.jalmelio.gelivable.view.form.SelectItemView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of fragment_create_repair_basic.
 */
public final class CreateRepairBasicFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FormLayout formLayout;

  @NonNull
  public final InputItemView regionInput;

  @NonNull
  public final InputItemView areaCodeInput;

  @NonNull
  public final SelectItemView vipSelect;

  private CreateRepairBasicFragmentBinding(@NonNull View rootView) {
    // Keeps the root as a plain View with no cast, so the layout root may be any view type.
    this.rootView = rootView;
    // Each field is assigned from findViewById's generic return, so an ID that names another view
    // class fails here with ClassCastException.
    this.formLayout = rootView.findViewById(R.id.fl_fcib_form);
    this.regionInput = rootView.findViewById(R.id.iiv_fcib_region);
    this.areaCodeInput = rootView.findViewById(R.id.iiv_scib_area_code);
    this.vipSelect = rootView.findViewById(R.id.siv_fcib_vip);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateRepairBasicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateRepairBasicFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only to resolve layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_create_repair_basic, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateRepairBasicFragmentBinding bind(@NonNull View rootView) {
    // Wraps the view as it stands and inflates nothing.
    return new CreateRepairBasicFragmentBinding(rootView);
  }
}
