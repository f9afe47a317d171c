/*
 * Binds a ScrollView layout holding three InputCheckView fields, for address, name and phone, plus
 * next and back buttons. inflate creates the layout from its resource and always ends in bind.
 * bind checks the five views in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that carries its resource name.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.supervise.InputCheckView;

public final class FragmentSuperviseStage1CheckStep1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The field names differ from the layout IDs: nextButton comes from btn_fss1cs1_next and
   * backButton from btn_fss1cs1_previous.
   */
  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button backButton;

  /**
   * The three inputs come from IDs prefixed scv_fss1cs1_ and are matched to fields by their
   * address, name and phone suffixes.
   */
  @NonNull
  public final InputCheckView addressInput;

  @NonNull
  public final InputCheckView nameInput;

  @NonNull
  public final InputCheckView phoneInput;

  private FragmentSuperviseStage1CheckStep1Binding(@NonNull ScrollView rootView,
      @NonNull Button nextButton, @NonNull Button backButton, @NonNull InputCheckView addressInput,
      @NonNull InputCheckView nameInput, @NonNull InputCheckView phoneInput) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.backButton = backButton;
    this.addressInput = addressInput;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperviseStage1CheckStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperviseStage1CheckStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true the root is added to the parent
    // afterwards, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_supervise_stage1_check_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperviseStage1CheckStep1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order next, previous, address, name, phone, so when several views are
    // absent the message names the earliest one in that order.
    missingId: {
      id = R.id.btn_fss1cs1_next;
      Button nextButton = (Button) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.btn_fss1cs1_previous;
      Button backButton = (Button) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.scv_fss1cs1_address;
      InputCheckView addressInput = (InputCheckView) rootView.findViewById(id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.scv_fss1cs1_name;
      InputCheckView nameInput = (InputCheckView) rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.scv_fss1cs1_phone;
      InputCheckView phoneInput = (InputCheckView) rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so bind must receive the root of this layout.
      return new FragmentSuperviseStage1CheckStep1Binding((ScrollView) rootView, nextButton,
          backButton, addressInput, nameInput, phoneInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
