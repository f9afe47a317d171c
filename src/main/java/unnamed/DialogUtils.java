/*
 * Builds and shows MiddleConfirmDialog and ProtocolDialog instances and returns them. The short
 * confirm and custom overloads fill in defaults and pass them to a matching Full variant: true for
 * the dismiss and cancel flags, and 0 for both colors, which keeps the dialog's own colors. The
 * right button maps to ButtonCallback.onPositive or ConfirmCallback.onConfirm, the left button
 * maps to onNegative, and the dialog's onCancel is ignored. Every method calls show() before
 * returning, so callers get a dialog that is already displayed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class DialogUtils {

    /**
     * onPositive must be implemented. onNegative is an empty default, so callers only override it
     * when the left button matters.
     */
    public static abstract class ButtonCallback {
        public abstract void onPositive();

        public void onNegative() {
        }
    }

    public static Dialog showConfirmDialog(Activity context, String title, String content, String leftContent, String rightContent, final ButtonCallback callback) {
        return showConfirmDialogFull(context, title, content, leftContent, rightContent, true, callback, true, 0, 0);
    }

    /**
     * Same as showConfirmDialog but with explicit colors. Note the order here is right color
     * before left.
     */
    public static Dialog showConfirmDialogStyled(Activity context, String title, String content, String leftContent, String rightContent, final ButtonCallback callback, @androidx.annotation.ColorInt int rightColorId, @androidx.annotation.ColorInt int leftColorId) {
        return showConfirmDialogFull(context, title, content, leftContent, rightContent, true, callback, true, rightColorId, leftColorId);
    }

    public static Dialog showConfirmDialogFull(Activity context, String title, String content, String leftContent, String rightContent, boolean isDismiss, final ButtonCallback callback, boolean isCancle, @androidx.annotation.ColorInt int rightColorId, @androidx.annotation.ColorInt int leftColorId) {
        // A null callback is allowed: the listener checks it, and clicks then do nothing beyond
        // what the dialog itself does.
        MiddleConfirmDialog dialog = new MiddleConfirmDialog(context, title, content, leftContent, rightContent, isDismiss, isCancle, new MiddleConfirmDialog.DialogButtonListener() {
            @Override
            public void onRightClick(String v) {
                if (callback != null) {
                    callback.onPositive();
                }
            }

            @Override
            public void onLeftClick(String v) {
                if (callback != null) {
                    callback.onNegative();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // 0 means "not set" and leaves the dialog's default color, so 0 itself cannot be applied
        // as a color through these methods.
        if (leftColorId != 0) {
            dialog.setLeftTextColor(leftColorId);
        }

        if (rightColorId != 0) {
            dialog.setRightTextColor(rightColorId);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Unlike the Activity variants, this takes any Context.
     */
    public static Dialog showConfirmDialogInContext(Context context, String title, String content, String leftContent, String rightContent, final ButtonCallback callback) {
        return showConfirmDialogInContextFull(context, title, content, leftContent, rightContent, true, callback, true, 0, 0);
    }

    public static Dialog showConfirmDialogInContextStyled(Context context, String title, String content, String leftContent, String rightContent, final ButtonCallback callback, @androidx.annotation.ColorInt int rightColorId, @androidx.annotation.ColorInt int leftColorId) {
        return showConfirmDialogInContextFull(context, title, content, leftContent, rightContent, true, callback, true, rightColorId, leftColorId);
    }

    public static Dialog showConfirmDialogInContextFull(Context context, String title, String content, String leftContent, String rightContent, boolean isDismiss, final ButtonCallback callback, boolean isCancel, @androidx.annotation.ColorInt int rightColorId, @androidx.annotation.ColorInt int leftColorId) {
        MiddleConfirmDialog dialog = new MiddleConfirmDialog(context, title, content, leftContent, rightContent, isDismiss, isCancel, new MiddleConfirmDialog.DialogButtonListener() {
            @Override
            public void onRightClick(String v) {
                if (callback != null) {
                    callback.onPositive();
                }
            }

            @Override
            public void onLeftClick(String v) {
                if (callback != null) {
                    callback.onNegative();
                }
            }

            @Override
            public void onCancel() {
            }
        });

        if (leftColorId != 0) {
            dialog.setLeftTextColor(leftColorId);
        }

        if (rightColorId != 0) {
            dialog.setRightTextColor(rightColorId);
        }
        // Any exception from show() is printed and swallowed, so this method still returns the
        // dialog even when it could not be displayed. The Activity variant above does not catch.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }


    /**
     * Passes true as the constructor argument after isLeftBold and hands the CheckDialogCallback
     * straight to the ProtocolDialog, with no wrapping listener.
     */
    public static ProtocolDialog showCheckDialog(Activity activity, String title, String content, String leftBtnTxt, String rightBtnTxt, boolean isDismiss, boolean isLeftBold, ProtocolDialog.CheckDialogCallback callback) {
        ProtocolDialog dialog = new ProtocolDialog(activity, title, content, leftBtnTxt, rightBtnTxt, isDismiss, isLeftBold, true, callback);
        dialog.show();
        return dialog;
    }


    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Info dialogs default to dismiss = false.
     */
    public static Dialog showInfoDialog(Activity context, String title, String content, String rightContent, final ConfirmCallback confirmCallback) {
        return showInfoDialogFull(context, title, content, rightContent, false, confirmCallback);
    }

    public static Dialog showInfoDialogFull(Activity context, String title, String content, String rightContent, boolean dismiss, final ConfirmCallback confirmCallback) {
        // Uses the constructor without a cancel flag and passes null as the left text, so only the
        // right click is forwarded, to onConfirm.
        Dialog dialog = new MiddleConfirmDialog(context, title, content, null, rightContent, dismiss, new MiddleConfirmDialog.DialogButtonListener() {
            @Override
            public void onRightClick(String v) {
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
            }

            @Override
            public void onLeftClick(String v) {
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * The Context counterpart of showInfoDialogFull. Its show() is not wrapped in a try block.
     */
    public static Dialog showInfoDialogInContext(Context context, String title, String content, String rightContent, boolean dismiss, final ConfirmCallback confirmCallback) {
        Dialog dialog = new MiddleConfirmDialog(context, title, content, null, rightContent, dismiss, new MiddleConfirmDialog.DialogButtonListener() {
            @Override
            public void onRightClick(String v) {
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
            }

            @Override
            public void onLeftClick(String v) {
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * The method takes isDismiss, isLeftBold, isCancel, but the constructor expects isDismiss,
     * isCancel, isLeftBold, so the arguments are deliberately reordered. Keep that order when
     * editing either side.
     */
    public static MiddleConfirmDialog showCustomDialog(Activity activity, String title, String content, int imgRes, String leftBtnTxt, String rightBtnTxt, boolean isDismiss, boolean isLeftBold,
                                                       boolean isCancel, @androidx.annotation.ColorInt int rightColorId, @androidx.annotation.ColorInt int leftColorId, final ButtonCallback callback) {
        MiddleConfirmDialog dialog = new MiddleConfirmDialog(activity, imgRes, title, content, leftBtnTxt, rightBtnTxt, isDismiss, isCancel, isLeftBold, new MiddleConfirmDialog.DialogButtonListener() {
            @Override
            public void onRightClick(String v) {
                if (callback != null) {
                    callback.onPositive();
                }
            }

            @Override
            public void onLeftClick(String v) {
                if (callback != null) {
                    callback.onNegative();
                }
            }

            @Override
            public void onCancel() {
            }
        });

        if (leftColorId != 0) {
            dialog.setLeftTextColor(leftColorId);
        }

        if (rightColorId != 0) {
            dialog.setRightTextColor(rightColorId);
        }

        dialog.show();
        return dialog;
    }

    /**
     * This method's parameters list isCancel before isLeftBold, the reverse of showCustomDialog.
     * It swaps them back in the call and passes 0 for both colors.
     */
    public static MiddleConfirmDialog showCustomDialogSimple(Activity activity, String title, String content, int imgRes, String leftBtnTxt, String rightBtnTxt, boolean isDismiss, boolean isCancel, boolean isLeftBold, final ButtonCallback callback) {
        return showCustomDialog(activity, title, content, imgRes, leftBtnTxt, rightBtnTxt, isDismiss, isLeftBold, isCancel, 0, 0, callback);
    }
}
