/*
 * Gson-mapped error body. EntityCallback.onError parses it for HTTP 400 or 500, and
 * EntityCallback.onSuccess fills only code and msg from a failed envelope.
 */
package com.jalmelio.gelivable.base.http.callback;

import com.google.gson.annotations.SerializedName;

public class ServerError {
    /**
     * 状态码
     */
    @SerializedName("code")
    public int code;

    /**
     * 错误提示
     */
    @SerializedName("msg")
    public String msg;

    /**
     * URL
     */
    @SerializedName("path")
    public String path;

    /**
     * 状态码
     */
    @SerializedName("status")
    public int status;

    /**
     * 错误标题
     */
    @SerializedName("title")
    public String title;

    /**
     * exception
     */
    @SerializedName("type")
    public String type;
}
