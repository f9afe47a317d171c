/*
 * Binds the first check page of supervise stage 1, rooted in a ScrollView, to typed views. bind
 * requires eight views, two buttons and six check views, and throws a NullPointerException naming
 * the first one absent. Three further views are looked up in the constructor without any check, so
 * the same class binds layouts with or without them. inflate builds the tree and routes its root
 * through bind, so both entry points enforce the same required set.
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
import com.jalmelio.gelivable.view.supervise.AgreementCheckView;
import com.jalmelio.gelivable.view.supervise.InputCheckView;
import com.jalmelio.gelivable.view.supervise.SimpleCheckView;

public final class FragmentSuperviseStage1CheckFirstBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button saveButton;

  /**
   * The address, name and phone checks are InputCheckViews, the two agreements are
   * AgreementCheckViews, and workerCheck is a SimpleCheckView. All six use ids prefixed
   * scv_fss1cf.
   */
  @NonNull
  public final InputCheckView addressCheck;

  @NonNull
  public final AgreementCheckView installAgreement;

  @NonNull
  public final InputCheckView nameCheck;

  @NonNull
  public final InputCheckView phoneCheck;

  @NonNull
  public final AgreementCheckView saleAgreement;

  @NonNull
  public final SimpleCheckView workerCheck;

  // Views only the legacy first-page variants use; null when the layout lacks them.
  public final Button previousButton;

  /**
   * Looked up by result_layout, and submitLayout by submit_layout, ids without the fss1cf prefix.
   * bind never checks them, so code that uses either must handle null.
   */
  public final LinearLayout resultLayout;

  public final LinearLayout submitLayout;

  /**
   * Private: bind checks the eight required views before calling it.
   */
  private FragmentSuperviseStage1CheckFirstBinding(@NonNull ScrollView rootView,
      @NonNull Button nextButton, @NonNull Button saveButton, @NonNull InputCheckView addressCheck,
      @NonNull AgreementCheckView installAgreement, @NonNull InputCheckView nameCheck,
      @NonNull InputCheckView phoneCheck, @NonNull AgreementCheckView saleAgreement,
      @NonNull SimpleCheckView workerCheck) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.saveButton = saveButton;
    this.addressCheck = addressCheck;
    this.installAgreement = installAgreement;
    this.nameCheck = nameCheck;
    this.phoneCheck = phoneCheck;
    this.saleAgreement = saleAgreement;
    this.workerCheck = workerCheck;
    // These lookups run on the root passed in, and a null result is stored as is rather than
    // reported.
    this.previousButton = rootView.findViewById(R.id.btn_fss1cf_previous);
    this.resultLayout = rootView.findViewById(R.id.result_layout);
    this.submitLayout = rootView.findViewById(R.id.submit_layout);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperviseStage1CheckFirstBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless inflation gives the root no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperviseStage1CheckFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately, so the layout's root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_supervise_stage1_check_first, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperviseStage1CheckFirstBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Only the eight required views are checked here. If several are missing, the first in this
    // order, starting with btn_fss1cf_next, is reported.
    missingId: {
      id = R.id.btn_fss1cf_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.btn_fss1cf_save;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scv_fss1cf_address;
      InputCheckView addressCheck = rootView.findViewById(id);
      if (addressCheck == null) {
        break missingId;
      }

      id = R.id.scv_fss1cf_install_agreement;
      AgreementCheckView installAgreement = rootView.findViewById(id);
      if (installAgreement == null) {
        break missingId;
      }

      id = R.id.scv_fss1cf_name;
      InputCheckView nameCheck = rootView.findViewById(id);
      if (nameCheck == null) {
        break missingId;
      }

      id = R.id.scv_fss1cf_phone;
      InputCheckView phoneCheck = rootView.findViewById(id);
      if (phoneCheck == null) {
        break missingId;
      }

      id = R.id.scv_fss1cf_sale_agreement;
      AgreementCheckView saleAgreement = rootView.findViewById(id);
      if (saleAgreement == null) {
        break missingId;
      }

      id = R.id.scv_fss1cf_worker;
      SimpleCheckView workerCheck = rootView.findViewById(id);
      if (workerCheck == null) {
        break missingId;
      }

      // Requires the layout root to be a ScrollView, or the cast throws ClassCastException.
      return new FragmentSuperviseStage1CheckFirstBinding((ScrollView) rootView, nextButton,
          saveButton, addressCheck, installAgreement, nameCheck, phoneCheck, saleAgreement,
          workerCheck);
    }
    // id names the lookup that failed, since each assignment comes before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
