/*
 * Renders the first back-facing camera's preview through an external GL texture and, while an
 * encoder is set, copies each frame into it. On the GL thread, onSurfaceCreated makes the texture
 * and SurfaceTexture, onSurfaceChanged opens the camera if none is open, and onDrawFrame draws; a
 * frame is rendered only when the SurfaceTexture reports a new one. onPause releases the camera,
 * and the next onSurfaceChanged reopens it. The preview size is the supported size whose pixel
 * area is closest to the video size, which defaults to 1280x720.
 */
package com.jalmelio.gelivable.video.audiovideosample;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.TextureDrawer;
import unnamed.TextureUtils;
import unnamed.VideoEncoder;

/**
 * Back camera preview drawn with GL. While a VideoEncoder is set, every preview frame is also
 * drawn into it.
 */
public class CameraGLView extends GLSurfaceView implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    private static final String TAG = "CameraGLView";

    public static final int SCALE_STRETCH_FIT = 0;

    private final float[] texMatrix = new float[16];
    private int videoWidth = 1280;
    private int videoHeight = 720;
    private int scaleMode = SCALE_STRETCH_FIT;
    private int textureId = -1;
    private SurfaceTexture surfaceTexture;
    private TextureDrawer drawer;
    /**
     * volatile because releaseCamera runs from onPause on the UI thread, while openCamera assigns
     * the field on the GL thread.
     */
    private volatile Camera camera;
    private VideoEncoder videoEncoder;

    public CameraGLView(Context context) {
        this(context, null);
    }

    public CameraGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Frames are drawn only on requestRender, which onFrameAvailable calls for each new camera
        // frame.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Set on the GL thread; null stops feeding the encoder.
     */
    public void setVideoEncoder(final VideoEncoder encoder) {
        queueEvent(() -> videoEncoder = encoder);
    }

    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        textureId = TextureUtils.createTexture();
        // The surface can be created again, for example after a pause, so the previous
        // SurfaceTexture is released before a new one is bound to the fresh texture id.
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        drawer = new TextureDrawer(textureId, true);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        if (camera == null) {
            openCamera();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (surfaceTexture == null) {
            return;
        }
        // updateTexImage latches the newest camera frame into the texture, and the transform
        // matrix must be read after it so that it matches that frame.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        drawer.draw(texMatrix);
        if (videoEncoder != null) {
            videoEncoder.drawFrame(drawer, texMatrix);
            // drawFrame switched the viewport to the video size.
            GLES20.glViewport(0, 0, getWidth(), getHeight());
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        requestRender();
    }

    private void openCamera() {
        Camera opened = null;
        try {
            opened = Camera.open();
            Camera.Parameters parameters = opened.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
            // With no supported sizes listed, the camera keeps its default preview size.
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            opened.setParameters(parameters);
            opened.setPreviewTexture(surfaceTexture);
            opened.startPreview();
            // The field is set only after the preview has started, so a failed open leaves it null
            // and the next onSurfaceChanged tries again.
            camera = opened;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "openCamera", e);
            if (opened != null) {
                opened.release();
            }
        }
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            // Compares pixel areas only, not aspect ratio, and on a tie the earlier size is kept.
            // With 1280x720 (921600 pixels), 960x720 (230400 off) beats 1280x960 (307200 off).
            if (best == null || Math.abs(size.width * size.height - videoWidth * videoHeight)
                    < Math.abs(best.width * best.height - videoWidth * videoHeight)) {
                best = size;
            }
        }
        return best;
    }

    private void releaseCamera() {
        // The field is cleared before the camera is stopped, so getCamera no longer returns a
        // camera that is being released.
        Camera opened = camera;
        camera = null;
        if (opened != null) {
            opened.stopPreview();
            opened.release();
        }
    }
}
