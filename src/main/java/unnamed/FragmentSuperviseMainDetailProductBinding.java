/*
 * Binds the product container of the supervise detail product fragment layout, a LinearLayout
 * under a ScrollView root, and throws if that container is absent.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalmelio.gelivable.R;

/**
 * bind is the only way to obtain an instance; its productsLayout is the single child view this
 * binding holds.
 */
public final class FragmentSuperviseMainDetailProductBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ScrollView rootView;

  @androidx.annotation.NonNull
  public final LinearLayout productsLayout;

  private FragmentSuperviseMainDetailProductBinding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull LinearLayout productsLayout) {
    this.rootView = rootView;
    this.productsLayout = productsLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentSuperviseMainDetailProductBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentSuperviseMainDetailProductBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching; parent is used only to give the root layout
    // parameters, and the next step attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_supervise_main_detail_product, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly; with a null
    // parent, only attachToParent set to false works.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing container throws while the root is already in
    // parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentSuperviseMainDetailProductBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_fsmdp_products;
      LinearLayout productsLayout = rootView.findViewById(id);
      if (productsLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed; the product container alone being
      // present is not enough.
      return new FragmentSuperviseMainDetailProductBinding((ScrollView) rootView, productsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
