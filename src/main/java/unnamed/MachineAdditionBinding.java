/*
 * Holds the views of the machine_addition layout: an expand layout, a label, a barcode field with
 * its pick button, a two-button radio group and a photo view. The inflate methods inflate the
 * layout, add it to a parent only when asked, and pass the root to bind, which runs the private
 * constructor. The constructor casts the root to LinearLayout, so a layout with any other root
 * type fails there with ClassCastException. It then looks up each child once by id without
 * checking the result.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.LabelText;
import com.jalmelio.gelivable.view.supervise.ExpandLayout;
import com.jalmelio.gelivable.view.supervise.PhotoExtraView;

/**
 * View binding of R.layout.machine_addition.
 */
public final class MachineAdditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandLayout expandLayout;

  @NonNull
  public final LabelText labelView;

  @NonNull
  public final EditText etBarCode;

  @NonNull
  public final Button btnPickBarCode;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final MaterialRadioButton rbType1;

  @NonNull
  public final MaterialRadioButton rbType2;

  @NonNull
  public final PhotoExtraView photoView;

  private MachineAdditionBinding(@NonNull View rootView) {
    // The cast lets getRoot return the LinearLayout type instead of plain View.
    this.rootView = (LinearLayout) rootView;
    this.expandLayout = rootView.findViewById(R.id.expand_layout);
    this.labelView = rootView.findViewById(R.id.label_view);
    this.etBarCode = rootView.findViewById(R.id.et_bar_code);
    this.btnPickBarCode = rootView.findViewById(R.id.btn_pick_bar_code);
    this.rgType = rootView.findViewById(R.id.rg_type);
    this.rbType1 = rootView.findViewById(R.id.rb_type1);
    this.rbType2 = rootView.findViewById(R.id.rb_type2);
    this.photoView = rootView.findViewById(R.id.photo_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MachineAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MachineAdditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that adding the root happens only through the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.machine_addition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MachineAdditionBinding bind(@NonNull View rootView) {
    return new MachineAdditionBinding(rootView);
  }
}
