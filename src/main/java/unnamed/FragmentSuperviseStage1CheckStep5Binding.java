/*
 * Binds the fragment_supervise_stage1_check_step5 layout, rooted in a ScrollView, to final fields
 * for two Buttons and three custom check views (compose, price and simple). Both inflate overloads
 * delegate to bind. bind finds the five children by ID in a fixed order and builds the binding
 * only when all exist. The first missing one ends the search and is named in a
 * NullPointerException.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.supervise.ComposeCheckView;
import com.jalmelio.gelivable.view.supervise.PriceCheckView;
import com.jalmelio.gelivable.view.supervise.SimpleCheckView;

public final class FragmentSuperviseStage1CheckStep5Binding implements ViewBinding {
  /**
   * Private, reachable through getRoot. It is the view passed to bind, cast to ScrollView.
   */
  @androidx.annotation.NonNull
  private final ScrollView rootView;

  @androidx.annotation.NonNull
  public final Button operationButton;

  @androidx.annotation.NonNull
  public final Button previousButton;

  @androidx.annotation.NonNull
  public final ComposeCheckView specialCheckView;

  @androidx.annotation.NonNull
  public final PriceCheckView priceCheckView;

  @androidx.annotation.NonNull
  public final SimpleCheckView heliumCheckView;

  /**
   * Private so that instances come only from bind, with all five views already checked non-null.
   */
  private FragmentSuperviseStage1CheckStep5Binding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull Button operationButton, @androidx.annotation.NonNull Button previousButton,
      @androidx.annotation.NonNull ComposeCheckView specialCheckView,
      @androidx.annotation.NonNull PriceCheckView priceCheckView,
      @androidx.annotation.NonNull SimpleCheckView heliumCheckView) {
    this.rootView = rootView;
    this.operationButton = operationButton;
    this.previousButton = previousButton;
    this.specialCheckView = specialCheckView;
    this.priceCheckView = priceCheckView;
    this.heliumCheckView = heliumCheckView;
  }

  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentSuperviseStage1CheckStep5Binding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentSuperviseStage1CheckStep5Binding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the ScrollView root that bind casts, while the
    // parent still supplies layout params. Attaching is done below when requested. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_supervise_stage1_check_step5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentSuperviseStage1CheckStep5Binding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's ID.
    missingId: {
      id = R.id.btn_fss1cs5_operation;
      Button operationButton = rootView.findViewById(id);
      if (operationButton == null) {
        break missingId;
      }

      id = R.id.btn_fss1cs5_previous;
      Button previousButton = rootView.findViewById(id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.ccv_fss1cs5_special;
      ComposeCheckView specialCheckView = rootView.findViewById(id);
      if (specialCheckView == null) {
        break missingId;
      }

      id = R.id.pcv_fss1cs5_price;
      PriceCheckView priceCheckView = rootView.findViewById(id);
      if (priceCheckView == null) {
        break missingId;
      }

      id = R.id.scv_fss1cs5_helium;
      SimpleCheckView heliumCheckView = rootView.findViewById(id);
      if (heliumCheckView == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all five lookups succeed. A layout with another
      // root type passes every check and then throws ClassCastException here.
      return new FragmentSuperviseStage1CheckStep5Binding((ScrollView) rootView, operationButton,
          previousButton, specialCheckView, priceCheckView, heliumCheckView);
    }
    // Reached only through a break. It turns the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
