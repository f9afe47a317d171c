/*
 * Serializable repair record: long id, service order number, customer name and phone, item name
 * and model, further strings and an int spid.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class RepairItem implements Serializable {

    public long id;

    /**
     * 报修项目
     */
    public String xxlb;

    public String cjdt;

    /**
     * 服务工单号
     */
    public String pgid;

    /**
     * 客户名称
     */
    public String yhmc;

    /**
     * 客户手机
     */
    public String yddh;

    public String beiz;

    public String dizi;

    public String sfen;

    public String cshi;

    public String xian;

    public String xzhen;

    /**
     * 物品名称
     */
    public String spmc;

    /**
     * 型号
     */
    public String yhsx;

    /**
     * As an int, spid reads 0 when unset, unlike the String fields, which stay null.
     */
    public int spid;

}
