/*
 * Base dialog that places its content at a chosen screen gravity and can size its window as a
 * fraction of the display. A subclass supplies the content through createContentView, which
 * onCreate calls once. onCreate then sets the gravity, installs the content and resets the window
 * to full width with wrap-content height. The ratio setters overwrite width or height directly in
 * the window attributes, so they take effect only when called after onCreate; a call made earlier
 * is replaced by those defaults.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public abstract class PercentDialog extends Dialog {

    /**
     * Stored separately from getContext(), which the ratio setters use instead.
     */
    protected Context context;

    protected int gravity;

    protected View contentView;

    public PercentDialog(@NonNull Context context, int gravity) {
        // Uses the platform Holo dialog theme when no theme is given.
        this(context, android.R.style.Theme_Holo_Dialog, gravity);
    }

    public PercentDialog(@NonNull Context context, int themeResId, int gravity) {
        super(context, themeResId);

        this.context = context;
        this.gravity = gravity;
    }


    /**
     * 设置高度百分比
     */
    protected void setHeightRatio(double precent) {
        Window dialogWindow = this.getWindow();
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        Display d = m.getDefaultDisplay();
        // Pixel height from the display times the ratio, truncated by the cast; for example 1920 ×
        // 0.5 = 960, and 1000 × 0.333 = 333.
        p.height = (int) (d.getHeight() * precent);
        dialogWindow.setAttributes(p);
    }

    /**
     * 设置宽度百分比
     */
    protected void setWidthRatio(double precent) {
        Window dialogWindow = this.getWindow();
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        Display d = m.getDefaultDisplay();
        // Same as the height case: 1080 × 0.9 = 972 pixels wide.
        p.width = (int) (d.getWidth() * precent);
        dialogWindow.setAttributes(p);
    }

    /**
     * 创建内容布局
     */
    protected abstract View createContentView();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the window is set up; the returned view becomes the dialog content and is
        // kept in contentView.
        this.contentView = createContentView();

        Window window = this.getWindow();
        window.setGravity(gravity);
        setContentView(contentView);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and wrap-content height are the defaults; a later setWidthRatio or
        // setHeightRatio replaces them.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


}
