/*
 * Binds the activity_thirty_bit_code_query layout under a LinearLayout root, exposing a code
 * input, a clear icon, a query button, a result LinearLayout and four TextViews as final fields.
 * inflate builds the tree and hands it to bind, which looks up the eight views by id in
 * declaration order. bind throws for the first view that is absent. An instance is created only
 * after all eight are found.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.gelivable.R;

public final class ThirtyBitCodeQueryBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final Button queryButton;

  @androidx.annotation.NonNull
  public final EditText codeInput;

  @androidx.annotation.NonNull
  public final ImageView clearIcon;

  /**
   * Only a reference is kept here; showing or hiding this layout is left to the code that owns the
   * binding.
   */
  @androidx.annotation.NonNull
  public final LinearLayout resultLayout;

  @androidx.annotation.NonNull
  public final TextView bitCodeText;

  @androidx.annotation.NonNull
  public final TextView powerOnPswText;

  @androidx.annotation.NonNull
  public final TextView powerOnPswTempText;

  @androidx.annotation.NonNull
  public final TextView thirtyBitCodeText;

  /**
   * The argument order must match the order bind passes the views in. Several arguments share a
   * type, so a swap would still compile.
   */
  private ThirtyBitCodeQueryBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull Button queryButton, @androidx.annotation.NonNull EditText codeInput,
      @androidx.annotation.NonNull ImageView clearIcon, @androidx.annotation.NonNull LinearLayout resultLayout,
      @androidx.annotation.NonNull TextView bitCodeText, @androidx.annotation.NonNull TextView powerOnPswText,
      @androidx.annotation.NonNull TextView powerOnPswTempText,
      @androidx.annotation.NonNull TextView thirtyBitCodeText) {
    this.rootView = rootView;
    this.queryButton = queryButton;
    this.codeInput = codeInput;
    this.clearIcon = clearIcon;
    this.resultLayout = resultLayout;
    this.bitCodeText = bitCodeText;
    this.powerOnPswText = powerOnPswText;
    this.powerOnPswTempText = powerOnPswTempText;
    this.thirtyBitCodeText = thirtyBitCodeText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ThirtyBitCodeQueryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ThirtyBitCodeQueryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name, so changes to this binding's views are made in
    // activity_thirty_bit_code_query. The parent is given for layout params, and addView attaches
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_thirty_bit_code_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ThirtyBitCodeQueryBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this block with id still naming the sought view, which skips
    // the constructor.
    missingId: {
      id = R.id.btn_query;
      Button queryButton = rootView.findViewById(id);
      if (queryButton == null) {
        break missingId;
      }

      id = R.id.et_code_input;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.iv_et_clear;
      ImageView clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.tv_bit_code;
      TextView bitCodeText = rootView.findViewById(id);
      if (bitCodeText == null) {
        break missingId;
      }

      id = R.id.tv_power_on_psw;
      TextView powerOnPswText = rootView.findViewById(id);
      if (powerOnPswText == null) {
        break missingId;
      }

      id = R.id.tv_power_on_psw_temp;
      TextView powerOnPswTempText = rootView.findViewById(id);
      if (powerOnPswTempText == null) {
        break missingId;
      }

      id = R.id.tv_thirty_bit_code;
      TextView thirtyBitCodeText = rootView.findViewById(id);
      if (thirtyBitCodeText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A top view that is not a LinearLayout throws
      // ClassCastException.
      return new ThirtyBitCodeQueryBinding((LinearLayout) rootView, queryButton, codeInput,
          clearIcon, resultLayout, bitCodeText, powerOnPswText, powerOnPswTempText,
          thirtyBitCodeText);
    }
    // For example, a tree where btn_query, et_code_input and iv_et_clear exist but ll_result does
    // not stops at the fourth lookup and reports ll_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
