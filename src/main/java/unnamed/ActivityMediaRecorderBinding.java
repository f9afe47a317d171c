/*
 * Holds direct references to the seven child views of the activity_media_recorder layout, whose
 * root must be a RelativeLayout. Either inflate method creates the layout and hands the result to
 * bind. bind looks up each required child by id in a fixed order and stops at the first missing
 * one, throwing a NullPointerException that names that view's resource. When every lookup succeeds
 * it builds an immutable holder, so callers read the public fields instead of calling findViewById
 * themselves.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.view.RectGLSurfaceView;

public final class ActivityMediaRecorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnRecorder;

  @NonNull
  public final ImageView ivPageScanLight;

  @NonNull
  public final ImageView ivRecorderCancel;

  @NonNull
  public final ImageView ivRecorderComplete;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvLocationInfo;

  @NonNull
  public final RectGLSurfaceView glSurface;

  /**
   * Private: instances come only from bind, after every reference has been checked as non-null.
   */
  private ActivityMediaRecorderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnRecorder, @NonNull ImageView ivPageScanLight,
      @NonNull ImageView ivRecorderCancel, @NonNull ImageView ivRecorderComplete,
      @NonNull TextView tvActionTitle, @NonNull TextView tvLocationInfo,
      @NonNull RectGLSurfaceView glSurface) {
    this.rootView = rootView;
    this.btnRecorder = btnRecorder;
    this.ivPageScanLight = ivPageScanLight;
    this.ivRecorderCancel = ivRecorderCancel;
    this.ivRecorderComplete = ivRecorderComplete;
    this.tvActionTitle = tvActionTitle;
    this.tvLocationInfo = tvLocationInfo;
    this.glSurface = glSurface;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, which bind then casts. Passing the parent still lets the inflater build matching
    // layout params.
    View root = inflater.inflate(R.layout.activity_media_recorder, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaRecorderBinding bind(@NonNull View rootView) {
    // Kept outside the block so that, after a break, it still holds the id whose lookup returned
    // null.
    int id;
    // Labeled block: each null lookup breaks out to the error path; only a full pass reaches the
    // return.
    missingId: {
      id = R.id.btn_recorder;
      ImageView btnRecorder = rootView.findViewById(id);
      if (btnRecorder == null) {
        break missingId;
      }

      id = R.id.iv_page_scan_light;
      ImageView ivPageScanLight = rootView.findViewById(id);
      if (ivPageScanLight == null) {
        break missingId;
      }

      id = R.id.iv_recorder_cancel;
      ImageView ivRecorderCancel = rootView.findViewById(id);
      if (ivRecorderCancel == null) {
        break missingId;
      }

      id = R.id.iv_recorder_complete;
      ImageView ivRecorderComplete = rootView.findViewById(id);
      if (ivRecorderComplete == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      TextView tvActionTitle = rootView.findViewById(id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.tv_location_info;
      TextView tvLocationInfo = rootView.findViewById(id);
      if (tvLocationInfo == null) {
        break missingId;
      }

      // The view_recorder_gl_surface id fills the glSurface field.
      id = R.id.view_recorder_gl_surface;
      RectGLSurfaceView glSurface = rootView.findViewById(id);
      if (glSurface == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityMediaRecorderBinding((RelativeLayout) rootView, btnRecorder,
          ivPageScanLight, ivRecorderCancel, ivRecorderComplete, tvActionTitle, tvLocationInfo,
          glSurface);
    }
    // Turns the numeric id into its full resource name, such as package:id/btn_recorder, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
