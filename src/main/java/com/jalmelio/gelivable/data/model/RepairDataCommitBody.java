/*
 * Serializable commit body holding the same three repair data fields as RepairDataAcquired, plus
 * repair type, title, free or paid nature, small category name and machine code.
 */
package com.jalmelio.gelivable.data.model;

import com.jalmelio.gelivable.constant.JyRepairType;
import com.jalmelio.gelivable.constant.RepairOrderType;

import java.io.Serializable;
import java.util.List;

public class RepairDataCommitBody implements Serializable {

    /**
     * These three fields mirror RepairDataAcquired, but the two classes share no base type, so
     * moving data between them means copying field by field.
     */
    public TblWxjsJykt tblWxjsJykt;

    public List<RepairProgramList> repairProgrammeList;

    public List<RepairFileInfo> fileInfoList;

    /**
     * 报修类型
     */
    public JyRepairType repairType;

    /**
     * 标题
     */
    public String title;

    /**
     * 维修性质：免费、收费
     */
    public RepairOrderType repairOrderType;

    /**
     * 小类名称
     */
    public String smallCategoryName;

    /**
     * 机号
     */
    public String machineCode;

}
