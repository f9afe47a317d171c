package com.jalmelio.gelivable.base.http.callback;

import com.jalmelio.gelivable.base.AppGlobals;
import com.jalmelio.gelivable.base.util.StringUtils;

import java.net.HttpURLConnection;

import unnamed.ComponentProvider;
import unnamed.ToastUtils;

/**
 * @ClassName ErrorToast
 * @Description 网络请求框架异常捕获
 */
public class ErrorToast {

    public static void showServerMessage(ServerError serverError) {
        if (serverError == null) {
            return;
        }
        String msg = serverError.msg;
        // Compared as strings, so "500" equals "500". A code-500 message is shown only in debug
        // builds.
        String httpErrCodeStr = String.valueOf(HttpURLConnection.HTTP_INTERNAL_ERROR);

        if(httpErrCodeStr.equals(String.valueOf(serverError.code)) && !AppGlobals.isDebug()) {
            return;
        }

        // A missing or empty msg shows nothing.
        if(StringUtils.isEmpty(msg)) {
            return;
        }

        ToastUtils.show(msg);
    }

    public static void showError(ErrorCause error) {
        showErrorWithLoading(error, null, false);
    }

    /**
     * 如果是加载等待，则隐藏加载，并显示错误
     *
     * @param error   错误
     * @param componentProvider 加载动画所在的组件，可为null
     * @param withLoading 需要等待动画，移除加载并显示错误
     */
    public static void showErrorWithLoading(ErrorCause error, ComponentProvider componentProvider, boolean withLoading) {
        // With a provider and withLoading set, the network-error page is shown instead of a
        // toast. Otherwise error must be non-null.
        if (componentProvider != null && withLoading) {
            componentProvider.getNetErrorView().show();
            return;
        }
        if (error.getErrorCode() == ErrorCause.ERROR_CONNECTION) {
            ToastUtils.show("网络异常，请检查您的网络情况");
        } else {
            ToastUtils.show("网络异常，请稍后再试");
        }
    }
}
