/*
 * Camera capture screen that shows a live preview through OpenGL and returns the taken photo as a
 * file path. initContentView wires the buttons and asks for the camera permission.
 * onSurfaceChanged opens the camera once the permission is held and binds its frames to a GL
 * texture; each new frame then triggers requestRender and onDrawFrame. The shutter stores JPEG
 * bytes in pictureData and switches to a review state, in which cancel resumes the preview and
 * complete turns the bytes into a file. onStop and onDestroy release the camera, and onResume
 * restarts the GL thread so the camera can be opened again.
 */
package com.jalmelio.gelivable;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.permissions.Permissions;
import com.jalmelio.gelivable.base.util.permissions.PermissionManager;
import com.jalmelio.gelivable.util.PhotoProcessor;
import com.jalmelio.gelivable.view.RectGLSurfaceView;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import unnamed.ExifReader;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.TextureDrawer;
import unnamed.TextureUtils;

/**
 * 拍照
 */
@Route(path = "/page/take/pic")
public class TakePicActivity extends BizViewExtraActivity<TakePicViewState, TakePicController> implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback {

    /**
     * Shown in tv_action_title only when it is non-empty; otherwise the layout's own text stays.
     */
    @Autowired
    public String title;

    private RectGLSurfaceView glSurfaceView;
    private TextView locationText;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_take_pic;
    }


    private ExifReader cameraHelper;
    private Camera camera;
    /**
     * Stays -1 until setupPreview creates a texture on the GL thread.
     */
    private int textureId = -1;
    private SurfaceTexture surfaceTexture;
    private TextureDrawer textureDrawer;

    /**
     * Filled in onSurfaceChanged by Matrix.frustumM.
     */
    private final float[] projectionMatrix = new float[16];

    private ImageView takePicButton;
    private ImageView flashButton;
    private ImageView completeButton;
    private ImageView cancelButton;

    /**
     * Tracks whether the torch was last switched on, and changes only when the target flash mode
     * is supported.
     */
    private boolean flashOn = false;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;


    private TextView titleText;


    @Override
    public void initContentView(View rootView) {
        super.initContentView(rootView);
        ARouter.getInstance().inject(this);

        // The shared title bar is hidden; tv_action_title in this layout shows the title instead.
        getViewExtras().getTitleBar().hide();

        titleText = (TextView) findViewById(R.id.tv_action_title);
        if (StringUtils.isNotEmpty(title)) {
            titleText.setText(title);
        }

        glSurfaceView = (RectGLSurfaceView) findViewById(R.id.common_view_gl_surface);
        cancelButton = (ImageView) findViewById(R.id.iv_take_pic_cancel);
        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // A visible completeButton marks the review state after a capture, when preview is
                // stopped; cancel then restores the shooting controls and restarts the preview
                // instead of leaving the page.
                if (completeButton.getVisibility() == View.VISIBLE) {
                    takePicButton.setVisibility(View.VISIBLE);
                    flashButton.setVisibility(View.VISIBLE);
                    completeButton.setVisibility(View.GONE);
                    locationText.setVisibility(View.GONE);
                    // If camera is null after onStop, or the restart fails, the exception is
                    // caught and printed, and the controls stay in shooting state.
                    try {
                        camera.startPreview();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    finish();
                }
            }
        });

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) glSurfaceView.getLayoutParams();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);

        // The preview view is vertically centred in its RelativeLayout parent.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        glSurfaceView.setLayoutParams(params);

        glSurfaceView.setZOrderOnTop(false);
        // A GLES 2.0 context is requested before setRenderer, because the renderer draws with
        // GLES20 calls.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        // Frames are drawn only on request; onFrameAvailable issues that request for each camera
        // frame.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Tapping the preview reruns the focus-mode selection and triggers autofocus.
                TakePicActivity.this.autoFocus();
            }
        });
        cameraHelper = new ExifReader();
        // The camera is not opened here; it opens from onSurfaceChanged once the permission is
        // held.
        requestCameraPermission();


        takePicButton = (ImageView) findViewById(R.id.btn_take_pic);

        takePicButton.setOnClickListener(new DebouncedClickListener(1000) {
            @Override
            public void onClicked(View view) {
                try {
                    // Only the third callback, the JPEG one, is given, so data holds JPEG bytes; a
                    // null camera or a failing takePicture throws, and the exception is caught
                    // below.
                    camera.takePicture(null, null, new Camera.PictureCallback() {

                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            try {
                                // Stopping the preview keeps it frozen until cancel restarts it,
                                // so the review state shows no live frames.
                                TakePicActivity.this.camera.stopPreview();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A later capture overwrites these bytes; completeButton reads them.
                            pictureData = data;
                            // The same MMKV string is passed to PhotoProcessor on completion, so
                            // the text shown here is the text handed on with the photo.
                            locationText.setText(MMKV.defaultMMKV().decodeString("location_address_with_time"));
                            takePicButton.setVisibility(View.GONE);
                            flashButton.setVisibility(View.GONE);
                            completeButton.setVisibility(View.VISIBLE);
                            locationText.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        flashButton = (ImageView) findViewById(R.id.iv_page_scan_light);
        flashButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // No camera yet, or none after a denied permission: nothing to switch.
                if (camera == null) {
                    return;
                }
                Camera.Parameters parameters = camera.getParameters();
                List<String> flashModes = parameters.getSupportedFlashModes();
                // If torch is on and FLASH_MODE_OFF is supported, it switches off; if off and
                // FLASH_MODE_TORCH is supported, it switches on. An unsupported target mode leaves
                // flashOn unchanged, but setParameters still runs.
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

        completeButton = (ImageView) findViewById(R.id.iv_take_pic_complete);
        completeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Nothing happens until a capture has filled pictureData.
                if (pictureData != null) {
                    getViewExtras().getLoading().showDefaultDialog();
                    try {
                        // The callback hides the loading dialog and returns the file's absolute
                        // path under "param_file_path_take_pic" with RESULT_OK, then finishes.
                        PhotoProcessor.processPhoto(TakePicActivity.this, pictureData, false, 720, 1280, MMKV.defaultMMKV().decodeString("location_address_with_time"), new PhotoProcessor.PhotoCallback() {
                            @Override
                            public void onPhotoReady(File file) {
                                getViewExtras().getLoading().hideLoading();
                                Intent intent = new Intent();
                                intent.putExtra("param_file_path_take_pic", file.getAbsolutePath());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });

                    } catch (Exception e) {
                        // If processPhoto throws synchronously, the loading dialog is hidden here
                        // so it does not stay on screen.
                        getViewExtras().getLoading().hideLoading();
                        e.printStackTrace();
                    }
                }

            }
        });

        locationText = (TextView) findViewById(R.id.tv_location_info);
    }


    @Override
    public void observeViewState() {
        super.observeViewState();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released again here, in case the activity is destroyed without onStop
        // having released it.
        if (cameraHelper != null) {
            cameraHelper.release();
        }
        camera = null;
        if (null != locationClient) {
            locationClient.stopLocation();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // This block runs only while the camera permission is held, for example after
            // returning from the settings page with it granted.
            if (Permissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                if (glSurfaceView != null) {
                    // Resuming the GL view brings its render thread back, so onSurfaceChanged can
                    // reopen the camera that onStop released.
                    glSurfaceView.onResume();
                }
                if (null != permissionDialog) {
                    permissionDialog.dismiss();
                }
                // The controls are reset to shooting state because a reopened camera starts
                // without the earlier capture on screen; pictureData itself is not cleared.
                takePicButton.setVisibility(View.VISIBLE);
                flashButton.setVisibility(View.VISIBLE);
                completeButton.setVisibility(View.GONE);
                locationText.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (glSurfaceView != null) {
                glSurfaceView.onPause();
            }
            // If the permission is held, any leftover denial dialog is dismissed.
            if (Permissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                if (null != permissionDialog) {
                    permissionDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止
        if (cameraHelper != null) {
            cameraHelper.release();
        }
        // With camera null, the flash and focus handlers skip their work, and the cancel handler's
        // startPreview call throws and is caught, until initCamera assigns the field again.
        camera = null;


    }


    private void initCamera() {
        // This runs on the GL thread from onSurfaceChanged, using the preview view's measured
        // size; the true and null arguments are passed to the helper as they stand.
        camera = cameraHelper.openCamera(true, this, null, glSurfaceView.getMeasuredWidth(), glSurfaceView.getMeasuredHeight());
        // A null camera shows a retry toast and closes the page, and setupPreview is skipped.
        if (camera == null) {
            getViewExtras().toast().show("相机初始化失败，请重试");
            finish();
        } else {
            setupPreview();
        }
    }


    /**
     * Null until the permission is denied; onResume and onPause dismiss it once the permission is
     * held.
     */
    private Dialog permissionDialog;

    private void requestCameraPermission() {
        PermissionManager.getInstance().requestSinglePermission(this, new PermissionManager.PermissionListener() {
            @Override
            public void onDenied(List<String> permissions) {
                // The negative button dismisses the dialog and closes the page; the positive
                // button opens this app's system details page and leaves the dialog for onResume
                // to dismiss.
                permissionDialog = DialogUtils.showConfirmDialogFull(TakePicActivity.this, getString(R.string.kindly_reminder), getString(R.string.camera_permission_tips), getString(R.string.cancel), getString(R.string.go_setting), false, new DialogUtils.ButtonCallback() {
                    @Override
                    public void onNegative() {
                        permissionDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onPositive() {
                        if (TextUtils.isEmpty(getPackageName())) {
                            return;
                        }
                        final Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The "package:" URI points the settings screen at this app's own entry.
                        i.setData(Uri.parse("package:" + getPackageName()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                }, false, 0, 0);
                permissionDialog.show();

            }

            // Nothing to do on grant, since onSurfaceChanged checks the permission itself before
            // opening the camera.
            @Override
            public void onGranted(List<String> permissions) {

            }
        });
    }

    /**
     * It is registered as the preview callback in setupPreview, but incoming frames are ignored.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }

    /**
     * Camera frames land in a SurfaceTexture wrapping a new GL texture, and TextureDrawer draws
     * that texture. This must run where the GL context is current, which the onSurfaceChanged
     * caller provides.
     */
    private void setupPreview() {
        textureId = TextureUtils.createTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        textureDrawer = new TextureDrawer(textureId, true);
        cameraHelper.setPreviewTexture(surfaceTexture);
        cameraHelper.setPreviewCallback(this);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // Before the camera is bound, onDrawFrame only clears the surface to this opaque black.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // Without the permission the camera stays closed and surfaceTexture stays null, so frames
        // are only cleared.
        if (Permissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            initCamera();
        }

        float ratio = 1.0F;
        // With ratio 1 the frustum spans -1 to 1 on both axes, with near and far planes at 3 and
        // 7.
        Matrix.frustumM(this.projectionMatrix, 0, -ratio, ratio, -1.0F, 1.0F, 3.0F, 7.0F);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        GLES20.glClear(16640);
        // A new matrix is allocated for every frame.
        float[] textureMatrix = new float[16];
        // surfaceTexture stays null until setupPreview runs, so the draw is skipped until then.
        if (this.surfaceTexture != null) {
            this.surfaceTexture.getTransformMatrix(textureMatrix);
            this.textureDrawer.draw(textureMatrix);
            // updateTexImage runs after draw, so each frame draws the image latched on the
            // previous call, and the display trails one camera frame behind.
            this.surfaceTexture.updateTexImage();
        }

    }


    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // This is needed because the view renders only on request.
        glSurfaceView.requestRender();
    }

    private void autoFocus() {
        try {
            if (camera != null) {
                // Any focus run in progress is cancelled before the parameters change.
                camera.cancelAutoFocus();

                Camera.Parameters parameters = camera.getParameters();
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes != null && focusModes.size() > 0) {
                    // The first supported mode wins, in order: continuous picture, continuous
                    // video, auto; if none is supported, the mode is left unchanged.
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    }
                }
                camera.setParameters(parameters);

                // A null callback starts focusing without waiting for the result.
                camera.autoFocus(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // A 0 enter animation with slide_bottom_out makes the page slide down as it closes.
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    /**
     * Holds the last JPEG capture and is written from the picture callback.
     */
    private byte[] pictureData;


}
