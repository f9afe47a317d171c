/*
 * Holds the input_item layout, added directly into a caller's ViewGroup. It exposes a label, an
 * edit field, a suffix, a clear icon, an action button and an error text. inflate attaches the
 * layout to parent and then binds parent, so the container is the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.LabelText;

/**
 * View binding of R.layout.input_item.
 */
public final class InputItemBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final LabelText labelText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView suffixText;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView errorText;

  private InputItemBinding(@NonNull View rootView) {
    // A root that is not a ViewGroup fails this cast.
    this.rootView = (ViewGroup) rootView;
    // Lookups span the whole container. If parent holds two input items, each id resolves to the
    // first one found, so give each input item its own parent.
    this.labelText = rootView.findViewById(R.id.label_text);
    this.inputEdit = rootView.findViewById(R.id.input_edit);
    this.suffixText = rootView.findViewById(R.id.suffix_text);
    this.clearButton = rootView.findViewById(R.id.clear_button);
    this.actionButton = rootView.findViewById(R.id.action_button);
    this.errorText = rootView.findViewById(R.id.error_text);
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /**
   * The layout is added to parent, which becomes the root.
   */
  @NonNull
  public static InputItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaching here makes the inflater add the layout's views to parent; the returned view, which
    // is parent itself, is not needed.
    inflater.inflate(R.layout.input_item, parent, true);
    return bind(parent);
  }

  @NonNull
  public static InputItemBinding bind(@NonNull View rootView) {
    // Binds any ViewGroup that already contains these ids.
    return new InputItemBinding(rootView);
  }
}
