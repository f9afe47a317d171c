/*
 * Runs an out-of-warranty fault registration screen whose adapter collects barcode scans, fault
 * and programme choices, photos, video, fee and remark; each adapter data change rewrites a
 * CreateReqVO draft in MMKV under the work order id, read back on open. Saving is a chain:
 * requestSignature checks scans, the signatureParam observer asks for a product check,
 * productChecked uploads all files, and the upload result feeds submitRepair. Capture pages return
 * through request codes, with pendingPosition naming the row that asked. ARouter injection runs
 * first in initContentView because the adapter, the draft key and every later step read the
 * injected fields.
 */
package com.jalmelio.gelivable;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.InstallMachineType;
import com.jalmelio.gelivable.constant.JyRepairType;
import com.jalmelio.gelivable.constant.RepairExtendType;
import com.jalmelio.gelivable.constant.RepairOrderType;
import com.jalmelio.gelivable.constant.RepairTroubleImagePosition;
import com.jalmelio.gelivable.constant.RepairTroubleType;
import com.jalmelio.gelivable.data.model.CheckProduct;
import com.jalmelio.gelivable.data.model.CreateReqVO;
import com.jalmelio.gelivable.data.model.PgwxBwzlList;
import com.jalmelio.gelivable.data.model.QuerySignatureParam;
import com.jalmelio.gelivable.data.model.RepairExtendInfo;
import com.jalmelio.gelivable.data.model.RepairFileInfo;
import com.jalmelio.gelivable.data.model.RepairProgramList;
import com.jalmelio.gelivable.data.model.RepairTrouble;
import com.jalmelio.gelivable.data.model.RepairTroubleCollectResult;
import com.jalmelio.gelivable.data.model.ScanResult;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;
import com.jalmelio.gelivable.data.model.WarrantyInfo;
import com.jalmelio.gelivable.util.MediaUploader;
import com.jalmelio.gelivable.view.dialog.TroubleSelectDialog;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DialogUtils;
import unnamed.EventBus;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.KeyValue;
import unnamed.RepairOrderAdapter3;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtils;

/**
 * 质保外-故障登记
 */
@Route(path = "/page/quality/period/outside/issue")
public class QualityPeriodOutsideIssueActivity extends BizViewExtraActivity<QualityPeriodOutsideIssueViewState, QualityPeriodOutsideIssueController> {

    private RecyclerView recyclerView;
    /**
     * Holds every collected value; saveDraft, requestSignature, uploadImages and submitRepair all
     * read scans, programmes and repair type from it, so it must be built in initContentView
     * before any of them run.
     */
    private RepairOrderAdapter3 adapter;
    /**
     * Kept in a field so the trouble observers can fill it while it is showing; each onAddTrouble
     * replaces it with a new dialog.
     */
    private TroubleSelectDialog troubleDialog;
    /**
     * Holds the picked fault first and the picked programme second; only when it holds exactly
     * these two entries is it sent to the adapter.
     */
    private List<RepairTrouble> selectedTroubles = new ArrayList<>();
    /**
     * Row position of the capture in progress, set just before a photo page or the video camera
     * opens and read when the file comes back; -1 until the first capture.
     */
    private int pendingPosition = -1;

    // 待保存参数
    private float maintainFee;
    /**
     * Together with maintainFee, updated by the adapter's fee and remark callbacks, restored from
     * the draft, and copied into both the draft and the submitted request.
     */
    private String remark;

    /**
     * 条码
     */
    @Autowired(name = "param_repair_data_collect_machine_code")
    public String machineCode;

    /**
     * 维修工单类型
     */
    @Autowired(name = "param_repair_order_type")
    public RepairOrderType repairOrderType;

    /**
     * 待维修机器总台数
     */
    @Autowired(name = "param_repair_machine_total_count")
    public int totalCount;

    /**
     * 当前第几台
     */
    @Autowired(name = "param_repair_machine_current_position")
    public int currentPosition;

    /**
     * 产品信息
     */
    @Autowired(name = "param_repair_machine_product_info")
    public String productInfo;

    /**
     * 维修工单详情
     */
    @Autowired(name = "param_repair_detail")
    public TblAzAssignMx tblAzAssignMx;

    /**
     * 质保信息
     */
    @Autowired(name = "param_repair_warranty_info")
    public WarrantyInfo warrantyInfo;

    /**
     * 拓展信息
     */
    @Autowired(name = "param_repair_inside_install_extend")
    public RepairExtendInfo extendInfo;


    /**
     * 保存草稿
     */
    private void saveDraft() {
        // 保存草稿
        final String tempDraft = MMKV.defaultMMKV().decodeString(tblAzAssignMx.id);
        // Starts from the stored draft so that values this method does not overwrite keep their
        // earlier state; a missing draft or a parse that yields null falls back to a new object.
        CreateReqVO vo = null;
        if (StringUtils.isNotEmpty(tempDraft)) {
            vo = JsonUtil.fromJson(tempDraft, CreateReqVO.class);
        }
        if (vo == null) {
            vo = new CreateReqVO();
        }
        // Barcode and order type are only overwritten when present, so an empty code or null type
        // leaves the draft's previous value in place.
        if (StringUtils.isNotEmpty(machineCode)) {
            vo.barcode = machineCode;
        }
        vo.repairType = adapter.getJyRepairType();
        if (repairOrderType != null) {
            vo.repairOrderType = repairOrderType;
        }
        vo.pgid = String.valueOf(tblAzAssignMx.pgid);
        vo.type = String.valueOf(RepairExtendType.OUTSIDE_ISSUE.getCode());
        vo.warrantyFlag = RepairExtendType.OUTSIDE_ISSUE.getWarrantyFlag();
        // The fault list is rebuilt from scratch on every save, one entry per programme map entry,
        // so removed programmes drop out of the draft.
        vo.pgwxBwzlList = new ArrayList<>();

        Map<Integer, RepairProgramList> programMap = adapter.getProgramList();
        if (CollectionUtil.isEmpty(programMap)) {
            // 暂无维修程序

        } else {
            Set<Map.Entry<Integer, RepairProgramList>> entries = programMap.entrySet();
            for (Map.Entry<Integer, RepairProgramList> entry : entries) {
                PgwxBwzlList pgwx = new PgwxBwzlList();
                if (entry.getValue().repairReason != null) {
                    // Reason code and name are joined by one space, for example "A1" and "Leak"
                    // give "A1 Leak"; a null part prints as "null".
                    pgwx.faultInfo = String.format("%s %s", entry.getValue().repairReason.xxyyh, entry.getValue().repairReason.xxyyhmc);
                }
                if (entry.getValue().repairProgramme != null) {
                    pgwx.faultSubInfo = String.format("%s %s", entry.getValue().repairProgramme.wxxmh, entry.getValue().repairProgramme.wxxmhmc);
                }
                if (entry.getValue().repairFitting != null) {
                    pgwx.newPartsNumber = entry.getValue().repairFitting.xpjbh;   // 新部件编号
                    pgwx.oldPartsNumber = entry.getValue().repairFitting.jpjbh;   // 旧部件编号
                    pgwx.partsBarcode = entry.getValue().repairFitting.pjtm;       // 条码
                    pgwx.remark = entry.getValue().repairFitting.beiz;             // 备注
                }
                if (warrantyInfo != null) {
                    pgwx.warrantyPeriodEndDate = DateUtils.formatDate(warrantyInfo.warrantyTime);
                }
                // File entries are sorted by fjIndex: 0 becomes faultPositionImg, 10 otherImg, 1
                // video, and any other index is ignored; a later entry with the same index
                // overwrites an earlier one. The draft keeps wjnm as is, whereas submitRepair
                // swaps it for the upload map's value.
                List<RepairFileInfo> fileInfoList = entry.getValue().fileInfoList;
                if (CollectionUtil.isNotEmpty(fileInfoList)) {
                    for (int i = 0; i < fileInfoList.size(); i++) {
                        RepairFileInfo fileInfo = fileInfoList.get(i);
                        if (fileInfo.fjIndex == 0) {
                            pgwx.faultPositionImg = fileInfo.wjnm;
                        }
                        if (fileInfo.fjIndex == 10) {
                            pgwx.otherImg = fileInfo.wjnm;
                        }
                        if (fileInfo.fjIndex == 1) {
                            pgwx.video = fileInfo.wjnm;
                        }
                    }

                }
                vo.pgwxBwzlList.add(pgwx);
            }
        }

        // Key 0 is read as the inside-unit scan and key 1 as the outside-unit scan, here and in
        // the other methods.
        Map<Integer, ScanResult> resultMap = adapter.getScanResults();

        ScanResult inScan = resultMap.get(0);
        ScanResult outScan = resultMap.get(1);
        JyRepairType type = adapter.getJyRepairType();
        // Machine type and barcodes are written only when every scan the chosen repair type needs
        // is present; for REPAIR_JY_TOTAL with only the inside scan, nothing here is written and
        // the draft's earlier values stay.
        if (type == JyRepairType.REPAIR_JY_INSIDE && inScan != null) {
            vo.pgwxMachineType = "INNER";
            vo.innerBarcode = inScan.codeResult;
            vo.innerBarcodeImg = inScan.pictureTakenFilePath;
        } else if (type == JyRepairType.REPAIR_JY_OUTSIDE && outScan != null) {
            vo.pgwxMachineType = "OUTER";
            vo.outerBarcode = outScan.codeResult;
            vo.outerBarcodeImg = outScan.pictureTakenFilePath;
        } else if (type == JyRepairType.REPAIR_JY_TOTAL && inScan != null && outScan != null) {
            vo.pgwxMachineType = "IN_OUT";
            vo.innerBarcode = inScan.codeResult;
            vo.innerBarcodeImg = inScan.pictureTakenFilePath;

            vo.outerBarcode = outScan.codeResult;
            vo.outerBarcodeImg = outScan.pictureTakenFilePath;
        }
        vo.maintainFee = maintainFee;
        vo.remark = remark;
        // Stored as JSON under the work order id, the same key initContentView reads and
        // onScanAgain removes.
        MMKV.defaultMMKV().encode(tblAzAssignMx.id, JsonUtil.toJson(vo));
    }

    /**
     * 向服务端查询维修工单签名
     */
    private void requestSignature() {
        // Without the work order there is no spid to send, so the save stops with a message.
        if (tblAzAssignMx == null) {
            getViewExtras().toast().show("获取维修工单数据异常，请返回后重试");

            return;
        }

        Map<Integer, ScanResult> scanResults = adapter.getScanResults();
        // An empty scan map fails before the per-type checks.
        if (CollectionUtil.isEmpty(scanResults)) {
            getViewExtras().toast().show("请采集完整条码数据");

            return;
        }

        JyRepairType type = adapter.getJyRepairType();

        ScanResult inScan = scanResults.get(0);
        ScanResult outScan = scanResults.get(1);
        // Each repair type needs its own scans: TOTAL both keys 0 and 1, INSIDE key 0, OUTSIDE key
        // 1. Any other type passes with no scan check, and the param then carries only spid.
        if (type == JyRepairType.REPAIR_JY_TOTAL) {
            // 全部维修

            if (scanResults.size() < 2 || inScan == null || outScan == null) {
                getViewExtras().toast().show("请采集完整条码数据");

                return;
            }
        } else if (type == JyRepairType.REPAIR_JY_INSIDE) {
            // 仅内机
            if (inScan == null) {
                getViewExtras().toast().show("请采集完整条码数据");

                return;
            }
        } else if (type == JyRepairType.REPAIR_JY_OUTSIDE) {
            // 仅外机
            if (outScan == null) {
                getViewExtras().toast().show("请采集完整条码数据");

                return;
            }
        }

        QuerySignatureParam param = new QuerySignatureParam();
        param.spid = String.valueOf(tblAzAssignMx.spid);

        // Inside code goes in njtm and outside code in jqtm; TOTAL fills both.
        if (type == JyRepairType.REPAIR_JY_INSIDE) {
            param.njtm = inScan.codeResult;
        } else if (type == JyRepairType.REPAIR_JY_OUTSIDE) {
            param.jqtm = outScan.codeResult;
        } else if (type == JyRepairType.REPAIR_JY_TOTAL) {
            param.njtm = inScan.codeResult;
            param.jqtm = outScan.codeResult;
        }

        // The loading dialog stays up across the signature round trip and is hidden by the
        // signatureLoaded observer or by the upload callbacks.
        getViewExtras().getLoading().showDefaultDialog();

        // The request goes out as an event value; this activity reacts to its results only through
        // the dataHolder observers registered in observeViewState.
        getViewState().eventHolder.signatureRequested.setValue(param);
    }

    /**
     * 提交维修
     */
    private void submitRepair(Map<String, String> map) {
        // Built from a new object rather than the draft, so only the values set below are sent;
        // barcode is taken as is, even when empty.
        final CreateReqVO vo = new CreateReqVO();
        vo.barcode = machineCode;
        vo.pgid = String.valueOf(tblAzAssignMx.pgid);
        vo.type = String.valueOf(RepairExtendType.OUTSIDE_ISSUE.getCode());
        vo.warrantyFlag = RepairExtendType.OUTSIDE_ISSUE.getWarrantyFlag();
        vo.pgwxBwzlList = new ArrayList<>();

        Map<Integer, RepairProgramList> programMap = adapter.getProgramList();
        if (CollectionUtil.isEmpty(programMap)) {
            // 暂无维修程序

        } else {
            Set<Map.Entry<Integer, RepairProgramList>> entries = programMap.entrySet();
            for (Map.Entry<Integer, RepairProgramList> entry : entries) {
                PgwxBwzlList pgwx = new PgwxBwzlList();
                if (entry.getValue().repairReason != null) {
                    pgwx.faultInfo = String.format("%s %s", entry.getValue().repairReason.xxyyh, entry.getValue().repairReason.xxyyhmc);
                }
                if (entry.getValue().repairProgramme != null) {
                    pgwx.faultSubInfo = String.format("%s %s", entry.getValue().repairProgramme.wxxmh, entry.getValue().repairProgramme.wxxmhmc);
                }
                if (entry.getValue().repairFitting != null) {
                    pgwx.newPartsNumber = entry.getValue().repairFitting.xpjbh;   // 新部件编号
                    pgwx.oldPartsNumber = entry.getValue().repairFitting.jpjbh;   // 旧部件编号
                    pgwx.partsBarcode = entry.getValue().repairFitting.pjtm;       // 条码
                    pgwx.remark = entry.getValue().repairFitting.beiz;             // 备注
                }
                if (warrantyInfo != null) {
                    pgwx.warrantyPeriodEndDate = DateUtils.formatDate(warrantyInfo.warrantyTime);
                }
                List<RepairFileInfo> fileInfoList = entry.getValue().fileInfoList;
                // Same fjIndex mapping as saveDraft, but each path is replaced by map.get(wjnm),
                // which is null when the path is absent from the upload result; a null file list
                // is skipped.
                for (int i = 0; fileInfoList != null && i < fileInfoList.size(); i++) {
                    RepairFileInfo fileInfo = fileInfoList.get(i);
                    if (fileInfo.fjIndex == 0) {
                        pgwx.faultPositionImg = map.get(fileInfo.wjnm);
                    }
                    if (fileInfo.fjIndex == 10) {
                        pgwx.otherImg = map.get(fileInfo.wjnm);
                    }
                    if (fileInfo.fjIndex == 1) {
                        pgwx.video = map.get(fileInfo.wjnm);
                    }
                }
                vo.pgwxBwzlList.add(pgwx);
            }
        }

        Map<Integer, ScanResult> resultMap = adapter.getScanResults();

        ScanResult inScan = resultMap.get(0);
        ScanResult outScan = resultMap.get(1);
        JyRepairType type = adapter.getJyRepairType();
        if (type == JyRepairType.REPAIR_JY_INSIDE && inScan != null) {
            vo.pgwxMachineType = "INNER";
            vo.innerBarcode = inScan.codeResult;
            // Barcode photos are translated through the upload map as well, using the scan's
            // pictureTakenFilePath as the key.
            vo.innerBarcodeImg = map.get(inScan.pictureTakenFilePath);
        } else if (type == JyRepairType.REPAIR_JY_OUTSIDE && outScan != null) {
            vo.pgwxMachineType = "OUTER";
            vo.outerBarcode = outScan.codeResult;
            vo.outerBarcodeImg = map.get(outScan.pictureTakenFilePath);
        } else if (type == JyRepairType.REPAIR_JY_TOTAL && inScan != null && outScan != null) {
            vo.pgwxMachineType = "IN_OUT";
            vo.innerBarcode = inScan.codeResult;
            vo.innerBarcodeImg = map.get(inScan.pictureTakenFilePath);

            vo.outerBarcode = outScan.codeResult;
            vo.outerBarcodeImg = map.get(outScan.pictureTakenFilePath);
        }
        vo.maintainFee = maintainFee;
        vo.remark = remark;

        // Posting the request is the last step; success comes back through the orderCommitted
        // observer.
        getViewState().eventHolder.orderSubmitted.setValue(vo);
    }

    /**
     * 恢复之前保存的草稿
     */
    private void restoreDraft(CreateReqVO vo) {
        // A null draft, from a failed parse, leaves the launch values untouched.
        if (vo == null) {
            return;
        }

        // Draft values override the injected launch values, even when they are null; the adapter
        // was already built with the launch barcode and order type.
        machineCode = vo.barcode;
        repairOrderType = vo.repairOrderType;
        remark = vo.remark;
        maintainFee = vo.maintainFee;
    }

    /**
     * 批量上传文件
     */
    private void uploadImages() {
        // Gathers every scan photo path and every programme file wjnm into one list, keeping
        // duplicates, so submitRepair can find each of them in the upload result.
        List<String> paths = new ArrayList<>();
        Map<Integer, ScanResult> resultMap = adapter.getScanResults();
        Map<Integer, RepairProgramList> programMap = adapter.getProgramList();
        if (CollectionUtil.isEmpty(resultMap)) {
            // 暂无

        } else {
            Collection<ScanResult> results = resultMap.values();
            for (ScanResult result : results) {
                // A null pictureTakenFilePath is added as is.
                paths.add(result.pictureTakenFilePath);
            }

        }

        if (CollectionUtil.isEmpty(programMap)) {
            // 暂无

        } else {
            Set<Map.Entry<Integer, RepairProgramList>> entries = programMap.entrySet();
            for (Map.Entry<Integer, RepairProgramList> entry : entries) {
                RepairProgramList list = entry.getValue();
                if (!CollectionUtil.isEmpty(list.fileInfoList)) {
                    for (int i = 0; i < list.fileInfoList.size(); i++) {
                        paths.add(list.fileInfoList.get(i).wjnm);
                    }
                }
            }
        }
        // submitRepair later looks up each of these paths in the map that onComplete hands over.
        final MediaUploader uploader = new MediaUploader(paths);
        uploader.setCallback(new MediaUploader.UploadCallback() {
            @Override
            public void onProgress(int completed, int total) {
                // Progress is only logged; the dialog text does not change.
                LogUtils.debug("已完成：" + completed);
            }

            @Override
            public void onComplete(Map<String, String> pathUrlMap) {
                // The request is built and posted before the loading dialog closes.
                submitRepair(pathUrlMap);

                getViewExtras().getLoading().hideLoading();
            }

            @Override
            public void onError(String message) {
                // On failure, loading closes, the message is shown and nothing is submitted. Save
                // can be tapped again.
                getViewExtras().getLoading().hideLoading();
                getViewExtras().toast().show(message);
            }
        });
        uploader.uploadAll();

        // The loading dialog is shown after the upload starts and is closed in onComplete or
        // onError.
        getViewExtras().getLoading().showDialog("数据正在上传中，请稍后");
    }


    @Override
    public void initContentView(View view) {
        super.initContentView(view);

        // Must run before any line below, because the adapter header, the draft lookup and the
        // trouble category all read injected fields.
        ARouter.getInstance().inject(this);

        getViewExtras().getTitleBar().setTitle(getString(R.string.repair_data_collect));
        recyclerView = findViewById(R.id.rv_repair_type_template);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The header counts come straight from the extras, for example totalCount 3 and
        // currentPosition 2 give "总共3套，当前采集第2套".
        adapter = new RepairOrderAdapter3(this, String.format("总共%s套，当前采集第%s套", totalCount, currentPosition), machineCode, repairOrderType);
        // Every adapter data change rewrites the whole draft, so the stored draft tracks the
        // screen continuously.
        adapter.setRefreshListener(new RepairOrderAdapter3.RefreshListener() {
            @Override
            public void onDataChanged() {
                // 数据变更

                saveDraft();
            }
        });
        // The draft is handed to the adapter and then copied into the activity's own fields; if
        // parsing yields null, both receive null.
        String draft = MMKV.defaultMMKV().decodeString(tblAzAssignMx.id);
        if (StringUtils.isNotEmpty(draft)) {
            CreateReqVO vo = JsonUtil.fromJson(draft, CreateReqVO.class);
            adapter.setCreateReq(vo);
            restoreDraft(vo);
        }
        // extendInfo may be null when the launch Intent lacked that extra.
        adapter.setExtendInfo(extendInfo);
        recyclerView.setAdapter(adapter);
        // Trouble category comes from the order's pgid and is only set when the order is present.
        if (tblAzAssignMx != null) {
            adapter.setTroubleCategory(String.valueOf(tblAzAssignMx.pgid));
        }

        // The four scan and barcode-image callbacks are empty and do nothing on this screen.
        adapter.setListener(new RepairOrderAdapter3.RepairOrderListener() {
            @Override
            public void onInsideScanClick() {

            }

            @Override
            public void onInsideCodeImageClick() {

            }

            @Override
            public void onOutsideScanClick() {

            }

            @Override
            public void onOutsideCodeImageClick() {

            }

            @Override
            public void onRemarkChanged(String remark) {
                // Stored only; it takes effect on the next saveDraft or submitRepair.
                QualityPeriodOutsideIssueActivity.this.remark = remark;
            }

            @Override
            public void onMaintainFeeChanged(float fee) {
                QualityPeriodOutsideIssueActivity.this.maintainFee = fee;
            }

            @Override
            public void onTroublePositionPicClick(String title, int position) {
                // Set before launching so onActivityResult knows which row the fault-position
                // photo belongs to; request code 3339 marks that result.
                pendingPosition = position;
                ARouter.getInstance().build("/page/take/pic")
                        .withString("title", title)
                        .navigation(QualityPeriodOutsideIssueActivity.this, 3339);
            }

            // Save does not write the draft; it only starts the validation, product check, upload
            // and submit chain.
            @Override
            public void onSaveClick() {
                // 去服务端比对维修信息
                requestSignature();
            }

            @Override
            public void onOtherPicClick(String title, int position) {
                // Same pattern as the fault-position photo, but request code 3340 marks the result
                // as an "other" picture.
                pendingPosition = position;
                ARouter.getInstance().build("/page/take/pic")
                        .withString("title", title)
                        .navigation(QualityPeriodOutsideIssueActivity.this, 3340);
            }

            @Override
            public void onScanAgain() {
                DialogUtils.ButtonCallback callback = new DialogUtils.ButtonCallback() {
                    @Override
                    public void onPositive() {
                        // Confirming deletes this order's draft before closing, so opening it
                        // again starts empty.
                        MMKV.defaultMMKV().remove(tblAzAssignMx.id);

                        finish();
                    }
                };
                DialogUtils.showConfirmDialog(QualityPeriodOutsideIssueActivity.this, "重拍条码", "更改条码会删除已录入信息，是否重拍？", "取消", "确认", callback);

            }

            @Override
            public void onAddTrouble() {
                // 选择故障

                troubleDialog = new TroubleSelectDialog(QualityPeriodOutsideIssueActivity.this);
                troubleDialog.setTroubleSelectListener(new TroubleSelectDialog.TroubleSelectListener() {
                    @Override
                    public void onTroubleSelected(RepairTrouble trouble) {
                        // A null trouble means the selection was cancelled; the previous picks
                        // stay.
                        if (trouble == null) {
                            // 取消选择
                            return;
                        }

                        // A new fault pick clears the earlier fault and programme, so the list
                        // always restarts at one entry.
                        selectedTroubles.clear();
                        selectedTroubles.add(trouble);

                        // JY orders request programme troubles for the picked fault id, and SY
                        // orders request the trouble tree; for any other spid nothing is
                        // requested. The replies fill the open dialog through the observers.
                        if (tblAzAssignMx.spid == InstallMachineType.JY.getCode()) {
                            getViewState().eventHolder.troubleIdSelected.setValue(trouble.troubleID);
                        } else if (tblAzAssignMx.spid == InstallMachineType.SY.getCode()) {
                            getViewState().eventHolder.treeRequested.setValue(true);
                        }

                    }

                    @Override
                    public void onProgrammeTroubleSelected(RepairTrouble item) {
                        if (troubleDialog != null) {
                            // Dismissed before the null check, so a cancelled programme pick still
                            // closes the dialog.
                            troubleDialog.dismiss();
                        }

                        if (item == null) {
                            // 取消选择
                            return;
                        }

                        selectedTroubles.add(item);

                        // Only a fault followed by one programme is forwarded; picking a second
                        // programme without a new fault makes the size 3, and nothing is sent.
                        if (selectedTroubles.size() != 2) {
                            return;
                        }

                        adapter.notifyItemChanged(3, selectedTroubles); // 向RecyclerView发送信号，将故障和程序添加到适配器中
                    }
                });
                troubleDialog.show();
            }

            @Override
            public void onTroubleTypeChanged(String category, int position, RepairTroubleType type) {
                // Stored for both branches, since the photo result and the video callback each
                // read it later.
                pendingPosition = position;

                if (type == RepairTroubleType.IMAGE) {
                    // Photos come back through onActivityResult with request code 3341.
                    ARouter.getInstance().build("/page/take/pic")
                            .withString("title", category)
                            .navigation(QualityPeriodOutsideIssueActivity.this, 3341);
                } else if (type == RepairTroubleType.VIDEO) {
                    // Video runs through the picture selector's camera: 5 to 900 seconds long,
                    // quick capture, saved as mp4.
                    PictureSelectionCameraModel pictureSelectionCameraModel = PictureSelector.create(QualityPeriodOutsideIssueActivity.this)
                            .openCamera(SelectMimeType.ofVideo())
                            .setRecordVideoMinSecond(5)
                            .setRecordVideoMaxSecond(900)
                            .isQuickCapture(true)
                            .setCameraVideoFormat(".mp4");
                    // 反射强制竖向
                    try {
                        // Portrait is forced by writing the builder's private selectionConfig
                        // field; if that fails, the error is logged and recording goes ahead with
                        // the default orientation.
                        Field field = PictureSelectionCameraModel.class.getDeclaredField("selectionConfig");
                        field.setAccessible(true);
                        SelectorConfig config = (SelectorConfig) field.get(pictureSelectionCameraModel);
                        config.requestedOrientation = Configuration.ORIENTATION_PORTRAIT;
                    } catch (Exception e) {
                        LogUtils.error(e);
                    }
                    pictureSelectionCameraModel.forResult(new OnResultCallbackListener<LocalMedia>() {

                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // An empty result shows a message, and nothing reaches the adapter.
                            if (result == null || result.isEmpty()) {
                                ToastUtils.show("操作异常，请稍后再试");
                                return;
                            }
                            // 结果回调
                            LogUtils.debug("videoPath:---" + result.get(0).getRealPath());

                            RepairTroubleCollectResult collectResult = new RepairTroubleCollectResult();
                            // pendingPosition is read when the callback fires, so the video goes
                            // to the row set in onTroubleTypeChanged.
                            collectResult.position = pendingPosition;
                            collectResult.filePath = result.get(0).getRealPath();
                            // Videos share the TROUBLE_PIC_OR_VIDEO tag with photos from request
                            // 3341.
                            collectResult.repairTroubleImagePosition = RepairTroubleImagePosition.TROUBLE_PIC_OR_VIDEO;
                            // 向RecyclerView发送信号
                            adapter.notifyItemChanged(3, collectResult);
                        }

                        @Override
                        public void onCancel() {
                            // 取消
                        }
                    });
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_quality_period_outside_issue;
    }


    @Override
    public void observeViewState() {
        super.observeViewState();

        // programmeTroubles and troubleTree are handled the same way: a list fills the dialog only
        // while it is showing, and empty lists or a closed dialog are ignored.
        getViewState().dataHolder.programmeTroubles.observe(this, new Observer<List<RepairTrouble>>() {
            @Override
            public void onChanged(List<RepairTrouble> items) {
                if (CollectionUtil.isEmpty(items)) {
                    return;
                }

                if (troubleDialog == null || !troubleDialog.isShowing()) {
                    return;
                }

                troubleDialog.setTroubles(items);
            }
        });

        getViewState().dataHolder.troubleTree.observe(this, new Observer<List<RepairTrouble>>() {
            @Override
            public void onChanged(List<RepairTrouble> items) {
                if (CollectionUtil.isEmpty(items)) {
                    return;
                }

                if (troubleDialog == null || !troubleDialog.isShowing()) {
                    return;
                }

                troubleDialog.setTroubles(items);
            }
        });

        // Turns the returned signature param into a product check; only njtm is copied from it,
        // while spid and pgid come from the work order.
        getViewState().dataHolder.signatureParam.observe(this, new Observer<QuerySignatureParam>() {
            @Override
            public void onChanged(QuerySignatureParam param) {
                CheckProduct ck = new CheckProduct();
                ck.njtm = param.njtm;
                ck.spid = String.valueOf(tblAzAssignMx.spid);
                ck.pgid = String.valueOf(tblAzAssignMx.pgid);

                JyRepairType type = adapter.getJyRepairType();
                // The repair type is coded into nwji: TOTAL 0, INSIDE 1, OUTSIDE 2; any other type
                // leaves nwji at its default.
                if (type == JyRepairType.REPAIR_JY_TOTAL) {
                    ck.nwji = 0;
                } else if (type == JyRepairType.REPAIR_JY_INSIDE) {
                    ck.nwji = 1;
                } else if (type == JyRepairType.REPAIR_JY_OUTSIDE) {
                    ck.nwji = 2;

                }
                // The check result returns through productChecked, which starts the upload.
                getViewState().eventHolder.productCheckRequested.setValue(ck);
            }
        });

        // Any value, true or false, hides the loading dialog and shows the barcode-query-failed
        // message.
        getViewState().dataHolder.signatureLoaded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loaded) {
                getViewExtras().getLoading().hideLoading();

                getViewExtras().toast().show("条码查询失败，请仔细检查条码后重试");
            }
        });

        // Any emitted value starts the upload; the Boolean itself is not read.
        getViewState().dataHolder.productChecked.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean checked) {
                // 已校验，进入下个流程

                // 上传数据
                uploadImages();
            }
        });

        getViewState().dataHolder.orderCommitted.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean committed) {
                // Any emitted value counts as success: a message, a finish event for other pages,
                // then this page closes.
                ToastUtils.show("提交成功！请刷新工单数据");
                EventBus.post(new KeyValue("event_finish_check_period_page"));

                finish();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed returns are ignored, and the adapter is left unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Scan results arrive as a raw HashMap and are sent whole to adapter row 2; a null or
        // empty map is ignored.
        if (requestCode == 3333 && data != null) {
            // 内/外机条码扫描
            HashMap results = (HashMap) data.getSerializableExtra("machine_code_scan_result");
            if (CollectionUtil.isEmpty(results)) {
                return;
            }
            if (adapter == null) {
                return;
            }
            adapter.notifyItemChanged(2, results);
        }

        // Request codes pick the tag: 3339 TROUBLE_POSITION, 3340 OTHER_PIC, 3341
        // TROUBLE_PIC_OR_VIDEO. Each goes to row 3 with the row saved in pendingPosition.
        if (requestCode == 3339 && data != null) {
            // 故障部位拍照
            String localPath = data.getStringExtra("param_file_path_take_pic");
            if (StringUtils.isEmpty(localPath)) {
                return;
            }
            if (adapter == null) {
                return;
            }
            RepairTroubleCollectResult result = new RepairTroubleCollectResult();
            result.position = pendingPosition;
            result.filePath = localPath;
            result.repairTroubleImagePosition = RepairTroubleImagePosition.TROUBLE_POSITION;
            // Sent as a change payload so the adapter can update row 3 with the new file.
            adapter.notifyItemChanged(3, result);
        }

        if (requestCode == 3340 && data != null) {
            // 其它
            String localPath = data.getStringExtra("param_file_path_take_pic");
            if (StringUtils.isEmpty(localPath)) {
                return;
            }
            if (adapter == null) {
                return;
            }
            RepairTroubleCollectResult result = new RepairTroubleCollectResult();
            result.position = pendingPosition;
            result.filePath = localPath;
            result.repairTroubleImagePosition = RepairTroubleImagePosition.OTHER_PIC;
            adapter.notifyItemChanged(3, result);
        }

        if (requestCode == 3341 && data != null) {
            // 拍照/视频
            String localPath = data.getStringExtra("param_file_path_take_pic");
            if (StringUtils.isEmpty(localPath)) {
                return;
            }
            if (adapter == null) {
                return;
            }
            RepairTroubleCollectResult result = new RepairTroubleCollectResult();
            result.position = pendingPosition;
            result.filePath = localPath;
            result.repairTroubleImagePosition = RepairTroubleImagePosition.TROUBLE_PIC_OR_VIDEO;
            adapter.notifyItemChanged(3, result);
        }
    }
}
