/*
 * Request body for a ticket's stage-2 supervision data, built by
 * SuperviseStage2Detail.getStage2Body and read back by createFromBody. worker starts as an empty
 * WorkerBean and debug and fee as empty lists, so a body created directly has no null collections;
 * getStage2Body replaces them with the detail's references, which may be null.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class SuperviseStage2Body implements Serializable {
    public Integer supervisoryTicketId;//工单id
    public SuperviseStage1Body.WorkerBean worker = new SuperviseStage1Body.WorkerBean();//工人检测
    public List<DebugBean> debug = new ArrayList<>();
    public String specialCase;//string
    public String specialCaseImage;//string
    public Double supervisorSalary;//监理员工资
    public List<SuperviseStage1Body.FeeBean> fee = new ArrayList<>();//fee

    /**
     * Element of debug; each carries its own ticket and row ids, category codes and names, and
     * image strings.
     */
    @Keep
    public static class DebugBean implements Serializable {
        public Integer supervisoryTicketId;//工单ID
        public Integer id;//工单明细ID
        public String pgguid;//商品条码
        public Integer unitId;//设备ID
        public String rootCategoryCode;//品类大类编号
        public String rootCategoryName;//品类大类名字
        public String secondCategoryCode;//品类小类编号
        public String secondCategoryName;//品类小类名字
        public String windOcImg;//string
        public String compressorImg;//string
        public String oneFifteenMinImg;//string
        public String allFifteenMinImg;//string
        public String envelopFixedImg;
        public String coolantsImg;//string
        public String vacuumImg;//string
        public String specialCase;//string
        public String specialCaseImg;//string
    }
}
