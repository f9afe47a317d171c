/*
 * Serializable element of RepairExtendInfo.pgwxBwzlList holding part barcode, old and new part
 * numbers, fault names and photo or video paths as plain strings.
 */
package com.jalmelio.gelivable.data.model;

import java.io.Serializable;

public class PgwxBwzlList implements Serializable {

    public String partsBarcode; // 配件条码
    public String remark; // 备注
    public String oldPartsNumber; // 旧配件号
    public String faultSubInfo; // 故障小类名称
    public String faultPositionImg; // 故障位置照片路径
    public String otherImg; // 其他故障照片路径
    public String video; // 故障视频路径
    public String faultInfo; // 故障代码名称
    public String newPartsNumber; // 新配件号

    /**
     * Kept as a raw string; this class applies no date parsing or format.
     */
    public String warrantyPeriodEndDate;
}
