/*
 * Checks camera use by actually starting a preview. test opens the default camera on a throwaway
 * SurfaceView holder, writes its own parameters back, sets no-op callbacks and starts the preview.
 * A failure is settled by the device's camera feature flag, and the finally block tears down any
 * camera that was opened.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class CameraAvailabilityChecker implements CallLogAccess {
    /**
     * Empty callbacks: the check only needs the preview to start, not frames or surface events.
     */
    private static final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
        }
    };
    private static final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };
    private Context context;

    CameraAvailabilityChecker(Context context) {
        this.context = context;
    }

    // True when the camera could be started, or when the device has no camera at all
    @Override
    public boolean test() throws Throwable {
        SurfaceHolder holder = (new SurfaceView(this.context)).getHolder();
        holder.addCallback(surfaceCallback);
        Camera camera = null;

        try {
            // Camera.open returns null when there is no back-facing camera; the next line then
            // throws and the catch decides the result.
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            return true;
        } catch (Throwable e) {
            boolean hasCamera = this.context.getPackageManager().hasSystemFeature("android.hardware.camera");
            return !hasCamera;
        } finally {
            // The camera is stopped and detached before release, so it is freed for other users
            // whether the probe passed or failed.
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewDisplay(null);
                camera.setPreviewCallback(null);
                camera.release();
            }

        }
    }
}
