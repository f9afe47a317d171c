package com.jalmelio.gelivable.base.util.permissions;

import android.content.Context;

/**
 * The controller's cancel() ends the request; execute() continues it.
 */
public interface RationaleHandler<T> {

    /**
     * 重写时候，如果拒绝授权就执行cancel()，同意授权就执行execute()会继续授权
     * @param context: 上下文
     * @param data: 权限列表
     * @param rationaleController: 权限的具体执行
     */
    void showRationale(Context context, T data, RationaleController rationaleController);

}
