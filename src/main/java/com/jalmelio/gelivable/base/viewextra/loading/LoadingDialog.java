/*
 * Shows a loading animation in a dialog that has a transparent window background and dims the
 * screen behind it. Builder collects the cancel flags and either creates or shows the dialog.
 * start and stop drive the layout's frame animation; LoadingManager calls start after showing and
 * stop from a dismiss listener.
 */
package com.jalmelio.gelivable.base.viewextra.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalmelio.gelivable.base.R;

/**
 * 封装透明背景的Dialog
 *
 */
public class LoadingDialog extends Dialog {
    /**
     * Taken from the layout's image view; the cast requires that image to be an AnimationDrawable,
     * or construction throws ClassCastException.
     */
    AnimationDrawable animation;

    public LoadingDialog(Builder builder) {
        super(builder.getContext(), R.style.WithoutBackgroundDialog);
        // The cancel flags come from the builder, so they are fixed at creation time.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        View view = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_default_loading, null);
        setContentView(view);
        ImageView ivLoadingAnim = (ImageView) view.findViewById(R.id.iv_loading_anim);
        animation = (AnimationDrawable) ivLoadingAnim.getDrawable();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        // The transparent background leaves only the inflated layout visible, and FLAG_DIM_BEHIND
        // darkens the screen behind it.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * The null check keeps start and stop from throwing if no animation was found.
     */
    public void start() {
        if (animation != null)
            animation.start();
    }

    public void stop() {
        if (animation != null)
            animation.stop();
    }

    /**
     * Holds the settings used by the LoadingDialog constructor. create returns an unshown dialog;
     * show also displays it.
     */
    public static class Builder {

        protected boolean cancelable;
        protected boolean canceledOnTouchOutside;
        protected String message;
        protected final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public LoadingDialog create() {
            return new LoadingDialog(this);
        }

        /**
         * Also sets the touch-outside flag to the same value, so call setCanceledOnTouchOutside
         * after this to make them differ. Example:
         * setCancelable(true).setCanceledOnTouchOutside(false) cancels on back but not on an
         * outside touch. The reverse order ends with both true.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public final Context getContext() {
            return this.context;
        }

        public LoadingDialog show() {
            LoadingDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Resolves the string resource with the builder's context, then delegates.
         */
        public Builder setMessage(int messageId) {
            return setMessage(context.getString(messageId));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}
