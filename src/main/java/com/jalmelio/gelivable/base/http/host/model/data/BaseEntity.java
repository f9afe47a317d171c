/*
 * Response envelope: code 0 carries data; any other code carries msg.
 */
package com.jalmelio.gelivable.base.http.host.model.data;

public class BaseEntity<T> {
    public int code;
    public T data;
    public String msg;
}
