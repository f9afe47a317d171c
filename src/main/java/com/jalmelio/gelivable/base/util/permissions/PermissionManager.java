/*
 * Coordinates the app's permission flows on a FragmentActivity. Each request method builds a
 * request through Permissions.compat, attaches a rationale dialog, forwards denials to the
 * caller's PermissionListener, and hands the granted path to a helper callback that re-checks the
 * list. When that re-check still finds missing permissions, a settings dialog is offered, and on
 * return a retry listener or proceed callback calls one of these request methods again.
 */
package com.jalmelio.gelivable.base.util.permissions;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import unnamed.DialogUtils;
import unnamed.HtmlUtils;

/**
 * <p>
 * 权限管理类
 * </p>
 */
public class PermissionManager {

    /**
     * Created lazily on the first getInstance call; later calls return the same object.
     */
    private static PermissionManager instance;

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Shows the settings dialog for permissions still missing after a request. RationaleExitDialog
     * opens settings on the positive action and calls retryListener.onRetry afterwards. On the
     * negative action it finishes the activity only when finishOnCancel is true.
     */
    final void showRationaleDialog(FragmentActivity activity, List<String> deniedPermissions, RetryListener retryListener, boolean finishOnCancel) {
        StringBuilder sb = new StringBuilder("当前应用缺少必要权限：");
        // Missing permissions are mapped to display names, joined with commas and wrapped by
        // HtmlUtils.wrapSizeBold. For example, two missing permissions become one wrapped string
        // of the form "A,B".
        String denyNames = HtmlUtils.wrapSizeBold(TextUtils.join(",", PermissionNameResolver.getDeniedNames(activity, deniedPermissions)), "#ff5d26", 16, true);
        sb.append(denyNames)
                .append("<br>请点击\"去设置\"-\"权限\"-打开所需权限。最后点击两次后退按钮，即可返回。");

        // The markup passes through HtmlUtils.toSpanned and then toString, so the dialog receives
        // a String rather than a Spanned.
        DialogUtils.showConfirmDialog(activity, "温馨提示", HtmlUtils.toSpanned(sb.toString()).toString(), "取消", "去设置",
            new RationaleExitDialog(this, activity, retryListener, deniedPermissions, finishOnCancel));
    }

    /**
     * 请求权限，被拒绝时不关闭界面
     */
    public void requestPermissions(FragmentActivity activity, final String[] permissions, PermissionListener listener) {
        requestPermissionsWithRationale(activity, permissions, false, listener);
    }

    /**
     * 请求权限，带rationale的回调
     *
     * @param activity       context
     * @param permissions    权限
     * @param finishOnCancel 设置对话框点了取消是否要关闭界面
     * @param listener       结果回调
     */
    public void requestPermissionsWithRationale(final FragmentActivity activity, final String[] permissions, boolean finishOnCancel, final PermissionListener listener) {
        // The RationaleDialog, with its default finishOnCancel of true, handles the rationale
        // step, and onDenied forwards the list to the listener. RationaleCallback re-checks the
        // granted list, and the retry from its settings dialog calls this method again with the
        // same arguments.
        Permissions.compat(activity)
                .createRequest()
                .permissions(permissions)
                .rationale(new RationaleDialog())
                .onDenied(new ResultCallback<List<String>>() {
                    @Override
                    public void accept(List<String> data) {
                        if (listener != null) {
                            listener.onDenied(data);
                        }
                    }
                })
                .onGranted(new RationaleCallback(this, activity, permissions, finishOnCancel, listener))
                .start();
    }

    /**
     * 请求权限，带rationale的回调
     *
     * @param activity                context
     * @param permissions             权限
     * @param finishOnCancel          设置对话框点了取消是否要关闭界面
     * @param finishOnRationaleCancel rationale对话框点了取消是否要关闭界面
     * @param listener                结果回调
     */
    public void requestPermissionsWithFlags(final FragmentActivity activity, final String[] permissions, boolean finishOnCancel, boolean finishOnRationaleCancel, final PermissionListener listener) {
        // Same flow as requestPermissionsWithRationale, except that the rationale dialog's flag
        // comes from finishOnRationaleCancel and the granted path goes through
        // ShowRationaleCallback, whose retry re-enters through requestPermissionsWithRationale.
        Permissions.compat(activity)
                .createRequest()
                .permissions(permissions)
                .rationale(new RationaleDialog(finishOnRationaleCancel))
                .onDenied(new ResultCallback<List<String>>() {
                    @Override
                    public void accept(List<String> data) {
                        if (listener != null) {
                            listener.onDenied(data);
                        }
                    }
                })
                .onGranted(new ShowRationaleCallback(this, activity, permissions, finishOnCancel, listener))
                .start();
    }

    /**
     * 检查权限，6.0以下通过打开相机判断
     */
    public boolean hasPermissionsCompat(Context instance, String... permissions) {
        // Below API 23 the permissions argument is not consulted: the result is true only when the
        // camera can be opened and released without an exception.
        if (Build.VERSION.SDK_INT < 23) {
            try {
                Camera.open().release();
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return Permissions.hasPermissions(instance, permissions);
        }
    }

    public boolean hasPermissions(Context instance, String... permissions) {
        return Permissions.hasPermissions(instance, permissions);
    }

    public void requestDefaultPermissions(FragmentActivity activity, PermissionListener listener) {
        // finishOnCancel is true here, so cancelling the settings dialog finishes the activity.
        requestPermissionsWithRationale(activity, PermissionNames.DEFAULT, true, listener);
    }

    public void requestCameraPermissions(FragmentActivity activity, PermissionListener listener) {
        // Camera and audio are requested as groups. After the settings page,
        // CameraPermissionCallback requests both again.
        Permissions.compat(activity)
                .createRequest()
                .permissionGroups(PermissionNames.CAMERA, PermissionNames.AUDIO)
                .rationale(new RationaleDialog(false))
                .onDenied(new ResultCallback<List<String>>() {
                    @Override
                    public void accept(List<String> data) {
                        if (listener != null) {
                            listener.onDenied(data);
                        }
                    }
                })
                .onGranted(new CameraPermissionCallback(this, activity, listener))
                .start();
    }

    /**
     * Camera-only variant that requests PermissionNames.CAMERA as plain permissions with a
     * non-finishing rationale dialog. CameraRationaleCallback handles the granted path, and its
     * return from settings calls this method again.
     */
    public void requestSinglePermission(final FragmentActivity activity, final PermissionListener listener) {
        Permissions.compat(activity)
                .createRequest()
                .permissions(PermissionNames.CAMERA)
                .rationale(new RationaleDialog(false))
                .onDenied(new ResultCallback<List<String>>() {
                    @Override
                    public void accept(List<String> data) {
                        if (listener != null) {
                            listener.onDenied(data);
                        }
                    }
                })
                .onGranted(new CameraRationaleCallback(this, activity, listener))
                .start();
    }

    /**
     * Goes through requestPermissions, so cancelling the settings dialog keeps the activity open.
     */
    public void requestPermissionsGroup(FragmentActivity activity, PermissionListener listener) {
        requestPermissions
                (activity, PermissionNames.STORAGE, listener);
    }

    public interface PermissionListener {
        void onGranted(List<String> grantedPermissions);

        void onDenied(List<String> deniedPermissions);
    }

    /**
     * Called after the user returns from the settings page opened by showRationaleDialog, with the
     * permissions that were missing.
     */
    public interface RetryListener {
        void onRetry(List<String> deniedPermissions);
    }

    // Request Permissions action.
    class RationaleDialog implements RationaleHandler<List<String>> {

        /**
         * Defaults to true, so a dialog built with the no-argument constructor finishes the
         * activity when its negative action is chosen.
         */
        private boolean finishOnCancel = true;

        public RationaleDialog(boolean finish) {
            this.finishOnCancel = finish;
        }

        public RationaleDialog() {
        }

        @Override
        public void showRationale(final Context context, List<String> data, final RationaleController rationaleController) {
            StringBuilder sb = new StringBuilder("当前应用缺少必要权限:");
            // Same name list and markup as showRationaleDialog, built from the Context this
            // handler receives.
            String denyNames = HtmlUtils.wrapSizeBold(TextUtils.join(",", PermissionNameResolver.getDeniedNames(context, data)), "#ff5d26", 16, true);
            sb.append(denyNames)
                    .append("<br>若想继续操作，请点击重新允许。拒绝后应用将无法进行下一步操作。");
            DialogUtils.showConfirmDialogInContext(context, "温馨提示", HtmlUtils.toSpanned(sb.toString()).toString(), "取消", "去设置", new DialogUtils.ButtonCallback() {
                @Override
                public void onNegative() {
                    super.onNegative();
                    rationaleController.cancel();
                    // Finishing casts the context to FragmentActivity, so a request made from any
                    // other Context must use a false flag.
                    if (finishOnCancel) {
                        ((FragmentActivity) context).finish();
                    }

                }

                @Override
                public void onPositive() {
                    // 继续请求
                    rationaleController.execute();
                }
            });
        }
    }
}
