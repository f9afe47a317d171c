/*
 * Inflates or wraps the dialog_add_child_message layout and resolves its twelve named child views
 * into public final fields, with the FrameLayout root kept private and returned by getRoot. Both
 * inflate overloads end in bind. bind looks up each required ID in a fixed order and either builds
 * the binding through the private constructor or throws, so an instance exists only when every
 * view was found. Callers keep the returned object and read the fields directly instead of calling
 * findViewById themselves.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.jalmelio.gelivable.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class AddChildMessageDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot, which narrows the ViewBinding
   * return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final MaterialCheckBox websiteCheckBox;

  @NonNull
  public final MaterialCheckBox workerCheckBox;

  @NonNull
  public final AppCompatEditText contentEditText;

  @NonNull
  public final LinearLayout objectLayout;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final MaterialRadioButton remarkRadioButton;

  @NonNull
  public final RadioButton serverRadioButton;

  @NonNull
  public final RadioGroup typeRadioGroup;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given with no further checks.
   */
  private AddChildMessageDialogBinding(@NonNull FrameLayout rootView, @NonNull Button cancelButton,
      @NonNull Button submitButton, @NonNull MaterialCheckBox websiteCheckBox,
      @NonNull MaterialCheckBox workerCheckBox, @NonNull AppCompatEditText contentEditText,
      @NonNull LinearLayout objectLayout, @NonNull LinearLayout typeLayout, @NonNull View loadingView,
      @NonNull MaterialRadioButton remarkRadioButton, @NonNull RadioButton serverRadioButton,
      @NonNull RadioGroup typeRadioGroup, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.websiteCheckBox = websiteCheckBox;
    this.workerCheckBox = workerCheckBox;
    this.contentEditText = contentEditText;
    this.objectLayout = objectLayout;
    this.typeLayout = typeLayout;
    this.loadingView = loadingView;
    this.remarkRadioButton = remarkRadioButton;
    this.serverRadioButton = serverRadioButton;
    this.typeRadioGroup = typeRadioGroup;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddChildMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent-derived layout parameters and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddChildMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build the root's layout
    // parameters from parent and still return the layout root itself rather than parent; attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.dialog_add_child_message, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddChildMessageDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // exception below; for example, if btn_dao_submit is absent, id still holds that ID when
    // control leaves the block.
    missingId: {
      id = R.id.btn_dao_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_dao_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cb_dacm_website;
      MaterialCheckBox websiteCheckBox = rootView.findViewById(id);
      if (websiteCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_dacm_worker;
      MaterialCheckBox workerCheckBox = rootView.findViewById(id);
      if (workerCheckBox == null) {
        break missingId;
      }

      id = R.id.et_dacm_content;
      AppCompatEditText contentEditText = rootView.findViewById(id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.ll_dacm_object;
      LinearLayout objectLayout = rootView.findViewById(id);
      if (objectLayout == null) {
        break missingId;
      }

      id = R.id.ll_dacm_type;
      LinearLayout typeLayout = rootView.findViewById(id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rb_dacm_option_remark;
      MaterialRadioButton remarkRadioButton = rootView.findViewById(id);
      if (remarkRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_dacm_option_server;
      RadioButton serverRadioButton = rootView.findViewById(id);
      if (serverRadioButton == null) {
        break missingId;
      }

      id = R.id.rg_dacm_type;
      RadioGroup typeRadioGroup = rootView.findViewById(id);
      if (typeRadioGroup == null) {
        break missingId;
      }

      id = R.id.tv_dacm_title;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast assumes the layout root
      // is a FrameLayout and fails with ClassCastException otherwise.
      return new AddChildMessageDialogBinding((FrameLayout) rootView, cancelButton, submitButton,
          websiteCheckBox, workerCheckBox, contentEditText, objectLayout, typeLayout, loadingView,
          remarkRadioButton, serverRadioButton, typeRadioGroup, titleTextView);
    }
    // getResourceName turns the numeric ID back into its full resource name (package, type and
    // entry), so the message reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
