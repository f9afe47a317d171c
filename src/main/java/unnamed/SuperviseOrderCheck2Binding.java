/*
 * Holds references to the seven views of the second supervise order check layout inside a
 * ScrollView root: two buttons, two LinearLayout containers, two ComposeCheckView sections and one
 * SimpleCheckView. inflate builds the tree and passes its root to bind. bind looks each view up by
 * id in a fixed order and either returns the filled holder or throws a NullPointerException naming
 * the first id it could not find.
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
import com.jalmelio.gelivable.view.supervise.ComposeCheckView;
import com.jalmelio.gelivable.view.supervise.SimpleCheckView;

public final class SuperviseOrderCheck2Binding implements ViewBinding {
  /**
   * bind casts the root it receives to ScrollView, so the layout must start with one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAsoc2Save;

  @NonNull
  public final Button btnAsoc2Submit;

  @NonNull
  public final LinearLayout llAsoc2Container;

  @NonNull
  public final LinearLayout llAsoc2Content;

  @NonNull
  public final ComposeCheckView scvAsoc2Other;

  @NonNull
  public final ComposeCheckView scvAsoc2Supervisor;

  /**
   * Shares the scv prefix with the two fields above but has a different type, SimpleCheckView.
   * bind assigns it as that class, so a ComposeCheckView at this id would fail with
   * ClassCastException.
   */
  @NonNull
  public final SimpleCheckView scvAsoc2Tester;

  private SuperviseOrderCheck2Binding(@NonNull ScrollView rootView, @NonNull Button btnAsoc2Save,
      @NonNull Button btnAsoc2Submit, @NonNull LinearLayout llAsoc2Container,
      @NonNull LinearLayout llAsoc2Content, @NonNull ComposeCheckView scvAsoc2Other,
      @NonNull ComposeCheckView scvAsoc2Supervisor, @NonNull SimpleCheckView scvAsoc2Tester) {
    this.rootView = rootView;
    this.btnAsoc2Save = btnAsoc2Save;
    this.btnAsoc2Submit = btnAsoc2Submit;
    this.llAsoc2Container = llAsoc2Container;
    this.llAsoc2Content = llAsoc2Content;
    this.scvAsoc2Other = scvAsoc2Other;
    this.scvAsoc2Supervisor = scvAsoc2Supervisor;
    this.scvAsoc2Tester = scvAsoc2Tester;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperviseOrderCheck2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root carries no parent-derived layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperviseOrderCheck2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the ScrollView root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_supervise_order_check2, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperviseOrderCheck2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_asoc2_save;
      Button btnAsoc2Save = rootView.findViewById(id);
      if (btnAsoc2Save == null) {
        break missingId;
      }

      id = R.id.btn_asoc2_submit;
      Button btnAsoc2Submit = rootView.findViewById(id);
      if (btnAsoc2Submit == null) {
        break missingId;
      }

      id = R.id.ll_asoc2_container;
      LinearLayout llAsoc2Container = rootView.findViewById(id);
      if (llAsoc2Container == null) {
        break missingId;
      }

      id = R.id.ll_asoc2_content;
      LinearLayout llAsoc2Content = rootView.findViewById(id);
      if (llAsoc2Content == null) {
        break missingId;
      }

      // The check views are found after the buttons and containers, so if for example both
      // btn_asoc2_submit and scv_asoc2_tester are absent, the message names btn_asoc2_submit.
      id = R.id.scv_asoc2_other;
      ComposeCheckView scvAsoc2Other = rootView.findViewById(id);
      if (scvAsoc2Other == null) {
        break missingId;
      }

      id = R.id.scv_asoc2_supervisor;
      ComposeCheckView scvAsoc2Supervisor = rootView.findViewById(id);
      if (scvAsoc2Supervisor == null) {
        break missingId;
      }

      id = R.id.scv_asoc2_tester;
      SimpleCheckView scvAsoc2Tester = rootView.findViewById(id);
      if (scvAsoc2Tester == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all seven lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new SuperviseOrderCheck2Binding((ScrollView) rootView, btnAsoc2Save, btnAsoc2Submit,
          llAsoc2Container, llAsoc2Content, scvAsoc2Other, scvAsoc2Supervisor, scvAsoc2Tester);
    }
    // id still holds the id of the lookup that failed, so the resource name matches the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
