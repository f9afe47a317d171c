/*
 * Contract for loading presenters: string, resource-id and default forms of view and dialog
 * loading, the initial overlay, and hiding. LoadingManager implements it and drives it from a
 * LoadingStateHolder.
 */
package com.jalmelio.gelivable.base.viewextra.loading;

import unnamed.BaseView;

public interface LoadingView<VS> extends BaseView<VS> {

    void showViewLoading(String message);

    void showDialog(String message);

    void showDefaultViewLoading();

    void showDefaultCancelableDialog(boolean cancelable);

    void showDialogResId(int resId);

    void showCancelableDialog(String message, boolean cancelable);

    void showViewLoadingResId(int resId);

    void hideLoading();

    void showDefaultDialog();

    void showInitLoading();

    void showDialogResIdCancelable(int resId, boolean cancelable);
}
