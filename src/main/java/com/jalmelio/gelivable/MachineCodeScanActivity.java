/*
 * Scans machine barcodes from a live camera preview into a row of selectable type tabs, optionally
 * adds a photo per tab, and returns everything collected when the user finishes. The camera feeds
 * each preview frame two ways: into a SurfaceTexture that the GL renderer draws whenever a frame
 * arrives, and through onPreviewFrame into a one-slot queue read by a background ScanThread
 * running ZBar. A decoded string is posted to a main-thread Handler, which stores it under the
 * selected tab index in scanResults and refreshes that tab. The camera is opened from
 * onSurfaceChanged only while the camera permission is held, and it is released on both stop and
 * destroy.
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
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.permissions.PermissionManager;
import com.jalmelio.gelivable.base.util.permissions.Permissions;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.InstallMachineType;
import com.jalmelio.gelivable.constant.MachineCodeType;
import com.jalmelio.gelivable.data.model.ScanResult;
import com.jalmelio.gelivable.util.PhotoProcessor;
import com.jalmelio.gelivable.view.RectGLSurfaceView;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.zbar.Config;
import com.yanzhenjie.zbar.Image;
import com.yanzhenjie.zbar.ImageScanner;
import com.yanzhenjie.zbar.Symbol;
import com.yanzhenjie.zbar.SymbolSet;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.ExifReader;
import unnamed.TextureDrawer;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ScanTypeAdapter;
import unnamed.TextureUtils;

/**
 * <p>
 * 机器码识别
 * </p>
 */

@Route(path = "/page/machine/code/scan")
public class MachineCodeScanActivity extends BizViewExtraActivity<MachineCodeScanViewState,MachineCodeScanController> implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback {

    /**
     * Handles opening the camera, wiring the preview texture and frame callback, and release, as
     * called below.
     */
    private ExifReader cameraManager;
    private TextureUtils textureHelper;
    private TextureDrawer previewRenderer;
    private SurfaceTexture surfaceTexture;
    private Camera camera;
    private Handler handler;
    private Dialog permissionDialog;

    /**
     * Stays -1 until setupPreviewTexture creates the texture that the camera preview is drawn
     * from.
     */
    private int textureId = -1;
    private final float[] projectionMatrix = new float[16];

    /**
     * Holds at most one frame; preview callbacks offer into it without blocking, and the scan
     * thread takes from it.
     */
    private BlockingQueue<byte[]> frameQueue;
    private ImageScanner imageScanner;
    private ScanThread scanThread;

    @Autowired(name = "page_machine_code_scan_param")
    public String scanList;

    @Autowired(name = "page_machine_code_scan_machine_type_param")
    public MachineCodeType machineCodeType;

    /**
     * Index of the tab that is currently selected; it keys scanResults and is changed by tab
     * clicks.
     */
    @Autowired(name = "page_machine_code_scan_index_param")
    public int selectIndex;

    private RecyclerView typeList;
    private ScanTypeAdapter typeAdapter;

    @Autowired(name = "page_machine_code_scan_type_param")
    public InstallMachineType installMachineType;

    private RectGLSurfaceView glView;
    private ImageView lightView,takePicView;
    private TextView finishView;

    //最终扫码结果
    private Map<Integer, ScanResult> scanResults;

    /**
     * Written on the scan thread with the last symbol decoded; the handler compares each posted
     * value against lastCode.
     */
    private String scannedCode = null;
    private String lastCode;
    /**
     * True once a code has been recorded for the current tab selection; a tab click resets it, and
     * it decides whether a repeated code shows the duplicate toast.
     */
    private boolean codeReported = false;

    /**
     * Tracks the torch state this page last set; the camera itself is never queried for it.
     */
    private boolean flashOn = false;

    /**
     * A Thread object can be started only once, so a scan thread that has ended is replaced by a
     * new one.
     */
    private void startScanThread() {
        if (scanThread == null || scanThread.getState() == Thread.State.TERMINATED) {
            scanThread = new ScanThread();
        }
        try {
            if (!scanThread.isAlive()) {
                scanThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_machine_code_scan;
    }

    /**
     * Cancels any focus pass in progress, picks the first supported mode in the order
     * continuous-picture, continuous-video, auto, then triggers a single focus pass; any failure,
     * such as a released camera, is only logged.
     */
    private void autoFocus() {
        try {
            if (camera != null) {
                camera.cancelAutoFocus();
                Camera.Parameters params = camera.getParameters();
                // 设置自动对焦
                List<String> focusModes = params.getSupportedFocusModes();
                if (focusModes != null && focusModes.size() > 0) {
                    // 持续对焦
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    }
                }
                camera.setParameters(params);
                camera.autoFocus(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored result for the index, or a fresh empty ScanResult that is not put into
     * the map, so reading never adds entries.
     */
    private ScanResult getScanResult(int index) {
        if (scanResults == null) {
            scanResults = new HashMap<>();
        }
        ScanResult scanResult = scanResults.get(index);
        return scanResult == null ? new ScanResult() : scanResult;
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        // Must run before scanList and selectIndex are read below to build the adapter.
        ARouter.getInstance().inject(this);
        scanResults = new HashMap<>();
        glView = (RectGLSurfaceView)findViewById(R.id.gl_view);
        findViewById(R.id.iv_scan_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                finish();
            }
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) glView.getLayoutParams();
        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        glView.setLayoutParams(layoutParams);

        glView.setZOrderOnTop(false);
        glView.setEGLContextClientVersion(2);
        glView.setRenderer(this);
        // With RENDERMODE_WHEN_DIRTY, a frame is drawn only when onFrameAvailable calls
        // requestRender, which means once per camera frame.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // 添加点击自动对焦功能
        glView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoFocus();
            }
        });

        cameraManager = new ExifReader();

        // Only the denial path does anything here; on grant, the camera is opened later from
        // onSurfaceChanged, which checks the permission itself.
        requestCameraPermission();

        // Capacity 1: while one frame waits, offer drops any newer frame, so the scanner works on
        // a single pending frame and the camera callback never blocks.
        frameQueue = new LinkedBlockingDeque<>(1);
        imageScanner = new ImageScanner();
        // ZBar samples every third pixel column and row, trading thoroughness for speed.
        imageScanner.setConfig(0,Config.X_DENSITY, 3);
        imageScanner.setConfig(0,Config.Y_DENSITY, 3);

        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                String code = (String)msg.obj;
                // A new code is stored under the selected tab and marks that selection as
                // reported. The same code again shows a toast only while this selection has
                // recorded nothing. For example, scan A on tab 0 (stored), tap tab 1 (codeReported
                // becomes false), then scan A again: the toast reports a duplicate and A is not
                // stored on tab 1.
                if (!StringUtils.isEqual(code, lastCode)){
                    lastCode = code;
                    recordResult(selectIndex,code,null);
                    // Passes the merged result as the payload, so the adapter can redraw just that
                    // tab.
                    typeAdapter.notifyItemChanged(selectIndex,getScanResult(selectIndex));
                    codeReported = true;
                }else if (!codeReported){
                    getViewExtras().toast().show(String.format("重复条码:%s", code));
                }
            }
        };

        typeList = (RecyclerView)findViewById(R.id.rv_scan_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeList.setLayoutManager(layoutManager);
        typeAdapter = new ScanTypeAdapter(this,selectIndex,JsonUtil.parseList(scanList,String.class));
        typeAdapter.setOnItemClickListener(new ScanTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                MachineCodeScanActivity.this.selectIndex = position;
                codeReported = false;
                // Discards any frame still queued from before the switch.
                frameQueue.clear();
            }
        });
        typeList.setAdapter(typeAdapter);

        lightView = (ImageView)findViewById(R.id.iv_light);
        lightView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // No camera yet, or none after a denied permission: nothing to switch.
                if (camera == null) {
                    return;
                }
                Camera.Parameters parameterss = camera.getParameters();
                List<String> colorModes = parameterss.getSupportedFlashModes();
                // flashOn flips only if the target mode is supported; otherwise the parameters are
                // written back unchanged.
                if (colorModes != null && colorModes.size() > 0){
                    if (flashOn){
                        if (colorModes.contains(Camera.Parameters.FLASH_MODE_OFF)){
                            parameterss.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            flashOn = false;
                        }
                    }else {
                        if (colorModes.contains(Camera.Parameters.FLASH_MODE_TORCH)){
                            parameterss.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            flashOn = true;
                        }
                    }
                }
                camera.setParameters(parameterss);
            }
        });
        takePicView = (ImageView)findViewById(R.id.iv_take_pic);
        takePicView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                try {
                    // Taking a picture stops the preview, so the callback restarts it after
                    // handing off the photo, whether or not processing threw.
                    camera.takePicture(null, null, new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            try {
                                // The address stored under this key is passed along with the photo
                                // data to PhotoProcessor.
                                String address = MMKV.defaultMMKV().decodeString("location_address_with_time");
                                PhotoProcessor.processPhoto(MachineCodeScanActivity.this, data, false, 720, 1280, address, new PhotoProcessor.PhotoCallback() {
                                    @Override
                                    public void onPhotoReady(File photoFile) {
                                        // Stores only the photo path; recordResult keeps any code
                                        // already scanned for this tab.
                                        recordResult(selectIndex,null,photoFile.getAbsolutePath());
                                        typeAdapter.notifyItemChanged(selectIndex,getScanResult(selectIndex));
                                    }
                                });
                            }catch (Exception e){
                                getViewExtras().getLoading().hideLoading();
                                e.printStackTrace();
                            }
                            // 恢复预览
                            MachineCodeScanActivity.this.camera.startPreview();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        finishView = (TextView)findViewById(R.id.tv_scan_finish);
        finishView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                Intent intent = new Intent();
                // HashMap is Serializable, so the whole map, keyed by tab index, goes back to the
                // caller as a single extra.
                intent.putExtra("machine_code_scan_result",(Serializable) scanResults);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void openCamera() {
        // Uses the GL view's measured size, which is known by the time onSurfaceChanged runs; if
        // no camera is returned, the page shows a toast and closes.
        camera = cameraManager.openCamera(true, this, null, glView.getMeasuredWidth(), glView.getMeasuredHeight());
        if (camera == null) {
            getViewExtras().toast().show("相机初始化失败，请重试");
            finish();
            return;
        }
        setupPreviewTexture();
    }

    private void requestCameraPermission() {
        PermissionManager.getInstance().requestSinglePermission(this, new PermissionManager.PermissionListener() {
            @Override
            public void onDenied(List<String> deniedList) {
                // Without the permission the page cannot scan: cancel closes it, and the other
                // button opens this app's system settings page. onResume dismisses the dialog once
                // the permission is held.
                permissionDialog = DialogUtils.showConfirmDialogFull(MachineCodeScanActivity.this,
                        getString(R.string.kindly_reminder), getString(R.string.camera_permission_tips),
                        getString(R.string.cancel), getString(R.string.go_setting), false, new DialogUtils.ButtonCallback() {
                            @Override
                            public void onNegative() {
                                permissionDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onPositive() {

                                String packageName = MachineCodeScanActivity.this.getPackageName();
                                if (TextUtils.isEmpty(packageName)){
                                    return;
                                }
                                Intent packageIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                packageIntent.setData(Uri.parse("package:"+packageName));
                                startActivity(packageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        }, false, 0, 0);
                permissionDialog.show();
            }

            @Override
            public void onGranted(List<String> grantedList) {

            }
        });
    }

    /**
     * Merges into the existing entry for the index, and an empty code or path leaves that field
     * unchanged. For example, recordResult(2, "X", null) followed by recordResult(2, null,
     * "/p.jpg") leaves index 2 holding both values.
     */
    private void recordResult(int index,String code,String path){
        if (scanResults == null){
            scanResults = new HashMap<>();
        }
        ScanResult scanResult = scanResults.get(index);
        if (scanResult == null){
            scanResult = new ScanResult();
        }
        if (StringUtils.isNotEmpty(code)){
            scanResult.codeResult = code;
        }
        if (StringUtils.isNotEmpty(path)){
            scanResult.pictureTakenFilePath = path;
        }
        scanResults.put(index,scanResult);
    }

    /**
     * Creates the texture, wraps it in a SurfaceTexture whose new frames trigger a render, and
     * gives the camera wrapper both that texture and this activity as the preview callback.
     */
    private void setupPreviewTexture() {
        textureId = TextureUtils.createTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        previewRenderer = new TextureDrawer(textureId, true);
        cameraManager.setPreviewTexture(surfaceTexture);
        cameraManager.setPreviewCallback(this);
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraManager != null) {
            cameraManager.release();
        }
        camera = null;
        if (scanThread != null) {
            try {
                scanThread.interrupt();
                // The scan thread's take() throws on interrupt, which ends its loop, so join
                // returns once the thread leaves run.
                scanThread.join();
                scanThread = null;
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        float[] textureMatrix = new float[16];
        // surfaceTexture stays null until the camera is opened, so frames drawn before that only
        // clear the screen.
        if (surfaceTexture != null) {
            surfaceTexture.getTransformMatrix(textureMatrix);
            previewRenderer.draw(textureMatrix);
            surfaceTexture.updateTexImage();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        glView.requestRender();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (glView != null) {
                glView.onPause();
            }
            // The dialog is dismissed here only once the permission is held, for example after
            // returning from settings.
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
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Called for each preview frame; offer returns false and drops the frame when one is
        // already queued.
        frameQueue.offer(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (Permissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                if (glView != null) {
                    glView.onResume();
                }
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every resume but starts a thread only when none is alive; a running thread
        // carries on through onPause.
        startScanThread();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // Every surface change reopens the camera while the permission is held, so a permission
        // granted later takes effect on the next surface change.
        if (Permissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            openCamera();  // 这里初始化相机，确保获取正确的尺寸
        }
        Matrix.frustumM(projectionMatrix, 0, -1, 1, -1, 1, 3, 7);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    class ScanThread extends Thread {

        @Override
        public void run() {
            super.run();
            try {
                while (true) {
                    // Blocks until a frame arrives; an interrupt throws out of the loop into the
                    // catch, which ends the thread.
                    byte[] data = frameQueue.take();
                    if (data == null) {
                        break;
                    }
                    // Y800 reads the buffer as an 8-bit grey plane, preview width by preview
                    // height.
                    Image barcode = new Image(camera.getParameters().getPreviewSize().width,camera.getParameters().getPreviewSize().height, "Y800");
                    barcode.setData(data);
                    int result = imageScanner.scanImage(barcode);
                    if (result != 0) {
                        SymbolSet syms = imageScanner.getResults();
                        // When one frame holds several symbols, the last one wins.
                        for (Symbol sym : syms) {
                            scannedCode = sym.getData();
                        }
                    }
                    // Posts to the main-thread handler, which alone updates scanResults and the
                    // adapter.
                    if (!TextUtils.isEmpty(scannedCode)){
                        LogUtils.debug(scannedCode);
                        Message message = handler.obtainMessage();
                        message.obj = scannedCode;
                        message.sendToTarget();
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The camera is released here as well as in onDestroy; a null camera makes the flash
        // button return early.
        if (cameraManager != null) {
            cameraManager.release();
        }
        camera = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with a slide out to the bottom.
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }
}
