/*
 * Holds the views of the machine_extra layout: a selector, a name label with its input and pick
 * button, a remark label with its input, and a photo view. The inflate methods inflate the layout,
 * add it to a parent only when asked, and pass the root to bind, which runs the private
 * constructor. The constructor casts the root to LinearLayout, which throws ClassCastException for
 * any other root type. It then looks up each child once by id without checking the result.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.LabelText;
import com.jalmelio.gelivable.view.supervise.PhotoExtraView;
import com.jalmelio.gelivable.view.supervise.SelectorExtraView;

/**
 * View binding of R.layout.machine_extra.
 */
public final class MachineExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectorExtraView selectorView;

  @NonNull
  public final LabelText nameView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final Button pickButton;

  @NonNull
  public final LabelText remarkView;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final PhotoExtraView photoView;

  private MachineExtraBinding(@NonNull View rootView) {
    // The cast gives getRoot its LinearLayout return type.
    this.rootView = (LinearLayout) rootView;
    this.selectorView = rootView.findViewById(R.id.selector_view);
    this.nameView = rootView.findViewById(R.id.name_view);
    this.nameInput = rootView.findViewById(R.id.name_input);
    this.pickButton = rootView.findViewById(R.id.pick_button);
    this.remarkView = rootView.findViewById(R.id.remark_view);
    this.remarkInput = rootView.findViewById(R.id.remark_input);
    this.photoView = rootView.findViewById(R.id.photo_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MachineExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MachineExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The root joins the parent only through the addView below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.machine_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MachineExtraBinding bind(@NonNull View rootView) {
    return new MachineExtraBinding(rootView);
  }
}
