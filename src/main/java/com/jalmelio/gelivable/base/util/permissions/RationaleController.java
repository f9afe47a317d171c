package com.jalmelio.gelivable.base.util.permissions;

/**
 * <p>
 * 权限回调对象【在dialog中弹出后需要再次调用此接口重试或取消】
 * </p>
 */
public interface RationaleController {
    /**
     * 退出提权流程
     */
    void cancel();

    /**
     * 重新请求权限
     */
    void execute();
}
