/*
 * Serializable record of one unit on a ticket: category codes and names, counts for external and
 * internal parts, a brass-cut check and lists of internal and external part records. Here
 * brassCutCheck is a Boolean and brassCutCheckDetail an Integer, unlike the String fields of the
 * same names in SuperviseStage1Detail. No methods; the nested beans hold only fields, pairing
 * Boolean judgement fields with Integer detail codes.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SuperviseUnitInfo implements Serializable {
    public Integer id;
    public Integer supervisoryTicketId;//工单ID
    public String pgguid;//商品条码
    public String rootCategoryCode;//品类大类编号
    public String rootCategoryName;//品类大类名字
    public String secondCategoryCode;//品类小类编号
    public String secondCategoryName;//品类小类名字
    public Integer externalUnitQyt;
    public Boolean externalUnitOwn;
    public String externalUnitWithoutReason;
    public Integer internalUnitQyt;
    public Boolean brassCutCheck;
    public Integer brassCutCheckDetail;
    public String brassCutCheckImg;//string
    /**
     * Neither list has a default, so either may be null.
     */
    public List<InternalUnitsBean> internalUnits;//unit_detail
    public List<ExternalUnitsBean> externalUnits;//unit_detail

    public static class InternalUnitsBean implements Serializable {
        public Integer id;
        public Integer unitId;
        public String internalUnitModel;
        public String internalUnitImg;//String
        public Boolean internalUnitInstallJudge;
        public Integer internalUnitInstallJudgeDetail;
        public String internalUnitInstallDetailO;
        public String internalUnitInstallImg;//String
        public Boolean internalUnitChannelJudge;
        public Integer internalUnitChannelJudgeDetail;
        public String internalUnitChannelImg;//String
        public Boolean internalUnitElectricalJudge;
        public Integer internalUnitElectricalJudgeDetail;
        public String internalUnitElectricalImg;//String
    }

    public static class ExternalUnitsBean implements Serializable {
        public Integer id;
        public Integer unitId;
        public String externalUnitModel;
        public String externalUnitImg;//String
        public Boolean externalUnitInstallJudge;
        public Integer externalUnitInstallJudgeDetail;
    }
}
