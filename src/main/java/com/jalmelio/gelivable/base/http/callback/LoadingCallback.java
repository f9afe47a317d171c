/*
 * Adds a loading indicator and default error toasts on top of EntityCallback. onStart shows the
 * indicator only when getLoadingStyle returns a style, and onFinish clears it only in that case.
 * The intercept hooks let a subclass return true to suppress the default toast.
 */
package com.jalmelio.gelivable.base.http.callback;

import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;

import retrofit2.Call;

import unnamed.ComponentProvider;

/**
 * 支持加载动画
 *
 * @param <T>
 */
public abstract class LoadingCallback<T> extends EntityCallback<T> {

    /**
     * Set in onStart when a style is given; nothing here resets it.
     */
    private boolean loadingShown;
    // loading 需要，可为null
    private ComponentProvider loadingView;

    public LoadingCallback(ComponentProvider loadingView) {
        this.loadingView = loadingView;
    }
    public boolean interceptServerError(ServerError error) {
        return false;
    }

    /**
     * @return 如果需要加载动画，则在请求之后隐藏
     */
    public LoadingStyle getLoadingStyle() {
        return null;
    }

    @Override
    public void onServerError(ServerError error) {
        if (interceptServerError(error)) {
            return;
        }
        ErrorToast.showServerMessage(error);
    }

    @Override
    public void onRequestError(ErrorCause e) {
        if (interceptRequestError(e)) {
            return;
        }
        // When shouldDismissLoadingOnError returns true and a provider exists, the network-error
        // view is shown instead of a toast.
        ErrorToast.showErrorWithLoading(e, loadingView, shouldDismissLoadingOnError());
    }

    public boolean interceptRequestError(ErrorCause e) {
        return false;
    }

    @Override
    public void onFinish(Call<BaseEntity<T>> call) {
        super.onFinish(call);
        if (loadingShown) {
            loadingView.getLoading().clear();
        }
    }

    @Override
    public void onStart(Call<BaseEntity<T>> call) {
        super.onStart(call);
        LoadingStyle style = getLoadingStyle();
        // A non-null style needs a non-null ComponentProvider, because loadingView is dereferenced
        // without a check.
        if (style != null) {
            loadingShown = true;
            loadingView.getLoading().setStyle(style);
        }
    }

    public boolean shouldDismissLoadingOnError() {
        return false;
    }
}
