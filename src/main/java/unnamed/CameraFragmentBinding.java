/*
 * Binds the fragment_camera layout: its RelativeLayout root plus a camera GL view, four image
 * views, a title text and a second GL surface view, each found by ID in bind. The inflate
 * overloads inflate the layout and pass its root to bind. bind throws, naming the first missing
 * ID, so a returned binding always has all fields set.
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
import com.jalmelio.gelivable.video.audiovideosample.CameraGLView;
import com.jalmelio.gelivable.view.RectGLSurfaceView;

public final class CameraFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root: bind casts rootView for this field rather than looking up an ID, so
   * container and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CameraGLView cameraView;

  @NonNull
  public final ImageView scanLightImage;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView completeImage;

  @NonNull
  public final ImageView recordButtonImage;

  @NonNull
  public final TextView actionTitleText;

  @NonNull
  public final RectGLSurfaceView glSurfaceView;

  private CameraFragmentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull CameraGLView cameraView, @NonNull ImageView scanLightImage, @NonNull ImageView cancelImage,
      @NonNull ImageView completeImage, @NonNull ImageView recordButtonImage, @NonNull TextView actionTitleText,
      @NonNull RectGLSurfaceView glSurfaceView) {
    this.rootView = rootView;
    this.container = container;
    this.cameraView = cameraView;
    this.scanLightImage = scanLightImage;
    this.cancelImage = cancelImage;
    this.completeImage = completeImage;
    this.recordButtonImage = recordButtonImage;
    this.actionTitleText = actionTitleText;
    this.glSurfaceView = glSurfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout parameters but never attaches here; the later addView
    // does that when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFragmentBinding bind(@NonNull View rootView) {
    // Starts unset and is assigned each view's ID just before its lookup, so the exception below
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.cameraView;
      // No lookup happens for the container, so it cannot trigger the missing-ID path; a root that
      // is not a RelativeLayout fails here with a ClassCastException before any view is searched.
      RelativeLayout container = (RelativeLayout) rootView;
      CameraGLView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.iv_page_scan_light;
      ImageView scanLightImage = rootView.findViewById(id);
      if (scanLightImage == null) {
        break missingId;
      }

      id = R.id.iv_recorder_cancel;
      ImageView cancelImage = rootView.findViewById(id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.iv_recorder_complete;
      ImageView completeImage = rootView.findViewById(id);
      if (completeImage == null) {
        break missingId;
      }

      id = R.id.record_button;
      ImageView recordButtonImage = rootView.findViewById(id);
      if (recordButtonImage == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      TextView actionTitleText = rootView.findViewById(id);
      if (actionTitleText == null) {
        break missingId;
      }

      id = R.id.view_recorder_gl_surface;
      RectGLSurfaceView glSurfaceView = rootView.findViewById(id);
      if (glSurfaceView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; rootView is passed again as the private
      // root, alongside container.
      return new CameraFragmentBinding((RelativeLayout) rootView, container, cameraView,
          scanLightImage, cancelImage, completeImage, recordButtonImage, actionTitleText,
          glSurfaceView);
    }
    // Converts the failed ID to its resource name for the message; the exception is a
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
