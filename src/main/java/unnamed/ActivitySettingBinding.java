/*
 * Binds the activity_setting layout to typed fields so callers can reach its seven SelectItemView
 * items without repeated lookups. Both inflate overloads end in bind. bind finds each item by ID
 * in a fixed order, casts the root to LinearLayout, and builds the binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException that names the first missing ID. getRoot
 * returns the same view that bind received.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.SelectItemView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is the exact view passed to bind, cast to
   * LinearLayout.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final SelectItemView aboutUsItem;

  @androidx.annotation.NonNull
  public final SelectItemView autoRegcoQrcodeItem;

  @androidx.annotation.NonNull
  public final SelectItemView cacheClearItem;

  @androidx.annotation.NonNull
  public final SelectItemView feedbackItem;

  @androidx.annotation.NonNull
  public final SelectItemView modifyPswItem;

  @androidx.annotation.NonNull
  public final SelectItemView secretAccountItem;

  @androidx.annotation.NonNull
  public final SelectItemView versionUpdateItem;

  /**
   * Private so that instances come only from bind, where every argument has already been checked
   * non-null.
   */
  private ActivitySettingBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull SelectItemView aboutUsItem,
      @androidx.annotation.NonNull SelectItemView autoRegcoQrcodeItem,
      @androidx.annotation.NonNull SelectItemView cacheClearItem,
      @androidx.annotation.NonNull SelectItemView feedbackItem,
      @androidx.annotation.NonNull SelectItemView modifyPswItem,
      @androidx.annotation.NonNull SelectItemView secretAccountItem,
      @androidx.annotation.NonNull SelectItemView versionUpdateItem) {
    this.rootView = rootView;
    this.aboutUsItem = aboutUsItem;
    this.autoRegcoQrcodeItem = autoRegcoQrcodeItem;
    this.cacheClearItem = cacheClearItem;
    this.feedbackItem = feedbackItem;
    this.modifyPswItem = modifyPswItem;
    this.secretAccountItem = secretAccountItem;
    this.versionUpdateItem = versionUpdateItem;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivitySettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's XML layout params are therefore not resolved against any
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivitySettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The call passes false instead of attachToParent so that inflate returns the layout root
    // itself rather than the parent, which bind needs in order to cast it. Passing parent still
    // gives the root layout params from it. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivitySettingBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Labeled block. Each failed lookup breaks out while id still holds the ID that was not found,
    // so only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.item_about_us;
      SelectItemView aboutUsItem = rootView.findViewById(id);
      if (aboutUsItem == null) {
        break missingId;
      }

      id = R.id.item_auto_regco_qcode;
      SelectItemView autoRegcoQrcodeItem = rootView.findViewById(id);
      if (autoRegcoQrcodeItem == null) {
        break missingId;
      }

      id = R.id.item_cache_clear;
      SelectItemView cacheClearItem = rootView.findViewById(id);
      if (cacheClearItem == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      SelectItemView feedbackItem = rootView.findViewById(id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.item_modify_psw;
      SelectItemView modifyPswItem = rootView.findViewById(id);
      if (modifyPswItem == null) {
        break missingId;
      }

      id = R.id.item_secret_account;
      SelectItemView secretAccountItem = rootView.findViewById(id);
      if (secretAccountItem == null) {
        break missingId;
      }

      id = R.id.item_version_update;
      SelectItemView versionUpdateItem = rootView.findViewById(id);
      if (versionUpdateItem == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutUsItem, autoRegcoQrcodeItem,
          cacheClearItem, feedbackItem, modifyPswItem, secretAccountItem, versionUpdateItem);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
