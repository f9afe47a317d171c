/*
 * Single-method callback that receives a request's result list.
 */
package com.jalmelio.gelivable.base.util.permissions;

public interface ResultCallback<T> {
    void accept(T data);
}
