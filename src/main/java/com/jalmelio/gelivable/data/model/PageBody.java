package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

/**
 * @description 分页信息
 */
@Keep
public class PageBody {

    /**
     * 页码
     */
    public int page = 0;

    /**
     * 数量
     */
    public int size = 500;

}
