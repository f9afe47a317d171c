package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.l0;
import androidx.annotation.n0;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.video.audiovideosample.CameraGLView;
import com.jalmelio.gelivable.view.RectGLSurfaceView;

/**
 * Seven views are required under the root. The container field is not looked up and always refers
 * to the root itself.
 */
public final class CameraFragmentBinding implements ViewBinding {
  @l0
  private final RelativeLayout rootView;

  @l0
  public final RelativeLayout container;

  @l0
  public final CameraGLView cameraView;

  @l0
  public final ImageView scanLightImage;

  @l0
  public final ImageView cancelImage;

  @l0
  public final ImageView completeImage;

  @l0
  public final ImageView recordButtonImage;

  @l0
  public final TextView actionTitleText;

  @l0
  public final RectGLSurfaceView glSurfaceView;

  private CameraFragmentBinding(@l0 RelativeLayout rootView, @l0 RelativeLayout container,
      @l0 CameraGLView cameraView, @l0 ImageView scanLightImage, @l0 ImageView cancelImage,
      @l0 ImageView completeImage, @l0 ImageView recordButtonImage, @l0 TextView actionTitleText,
      @l0 RectGLSurfaceView glSurfaceView) {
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
  @l0
  public RelativeLayout getRoot() {
    return rootView;
  }

  @l0
  public static CameraFragmentBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0
  public static CameraFragmentBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done solely by the addView below,
    // and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0
  public static CameraFragmentBinding bind(@l0 View rootView) {
    int id;
    missingId: {
      // The id is set before the container cast. A root that is not a RelativeLayout therefore
      // throws a ClassCastException at the next line, not the missing-view exception.
      id = R.id.cameraView;
      // The container is the root cast to RelativeLayout, not a child found by id. It and rootView
      // are the same object.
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
      // CameraGLView and RectGLSurfaceView are project classes. The views under these ids must be
      // of those classes or subclasses, or the assignment throws a ClassCastException.
      RectGLSurfaceView glSurfaceView = rootView.findViewById(id);
      if (glSurfaceView == null) {
        break missingId;
      }

      return new CameraFragmentBinding((RelativeLayout) rootView, container, cameraView,
          scanLightImage, cancelImage, completeImage, recordButtonImage, actionTitleText,
          glSurfaceView);
    }
    // At this point the id holds the first missing view in the order checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
