/*
 * Holds the inflated step-2 check screen, whose root is a ScrollView. It exposes one
 * SimpleCheckView, one ComposeCheckView and two buttons. inflate produces the tree and bind casts
 * the root before wrapping it, so the layout's top element must stay a ScrollView. The fields are
 * fixed at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.ScrollView;
import com.jalmelio.gelivable.view.supervise.ComposeCheckView;
import com.jalmelio.gelivable.view.supervise.SimpleCheckView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of fragment_supervise_stage1_check_step2.
 */
public final class FragmentSuperviseStage1CheckStep2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SimpleCheckView workerLookCheck;

  @NonNull
  public final ComposeCheckView supervisorLookCheck;

  @NonNull
  public final Button initDataButton;

  @NonNull
  public final Button backButton;

  private FragmentSuperviseStage1CheckStep2Binding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    // The views may be nested under the ScrollView's single child; findViewById searches the whole
    // subtree.
    this.workerLookCheck = rootView.findViewById(R.id.worker_look_check);
    this.supervisorLookCheck = rootView.findViewById(R.id.supervisor_look_check);
    this.initDataButton = rootView.findViewById(R.id.init_data_button);
    this.backButton = rootView.findViewById(R.id.back_button);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView itself, so callers can scroll it without casting.
    return rootView;
  }

  @NonNull
  public static FragmentSuperviseStage1CheckStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperviseStage1CheckStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attaching happens next, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_supervise_stage1_check_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperviseStage1CheckStep2Binding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if rootView is not a ScrollView, for example when bind is
    // handed a wrapper container instead.
    return new FragmentSuperviseStage1CheckStep2Binding((ScrollView) rootView);
  }
}
