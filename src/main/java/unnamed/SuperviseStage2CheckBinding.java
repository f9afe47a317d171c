/*
 * Binds the activity_supervise_stage2_check layout. Its root is a FrameLayout that serves both as
 * the root and as content, which are the same object.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public final class SuperviseStage2CheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private SuperviseStage2CheckBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperviseStage2CheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperviseStage2CheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the FrameLayout itself; attaching it by hand needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_supervise_stage2_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperviseStage2CheckBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a null root from producing a binding whose
    // two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout content = (FrameLayout) rootView;

    return new SuperviseStage2CheckBinding((FrameLayout) rootView, content);
  }
}
