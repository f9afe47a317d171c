/*
 * Binds the repair product form layout and exposes its views as fields: the FormLayout, three
 * SelectItemViews, six InputItemViews and a delete Button. The views are looked up once by id when
 * a binding is made. Callers either inflate the layout through this class or bind an already
 * inflated root. Either way they read the fields directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;
import com.jalmelio.gelivable.view.form.InputItemView;
import com.jalmelio.gelivable.view.form.SelectItemView;

/**
 * View binding of R.layout.view_repair_fault_product.
 */
public final class ProductFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormLayout formLayout;

  @NonNull
  public final SelectItemView categorySelect;

  @NonNull
  public final SelectItemView subclassSelect;

  @NonNull
  public final SelectItemView seriesSelect;

  @NonNull
  public final InputItemView modelItem;

  @NonNull
  public final InputItemView barcodeInput;

  @NonNull
  public final InputItemView warrantyTimeItem;

  @NonNull
  public final InputItemView warrantyYearItem;

  @NonNull
  public final InputItemView settlementCountItem;

  @NonNull
  public final InputItemView partItem;

  @NonNull
  public final Button deleteButton;

  /**
   * The root must be a LinearLayout, or the cast throws. Each field is what findViewById finds
   * under it, so the layout has to keep these ids for the fields to be filled.
   */
  private ProductFormBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    this.formLayout = rootView.findViewById(R.id.fl_vrfp_form);
    this.categorySelect = rootView.findViewById(R.id.iiv_vrfp_category);
    this.subclassSelect = rootView.findViewById(R.id.iiv_vrfp_second_category);
    this.seriesSelect = rootView.findViewById(R.id.iiv_vrfp_series);
    this.modelItem = rootView.findViewById(R.id.iiv_vrfp_model);
    this.barcodeInput = rootView.findViewById(R.id.iiv_vrfp_barcode);
    this.warrantyTimeItem = rootView.findViewById(R.id.iiv_vrfp_warranty_time);
    this.warrantyYearItem = rootView.findViewById(R.id.iiv_vrfp_warranty_year);
    this.settlementCountItem = rootView.findViewById(R.id.iiv_vrfp_settlement_count);
    this.partItem = rootView.findViewById(R.id.iiv_vrfp_part);
    this.deleteButton = rootView.findViewById(R.id.btn_vrfp_delete);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching lets the parent supply layout params. The view
   * is then added explicitly only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ProductFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_repair_fault_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an already inflated root, for example a recycled row, without inflating again.
   */
  @NonNull
  public static ProductFormBinding bind(@NonNull View rootView) {
    return new ProductFormBinding(rootView);
  }
}
