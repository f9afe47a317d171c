/*
 * Holds one supervision ticket's stage-2 detail and turns it into SuperviseDetailBasicInfo for
 * display and into or out of SuperviseStage2Body. getStage2Body and createFromBody move the same
 * seven values (id as supervisoryTicketId, worker, debug, specialCase, specialCaseImage,
 * supervisorSalary, fee) in opposite directions by reference, so a round trip keeps only those and
 * both objects then share worker, debug and fee.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class SuperviseStage2Detail implements Serializable {
    public String createTime;
    public String supervisorName;
    public Double supervisorSalary;
    public String supervisorNo;
    public Integer id;//工单id
    public String pgid;
    public String pgguid;
    public String status;//状态
    public String statusName;//状态
    public String kssj;
    public String jssj;
    public String gmsj;
    public String xslx;
    public String beiz;
    public Integer websiteId;//网点编号
    public String websiteCode;//网点编号
    public String websiteName;
    public Integer stage;
    public SuperviseStage1Body.WorkerBean worker;
    public List<SuperviseStage2Body.DebugBean> debug = new ArrayList<>();
    public String specialCase;
    public String specialCaseImage;
    public List<OperationInfo> operationLogList = new ArrayList<>();
    public List<SuperviseStage1Detail.PgAzMx> pgAzMx = new ArrayList<>();
    public List<SuperviseStage1Body.FeeBean> fee = new ArrayList<>();

    /**
     * Unlike the stage-1 version it sets no customer name, mobile or address, since this class has
     * no basic object; it never dereferences a nested object except the first PgAzMx entry.
     */
    public SuperviseDetailBasicInfo getBasicInfo() {
        SuperviseDetailBasicInfo basicInfo = new SuperviseDetailBasicInfo();
        basicInfo.statusTxt = statusName;

        // Both blank gives an empty time; otherwise kssj is shown raw and only jssj is formatted,
        // and a null kssj prints as "null".
        if (StringUtils.isBothBlank(kssj, jssj)) {
            basicInfo.appointTime = "";
        } else {
            String endTime = DateUtils.formatDate(jssj);
            basicInfo.appointTime = String.format("%s - %s", kssj, endTime);
        }
        basicInfo.saleType = xslx;
        basicInfo.createTime = createTime;
        basicInfo.buyTime = gmsj;
        if (pgAzMx != null && !pgAzMx.isEmpty()) {
            basicInfo.productType = pgAzMx.get(0).spmc;
            basicInfo.productModel = pgAzMx.get(0).jxmc;
        }

        basicInfo.id = pgid;
        basicInfo.beiz = beiz;
        return basicInfo;
    }

    public SuperviseStage2Body getStage2Body() {
        SuperviseStage2Body stage2Body = new SuperviseStage2Body();
        stage2Body.supervisoryTicketId = id;
        stage2Body.supervisorSalary = supervisorSalary;
        stage2Body.worker = worker;
        stage2Body.debug = debug;
        stage2Body.specialCase = specialCase;
        stage2Body.specialCaseImage = specialCaseImage;
        stage2Body.fee = fee;
        return stage2Body;
    }

    /**
     * Fields the body does not carry keep their defaults: strings and stage stay null, while
     * pgAzMx and operationLogList remain empty lists, so getBasicInfo on the result yields an
     * empty time and no product.
     */
    public static SuperviseStage2Detail createFromBody(SuperviseStage2Body stage2Body) {
        SuperviseStage2Detail stage2Detail = new SuperviseStage2Detail();
        stage2Detail.id = stage2Body.supervisoryTicketId;
        stage2Detail.worker = stage2Body.worker;
        stage2Detail.debug = stage2Body.debug;
        stage2Detail.specialCase = stage2Body.specialCase;
        stage2Detail.specialCaseImage = stage2Body.specialCaseImage;
        stage2Detail.supervisorSalary = stage2Body.supervisorSalary;
        stage2Detail.fee = stage2Body.fee;
        return stage2Detail;
    }
}
