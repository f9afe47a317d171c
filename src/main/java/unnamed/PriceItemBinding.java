/*
 * Binds the price row layout, a LinearLayout holding name and amount EditTexts and a delete
 * Button, by looking each view up once by id.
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

/**
 * View binding of R.layout.price_item.
 */
public final class PriceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText amountEdit;

  @NonNull
  public final Button deleteButton;

  /**
   * The cast requires the layout root to be a LinearLayout. Each field holds whatever findViewById
   * returns under that root.
   */
  private PriceItemBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.nameEdit = rootView.findViewById(R.id.name_edit);
    this.amountEdit = rootView.findViewById(R.id.amount_edit);
    this.deleteButton = rootView.findViewById(R.id.delete_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent but attachToRoot false, so the parent still supplies layout params, then
   * adds the row itself when asked. A true attachToParent needs a non-null parent. The root is
   * then bound.
   */
  @NonNull
  public static PriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceItemBinding bind(@NonNull View rootView) {
    return new PriceItemBinding(rootView);
  }
}
