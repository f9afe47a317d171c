/*
 * Binds the fourteen views of the assign-object dialog layout to typed final fields. Either
 * inflate overload expands the layout and passes the root to bind. bind finds every required view
 * under that root, or throws naming the first id that is missing. Buttons, text inputs, a list
 * with its SmartRefreshLayout wrapper and a loading view are all reached through the one binding
 * object returned.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * bind is the only way to obtain an instance; once it returns, every public field refers to a view
 * that was found under the root.
 */
public final class DialogAssignObjectBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final Button batResetButton;

  @androidx.annotation.NonNull
  public final Button batSearchButton;

  @androidx.annotation.NonNull
  public final Button daoCancelButton;

  @androidx.annotation.NonNull
  public final Button daoSubmitButton;

  @androidx.annotation.NonNull
  public final AppCompatEditText daoCodeEdit;

  @androidx.annotation.NonNull
  public final AppCompatEditText daoNameEdit;

  @androidx.annotation.NonNull
  public final LinearLayout daoSelectorLayout;

  /**
   * This field is typed as plain View, so any widget with the loading id satisfies the lookup; the
   * other fields require their exact widget types.
   */
  @androidx.annotation.NonNull
  public final View loadingView;

  @androidx.annotation.NonNull
  public final RecyclerView batList;

  @androidx.annotation.NonNull
  public final SmartRefreshLayout batRefreshLayout;

  @androidx.annotation.NonNull
  public final TextView daoCodeText;

  @androidx.annotation.NonNull
  public final TextView daoNameText;

  @androidx.annotation.NonNull
  public final TextView daoSelectorValueText;

  @androidx.annotation.NonNull
  public final TextView daoTitleText;

  /**
   * The constructor copies the references one by one and performs no checks of its own; bind has
   * already rejected any null.
   */
  private DialogAssignObjectBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull Button batResetButton, @androidx.annotation.NonNull Button batSearchButton,
      @androidx.annotation.NonNull Button daoCancelButton,
      @androidx.annotation.NonNull Button daoSubmitButton,
      @androidx.annotation.NonNull AppCompatEditText daoCodeEdit,
      @androidx.annotation.NonNull AppCompatEditText daoNameEdit,
      @androidx.annotation.NonNull LinearLayout daoSelectorLayout, @androidx.annotation.NonNull View loadingView,
      @androidx.annotation.NonNull RecyclerView batList,
      @androidx.annotation.NonNull SmartRefreshLayout batRefreshLayout,
      @androidx.annotation.NonNull TextView daoCodeText, @androidx.annotation.NonNull TextView daoNameText,
      @androidx.annotation.NonNull TextView daoSelectorValueText, @androidx.annotation.NonNull TextView daoTitleText) {
    this.rootView = rootView;
    this.batResetButton = batResetButton;
    this.batSearchButton = batSearchButton;
    this.daoCancelButton = daoCancelButton;
    this.daoSubmitButton = daoSubmitButton;
    this.daoCodeEdit = daoCodeEdit;
    this.daoNameEdit = daoNameEdit;
    this.daoSelectorLayout = daoSelectorLayout;
    this.loadingView = loadingView;
    this.batList = batList;
    this.batRefreshLayout = batRefreshLayout;
    this.daoCodeText = daoCodeText;
    this.daoNameText = daoNameText;
    this.daoSelectorValueText = daoSelectorValueText;
    this.daoTitleText = daoTitleText;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to bind; this is the view that must go into the dialog window
    // for the bound widgets to be shown.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogAssignObjectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's own XML layout parameters are dropped, because
    // there is no container to generate them from.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogAssignObjectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true; parent is used only to build the
    // root's layout parameters, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_assign_object, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built only after any attach, so a layout missing one of its views throws with
    // its root already inside parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogAssignObjectBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_bat_reset;
      Button batResetButton = rootView.findViewById(id);
      if (batResetButton == null) {
        break missingId;
      }

      id = R.id.btn_bat_search;
      Button batSearchButton = rootView.findViewById(id);
      if (batSearchButton == null) {
        break missingId;
      }

      id = R.id.btn_dao_cancel;
      Button daoCancelButton = rootView.findViewById(id);
      if (daoCancelButton == null) {
        break missingId;
      }

      id = R.id.btn_dao_submit;
      Button daoSubmitButton = rootView.findViewById(id);
      if (daoSubmitButton == null) {
        break missingId;
      }

      id = R.id.et_dao_code;
      AppCompatEditText daoCodeEdit = rootView.findViewById(id);
      if (daoCodeEdit == null) {
        break missingId;
      }

      id = R.id.et_dao_name;
      AppCompatEditText daoNameEdit = rootView.findViewById(id);
      if (daoNameEdit == null) {
        break missingId;
      }

      id = R.id.ll_dao_selector;
      LinearLayout daoSelectorLayout = rootView.findViewById(id);
      if (daoSelectorLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_bat_list;
      RecyclerView batList = rootView.findViewById(id);
      if (batList == null) {
        break missingId;
      }

      id = R.id.srl_bat_refresh;
      SmartRefreshLayout batRefreshLayout = rootView.findViewById(id);
      if (batRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_dao_code;
      TextView daoCodeText = rootView.findViewById(id);
      if (daoCodeText == null) {
        break missingId;
      }

      id = R.id.tv_dao_name;
      TextView daoNameText = rootView.findViewById(id);
      if (daoNameText == null) {
        break missingId;
      }

      id = R.id.tv_dao_selector_value;
      TextView daoSelectorValueText = rootView.findViewById(id);
      if (daoSelectorValueText == null) {
        break missingId;
      }

      id = R.id.tv_dao_title;
      TextView daoTitleText = rootView.findViewById(id);
      if (daoTitleText == null) {
        break missingId;
      }

      // This return is the only exit that yields a binding; every missing view leaves the labelled
      // block with id set and falls through to the throw.
      return new DialogAssignObjectBinding((FrameLayout) rootView, batResetButton, batSearchButton,
          daoCancelButton, daoSubmitButton, daoCodeEdit, daoNameEdit, daoSelectorLayout, loadingView,
          batList, batRefreshLayout, daoCodeText, daoNameText, daoSelectorValueText, daoTitleText);
    }
    // The full resource name, such as one ending in id/loading, makes the exception text identify
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
