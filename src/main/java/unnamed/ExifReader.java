package unnamed;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.List;

/**
 * Camera1 helper: opens a camera with the display orientation and a preview size that fit the
 * view, hands it its preview target and releases it. The same rotation turns a taken photo upright.
 */
public class ExifReader {
    public Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean facingBack = true;

    /**
     * Degrees the camera image must turn clockwise to be upright on the activity's display.
     */
    public int getRotationDegrees(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: break;
        }
        if (facingBack) {
            return (info.orientation - degrees + 360) % 360;
        }
        return (360 - (info.orientation + degrees) % 360) % 360;
    }

    /**
     * Returns null when no camera of that facing can be opened. A non-null holder also gets the
     * preview started on it.
     */
    public Camera openCamera(boolean back, Activity activity, SurfaceHolder holder, int viewWidth, int viewHeight) {
        release();
        int facing = back ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        facingBack = back;
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(getRotationDegrees(activity));
            Camera.Parameters params = camera.getParameters();
            Camera.Size size = chooseSize(params.getSupportedPreviewSizes(), viewWidth, viewHeight);
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
            }
            if (params.getSupportedFocusModes() != null
                    && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(params);
            if (holder != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
            return camera;
        } catch (Exception e) {
            e.printStackTrace();
            release();
            return null;
        }
    }

    /**
     * Camera sizes are landscape, so the longer view side is matched with the size's width.
     */
    private static Camera.Size chooseSize(List<Camera.Size> sizes, int viewWidth, int viewHeight) {
        if (sizes == null || viewWidth <= 0 || viewHeight <= 0) {
            return null;
        }
        float target = (float) Math.max(viewWidth, viewHeight) / Math.min(viewWidth, viewHeight);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - target);
            if (diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public void setPreviewTexture(SurfaceTexture texture) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public void release() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
