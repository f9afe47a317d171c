/*
 * An exception that carries an integer code classifying a failed request. Negative codes are local
 * failures built in HttpCallback.onFailure. Codes 400 to 500 mirror HTTP statuses. FORCE_UPDATE is
 * compared against the code field of a response envelope.
 */
package com.jalmelio.gelivable.base.http.callback;

public class ErrorCause extends Exception {

    /**
     * 未知错误
     */
    public static final int ERROR             = -1;
    /**
     * 超时
     */
    public static final int ERROR_TIME_OUT    = -2;
    /**
     * 连接异常
     */
    public static final int ERROR_CONNECTION  = -3;
    /**
     * 400
     */
    public static final int ERROR_BAD_REQUEST = 400;
    /**
     * 401
     */
    public static final int ERROR_UNAUTHORIZED = 401;

    /**
     * 403
     */
    public static final int ERROR_FORBIDDEN = 403;
    /**
     * 404
     */
    public static final int ERROR_NOT_FOUND = 404;
    /**
     * 500
     */
    public static final int ERROR_INTERNAL_SERVER = 500;
    /**
     * 非官方： App强制更新
     */
    public static final int FORCE_UPDATE = 1002023002;

    /**
     * Holds either a constant below or the raw HTTP status of a non-2xx response, for example 502,
     * which matches none of the constants.
     */
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCause(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public ErrorCause(int errorCode, String error) {
        super(error);
        this.errorCode = errorCode;
    }

    public ErrorCause(int errorCode, Throwable error) {
        super(error);
        this.errorCode = errorCode;
    }
}
