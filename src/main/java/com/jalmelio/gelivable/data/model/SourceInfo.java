/*
 * Source entry for a selector, titled by lymc and valued by its Integer id turned into text.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.util.SelectorDialog;

@Keep
public class SourceInfo implements SelectorDialog.SelectorItem {


    /**
     * id
     */
    public Integer id;

    public String lymc;

    /**
     * 序号
     */
    public String lyno;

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

    @Override
    public String getTitle() {
        return lymc;
    }

    @Override
    public String getValue() {
        // Uses id rather than lyno, and a null id yields the string "null".
        return String.valueOf(id);
    }

}
