/*
 * Binds the create-work-order product fragment layout, whose root is a ScrollView, to typed
 * references. inflate builds the view tree and passes its root to bind. bind looks up twelve
 * required children by id in a fixed order and only then calls the private constructor, so an
 * existing binding never holds a null view field. The first child not found ends bind with a
 * NullPointerException that names its resource id, and no partial binding is returned. Fields are
 * final and set once, so each refers to the same view for the binding's lifetime.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.form.FormLayout;
import com.jalmelio.gelivable.view.form.InputItemView;
import com.jalmelio.gelivable.view.form.SelectItemView;

public final class FragmentCreateWorkOrderProductBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as ScrollView instead of the interface's View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addButton;

  /**
   * Bound to fl_fcwop_form. The select and input items below are bound to ids with the iiv_fcwop
   * prefix, and productsLayout is bound to ll_fcwop_products.
   */
  @NonNull
  public final FormLayout formLayout;

  /**
   * categoryItem, secondCategoryItem and seriesItem are SelectItemViews; the other six items are
   * InputItemViews.
   */
  @NonNull
  public final SelectItemView categoryItem;

  @NonNull
  public final InputItemView externalNumItem;

  @NonNull
  public final InputItemView goodCodeItem;

  @NonNull
  public final InputItemView internalNumItem;

  @NonNull
  public final InputItemView modelItem;

  @NonNull
  public final InputItemView priceItem;

  @NonNull
  public final InputItemView productNumberItem;

  @NonNull
  public final SelectItemView secondCategoryItem;

  @NonNull
  public final SelectItemView seriesItem;

  @NonNull
  public final LinearLayout productsLayout;

  /**
   * Private so that only bind, after its null checks, can create a binding.
   */
  private FragmentCreateWorkOrderProductBinding(@NonNull ScrollView rootView,
      @NonNull Button addButton, @NonNull FormLayout formLayout,
      @NonNull SelectItemView categoryItem, @NonNull InputItemView externalNumItem,
      @NonNull InputItemView goodCodeItem, @NonNull InputItemView internalNumItem,
      @NonNull InputItemView modelItem, @NonNull InputItemView priceItem,
      @NonNull InputItemView productNumberItem, @NonNull SelectItemView secondCategoryItem,
      @NonNull SelectItemView seriesItem, @NonNull LinearLayout productsLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.formLayout = formLayout;
    this.categoryItem = categoryItem;
    this.externalNumItem = externalNumItem;
    this.goodCodeItem = goodCodeItem;
    this.internalNumItem = internalNumItem;
    this.modelItem = modelItem;
    this.priceItem = priceItem;
    this.productNumberItem = productNumberItem;
    this.secondCategoryItem = secondCategoryItem;
    this.seriesItem = seriesItem;
    this.productsLayout = productsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateWorkOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so its layout_
    // attributes take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateWorkOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done separately, so the returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_create_work_order_product, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateWorkOrderProductBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported;
    // for example, btn_fcwop_add is reported ahead of ll_fcwop_products.
    missingId: {
      id = R.id.btn_fcwop_add;
      Button addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.fl_fcwop_form;
      FormLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.iiv_fcwop_category;
      SelectItemView categoryItem = rootView.findViewById(id);
      if (categoryItem == null) {
        break missingId;
      }

      id = R.id.iiv_fcwop_external_num;
      InputItemView externalNumItem = rootView.findViewById(id);
      if (externalNumItem == null) {
        break missingId;
      }

      id = R.id.iiv_fcwop_good_code;
      InputItemView goodCodeItem = rootView.findViewById(id);
      if (goodCodeItem == null) {
        break missingId;
      }

      id = R.id.iiv_fcwop_internal_num;
      InputItemView internalNumItem = rootView.findViewById(id);
      if (internalNumItem == null) {
        break missingId;
      }

      id = R.id.iiv_fcwop_model;
      InputItemView modelItem = rootView.findViewById(id);
      if (modelItem == null) {
        break missingId;
      }

      id = R.id.iiv_fcwop_price;
      InputItemView priceItem = rootView.findViewById(id);
      if (priceItem == null) {
        break missingId;
      }

      id = R.id.iiv_fcwop_product_number;
      InputItemView productNumberItem = rootView.findViewById(id);
      if (productNumberItem == null) {
        break missingId;
      }

      id = R.id.iiv_fcwop_second_category;
      SelectItemView secondCategoryItem = rootView.findViewById(id);
      if (secondCategoryItem == null) {
        break missingId;
      }

      id = R.id.iiv_fcwop_series;
      SelectItemView seriesItem = rootView.findViewById(id);
      if (seriesItem == null) {
        break missingId;
      }

      id = R.id.ll_fcwop_products;
      // If two views share this id, findViewById returns whichever it reaches first, so ids must
      // stay unique in the layout for the intended view to be bound.
      LinearLayout productsLayout = rootView.findViewById(id);
      if (productsLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView, and it runs only after all twelve
      // lookups succeed.
      return new FragmentCreateWorkOrderProductBinding((ScrollView) rootView, addButton, formLayout,
          categoryItem, externalNumItem, goodCodeItem, internalNumItem, modelItem, priceItem,
          productNumberItem, secondCategoryItem, seriesItem, productsLayout);
    }
    // id holds the id whose lookup failed, because each assignment comes just before its lookup;
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
