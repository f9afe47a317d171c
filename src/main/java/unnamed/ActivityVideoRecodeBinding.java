/*
 * Binds the video-recode layout, whose only bound view is its FrameLayout root. That root is
 * exposed both through getRoot and through the container field. bind does no id lookups: it
 * rejects a null view and casts the one it receives. inflate creates the view unattached,
 * optionally adds it to the parent and then calls bind.
 */
package unnamed;

import com.jalmelio.gelivable.R;

/**
 * A view binding class for the layout <code>res/layout/activity_video_recode.xml</code>
 */
public final class ActivityVideoRecodeBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.FrameLayout root;

  /** The root view itself */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout container;

  private ActivityVideoRecodeBinding(
      @androidx.annotation.NonNull android.widget.FrameLayout root,
      @androidx.annotation.NonNull android.widget.FrameLayout container) {
    this.root = root;
    this.container = container;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivityVideoRecodeBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // The root is the only required view, so a null root is the only missing-view case; it is
    // reported under the parameter name instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as root; the cast throws ClassCastException if the layout's top
    // element is not a FrameLayout.
    android.widget.FrameLayout container = (android.widget.FrameLayout) rootView;

    return new ActivityVideoRecodeBinding((android.widget.FrameLayout) rootView, container);
  }

  @androidx.annotation.NonNull
  public static ActivityVideoRecodeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityVideoRecodeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.activity_video_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
