/*
 * Serializable appointment parameters: start and end times, remark, order id and guid, a type
 * string and a work order type enum.
 */
package com.jalmelio.gelivable.data.model;

import com.jalmelio.gelivable.constant.WorkOrderTypeEnum;

import java.io.Serializable;

public class SetAppointParam implements Serializable {

    public String jssj;
    public String kssj;
    public String beiz;
    public String pgid;
    public String pgguid;
    /**
     * leix starts with a fixed label, so a caller that never sets it still sends that value.
     */
    public String leix = "用户预约";

    /**
     * 工单类型
     */
    public WorkOrderTypeEnum workOrderTypeEnum;

}
