/*
 * Unwraps the BaseEntity envelope and routes each result to one of three subclass hooks: onData
 * for success, onServerError for business errors and HTTP 400 or 500, and onRequestError for
 * transport failures. HttpCallback first turns Retrofit's raw callbacks into onSuccess and
 * onError. This class then inspects either the HTTP error code or the envelope's code. Envelope
 * codes 500, 401 and FORCE_UPDATE are broadcast on EventBus instead of reaching any hook.
 */
package com.jalmelio.gelivable.base.http.callback;

import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.util.JsonUtil;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.EventBus;
import unnamed.ToastUtils;

/**
 * 实体Callback
 */
public abstract class EntityCallback<T> extends HttpCallback<BaseEntity<T>> {

    /**
     * @param errorCause Error 请求错误, 闪退，404等
     */
    public abstract void onRequestError(ErrorCause errorCause);

    /**
     * 服务器错误，错误状态码，错误信息  非正常流程
     *
     * @param error Error
     */
    public abstract void onServerError(ServerError error);

    @Override
    public void onError(Call<BaseEntity<T>> call, ErrorCause e) {
        if (e.getErrorCode() == ErrorCause.ERROR_BAD_REQUEST || e.getErrorCode() == ErrorCause.ERROR_INTERNAL_SERVER) {
            // body
            ServerError error = JsonUtil.fromJson(e.getMessage(), ServerError.class);
            onServerError(error);
        } else if (e.getErrorCode() == ErrorCause.ERROR_UNAUTHORIZED) {
            // A 401 only shows a toast here and calls neither hook; HttpCallback has already
            // posted event_token_expire.
            ToastUtils.show("请重新登录！");
        } else {
            onRequestError(e);
        }
    }

    /**
     * 按返回的code分发结果。
     *
     * @param call
     * @param success
     */
    @Override
    public void onSuccess(Call<BaseEntity<T>> call, Response<BaseEntity<T>> success) {
        BaseEntity<T> data = success.body();
        // A 200 or 201 with no body becomes a synthetic 500 ServerError, so the subclass still
        // sees a failure.
        if (data == null) {
            ServerError error = new ServerError();
            error.code = ErrorCause.ERROR_INTERNAL_SERVER;
            error.msg = "系统异常，请稍后再试";
            onServerError(error);
        } else {
            switch(data.code) {
                case 0:// status==0 success
                    onData(data.data);
                    break;
                // Envelope code 500 or 401 only posts an event, so the subclass receives neither
                // data nor an error.
                case ErrorCause.ERROR_INTERNAL_SERVER:
                    // 系统错误
                    EventBus.post("event_sys_error");
                    break;
                case ErrorCause.ERROR_UNAUTHORIZED:
                    //token失效
                    EventBus.post("event_token_expire");
                    break;
                case ErrorCause.FORCE_UPDATE:
                    EventBus.post("event_app_force_update");
                    break;
                // Any other code is copied as is; for example, an envelope with code 1001 and a
                // msg becomes a ServerError with code 1001 and that msg.
                default:
                    ServerError error = new ServerError();
                    error.code = data.code;
                    error.msg = data.msg;
                    onServerError(error);
                    break;
            }
        }
    }

    /**
     * 请求成功，code为0，服务器返回数据
     *
     * @param entity
     */
    protected abstract void onData(T entity);

    /**
     * 数据投递之后
     *
     * @param entity
     */
    public void onDataDelivered(T entity) {
    }

    @Override
    public void onStart(Call<BaseEntity<T>> call) {

    }

    @Override
    public void onFinish(Call<BaseEntity<T>> call) {

    }
}
