/*
 * Binds the children of one layout to typed fields, so callers reach a form, two text inputs and a
 * select item without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind, which looks each child up by id, throws at the first one that is absent, and otherwise
 * returns an instance with every field set.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;
import com.jalmelio.gelivable.view.form.InputItemView;
import com.jalmelio.gelivable.view.form.SelectItemView;

public final class CreateInstallBasicFragmentBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ScrollView rootView;

  @androidx.annotation.NonNull
  public final FormLayout formLayout;

  @androidx.annotation.NonNull
  public final InputItemView regionInput;

  @androidx.annotation.NonNull
  public final InputItemView areaCodeInput;

  @androidx.annotation.NonNull
  public final SelectItemView vipSelect;

  private CreateInstallBasicFragmentBinding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull FormLayout formLayout, @androidx.annotation.NonNull InputItemView regionInput,
      @androidx.annotation.NonNull InputItemView areaCodeInput, @androidx.annotation.NonNull SelectItemView vipSelect) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.regionInput = regionInput;
    this.areaCodeInput = areaCodeInput;
    this.vipSelect = vipSelect;
  }

  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CreateInstallBasicFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CreateInstallBasicFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout params; attaching is done
    // below so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_create_install_basic, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CreateInstallBasicFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing one.
    int id;
    // A break skips the return and falls to the error code below, so id must be set before each
    // lookup, or the message names the wrong view.
    missingId: {
      id = R.id.fl_fcib_form;
      FormLayout formLayout = rootView.findViewById(R.id.fl_fcib_form);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.iiv_fcib_region;
      InputItemView regionInput = rootView.findViewById(R.id.iiv_fcib_region);
      if (regionInput == null) {
        break missingId;
      }

      id = R.id.iiv_scib_area_code;
      InputItemView areaCodeInput = rootView.findViewById(R.id.iiv_scib_area_code);
      if (areaCodeInput == null) {
        break missingId;
      }

      id = R.id.siv_fcib_vip;
      SelectItemView vipSelect = rootView.findViewById(R.id.siv_fcib_vip);
      if (vipSelect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView.
      return new CreateInstallBasicFragmentBinding((ScrollView) rootView, formLayout, regionInput,
          areaCodeInput, vipSelect);
    }
    // If the region input is missing, id equals R.id.iiv_fcib_region and the message ends with its
    // full name, package:id/iiv_fcib_region.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
