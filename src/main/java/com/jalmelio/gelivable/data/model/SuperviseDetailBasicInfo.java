package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * @description 回访单基础信息
 */
@Keep
public class SuperviseDetailBasicInfo implements Serializable {

    /**
     * 地址
     */
    public String address;

    /**
     * 预约时间
     */
    public String appointTime;

    /**
     * 备注
     */
    public String beiz;

    /**
     * 购买时间
     */
    public String buyTime;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 客户
     */
    public String customerName;

    /**
     * id
     */
    public String id;

    /**
     * 手机
     */
    public String mobile;

    /**
     * 型号
     */
    public String productModel;

    /**
     * 商品类型
     */
    public String productType;

    /**
     * 销售类型
     */
    public String saleType;

    /**
     * 状况文本
     */
    public String statusTxt;

}
