/*
 * Subclasses supply the layout and the IDs of its image and text views. show and showWithIcon move
 * the call onto the main thread when needed. showToast cancels any previous toast, creates a new
 * ToastImpl and inflates a fresh view with the text and optional icon. It then shows the toast
 * with Gravity.TOP and a 55 dp offset. Only one toast and one view are tracked at a time.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.ThreadUtils;

/**
 * 使用自定义布局在屏幕顶部显示Toast，可附带图标
 */

public abstract class ToastPresenter2 {

    private Context context;
    private WindowManager windowManager;
    private ToastApi toast = null;
    private View view = null;
    /**
     * Refreshed by every inflateView call, so it always belongs to the current view.
     */
    private ImageView imageView;


    public ToastPresenter2(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Synchronized so that two callers never inflate or fill the shared view at the same time.
     */
    private synchronized View inflateView(String title) {
        if(view == null){
            view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        }
        if (view.getParent() != null) {
            windowManager.removeView(view);
        }
        imageView = view.findViewById(getImageViewId());
        TextView textView = view.findViewById(getTextViewId());
        textView.setText(title);
        return view;
    }

    /**
     * 在主线程弹出Toast，imgResId 大于0时显示图标
     * @param showText 显示的文字
     * @param imgResId 图标资源id
     */
    private ToastApi showToast(String showText, int imgResId) {
        // Runs first so that the earlier toast is cancelled and view is cleared. inflateView then
        // inflates a new view instead of reusing one that may still be showing.
        dismiss();
        toast = ToastImpl.create(context, showText, 0L);
        View inflateView = inflateView(showText);

        // When imgResId is not positive (show passes -1), the image view keeps whatever visibility
        // the layout gives it.
        if (imageView != null && imgResId > 0) {
            imageView.setImageResource(imgResId);
            imageView.setVisibility(View.VISIBLE);
        }

        toast.setView(inflateView);
        toast.setGravity(Gravity.TOP, 0, DensityUtil.dp2px(55.0F));
        toast.setDuration(0L);
        toast.show();

        return toast;
    }

    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        // Cleared even when no toast was showing, so the next inflateView always inflates anew.
        view = null;

    }

    public void show(final String showText) {
        showWithIcon(showText, -1);
    }

    public void showWithIcon(final String showText, final int imgResId) {

        // Null or empty text returns without showing anything and without dismissing the current
        // toast.
        if (TextUtils.isEmpty(showText)) {
            return;
        }
        // Off the main thread the call is posted instead, so showWithIcon returns before the toast
        // appears.
        if (ThreadUtils.isMainThread()) {
            showToast(showText, imgResId);
        } else {
            ThreadUtils.runOnUiThread(new Runnable(){

                @Override
                public void run() {
                    showToast(showText, imgResId);
                }
            });
        }
    }

    public abstract int getImageViewId();
    public abstract int getTextViewId();
    public abstract int getLayoutId();

}
