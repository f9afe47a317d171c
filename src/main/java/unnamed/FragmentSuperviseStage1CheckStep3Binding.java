/*
 * Holds the inflated step-3 check screen, rooted in a ScrollView. It exposes four SimpleCheckView
 * rows and previous and next buttons. inflate builds the tree and bind casts its root to
 * ScrollView, so that top element is required. Each field is found once in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.ScrollView;
import com.jalmelio.gelivable.view.supervise.SimpleCheckView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.gelivable.R;

/**
 * Binds the views of fragment_supervise_stage1_check_step3.
 */
public final class FragmentSuperviseStage1CheckStep3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SimpleCheckView warmMaterialCheck;

  @NonNull
  public final SimpleCheckView waterPipeCheck;

  @NonNull
  public final SimpleCheckView copperTubeCheck;

  @NonNull
  public final SimpleCheckView powerCordCheck;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final Button nextButton;

  private FragmentSuperviseStage1CheckStep3Binding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    // The four check rows and two buttons are found by their ids anywhere under the ScrollView. A
    // layout that renames an id breaks the match for that field.
    this.warmMaterialCheck = rootView.findViewById(R.id.warm_material_check);
    this.waterPipeCheck = rootView.findViewById(R.id.water_pipe_check);
    this.copperTubeCheck = rootView.findViewById(R.id.copper_tube_check);
    this.powerCordCheck = rootView.findViewById(R.id.power_cord_check);
    this.previousButton = rootView.findViewById(R.id.previous_button);
    this.nextButton = rootView.findViewById(R.id.next_button);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The narrowed ScrollView return type lets callers scroll, for example back to the top,
    // directly.
    return rootView;
  }

  @NonNull
  public static FragmentSuperviseStage1CheckStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperviseStage1CheckStep3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to build layout params, and the addView below does the attaching.
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_supervise_stage1_check_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperviseStage1CheckStep3Binding bind(@NonNull View rootView) {
    // A view whose root is not a ScrollView fails the cast here with ClassCastException.
    return new FragmentSuperviseStage1CheckStep3Binding((ScrollView) rootView);
  }
}
