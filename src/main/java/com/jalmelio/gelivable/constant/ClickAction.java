/*
 * A functional callback that IndexTools entries hold and run with an int code.
 */
package com.jalmelio.gelivable.constant;

/**
 * 首页工具点击回调
 */
@FunctionalInterface
public interface ClickAction {

    void onClick(int code);

}
