/*
 * Camera QR scanner screen, reached through ARouter, that returns the decoded text to its caller.
 * initContentView wires the back and flashlight buttons, installs the ZXingView delegate and asks
 * for the camera permission. A grant starts the camera and scanning; a denial shows a dialog that
 * leads to the app's system settings page. The lifecycle methods keep the camera in step with the
 * screen: onResume restarts it whenever the permission is held, onStop stops it, and onDestroy
 * releases the view.
 */
package com.jalmelio.gelivable.scan;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.permissions.Permissions;
import com.jalmelio.gelivable.base.util.permissions.PermissionManager;

import java.util.List;

import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Callers open this screen by this ARouter path and read the result it sets.
 */
@Route(path = "/page/scan/qr/code")
public class ScanQrCodeActivity extends BizViewExtraActivity<ScanQrCodeViewState, ScanQrCodeController> {

    private ZXingView zxingView;
    private ImageView flashlightIcon;
    /**
     * Kept so that onResume, onPause and the cancel button can dismiss the denial dialog later.
     */
    private Dialog permissionDialog;
    /**
     * Tracks the torch state, because ZXingView is only told to open or close it. It starts false,
     * matching a torch that is off.
     */
    private boolean flashlightOn = false;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_scan_qr_code;
    }


    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        // 初始化 ZXingView & 灯光图标
        zxingView = findViewById(R.id.zxingView);
        flashlightIcon = findViewById(R.id.iv_scan_flashlight);

        // 返回按钮
        findViewById(R.id.iv_scan_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                finish();
            }
        });

        // 灯光控制
        findViewById(R.id.iv_scan_flashlight).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                toggleFlashlight();
            }
        });

        // 设置 QR 扫码回调
        zxingView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                LogUtils.debug("onScanQRCodeSuccess===" + result);
                Intent intent = new Intent();
                intent.putExtra("scan_result", result);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onScanQRCodeOpenCameraError() {

            }

            // Called by newer scanner versions only (not by bga-zxing 1.1.9).
            public void onCameraAmbientBrightnessChanged(boolean isAmbientBrightnessDark) {

            }
        });

        // 检查并请求相机权限
        requestCameraPermission();
    }


    // 请求相机权限
    private void requestCameraPermission() {
        // Only the onGranted path starts scanning. On denial the camera stays closed until
        // onResume finds the permission held, for example after the user returns from settings.
        PermissionManager.getInstance().requestSinglePermission(this, new PermissionManager.PermissionListener() {
            @Override
            public void onDenied(List<String> deniedPermissions) {
                permissionDialog = DialogUtils.showConfirmDialogFull(ScanQrCodeActivity.this, getString(R.string.kindly_reminder), getString(R.string.camera_permission_tips),
                        getString(R.string.cancel), getString(R.string.go_setting), false, new DialogUtils.ButtonCallback() {
                            @Override
                            public void onPositive() {
                                // The settings intent is built from the package name, so an empty
                                // name leaves the dialog open with no navigation.
                                if (TextUtils.isEmpty(getPackageName())) {
                                    return;
                                }
                                // Opens this app's system details page, where the camera
                                // permission can be granted. onResume then picks up the change
                                // when the user comes back.
                                Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }

                            @Override
                            public void onNegative() {
                                permissionDialog.dismiss();
                                // Choosing cancel closes the scanner without a result, so the
                                // caller gets no RESULT_OK.
                                finish();
                            }
                        }, false, 0, 0);
                permissionDialog.show();
            }

            @Override
            public void onGranted(List<String> grantedPermissions) {
                zxingView.startCamera();
                zxingView.startSpotAndShowRect();
            }
        });
    }

    // 切换闪光灯状态
    private void toggleFlashlight() {
        // Each tap flips flashlightOn and swaps the icon. The on state shows
        // ic_scan_flashlight_off, and the off state shows ic_scan_flashlight_on.
        if (flashlightOn) {
            flashlightOn = false;
            flashlightIcon.setImageResource(R.drawable.ic_scan_flashlight_on);
            zxingView.closeFlashlight();
        } else {
            flashlightOn = true;
            flashlightIcon.setImageResource(R.drawable.ic_scan_flashlight_off);
            zxingView.openFlashlight();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so every exit path, whether back, cancel or a successful scan,
        // plays slide_bottom_out.
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The camera is released whenever the screen is hidden. onResume starts it again.
        zxingView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scanner view after the activity is torn down.
        zxingView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Restarts the camera and scanning each time the screen returns with the permission
            // held, and closes any denial dialog still shown. On the first grant this runs as well
            // as onGranted.
            if (Permissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                zxingView.startCamera();
                zxingView.startSpotAndShowRect();
                if (null != permissionDialog) {
                    permissionDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Closes the denial dialog on pause only when the permission is already held, so a
            // dialog shown for a denial stays up.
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
    public void observeViewState() {
        super.observeViewState();

    }
}
