/*
 * Shows a live camera preview on a GL surface, records it to an MP4 file and returns the file's
 * path as the activity result. initContentView wires the renderer and the buttons and asks for
 * camera permission. Once the GL surface has a size and permission is held, onSurfaceChanged opens
 * the camera, and setupPreview binds it to an external texture whose new frames trigger a redraw.
 * The record button toggles a MediaRecorder on the unlocked camera; afterwards the complete button
 * hands the file back and the cancel button returns to capture mode. onStop ends any recording and
 * releases the camera.
 */
package com.jalmelio.gelivable;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.permissions.Permissions;
import com.jalmelio.gelivable.base.util.permissions.PermissionManager;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.util.PhotoProcessor;
import com.jalmelio.gelivable.view.RectGLSurfaceView;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.CoreInitializer;
import unnamed.DialogUtils;
import unnamed.DebouncedClickListener;
import unnamed.ExifReader;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.TextureDrawer;
import unnamed.TextureUtils;

/**
 * Registered with ARouter under this path; the title field is filled from the launching intent
 * when initContentView calls inject.
 */
@Route(path = "/page/media/recorder")
public class MediaRecorderActivity extends BizViewExtraActivity<MediaRecorderViewState,MediaRecorderController> implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener,Camera.PreviewCallback {

    /**
     * Draws the preview; its measured width and height are passed to the camera helper when the
     * camera opens.
     */
    private RectGLSurfaceView glSurfaceView;

    private ImageView recordButton;
    private ImageView flashButton;
    private ImageView completeButton;
    private ImageView cancelButton;


    //是否正在录制
    private boolean recording;
    // recorder that is currently recording, kept so that it can be stopped later
    private MediaRecorder activeRecorder;
    /**
     * Camera returned by the helper's openCamera; null before the surface has a size and again
     * after onStop or onDestroy, which is why the handlers check it.
     */
    private Camera camera;
    /**
     * Stays -1 until setupPreview creates the external texture on the GL thread.
     */
    private int textureId = -1;
    /**
     * Receives the camera frames; it stays null until the camera opens, and onDrawFrame draws
     * nothing while it is null.
     */
    private SurfaceTexture surfaceTexture;
    private TextureDrawer previewDrawer;
    private ExifReader cameraHelper;
    /**
     * Filled by onSurfaceChanged with a frustum spanning -1 to 1 on both axes, with the near plane
     * at 3 and the far plane at 7.
     */
    private final float[] projectionMatrix = new float[16];
    @Autowired
    public String title;
    private TextView titleView;
    private byte[] recordedData;
    // the video of the last finished recording, handed back by the complete button
    private File recordedFile;
    private boolean flashOn = false;
    private TextView locationView;
    private Dialog permissionDialog;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Directory that recordings are written to, resolved once when the class is initialised.
     */
    static final File cameraDir = CoreInitializer.storage.getDir("camera");

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_media_recorder;
    }


    /**
     * Runs on taps on the preview. It cancels any running focus pass, then picks the first
     * supported mode out of continuous picture, continuous video and auto, keeping the current
     * mode if none is supported. One autoFocus pass with no callback follows. Exceptions from a
     * released or busy camera are printed and ignored.
     */
    private void focusCamera(){
        try {
            if (camera!=null){
                camera.cancelAutoFocus();
                Camera.Parameters parameters = camera.getParameters();
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes!=null&&focusModes.size()>0){
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    }
                }
                camera.setParameters(parameters);
                camera.autoFocus(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onSurfaceChanged on the GL thread, so the surface's measured size is known by
     * then. A null camera means the helper could not open one: the user is told, and the page
     * closes. Otherwise the preview texture is set up on this same thread, where the GL context is
     * current.
     */
    private void openCamera(){
        camera = cameraHelper.openCamera(true, this, null, glSurfaceView.getMeasuredWidth(), glSurfaceView.getMeasuredHeight());
        if (camera == null) {
            getViewExtras().toast().show("相机初始化失败，请重试");
            finish();
        } else {
            setupPreview();
        }
    }

    /**
     * On denial, a dialog either closes the page or opens this app's system settings screen
     * through a "package:" URI built from the package name. The grant callback does nothing;
     * onSurfaceChanged checks the camera permission itself before opening the camera.
     */
    private void requestCameraPermission() {
        PermissionManager.getInstance().requestCameraPermissions(this, new PermissionManager.PermissionListener() {
            @Override
            public void onDenied(List<String> permissions) {
                permissionDialog = DialogUtils.showConfirmDialogFull(MediaRecorderActivity.this, getString(R.string.kindly_reminder),
                        "请打开相机权限以及视频录制权限",
                        getString(R.string.cancel),
                        getString(R.string.go_setting), false, new DialogUtils.ButtonCallback() {
                            @Override
                            public void onNegative() {
                                permissionDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onPositive() {
                                if (TextUtils.isEmpty(getPackageName())){
                                    return;
                                }
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                                intent.setData(Uri.parse("package:" + getPackageName()));

                                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        }, false, 0, 0);
                permissionDialog.show();
            }

            @Override
            public void onGranted(List<String> permissions) {

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,R.anim.slide_bottom_out);
    }

    /**
     * Creates the external texture and wraps it in a SurfaceTexture that reports each camera frame
     * to onFrameAvailable, plus a drawer for that texture. It then hands the SurfaceTexture, and
     * this activity as the preview callback, to the camera helper. It runs on the GL thread, where
     * the texture can be created.
     */
    private void setupPreview() {
        textureId = TextureUtils.createTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        previewDrawer = new TextureDrawer(textureId, true);
        cameraHelper.setPreviewTexture(surfaceTexture);
        cameraHelper.setPreviewCallback(this);
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        // Fills title from the intent extras before the title view is set.
        ARouter.getInstance().inject(this);
        getViewExtras().getTitleBar().hide();
        titleView = findViewById(R.id.tv_action_title);
        if (StringUtils.isNotEmpty(title)) {
            titleView.setText(title);
        }
        glSurfaceView = findViewById(R.id.view_recorder_gl_surface);
        cancelButton = findViewById(R.id.iv_recorder_cancel);
        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // A visible complete button marks the review state after a recording. Here cancel
                // returns to capture mode and restarts the preview; in capture mode it closes the
                // page. If camera is null at this point, the resulting exception is printed.
                if (completeButton.getVisibility()==View.VISIBLE){
                    recordButton.setVisibility(View.VISIBLE);
                    flashButton.setVisibility(View.VISIBLE);
                    completeButton.setVisibility(View.GONE);
                    locationView.setVisibility(View.GONE);
                    try {
                        camera.startPreview();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    finish();
                }
            }
        });

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) glSurfaceView.getLayoutParams();
        WindowManager windowManager = getWindowManager();

        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        // Only the vertical centring rule is added to the surface's existing layout params.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        glSurfaceView.setLayoutParams(layoutParams);
        glSurfaceView.setZOrderOnTop(false);
        // Uses a GLES 2.0 context. In RENDERMODE_WHEN_DIRTY, frames are drawn only on
        // requestRender, which onFrameAvailable calls for each camera frame.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        glSurfaceView.setOnClickListener(v -> {
            focusCamera();
        });
        // Created before the permission request so that openCamera and the record button find a
        // helper in place.
        cameraHelper = new ExifReader();
        requestCameraPermission();

        recordButton = findViewById(R.id.btn_recorder);
        recordButton.setOnClickListener(new DebouncedClickListener(1000) {
            @Override
            public void onClicked(View v) {
                // With no camera open there is nothing to record from.
                if (cameraHelper.camera == null) {
                    return;
                }
                // A new recorder is built on every click. The calls follow MediaRecorder's
                // required order: camera and sources before the output format, encoders and frame
                // rate after it, output file and size before prepare, and prepare before start.
                MediaRecorder mediaRecorder = new MediaRecorder();
                // The camera must be unlocked before the recorder may take it.
                cameraHelper.camera.unlock();
                mediaRecorder.setCamera(cameraHelper.camera);
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                mediaRecorder.setVideoFrameRate(30);
                // If prepare or start throws, recording stays false and activeRecorder and
                // recordedFile keep their earlier values, so the page stays in capture mode.
                if (!recording) {
                    try {
                        // The leading M is a month field, not a literal. A recording made in March
                        // is therefore named "3_", then the fourteen-digit year-to-second
                        // timestamp, then ".mp4".
                        SimpleDateFormat sdf = new SimpleDateFormat("M_yyyyMMddHHmmss", Locale.CHINA);
                        String fileName = sdf.format(new Date()) + ".mp4";
                        File outputFile = new File(cameraDir, fileName);
                        mediaRecorder.setOutputFile(outputFile.getAbsolutePath());

                        mediaRecorder.setVideoSize(640, 480);
                        // Tags the 640x480 output so that players rotate it by 90 degrees.
                        mediaRecorder.setOrientationHint(90);
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                        activeRecorder = mediaRecorder;
                        recordedFile = outputFile;
                        recording = true;

                    } catch (Exception e) {
                        e.printStackTrace();
                        recording = false;
                    }
                } else {
                    // the recorder created for this click was never started; stop the running one
                    mediaRecorder.release();
                    activeRecorder.stop();
                    activeRecorder.release();
                    activeRecorder = null;
                    recording = false;
                    // The recording is done: offer it for review, as the cancel button undoes.
                    recordButton.setVisibility(View.GONE);
                    flashButton.setVisibility(View.GONE);
                    completeButton.setVisibility(View.VISIBLE);
                }
            }
        });

        flashButton = findViewById(R.id.iv_page_scan_light);
        flashButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Switches between TORCH and OFF. flashOn changes only when the target mode is
                // supported, so it keeps matching the real flash state. With no camera open there is
                // nothing to switch.
                if (camera == null) {
                    return;
                }
                Camera.Parameters parameters = camera.getParameters();
                List<String> flashModes = parameters.getSupportedFlashModes();
                if (flashModes != null && flashModes.size() > 0) {
                    if (flashOn) {
                        if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            flashOn = false;
                        }
                    } else {
                        if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            flashOn = true;
                        }
                    }
                }
                camera.setParameters(parameters);
            }

        });

        completeButton = findViewById(R.id.iv_recorder_complete);
        completeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // A finished recording goes back as it is; photo bytes in recordedData are output at
                // 720x1280, stamped with the text stored under "location_address_with_time". The file
                // path goes back to the caller under "param_file_path_take_pic".
                if (recordedFile != null && !recording) {
                    // recording must be false, so a file that is still being written is never
                    // returned.
                    Intent intent = new Intent();
                    intent.putExtra("param_file_path_take_pic", recordedFile.getAbsolutePath());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (recordedData != null) {
                    // The loading dialog is hidden either in the photo callback or when
                    // processPhoto throws.
                    getViewExtras().getLoading().showDefaultDialog();
                    try {
                        PhotoProcessor.processPhoto(MediaRecorderActivity.this, recordedData, false, 720, 1280, MMKV.defaultMMKV().decodeString("location_address_with_time"), new PhotoProcessor.PhotoCallback() {
                            @Override
                            public void onPhotoReady(File outputFile) {
                                getViewExtras().getLoading().hideLoading();
                                Intent intent = new Intent();
                                intent.putExtra("param_file_path_take_pic", outputFile.getAbsolutePath());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        });
                    } catch (Exception e) {
                        getViewExtras().getLoading().hideLoading();
                        e.printStackTrace();

                    }
                }
            }
        });

        locationView = findViewById(R.id.tv_location_info);

    }


    @Override
    public void observeViewState() {
        super.observeViewState();
    }

    @Override
    protected void onDestroy() {
        // Releases the camera through the helper and clears the field, as onStop does. Location
        // updates are stopped only when a client exists.
        super.onDestroy();
        if (cameraHelper != null) {
            cameraHelper.release();
        }
        camera = null;
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Each frame fetches the texture transform into a new array and draws the current texture
        // image. updateTexImage then latches the newest camera frame, which the next call draws.
        // Nothing is drawn until setupPreview has created surfaceTexture.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        float[] mtx = new float[16];
        if (surfaceTexture != null) {
            surfaceTexture.getTransformMatrix(mtx);
            previewDrawer.draw(mtx);
            surfaceTexture.updateTexImage();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // This may run off the GL thread. requestRender only schedules onDrawFrame on the GL
        // thread, which is the sole trigger for drawing in RENDERMODE_WHEN_DIRTY.
        glSurfaceView.requestRender();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (glSurfaceView != null) {
                glSurfaceView.onPause();
            }
            if (Permissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (Permissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                if (glSurfaceView != null) {
                    glSurfaceView.onResume();
                }
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                recordButton.setVisibility(View.VISIBLE);
                flashButton.setVisibility(View.VISIBLE);
                completeButton.setVisibility(View.GONE);
                locationView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The camera is released whenever the page stops, so a running recording is stopped and its
     * recorder released first. The camera is reopened through onSurfaceChanged after the GL
     * surface resumes.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (recording) {
            activeRecorder.stop();
            activeRecorder.release();
            activeRecorder = null;
            recording = false;
        }
        if (cameraHelper != null) {
            cameraHelper.release();
        }
        camera = null;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        if (Permissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            openCamera();
        }
        Matrix.frustumM(projectionMatrix, 0, -1, 1, -1, 1, 3, 7);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }


}
