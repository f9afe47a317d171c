/*
 * Adapts Retrofit's Callback into two outcomes: onSuccess for HTTP 200 or 201 and onError for
 * everything else, each failure carrying an ErrorCause code. onFailure maps exceptions to negative
 * codes. onResponse passes a non-2xx status through as the code, with the error body as the
 * message. This class never calls onStart or onFinish itself; those are left to subclasses and
 * callers.
 */
package com.jalmelio.gelivable.base.http.callback;

import com.jalmelio.gelivable.base.util.LogUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.EventBus;

/**
 * 网络请求回调
 *
 * @param <T>
 */
public abstract class HttpCallback<T> implements Callback<T> {

    /**
     * 出错
     *
     * @param call      请求api
     * @param throwable 异常
     */
    @Override
    public void onFailure(Call<T> call, Throwable throwable) {

        ErrorCause error;
        // A null throwable still produces an ErrorCause, so onError always gets a non-null
        // argument.
        if (throwable == null) {
            error = new ErrorCause(ErrorCause.ERROR);
        } else {
            LogUtils.error(throwable);
            // Timeouts are checked first. A ConnectException maps to ERROR_CONNECTION, which
            // ErrorToast words as a hint to check the network, and every other exception falls
            // back to ERROR.
            if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
                error = new ErrorCause(ErrorCause.ERROR_TIME_OUT, throwable);
            } else if (throwable instanceof ConnectException) {
                error = new ErrorCause(ErrorCause.ERROR_CONNECTION, throwable);
            } else {
                error = new ErrorCause(ErrorCause.ERROR, throwable);
            }
        }

        onError(call, error);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        ErrorCause error;
        if (response.isSuccessful()) {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                onSuccess(call, response);
                return;
            } else if (response.code() == HttpURLConnection.HTTP_CREATED) {
                onSuccess(call, response);
                return;
            }
            // Other 2xx codes, such as 204, reach this line and are reported as the generic ERROR
            // rather than as success.
            error = new ErrorCause(ErrorCause.ERROR);
        } else {
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // Processing continues after the event is posted, so onError still runs with code
                // 401.
                EventBus.post("event_token_expire");
            }
            String errMsg = null;
            try {
                // The body is read once as a string; if reading fails, errMsg stays null and the
                // ErrorCause carries no message.
                errMsg = response.errorBody().string();
            } catch(IOException e) {
                e.printStackTrace();
            }
            error = new ErrorCause(response.code(), errMsg);
        }
        onError(call, error);
    }

    /**
     * 发起请求
     *
     * @param call
     */
    public abstract void onStart(Call<T> call);

    /**
     * 请求完成,无论是否成功
     *
     * @param call
     */
    public abstract void onFinish(Call<T> call);

    /**
     * 错误
     *
     * @param call
     */
    public abstract void onError(Call<T> call, ErrorCause errorCause);

    /**
     * 请求成功，HTTP状态码为200或201
     *
     * @param call
     * @param response
     */
    public abstract void onSuccess(Call<T> call, Response<T> response);
}
