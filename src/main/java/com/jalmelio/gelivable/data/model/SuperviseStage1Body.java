/*
 * Holds the data submitted for the first stage of a supervision ticket, as one root object with
 * nested beans for the basic customer checks, the units, the worker, fees, materials and a few
 * free-standing checks. Most nested beans store a judgement value together with a reason code and
 * reason name, plus image strings and thumbnail lists. Each bean's buildSelectItem turns those
 * stored code/name pairs into selection objects (DictInfo, SelectorDialog.DefaultItem,
 * XiaoLeiInfo.XiaoLei), so the detail-item fields stay null until it runs. UnitBean's method
 * cascades to its external and internal units and makes sure a pipe bean exists. It does not build
 * the pipe's items, which PipeBean's own method does. No method on the root ties these calls
 * together.
 */
package com.jalmelio.gelivable.data.model;

import androidx.annotation.Keep;

import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.util.SelectorDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 督导单第一阶段提交数据
 */
@Keep
public class SuperviseStage1Body implements Serializable {

    /**
     * Nullable wrapper, so an unset ticket id stays null rather than 0; BasicBean carries a field
     * of the same name that is set separately.
     */
    public Integer supervisoryTicketId;

    /**
     * Starts as an empty bean, so a freshly constructed body can be filled in without a null
     * check.
     */
    public BasicBean basic = new BasicBean();

    /**
     * Starts as an empty list; each UnitBean in it needs its own buildSelectItem call to get its
     * selection objects.
     */
    public List<UnitBean> unit = new ArrayList<>();

    public WorkerBean worker = new WorkerBean();

    public Double supervisorSalary;

    /**
     * Starts empty; entries are added as FeeBean name/amount pairs.
     */
    public List<FeeBean> fee = new ArrayList<>();

    public String brassCutCheck;

    /**
     * Not initialised, unlike the beans above, so it may be null when no thumbnails were set.
     */
    public List<ImageThumbnail> brassCutCheckImgThumbnails;

    public String brassCutCheckImg;

    public String brassCutCheckDetail;

    public String specialCase;

    public String specialCaseImage;

    /**
     * Not initialised, unlike basic and worker, so it stays null until assigned and must be
     * checked before calling its buildSelectItem.
     */
    public MaterialBean material;

    @Keep
    public static class MaterialBean implements Serializable{

        public String copperTubeMaterialJudge;

        public String copperTubeMaterialJudgeFReasons;

        public String copperTubeMaterialJudgeFReasonsName;

        public DictInfo copperTubeMaterialJudgeDetailItem;

        public String copperTubeMaterialJudgeImg;

        public List<ImageThumbnail> copperTubeMaterialJudgeImgThumbnails;

        public String powerCordMaterialJudge;

        public String powerCordMaterialJudgeFReasons;

        public String powerCordMaterialJudgeFReasonsName;

        public DictInfo powerCordMaterialJudgeDetailItem;

        public String powerCordMaterialJudgeImg;

        public List<ImageThumbnail> powerCordMaterialJudgeImgThumbnails;

        public String warmMaterialJudge;

        public String warmMaterialJudgeFReasons;

        public String warmMaterialJudgeFReasonsName;

        public DictInfo warmMaterialJudgeDetailItem;

        public String warmMaterialJudgeImg;

        public List<ImageThumbnail> warmMaterialJudgeImgThumbnails;

        public String waterPipeMaterialJudge;

        public String waterPipeMaterialJudgeFReasons;

        public String waterPipeMaterialJudgeFReasonsName;

        public DictInfo waterPipeMaterialJudgeDetailItem;

        public String waterPipeMaterialJudgeImg;

        public List<ImageThumbnail> waterPipeMaterialJudgeImgThumbnails;

        /**
         * Uses StringUtils.isNotEmpty on each of the four judgement fields, so both null and empty
         * judgements skip the item. A non-empty judgement builds DictInfo(name, code) from the
         * matching FReasonsName and FReasons fields; for example reason code R with name N gives
         * DictInfo(N, R). A skipped judgement leaves any earlier item in place rather than
         * clearing it.
         */
        public void buildSelectItem() {
            if (StringUtils.isNotEmpty(copperTubeMaterialJudge)) {
                copperTubeMaterialJudgeDetailItem = new DictInfo(copperTubeMaterialJudgeFReasonsName, copperTubeMaterialJudgeFReasons);
            }

            if (StringUtils.isNotEmpty(powerCordMaterialJudge)) {
                powerCordMaterialJudgeDetailItem = new DictInfo(powerCordMaterialJudgeFReasonsName, powerCordMaterialJudgeFReasons);
            }

            if (StringUtils.isNotEmpty(warmMaterialJudge)) {
                warmMaterialJudgeDetailItem = new DictInfo(warmMaterialJudgeFReasonsName, warmMaterialJudgeFReasons);
            }

            if (StringUtils.isNotEmpty(waterPipeMaterialJudge)) {
                waterPipeMaterialJudgeDetailItem = new DictInfo(waterPipeMaterialJudgeFReasonsName, waterPipeMaterialJudgeFReasons);
            }
        }
    }

    @Keep
    public static class BasicBean implements Serializable {
        public Integer id;

        public Boolean customerNameJudge;

        public String customerNameUpdate;

        public Boolean mobileJudge;

        public String mobileUpdate;

        public Boolean addressJudge;

        public String addressUpdate;

        public Integer salesContractOwn;

        public String salesContractMarkImg;

        public String salesContractIndexImg;

        public Integer installContractOwn;

        public String installContractMarkImg;

        public String installContractIndexImg;

        public Integer assignWorker;

        public String assignWorkerDetail;

        public Integer supervisoryTicketId;

        public String pgguid;

        public String customerName;

        public String mobile;

        public String address;
    }

    @Keep
    public static class UnitBean implements Serializable {
        public Integer id;

        public String rootCategoryName;

        public String rootCategoryCode;

        public String secondCategoryName;

        public String secondCategoryCode;

        public XiaoLeiInfo.XiaoLei secondCategoryItem;

        public List<ExternalUnitsBean> externalUnits = new ArrayList<>();

        public Integer externalUnitQyt;

        public SelectorDialog.DefaultItem externalSelectItem;

        public List<InternalUnitsBean> internalUnits = new ArrayList<>();

        public SelectorDialog.DefaultItem internalSelectItem;

        public Integer internalUnitQyt;

        public String internalUnitWithoutReason;

        public String externalUnitOwn;

        public PipeBean pipe;

        public List<AdditionMachine> addtionMachines = new ArrayList<>();

        public void buildSelectItem() {
            // Both name and code must be present; if either is null, secondCategoryItem keeps
            // whatever value it already had.
            if (secondCategoryName != null && secondCategoryCode != null) {
                secondCategoryItem = new XiaoLeiInfo.XiaoLei(secondCategoryName, secondCategoryCode);
            }

            // A positive count becomes an item labelled by the number, so 3 gives
            // DefaultItem("3"). Zero, and also any negative count, maps to the fixed "无内机" item
            // whose value is "0".
            if (internalUnitQyt != null) {
                if (internalUnitQyt > 0) {
                    internalSelectItem = new SelectorDialog.DefaultItem(String.valueOf(internalUnitQyt));
                } else {
                    internalSelectItem = new SelectorDialog.DefaultItem("无内机", "0");
                }

            }

            // Unlike the internal count, zero gets no special item here: 0 simply becomes
            // DefaultItem("0").
            if (externalUnitQyt != null) {
                externalSelectItem = new SelectorDialog.DefaultItem(String.valueOf(externalUnitQyt));
            }

            // Guarantees pipe is non-null after this call, so screens can read pipe fields
            // directly. Its own buildSelectItem is not invoked here.
            if (pipe == null) {
                pipe = new PipeBean();
            }

            // Relies on both unit lists being non-null; they start as empty lists, and an empty
            // list just skips the loop.
            for (ExternalUnitsBean externalUnit : externalUnits) {
                externalUnit.buildSelectItem();
            }

            for (InternalUnitsBean internalUnitsBean : internalUnits) {
                internalUnitsBean.buildSelectItem();
            }
        }

        /**
         * Null and non-positive counts both count as no internal unit. This matches the "无内机"
         * branch in buildSelectItem.
         */
        public boolean hasInternalUnit() {
            return internalUnitQyt != null && internalUnitQyt > 0;
        }
    }

    @Keep
    public static class ExternalUnitsBean implements Serializable {
        public Integer id;

        public String externalUnitModel;

        public String barCode;

        public String externalUnitImg;

        public List<ImageThumbnail> externalUnitImgThumbnails;

        public String canCheck;

        public String canCheckFImg;

        public List<ImageThumbnail> canCheckFImgThumbnails;

        public String externalUnitInstallJudge;

        public String externalUnitInstallImg;

        public String externalUnitInstallJudgeDetailExt;

        public String externalUnitInstallJudgeDetail;

        public String externalUnitInstallJudgeDetailName;

        public DictInfo externalUnitInstallJudgeDetailItem;

        public String externalFixJudge;

        public String externalFixJudgeFReasons;

        public String externalFixJudgeFReasonsName;

        public DictInfo externalFixJudgeDetailItem;

        public String externalFixJudgeImg;

        public List<ImageThumbnail> externalFixJudgeImgThumbnails;

        public String externalDissipateHeatJudge;

        public String externalDissipateHeatJudgeFReasons;

        public String externalDissipateHeatJudgeFReasonsName;

        public DictInfo externalDissipateHeatJudgeDetailItem;

        public String externalDissipateHeatJudgeImg;

        public List<ImageThumbnail> externalDissipateHeatJudgeImgThumbnails;

        public String externalOutdoorPipeJudge;

        public String externalOutdoorPipeJudgeFReasons;

        public String externalOutdoorPipeJudgeFReasonsName;

        public DictInfo externalOutdoorPipeJudgeDetailItem;

        public String externalOutdoorPipeJudgeImg;

        public List<ImageThumbnail> externalOutdoorPipeJudgeImgThumbnails;

        public String externalOtherJudge;

        public String externalOtherJudgeFReasons;

        public String externalOtherJudgeFReasonsName;

        public DictInfo externalOtherJudgeDetailItem;

        public String externalOtherJudgeFReasonAddition;

        public String externalOtherJudgeImg;

        public List<ImageThumbnail> externalOtherJudgeImgThumbnails;

        public String coolingCapacityCode;

        public String coolingCapacityName;

        public SelectorDialog.DefaultItem coolingCapacityItem;

        /**
         * Uses plain null checks, unlike MaterialBean and PipeBean, so an empty judgement string
         * still builds an item. The install item is keyed on the detail code itself, not on
         * externalUnitInstallJudge. The other four items are keyed on their judgement field but
         * built from the FReasonsName/FReasons pair.
         */
        public void buildSelectItem() {
            if (externalUnitInstallJudgeDetail != null) {
                externalUnitInstallJudgeDetailItem = new DictInfo(externalUnitInstallJudgeDetailName, externalUnitInstallJudgeDetail);
            }

            if (externalFixJudge != null) {
                externalFixJudgeDetailItem = new DictInfo(externalFixJudgeFReasonsName, externalFixJudgeFReasons);
            }

            if (externalDissipateHeatJudge != null) {
                externalDissipateHeatJudgeDetailItem = new DictInfo(externalDissipateHeatJudgeFReasonsName, externalDissipateHeatJudgeFReasons);
            }

            if (externalOutdoorPipeJudge != null) {
                externalOutdoorPipeJudgeDetailItem = new DictInfo(externalOutdoorPipeJudgeFReasonsName, externalOutdoorPipeJudgeFReasons);
            }

            if (externalOtherJudge != null) {
                externalOtherJudgeDetailItem = new DictInfo(externalOtherJudgeFReasonsName, externalOtherJudgeFReasons);
            }

            // Keyed on the code only; a null coolingCapacityName still produces an item with a
            // null label.
            if(coolingCapacityCode != null){
                coolingCapacityItem = new SelectorDialog.DefaultItem(coolingCapacityName, coolingCapacityCode);
            }
        }
    }

    /**
     * Mirrors ExternalUnitsBean for indoor units, with four judgement groups each made of a value,
     * a reason code/name pair, an image and thumbnails.
     */
    @Keep
    public static class InternalUnitsBean implements Serializable {

        public Integer id;

        public String internalUnitModel;

        public String barCode;

        public String internalUnitImg;

        public List<ImageThumbnail> internalUnitImgThumbnails;

        public String canCheck;

        public String canCheckFImg;

        public List<ImageThumbnail> canCheckFImgThumbnails;

        public String internalCanvasJudge;

        public String internalCanvasJudgeFReasons;

        public String internalCanvasJudgeFReasonsName;

        public DictInfo internalCanvasJudgeDetailItem;

        public String internalCanvasJudgeImg;

        public List<ImageThumbnail> internalCanvasJudgeImgThumbnails;

        public String internalSoftJoinJudge;

        public String internalSoftJoinJudgeFReasons;

        public String internalSoftJoinJudgeFReasonsName;

        public DictInfo internalSoftJoinJudgeDetailItem;

        public String internalSoftJoinJudgeImg;

        public List<ImageThumbnail> internalSoftJoinJudgeImgThumbnails;

        public String internalInclinationJudge;

        public String internalInclinationJudgeFReasons;

        public String internalInclinationJudgeFReasonsName;

        public DictInfo internalInclinationJudgeDetailItem;

        public String internalInclinationJudgeImg;

        public List<ImageThumbnail> internalInclinationJudgeImgThumbnails;

        public String internalOtherJudge;

        public String internalOtherJudgeFReasons;

        public String internalOtherJudgeFReasonsName;

        public DictInfo internalOtherJudgeDetailItem;

        public String internalOtherJudgeFReasonAddition;

        public String internalOtherJudgeImg;

        public List<ImageThumbnail> internalOtherJudgeImgThumbnails;

        /**
         * Null checks only, so an empty judgement string still yields a DictInfo, possibly built
         * from null reason fields. Each item is overwritten, never cleared, on repeated calls.
         */
        public void buildSelectItem() {
            if (internalInclinationJudge != null) {
                internalInclinationJudgeDetailItem = new DictInfo(internalInclinationJudgeFReasonsName, internalInclinationJudgeFReasons);
            }

            if (internalSoftJoinJudge != null) {
                internalSoftJoinJudgeDetailItem = new DictInfo(internalSoftJoinJudgeFReasonsName, internalSoftJoinJudgeFReasons);
            }

            if (internalCanvasJudge != null) {
                internalCanvasJudgeDetailItem = new DictInfo(internalCanvasJudgeFReasonsName, internalCanvasJudgeFReasons);
            }

            if (internalOtherJudge != null) {
                internalOtherJudgeDetailItem = new DictInfo(internalOtherJudgeFReasonsName, internalOtherJudgeFReasons);
            }
        }
    }

    /**
     * Created on demand by UnitBean.buildSelectItem when a unit has none.
     */
    public static class PipeBean implements Serializable {

        public String copperPipeJudge;

        public String copperPipeJudgeFReasons;

        public String copperPipeJudgeFReasonsName;

        public DictInfo copperPipeJudgeDetailItem;

        public String copperPipeJudgeImg;

        public List<ImageThumbnail> copperPipeJudgeImgThumbnails;

        public String condensatePipeJudge;

        public String condensatePipeJudgeFReasons;

        public String condensatePipeJudgeFReasonsName;

        public DictInfo condensatePipeJudgeDetailItem;

        public String condensatePipeJudgeImg;

        public List<ImageThumbnail> condensatePipeJudgeImgThumbnails;

        public String interPressureJudge;

        public String interPressureJudgeFReasons;

        public String interPressureJudgeFReasonsName;

        public DictInfo interPressureJudgeDetailItem;

        public String interPressureJudgeImg;

        public List<ImageThumbnail> interPressureJudgeImgThumbnails;

        public String pipeOtherJudge;

        public String pipeOtherJudgeFReasons;

        public String pipeOtherJudgeFReasonsName;

        public DictInfo pipeOtherJudgeDetailItem;

        public String pipeOtherJudgeFReasonAddition;

        public String pipeOtherJudgeImg;

        public List<ImageThumbnail> pipeOtherJudgeImgThumbnails;

        /**
         * Same isNotEmpty rule as MaterialBean: a judgement must be non-null and non-empty before
         * its DictInfo(name, code) is rebuilt. The order of the four checks does not matter,
         * because each writes only its own item.
         */
        public void buildSelectItem() {
            if (StringUtils.isNotEmpty(condensatePipeJudge)) {
                condensatePipeJudgeDetailItem = new DictInfo(condensatePipeJudgeFReasonsName, condensatePipeJudgeFReasons);
            }

            if (StringUtils.isNotEmpty(copperPipeJudge)) {
                copperPipeJudgeDetailItem = new DictInfo(copperPipeJudgeFReasonsName, copperPipeJudgeFReasons);
            }

            if (StringUtils.isNotEmpty(interPressureJudge)) {
                interPressureJudgeDetailItem = new DictInfo(interPressureJudgeFReasonsName, interPressureJudgeFReasons);
            }

            if (StringUtils.isNotEmpty(pipeOtherJudge)) {
                pipeOtherJudgeDetailItem = new DictInfo(pipeOtherJudgeFReasonsName, pipeOtherJudgeFReasons);
            }
        }
    }

    @Keep
    public static class WorkerBean implements Serializable {
        public String workerLookJudge;

        public String workerLookJudgeDetail;

        public DictInfo workerLookJudgeDetailItem;

        public String workerLookJudgeDetailName;

        public String workerLookJudgeUnknownRemark;

        public String workerLookImg;

        public List<ImageThumbnail> workerLookImgThumbnails;

        public String supervisorLookImg;

        public List<ImageThumbnail> supervisorLookImgThumbnails;

        /**
         * Keyed on the detail code rather than workerLookJudge. String.valueOf on the non-null
         * String returns the same text, so the item pairs workerLookJudgeDetailName with that
         * code.
         */
        public void buildSelectItem() {
            if (workerLookJudgeDetail != null) {
                workerLookJudgeDetailItem = new DictInfo(workerLookJudgeDetailName, String.valueOf(workerLookJudgeDetail));
            }
        }
    }

    @Keep
    public static class FeeBean implements Serializable {

        public String feeTypeName;

        public Double feeAmt;

        /**
         * The only constructor, so every fee is created with both a type name and an amount;
         * either may still be passed as null.
         */
        public FeeBean(String feeTypeName, Double feeAmt) {
            this.feeTypeName = feeTypeName;
            this.feeAmt = feeAmt;
        }
    }

    /**
     * Uses primitive ints, so type and sortIndex default to 0 rather than null when unset.
     */
    public static class AdditionMachine implements Serializable {
        public int type;
        public String barCode;//条形码
        public String barCodeImg;//条形码图片
        public int sortIndex;//序号
    }
}
