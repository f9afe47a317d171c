/*
 * Maps each LoadingStyle emitted by the state holder to a presentation. VIEW shows the overlay
 * view, DIALOG shows a non-cancelable dialog, INIT shows the full-screen initial overlay, and null
 * hides everything. The resource-id and default overloads resolve a string and funnel into
 * showCancelableDialog or showViewLoading. Nothing reacts to the holder until observeStateHolder
 * is called.
 */
package com.jalmelio.gelivable.base.viewextra.loading;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.R;

/**
 * Shows loading either as a modal dialog or as a view added to the container, driven by
 * LoadingStateHolder. A single loadingView slot is reused, and style records which layout (INIT
 * or VIEW) the slot holds. hideLoading removes both dialog and view.
 */
public class LoadingManager implements LoadingView<LoadingStateHolder> {

    /**
     * Set to true once observeStateHolder subscribes and never reset, so callers can check it to
     * avoid subscribing twice.
     */
    private boolean observing;
    /**
     * Receives the overlay views; it must be non-null for VIEW and INIT loading.
     */
    private ViewGroup container;
    /**
     * The most recently shown dialog; each new dialog replaces it after the old one is dismissed.
     */
    private LoadingDialog dialog;

    private Context context;
    private LifecycleOwner owner;
    private View loadingView;

    private LoadingStateHolder stateHolder;
    /**
     * Layout currently held in loadingView; it is only ever INIT or VIEW, and stays null until the
     * first view-based show.
     */
    private LoadingStyle style;

    public LoadingManager(Context context, LifecycleOwner owner, LoadingStateHolder holder, ViewGroup container) {
        this.context = context;
        this.owner = owner;
        this.container = container;
        this.stateHolder = holder;
    }

    @Override
    public boolean isObserving() {
        return observing;
    }

    @Override
    public void showCancelableDialog(String message, boolean cancelable) {
        // A showing dialog is dismissed first, so at most one loading dialog is visible.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Showing a window for a finishing activity can fail, so nothing is shown.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return;
        }
        dialog = new LoadingDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .show();
        // The listener stops the animation on every dismissal, whether from hideLoading, a user
        // cancel or replacement by a newer dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((LoadingDialog) dialog).stop();
            }
        });
        dialog.start();
    }

    @Override
    public void showDefaultViewLoading() {
        showViewLoadingResId(R.string.loading_tip);
    }

    /**
     * Reuses the overlay slot if it already holds the INIT layout; otherwise it removes the VIEW
     * layout and inflates the initial one. Example: after showViewLoading sets style to VIEW, this
     * removes that view, adds the init layout and sets style to INIT.
     */
    @Override
    public void showInitLoading() {
        if (loadingView != null) {
            if (style != LoadingStyle.INIT) {
                container.removeView(loadingView);
                loadingView = null;
            }
        }
        if (loadingView == null) {
            loadingView = LayoutInflater.from(context).inflate(R.layout.layout_default_init_loading, null);
            // A clickable overlay consumes touches, so views beneath it cannot be tapped while
            // loading shows.
            loadingView.setClickable(true);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(loadingView, params);
        }
        ImageView ivLoadingAnim = (ImageView) loadingView.findViewById(R.id.iv_loading_anim);
        AnimationDrawable animation = (AnimationDrawable) ivLoadingAnim.getDrawable();
        // Started on every show because hideLoading stops the INIT animation.
        animation.start();
        loadingView.setVisibility(View.VISIBLE);
        style = LoadingStyle.INIT;
    }

    @Override
    public void showDefaultCancelableDialog(boolean cancelable) {
        showDialogResIdCancelable(R.string.loading_tip, cancelable);
    }

    @Override
    public void showViewLoading(String message) {
        if (loadingView != null) {
            // Only the INIT layout is swapped out; an existing VIEW overlay is reused as it is.
            if (style == LoadingStyle.INIT) {
                container.removeView(loadingView);
                loadingView = null;
            }
        }
        if (loadingView == null) {
            loadingView = LayoutInflater.from(context).inflate(R.layout.layout_default_loading, null);
            loadingView.setClickable(true);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(loadingView, params);
        }
        ImageView ivLoadingAnim = (ImageView) loadingView.findViewById(R.id.iv_loading_anim);
        AnimationDrawable animation = (AnimationDrawable) ivLoadingAnim.getDrawable();
        animation.start();
        loadingView.setVisibility(View.VISIBLE);
        style = LoadingStyle.VIEW;
    }

    @Override
    public void showViewLoadingResId(int messageId) {
        showViewLoading(context.getString(messageId));
    }

    @Override
    public void showDialogResId(int messageId) {
        showDialog(context.getString(messageId));
    }

    @Override
    public void hideLoading() {
        // A showing dialog is dismissed, and the view is set to GONE but stays in the container
        // for reuse. When nothing has been shown, this does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (loadingView != null) {
            // For INIT the animation is stopped before hiding, and showInitLoading restarts it on
            // reuse.
            if (style == LoadingStyle.INIT) {
                ImageView ivLoadingAnim = (ImageView) loadingView.findViewById(R.id.iv_loading_anim);
                AnimationDrawable animation = (AnimationDrawable) ivLoadingAnim.getDrawable();
                animation.stop();
                ivLoadingAnim.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDefaultDialog() {
        showDialogResId(R.string.loading_tip);
    }

    @Override
    public void showDialogResIdCancelable(int messageId, boolean cancelable) {
        showCancelableDialog(context.getString(messageId), cancelable);
    }

    @Override
    public void showDialog(String message) {
        showCancelableDialog(message, false);
    }

    @Override
    public void observeStateHolder() {
        // Each call adds a new observer, so subscribing twice handles every change twice.
        stateHolder.observe(owner, new Observer<LoadingStyle>() {
            @Override
            public void onChanged(@Nullable LoadingStyle style) {
                // A null value comes from LoadingStateHolder.clear and means hide.
                if (style != null) {
                    switch (style) {
                        case VIEW:
                            showDefaultViewLoading();
                            break;
                        case DIALOG:
                            // DIALOG always uses the default tip and cannot be cancelled.
                            showDefaultDialog();
                            break;
                        case INIT:
                            showInitLoading();
                            break;
                        default:
                            showDefaultViewLoading();
                            break;
                    }
                } else {
                    hideLoading();
                }
            }
        });
        observing = true;
    }

    @Override
    public LoadingStateHolder getStateHolder() {
        return stateHolder;
    }
}
