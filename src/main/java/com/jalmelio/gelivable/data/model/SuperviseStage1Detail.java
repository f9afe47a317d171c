/*
 * Holds one supervision ticket's stage-1 detail as received and converts it to and from
 * SuperviseStage1Body, SuperviseCheckPassInfo and SuperviseDetailBasicInfo. createFrom and
 * getStage1Body pass the basic, worker, unit and fee objects by reference, so the detail and the
 * body share them, and getStage1Body's writes into basic, worker and each unit are seen through
 * both. boxThumbnails gathers the ImageThumbnail lists held by worker, material, each unit's parts
 * and this detail into the static sImgThumbnails map, which every instance shares and each call
 * rebuilds from empty. getBasicInfo and getPassInfo read basic without a null check and need it
 * set; applyPassInfo creates it when missing.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class SuperviseStage1Detail implements Serializable {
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
    /**
     * Shared by reference with SuperviseStage1Body: createFrom adopts the body's instance, and
     * getStage1Body hands this one out after writing this.id into its supervisoryTicketId.
     */
    public SuperviseStage1Body.BasicBean basic;
    public String specialCase;
    public String specialCaseImage;
    /**
     * Not passed to the body by getStage1Body; only boxThumbnails reads it, caching it last so its
     * entries win on a repeated id.
     */
    public List<ImageThumbnail> specialCaseImageThumbnails;
    public SuperviseStage1Body.WorkerBean worker;
    /**
     * getStage1Body iterates this list only when it is non-null. createFrom replaces
     * it with the body's own reference, which may be null.
     */
    public List<SuperviseStage1Body.UnitBean> unit = new ArrayList<>();
    /**
     * Passed by reference in both directions, so createFrom may leave it null when the body's fee
     * is null.
     */
    public List<SuperviseStage1Body.FeeBean> fee = new ArrayList<>();
    /**
     * createFrom never sets it; getStage1Body forwards it, and boxThumbnails reads four thumbnail
     * lists from it.
     */
    public SuperviseStage1Body.MaterialBean material;

    public String brassCutCheck;
    public String brassCutCheckDetail;
    /**
     * Filled only by buildSelectItem from brassCutCheckDetailName and brassCutCheckDetail;
     * getStage1Body does not send it.
     */
    public DictInfo brassCutCheckDetailItem;
    public String brassCutCheckDetailName;
    public String brassCutCheckImg;
    public List<ImageThumbnail> brassCutCheckImgThumbnails;
    public String xslx;
    public String beiz;
    public Integer websiteId;//网点编号
    public String websiteCode;//网点编号
    public String websiteName;
    public Integer stage;
    /**
     * getBasicInfo reads only the first element; the rest are ignored there.
     */
    public List<PgAzMx> pgAzMx = new ArrayList<>();

    public String spid;
    public String spmc;

    public List<OperationInfo> operationLogList = new ArrayList<>();

    /**
     * Static, so one map serves all instances and is not part of the serialized form; keyed by
     * ImageThumbnail.id, where a later put with the same id replaces the earlier thumbnail.
     */
    public static Map<String, ImageThumbnail> sImgThumbnails = new HashMap<>();//缓存图片

    /**
     * Empties the cache for every instance, logging the size it had before clearing.
     */
    public static void clearCacheThumbnails() {
        LogUtils.debug("ImageThumbnail:clearCacheThumbnails=" + sImgThumbnails.size());
        sImgThumbnails.clear();
    }

    /**
     * Returns the live map itself, so callers see later boxThumbnails rebuilds and their own
     * changes alter the shared cache.
     */
    public static Map<String, ImageThumbnail> getCacheThumbnails() {
        return sImgThumbnails;
    }

    /**
     * Overwrites ticket id, pgguid, pgid, customer fields and category from a pass record;
     * categoryName goes to spmc and categoryCode to spid. basic.supervisoryTicketId is left
     * untouched, so getPassInfo called afterwards reads whatever basic held, not
     * info.supervisoryTicketId.
     */
    public static void applyPassInfo(SuperviseStage1Detail detail, SuperviseCheckPassInfo info) {
        detail.id = info.supervisoryTicketId;
        detail.pgguid = info.pgguid;
        detail.pgid = info.pgid;
        // Without this a detail that never had basic would throw on the customer field writes
        // below.
        if (detail.basic == null) {
            detail.basic = new SuperviseStage1Body.BasicBean();
        }
        detail.basic.customerName = info.customerName;
        detail.basic.mobile = info.mobile;
        detail.basic.address = info.address;
        detail.spmc = info.categoryName;
        detail.spid = info.categoryCode;
    }

    /**
     * Builds a detail that holds only the id, basic, special case text and image, worker, unit and
     * fee from the body; material, brass-cut fields, supervisorSalary and all display fields stay
     * at their defaults, so getBasicInfo on the result throws when the body's basic was null.
     */
    public static SuperviseStage1Detail createFrom(SuperviseStage1Body stage1Body) {
        SuperviseStage1Detail detail = new SuperviseStage1Detail();
        detail.id = stage1Body.supervisoryTicketId;
        detail.basic = stage1Body.basic;
        detail.specialCase = stage1Body.specialCase;
        detail.specialCaseImage = stage1Body.specialCaseImage;
        detail.worker = stage1Body.worker;
        detail.unit = stage1Body.unit;
        detail.fee = stage1Body.fee;
        return detail;
    }

    /**
     * Assembles the header shown for the ticket; requires basic to be non-null.
     */
    public SuperviseDetailBasicInfo getBasicInfo() {
        SuperviseDetailBasicInfo basicInfo = new SuperviseDetailBasicInfo();
        basicInfo.statusTxt = statusName;
        basicInfo.customerName = basic.customerName;
        basicInfo.mobile = basic.mobile;
        basicInfo.address = basic.address;

        // When StringUtils.isBothBlank(kssj, jssj) holds the time is empty; otherwise only jssj
        // goes through DateUtils.formatDate and kssj is used raw, so with kssj "A" and jssj "B"
        // the text is "A - " plus formatDate("B"), and a null kssj prints as "null" through
        // String.format.
        if (StringUtils.isBothBlank(kssj, jssj)) {
            basicInfo.appointTime = "";
        } else {
            String endTime = DateUtils.formatDate(jssj);
            basicInfo.appointTime = String.format("%s - %s", kssj, endTime);
        }
        basicInfo.saleType = xslx;
        basicInfo.createTime = createTime;
        basicInfo.buyTime = gmsj;
        // Product type and model come from the first PgAzMx entry's spmc and jxmc; with a null or
        // empty list they stay unset.
        if (pgAzMx != null && !pgAzMx.isEmpty()) {
            basicInfo.productType = pgAzMx.get(0).spmc;
            basicInfo.productModel = pgAzMx.get(0).jxmc;
        }

        basicInfo.id = pgid;
        basicInfo.beiz = beiz;
        return basicInfo;
    }

    @Keep
    public static class PgAzMx implements Serializable {
        public String id;
        public String pgid;
        public String pgguid;
        public String jxmc;
        public String spid;
        public String spmc;
        public String xlid;
        public String xlmc;
        public String danw;
        public String shul;
        public String jiage;
        public String czsj;//操作时间
        public String czren;//操作人
        public String czwd;//操作网点
        public String cjdt;
        public String wwsl;
        public String wjsl;
        public String njsl;
    }

    /**
     * Gated on brassCutCheck alone, so the item may wrap a null name or detail; when brassCutCheck
     * is null an existing item is left as it was.
     */
    public void buildSelectItem() {
        if (brassCutCheck != null) {
            brassCutCheckDetailItem = new DictInfo(brassCutCheckDetailName, brassCutCheckDetail);
        }
    }

    /**
     * Produces the body to send for this stage. Besides copying, it has side effects on shared
     * objects: it writes this.id into basic, and calls buildSelectItem on worker and on each unit.
     * When basic is null the body gets a fresh BasicBean carrying only the id, and this.basic
     * stays null.
     */
    public SuperviseStage1Body getStage1Body() {
        SuperviseStage1Body stage1Body = new SuperviseStage1Body();
        stage1Body.basic = basic == null ? new SuperviseStage1Body.BasicBean() : basic;
        // Because basic is shared, this also changes this.basic.supervisoryTicketId, which
        // getPassInfo later reads.
        stage1Body.basic.supervisoryTicketId = this.id;
        if (worker != null) {
            worker.buildSelectItem();
        }
        stage1Body.worker = worker;
        stage1Body.specialCase = specialCase;
        stage1Body.specialCaseImage = specialCaseImage;
        // Taken from basic just after it was set, so both body ids equal this.id, including null.
        stage1Body.supervisoryTicketId = stage1Body.basic.supervisoryTicketId;
        stage1Body.unit = unit;
        stage1Body.supervisorSalary = supervisorSalary;
        stage1Body.fee = fee;
        // An empty or null list skips the loop.
        if (stage1Body.unit != null) {
            for (SuperviseStage1Body.UnitBean unitBean : stage1Body.unit) {
                unitBean.buildSelectItem();
            }
        }
        stage1Body.material = material;
        stage1Body.brassCutCheck = brassCutCheck;
        stage1Body.brassCutCheckDetail = brassCutCheckDetail;
        stage1Body.brassCutCheckImg = brassCutCheckImg;
        stage1Body.brassCutCheckImgThumbnails = brassCutCheckImgThumbnails;

        return stage1Body;
    }

    /**
     * The ticket id comes from basic, not from id, so it matches this.id only after getStage1Body
     * or when basic already carried it; category name and code come from the first unit's root
     * category and stay null when unit is null or empty.
     */
    public SuperviseCheckPassInfo getPassInfo() {
        SuperviseCheckPassInfo passInfo = new SuperviseCheckPassInfo();
        passInfo.customerName = basic.customerName;
        passInfo.mobile = basic.mobile;
        passInfo.address = basic.address;
        passInfo.supervisoryTicketId = basic.supervisoryTicketId;
        if (unit != null && !unit.isEmpty()) {
            passInfo.categoryName = unit.get(0).rootCategoryName;
            passInfo.categoryCode = unit.get(0).rootCategoryCode;
        }
        return passInfo;
    }

    /**
     * Clears the shared cache first, so only this call's thumbnails remain. Lists are visited in a
     * fixed order: worker, material, then per unit its external parts, internal parts and pipe,
     * then brass-cut and special-case thumbnails; on a repeated id the later list wins.
     */
    public void boxThumbnails() {//封装缩略图
        clearCacheThumbnails();
        if (worker != null) {
            if (worker.supervisorLookImgThumbnails != null) {
                for (ImageThumbnail thumbnail : worker.supervisorLookImgThumbnails) {
                    sImgThumbnails.put(thumbnail.id, thumbnail);
                }
            }
            if (worker.workerLookImgThumbnails != null) {
                for (ImageThumbnail thumbnail : worker.workerLookImgThumbnails) {
                    sImgThumbnails.put(thumbnail.id, thumbnail);
                }
            }
        }
        if (material != null) {
            if (material.copperTubeMaterialJudgeImgThumbnails != null) {
                for (ImageThumbnail thumbnail : material.copperTubeMaterialJudgeImgThumbnails) {
                    sImgThumbnails.put(thumbnail.id, thumbnail);
                }
            }
            if (material.powerCordMaterialJudgeImgThumbnails != null) {
                for (ImageThumbnail thumbnail : material.powerCordMaterialJudgeImgThumbnails) {
                    sImgThumbnails.put(thumbnail.id, thumbnail);
                }
            }
            if (material.warmMaterialJudgeImgThumbnails != null) {
                for (ImageThumbnail thumbnail : material.warmMaterialJudgeImgThumbnails) {
                    sImgThumbnails.put(thumbnail.id, thumbnail);
                }
            }
            if (material.waterPipeMaterialJudgeImgThumbnails != null) {
                for (ImageThumbnail thumbnail : material.waterPipeMaterialJudgeImgThumbnails) {
                    sImgThumbnails.put(thumbnail.id, thumbnail);
                }
            }
        }
        if (unit != null) {
            for (SuperviseStage1Body.UnitBean unitBean : unit) {
                if (unitBean.externalUnits != null) {
                    for (SuperviseStage1Body.ExternalUnitsBean unitsBean : unitBean.externalUnits) {
                        if (unitsBean.externalUnitImgThumbnails != null) {
                            for (ImageThumbnail thumbnail : unitsBean.externalUnitImgThumbnails) {
                                sImgThumbnails.put(thumbnail.id, thumbnail);
                            }
                        }
                        if (unitsBean.canCheckFImgThumbnails != null) {
                            for (ImageThumbnail thumbnail : unitsBean.canCheckFImgThumbnails) {
                                sImgThumbnails.put(thumbnail.id, thumbnail);
                            }
                        }
                        if (unitsBean.externalDissipateHeatJudgeImgThumbnails != null) {
                            for (ImageThumbnail thumbnail : unitsBean.externalDissipateHeatJudgeImgThumbnails) {
                                sImgThumbnails.put(thumbnail.id, thumbnail);
                            }
                        }
                        if (unitsBean.externalFixJudgeImgThumbnails != null) {
                            for (ImageThumbnail thumbnail : unitsBean.externalFixJudgeImgThumbnails) {
                                sImgThumbnails.put(thumbnail.id, thumbnail);
                            }
                        }
                        if (unitsBean.externalOtherJudgeImgThumbnails != null) {
                            for (ImageThumbnail thumbnail : unitsBean.externalOtherJudgeImgThumbnails) {
                                sImgThumbnails.put(thumbnail.id, thumbnail);
                            }
                        }
                        if (unitsBean.externalOutdoorPipeJudgeImgThumbnails != null) {
                            for (ImageThumbnail thumbnail : unitsBean.externalOutdoorPipeJudgeImgThumbnails) {
                                sImgThumbnails.put(thumbnail.id, thumbnail);
                            }
                        }
                    }
                }
                if (unitBean.internalUnits != null) {
                    for (SuperviseStage1Body.InternalUnitsBean unitsBean : unitBean.internalUnits) {
                        if (unitsBean.internalUnitImgThumbnails != null) {
                            for (ImageThumbnail thumbnail : unitsBean.internalUnitImgThumbnails) {
                                sImgThumbnails.put(thumbnail.id, thumbnail);
                            }
                        }
                        if (unitsBean.canCheckFImgThumbnails != null) {
                            for (ImageThumbnail thumbnail : unitsBean.canCheckFImgThumbnails) {
                                sImgThumbnails.put(thumbnail.id, thumbnail);
                            }
                        }
                        if (unitsBean.internalCanvasJudgeImgThumbnails != null) {
                            for (ImageThumbnail thumbnail : unitsBean.internalCanvasJudgeImgThumbnails) {
                                sImgThumbnails.put(thumbnail.id, thumbnail);
                            }
                        }
                        if (unitsBean.internalInclinationJudgeImgThumbnails != null) {
                            for (ImageThumbnail thumbnail : unitsBean.internalInclinationJudgeImgThumbnails) {
                                sImgThumbnails.put(thumbnail.id, thumbnail);
                            }
                        }
                        if (unitsBean.internalOtherJudgeImgThumbnails != null) {
                            for (ImageThumbnail thumbnail : unitsBean.internalOtherJudgeImgThumbnails) {
                                sImgThumbnails.put(thumbnail.id, thumbnail);
                            }
                        }
                        if (unitsBean.internalSoftJoinJudgeImgThumbnails != null) {
                            for (ImageThumbnail thumbnail : unitsBean.internalSoftJoinJudgeImgThumbnails) {
                                sImgThumbnails.put(thumbnail.id, thumbnail);
                            }
                        }
                    }
                }

                if (unitBean.pipe != null) {
                    if (unitBean.pipe.condensatePipeJudgeImgThumbnails != null) {
                        for (ImageThumbnail thumbnail : unitBean.pipe.condensatePipeJudgeImgThumbnails) {
                            sImgThumbnails.put(thumbnail.id, thumbnail);
                        }
                    }
                    if (unitBean.pipe.copperPipeJudgeImgThumbnails != null) {
                        for (ImageThumbnail thumbnail : unitBean.pipe.copperPipeJudgeImgThumbnails) {
                            sImgThumbnails.put(thumbnail.id, thumbnail);
                        }
                    }
                    if (unitBean.pipe.interPressureJudgeImgThumbnails != null) {
                        for (ImageThumbnail thumbnail : unitBean.pipe.interPressureJudgeImgThumbnails) {
                            sImgThumbnails.put(thumbnail.id, thumbnail);
                        }
                    }
                    if (unitBean.pipe.pipeOtherJudgeImgThumbnails != null) {
                        for (ImageThumbnail thumbnail : unitBean.pipe.pipeOtherJudgeImgThumbnails) {
                            sImgThumbnails.put(thumbnail.id, thumbnail);
                        }
                    }
                }
            }
        }
        // Cached after all unit lists, so a brass-cut thumbnail replaces any unit thumbnail with
        // the same id.
        if (brassCutCheckImgThumbnails != null) {
            for (ImageThumbnail thumbnail : brassCutCheckImgThumbnails) {
                sImgThumbnails.put(thumbnail.id, thumbnail);
            }
        }
        if (specialCaseImageThumbnails != null) {
            for (ImageThumbnail thumbnail : specialCaseImageThumbnails) {
                sImgThumbnails.put(thumbnail.id, thumbnail);
            }
        }
        // Logs the entry count after merging, which falls below the total list sizes when ids
        // repeat.
        LogUtils.debug("ImageThumbnail:Size=" + sImgThumbnails.size());
    }
}
