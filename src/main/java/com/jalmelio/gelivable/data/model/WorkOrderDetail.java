/*
 * Serializable summary of one work order, used to resolve the order's type and to build
 * supervision check-pass info. The region strings and mobilePhone start as empty strings, while
 * the other text fields start null. getType scans the enum, and createSupervisePassInfo copies
 * fields into a new object.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.WorkOrderTypeEnum;

import java.io.Serializable;

public class WorkOrderDetail implements Serializable {
    /**
     * 工单状态
     */
    public String status;
    /**
     * 工单状态码
     */
    public int stat;
    /**
     * 进入该条工单详情的id
     */
    public String itemId;
    /**
     * 客户名
     */
    public String customerName;
    /**
     * 省
     */
    public String province = "";
    public String mobilePhone = "";
    /**
     * 预约开始时间
     */
    public String appointmentStartTime;
    /**
     * 预约结束时间
     */
    public String appointmentEndTime;
    /**
     * 市
     */
    public String city = "";
    /**
     * 区县
     */
    public String village = "";
    /**
     * 乡镇
     */
    public String town = "";
    /**
     * 地址
     */
    public String address;
    /**
     * pgguid
     */
    public String pgguid;
    /**
     * 区域码
     */
    public String areaCode;
    /**
     * 拣选类型
     */
    public String assignItemId;
    /**
     * 分配的类型
     */
    public int categoryId;
    /**
     * 分配的类型名称
     */
    public String categoryName;
    /**
     * 节点类型
     */
    public int nodeType;
    public String itemType;
    public String createTime;
    public String assignTime;
    public String remark;
    public int urgentlySign;
    public Integer supervisoryTicketId;
    public Integer stage;

    /**
     * 通过 {@link #itemType}获取类型
     * @return {@link WorkOrderTypeEnum}
     */
    @Nullable public WorkOrderTypeEnum getType() {
        // Scans the enum in declaration order and returns the first value whose order type name
        // equals itemType.
        for (WorkOrderTypeEnum value : WorkOrderTypeEnum.values()) {
            if (StringUtils.isEqual(itemType, value.getOrderTypeName())) {
                return value;
            }
        }
        return null;
    }

    /**
     * Copies the contact, address and category fields into a new SuperviseCheckPassInfo.
     * categoryId becomes text, so 12 becomes "12", and itemId is parsed to an int through
     * StringUtils.toInt.
     */
    public SuperviseCheckPassInfo createSupervisePassInfo() {
        SuperviseCheckPassInfo info = new SuperviseCheckPassInfo();
        info.customerName = customerName;
        info.mobile = mobilePhone;
        info.address = address;
        info.pgguid = pgguid;
        info.categoryName = categoryName;
        info.categoryCode = String.valueOf(categoryId);
        info.supervisoryTicketId = StringUtils.toInt(itemId);
        return info;
    }

}
