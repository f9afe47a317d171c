/*
 * Sales type entry for a selector, titled by xslxmc and valued by its Integer id turned into text.
 */
package com.jalmelio.gelivable.data.model;

import com.jalmelio.gelivable.util.SelectorDialog;

public class SaleTypeInfo implements SelectorDialog.SelectorItem {

    /**
     * id
     */
    public Integer id;

    /**
     * 销售类型名称
     */
    public String xslxmc;

    /**
     * 优先录入
     */
    public Integer yxlr;

    /**
     * 排序等级
     */
    public Integer pxdj;

    /**
     * 创建时间
     */
    public String cjdt;

    /**
     * 显示
     */
    public String flag;

    /**
     * 适用情况
     */
    public String situation;

    @Override
    public String getTitle() {
        return xslxmc;
    }

    @Override
    public String getValue() {
        // String.valueOf on a null Integer picks the Object overload and returns "null", so an
        // entry without an id still yields a value string instead of throwing.
        return String.valueOf(id);
    }

}
