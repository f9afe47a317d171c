/*
 * Holds references to the QR-scan screen's views: a back icon, a flashlight icon and the ZXing
 * scanner view, all under a RelativeLayout root. inflate calls inflateAndAttach with no parent,
 * which inflates the layout, adds it to the parent only if asked, then hands the root to bind.
 * bind looks up each required view by id and builds the binding only when all three are found,
 * otherwise it throws.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jalmelio.gelivable.R;

public final class ActivityScanQrCodeBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivScanBack;

    @androidx.annotation.NonNull
    public final ImageView ivScanFlashlight;

    @androidx.annotation.NonNull
    public final ZXingView zxingView;

    private ActivityScanQrCodeBinding(@androidx.annotation.NonNull RelativeLayout rootView,
                                      @androidx.annotation.NonNull ImageView ivScanBack, @androidx.annotation.NonNull ImageView ivScanFlashlight,
                                      @androidx.annotation.NonNull ZXingView zxingView) {
        this.rootView = rootView;
        this.ivScanBack = ivScanBack;
        this.ivScanFlashlight = ivScanFlashlight;
        this.zxingView = zxingView;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityScanQrCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityScanQrCodeBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater,
                                                             @androidx.annotation.Nullable ViewGroup parentAndCtx, boolean attach) {
        // Inflated with attachToRoot false so the parent only supplies layout params; the view is
        // added explicitly below. When attach is true, parentAndCtx must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.activity_scan_qr_code, parentAndCtx, false);
        if (attach) {
            parentAndCtx.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityScanQrCodeBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the error path while id still holds the
        // id that was not found.
        missingId:
        {
            id = R.id.iv_scan_back;
            ImageView ivScanBack = (ImageView) rootView.findViewById(id);
            if (ivScanBack == null) {
                break missingId;
            }

            id = R.id.iv_scan_flashlight;
            ImageView ivScanFlashlight = (ImageView) rootView.findViewById(id);
            if (ivScanFlashlight == null) {
                break missingId;
            }

            id = R.id.zxingView;
            ZXingView zxingView = (ZXingView) rootView.findViewById(id);
            if (zxingView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a root view of any other type throws
            // ClassCastException here.
            return new ActivityScanQrCodeBinding((RelativeLayout) rootView, ivScanBack,
                    ivScanFlashlight, zxingView);
        }
        // Turns the numeric id into its resource name so the exception says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
