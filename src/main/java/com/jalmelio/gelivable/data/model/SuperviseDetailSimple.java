/*
 * Serializable summary of a supervise ticket: ids and numbers, type and status names, stage, the
 * supervising, install and sales sites with install worker details, customer fields and create and
 * complete times. Every field is a boxed number or a string, so any value left unset stays null.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SuperviseDetailSimple implements Serializable {

    /**
     * id
     */
    public Integer id;

    /**
     * 服务工单guid
     */
    public String pgguid;

    /**
     * 服务工单id
     */
    public String pgid;

    /**
     * 回访工单号
     */
    public String supervisorNo;

    /**
     * 回访类别名字
     * 保内/超保
     */
    public String ticketTypeName;

    /**
     * 工单状态 字典:SUPERVISION_TICKET_STATUS
     */
    public String statusName;

    /**
     * 整理状态 字典:SUPERVISION_TICKET_COLLATE_STATUS
     */
    public String collateStatusName;

    /**
     * 回访阶段 字典:SUPERVISION_TICKET_FLOW
     */
    public Integer stage;

    /**
     * 回访人
     */
    public String supervisorName;

    /**
     * 回访站点id
     */
    public Integer websiteId;

    /**
     * 回访站点
     */
    public String websiteName;

    /**
     * 回访站点代码
     */
    public String websiteCode;

    /**
     * 安装站点名称
     */
    public String websiteNameAz;

    /**
     * 安装站点编号
     */
    public String websiteCodeAz;

    /**
     * 销售站点名称
     */
    public String websiteNameXs;

    /**
     * 销售站点编号
     */
    public String websiteCodeXs;

    /**
     * 安装师傅姓名
     */
    public String workerNameAz;

    /**
     * 安装师傅电话
     */
    public String workerMobileAz;

    /**
     * 安装师傅编号
     */
    public String workerCodeAz;

    public String customerLxr;

    public String customerAddress;

    public String customerMc;

    public String customerPhone;

    /**
     * Times are kept as strings with no parsing here, so their format is whatever the source
     * sends.
     */
    public String createTime;

    public String completeTime;

    /**
     * 服务安装明细 多个以|||分割
     */
    public String pgAzMxStr;

    /**
     * Site phone strings for the install and sales sites, apart from the install worker's mobile
     * above.
     */
    public String websiteMobilePhoneAz;

    public String websiteMobilePhoneXs;

}
