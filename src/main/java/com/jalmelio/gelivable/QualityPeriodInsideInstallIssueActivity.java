/*
 * Drives a single-page form that records a fault report for one assigned repair detail and submits
 * it. After ARouter fills the launch fields, initContentView builds a RepairOrderAdapter list,
 * reloads any MMKV draft stored under the detail's id, and wires adapter callbacks into the
 * activity's private fields. Dictionary pickers work in two halves: a callback sets a code on a
 * view-state Input LiveData, and observeViewState reacts to the matching dataHolder LiveData by
 * showing a dialog whose choice is stored and saved as a draft. Commit validates the fields,
 * uploads local media through MediaUploader, then submitRepair builds a request with the uploaded
 * paths and posts it to commitRequest. A commitDone emission broadcasts a finish event and closes
 * the page.
 */
package com.jalmelio.gelivable;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.ThreadUtils;
import com.jalmelio.gelivable.constant.DicConstant;
import com.jalmelio.gelivable.constant.MediaType;
import com.jalmelio.gelivable.constant.RepairExtendType;
import com.jalmelio.gelivable.constant.RepairOrderType;
import com.jalmelio.gelivable.data.model.Attachment;
import com.jalmelio.gelivable.data.model.CreateReqVO;
import com.jalmelio.gelivable.data.model.Dic;
import com.jalmelio.gelivable.data.model.DictInfo;
import com.jalmelio.gelivable.data.model.PgwxBnazList;
import com.jalmelio.gelivable.data.model.RepairExtendInfo;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;
import com.jalmelio.gelivable.data.model.WarrantyInfo;
import com.jalmelio.gelivable.util.MediaUploader;
import com.jalmelio.gelivable.util.MultiSelectDialog;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.KeyValue;
import unnamed.DialogUtils;
import unnamed.EventBus;
import unnamed.RepairOrderAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtils;

@Route(path = "/page/quality/period/inside/install/issue")
public class QualityPeriodInsideInstallIssueActivity extends BizViewExtraActivity<QualityPeriodInsideInstallIssueViewState,QualityPeriodInsideInstallIssueController> {

    // 条码号
    @Autowired(name = "param_repair_data_collect_machine_code")
    public String machineCode;

    // 产品型号
    @Autowired(name = "param_repair_machine_product_info")
    public String productInfo;

    // 维修详情
    @Autowired(name = "param_repair_detail")
    public TblAzAssignMx tblAzAssignMx;

    // 维修类别
    @Autowired(name = "param_repair_order_type")
    public RepairOrderType repairOrderType;

    // 总台数
    @Autowired(name = "param_repair_machine_total_count")
    public int totalCount;

    // 当前台数
    @Autowired(name = "param_repair_machine_current_position")
    public int currentPosition;

    // 厢内安装报故扩展信息
    @Autowired(name = "param_repair_inside_install_extend")
    public RepairExtendInfo extendInfo;

    // 保修信息
    @Autowired(name = "param_repair_warranty_info")
    public WarrantyInfo warrantyInfo;

    /**
     * Holds the form rows, attachments and proof path; saveDraft, submitRepair and
     * validateInputData all read from it, and it stays null when initContentView exits early for a
     * missing repair detail.
     */
    private RepairOrderAdapter adapter;

    /**
     * System-fault picks as Dic entries whose value comes from the item value and whose key comes
     * from the title (see convertToDicList); null until a dialog confirm or a draft restore sets
     * it.
     */
    private List<Dic>sysFaultList;
    /**
     * Non-system-fault picks, kept the same way; committing requires this list or the system-fault
     * list to be non-empty.
     */
    private List<Dic>nonSysFaultList;
    /**
     * Value and title of the item picked in the level-type selector, written to
     * lmBarandVersionCode and lmBarandVersionName.
     */
    private String versionCode;
    private String versionName;
    /**
     * Form inputs mirrored from adapter callbacks or a restored draft; amounts stay strings here
     * and are parsed to float only when a request is built.
     */
    private String usedStatus;
    private String partsName;
    private String partsAmount;
    private String maintainFee;
    private String maintainContent;
    private String remark;

    @Override
    public void initContentView(View rootView) {
        super.initContentView(rootView);

        // Must run first: every launch field read below, above all tblAzAssignMx, is null or 0
        // until this injection fills it from the Intent.
        ARouter.getInstance().inject(this);

        this.getViewExtras().getTitleBar().setTitle(getString(R.string.repair_data_collect));
        // Without the repair detail there is no draft key and no pgid, so the page shows a toast,
        // schedules finish after 1000 ms and returns before creating the adapter.
        if (tblAzAssignMx == null) {
            ToastUtils.show("参数错误，关闭页面");
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    QualityPeriodInsideInstallIssueActivity.this.finish();
                }
            }, 1000);
            return;
        }

        RecyclerView rvRepairType = findViewById(R.id.rv_repair_type_template);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRepairType.setLayoutManager(layoutManager);
        // The header fills the two %s slots with total then current, so totalCount 3 and
        // currentPosition 2 put 3 in the first slot and 2 in the second.
        adapter = new RepairOrderAdapter(this, String.format("总共%s套，当前采集第%s套", totalCount, currentPosition), machineCode, repairOrderType, warrantyInfo);
        adapter.setChangeListener(new RepairOrderAdapter.OnChangeListener() {
            @Override
            public void onChanged() {
                // Adapter edits auto-save the draft only when no extend info was passed in; the
                // dialog confirmations in observeViewState call saveDraft regardless.
                if (QualityPeriodInsideInstallIssueActivity.this.extendInfo == null) {
                    saveDraft();
                }
            }
        });

        // A draft stored under this detail's id is parsed and given to the adapter, then
        // restoreFromRequest copies it into the fields; that can replace machineCode and
        // repairOrderType after the adapter was built with the injected values.
        String lastContentJson = MMKV.defaultMMKV().decodeString(tblAzAssignMx.id);
        if (StringUtils.isNotEmpty(lastContentJson) ) {
            CreateReqVO reqVO = JsonUtil.fromJson(lastContentJson, CreateReqVO.class);
            adapter.setCreateReqVO(reqVO);
            restoreFromRequest(reqVO);
        }
        adapter.setExtendInfo(extendInfo);
        adapter.setActionListener(new RepairOrderAdapter.OnActionListener() {
            @Override
            public void onScanAgain() {
                // Confirming deletes this detail's draft before closing, so reopening the page for
                // the same detail starts from an empty form.
                DialogUtils.showConfirmDialog(QualityPeriodInsideInstallIssueActivity.this, "重拍条码", "更改条码会删除已录入信息，是否重拍？", "取消", "确认", new DialogUtils.ButtonCallback() {
                    @Override
                    public void onPositive() {
                        MMKV.defaultMMKV().remove(tblAzAssignMx.id);
                        finish();
                    }
                });
            }

            // Each selector callback only sets a dictionary code on an Input LiveData; the answer
            // arrives on the matching dataHolder LiveData observed in observeViewState, which
            // opens the dialog.
            @Override
            public void onLengthSelect() {
                ((QualityPeriodInsideInstallIssueViewState.Input) getViewState().eventHolder).levelTypeDictRequest.setValue(DicConstant.LENGTH_BRAND.getValue());
            }

            @Override
            public void onSysTroubleSelect() {
                // 系统故障
                ((QualityPeriodInsideInstallIssueViewState.Input) getViewState().eventHolder).installTypeDictRequest.setValue(DicConstant.SYS_TROUBLE.getValue());
            }

            @Override
            public void onNonSysTroubleSelect() {
                // 非系统故障
                ((QualityPeriodInsideInstallIssueViewState.Input) getViewState().eventHolder).issueTypeDictRequest.setValue(DicConstant.NON_SYS_TROUBLE.getValue());
            }

            @Override
            public void onAgencySelect() {
                // Request code 3343 is matched in onActivityResult, which passes the returned
                // photo path to adapter position 2 as the proof image.
                ARouter.getInstance().build("/page/take/pic").withString("title", "购买凭证").navigation(QualityPeriodInsideInstallIssueActivity.this, 3343);
            }

            @Override
            public void onAddAttachment() {
                List<SelectorDialog.SelectorItem> items = new ArrayList<>();
                items.add(new SelectorDialog.DefaultItem("拍照", "takePic"));
                items.add(new SelectorDialog.DefaultItem("录视频", "video"));
                SelectorDialog selectorDialog = SelectorDialog.createWithoutTitle(QualityPeriodInsideInstallIssueActivity.this, items);
                selectorDialog.setListener(new SelectorDialog.SelectListener() {
                    @Override
                    public void onItemSelected(int position, SelectorDialog.SelectorItem item) {
                        // Option 0 opens the photo page under request code 3344; option 1 records
                        // video in place, with no activity result.
                        if (position == 0) {
                            ARouter.getInstance().build("/page/take/pic").withString("title", "附件").navigation(QualityPeriodInsideInstallIssueActivity.this, 3344);
                        } else if (position == 1) {
                            // Recording is limited to at least 5 seconds and at most 60 * 15 = 900
                            // seconds.
                            PictureSelectionCameraModel cameraModel = PictureSelector.create(QualityPeriodInsideInstallIssueActivity.this)
                                    .openCamera(SelectMimeType.ofVideo())
                                    .setRecordVideoMinSecond(5)
                                    .setRecordVideoMaxSecond(60 * 15)
                                    .isQuickCapture(true);
                            cameraModel.setCameraVideoFormat(".mp4");
                            // Reads the builder's private selectionConfig field by reflection to
                            // force portrait orientation; if the lookup or cast throws, the
                            // exception is only logged and recording goes ahead without that
                            // setting.
                            try {
                                Field configField = PictureSelectionCameraModel.class.getDeclaredField("selectionConfig");
                                configField.setAccessible(true);
                                SelectorConfig pictureSelectionConfig = (SelectorConfig) configField.get(cameraModel);
                                pictureSelectionConfig.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            } catch (Exception e) {
                                LogUtils.error(e);
                            }
                            cameraModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // A null or empty result shows a toast and changes nothing in
                                    // the form.
                                    if (result == null || result.isEmpty()) {
                                        ToastUtils.show("操作异常，请稍后再试");
                                        return;
                                    }
                                    // 结果回调
                                    LogUtils.debug("videoPath:---" + result.get(0).getRealPath());
                                    // Every returned clip becomes a VIDEO attachment, and the list
                                    // reaches adapter position 4 as a change payload, the same
                                    // route photos from request 3344 take.
                                    List<Attachment> attachmentList = new ArrayList<>();
                                    for (int i = 0; i < result.size(); i++) {
                                        Attachment attachment = new Attachment();
                                        attachment.filePath = result.get(i).getRealPath();
                                        attachment.mediaType = MediaType.VIDEO;
                                        attachmentList.add(attachment);
                                    }
                                    adapter.notifyItemChanged(4, attachmentList);
                                }

                                @Override
                                public void onCancel() {
                                    // 取消
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                selectorDialog.show();
            }

            @Override
            public void onSave() {
            }

            @Override
            public void onCommit() {
                // 校验必填项

                if (!StringUtils.isEmpty(validateInputData())) {
                    QualityPeriodInsideInstallIssueActivity.this.getViewExtras().toast().show(QualityPeriodInsideInstallIssueActivity.this.validateInputData());
                    return;
                }

                // 提交附件
                List<Attachment> attachments = adapter.getAttachments();
                List<String> filePaths = new ArrayList<>();
                for (int i = 0; i < attachments.size(); i++) {
                    Attachment attachment = attachments.get(i);
                    if (attachment != null && StringUtils.isNotEmpty(attachment.filePath)) {
                        filePaths.add(attachment.filePath);
                    }
                }
                String proofPath = adapter.getProofPath();
                if (StringUtils.isNotEmpty(proofPath)) {
                    filePaths.add(proofPath);
                }
                // Loading is shown right after uploadAll starts, and either onError or onComplete
                // hides it.
                MediaUploader mediaUploader = new MediaUploader(filePaths);
                mediaUploader.setCallback(new MediaUploader.UploadCallback() {
                    @Override
                    public void onError(String message) {
                        QualityPeriodInsideInstallIssueActivity.this.getViewExtras().getLoading().hideLoading();
                        QualityPeriodInsideInstallIssueActivity.this.getViewExtras().toast().show(message);
                    }

                    @Override
                    public void onProgress(int progress, int total) {
                        LogUtils.debug("已完成：" + progress);
                    }

                    @Override
                    public void onComplete(Map<String, String> uploadedFilePathMap) {
                        // submitRepair only posts the request to the view state; success is
                        // reported later through commitDone.
                        submitRepair(uploadedFilePathMap);
                        QualityPeriodInsideInstallIssueActivity.this.getViewExtras().getLoading().hideLoading();
                    }
                });
                mediaUploader.uploadAll();
                QualityPeriodInsideInstallIssueActivity.this.getViewExtras().getLoading().showDialog("附件正在上传中，请稍后");
            }

        });
        // These callbacks only store the latest text in fields that saveDraft, submitRepair and
        // validateInputData read; they never write the draft themselves.
        adapter.setFormListener(new RepairOrderAdapter.OnFormChangeListener() {
            @Override
            public void onTroubleDetailChanged(String content) {
                maintainContent = content;
            }

            @Override
            public void onPartNameChanged(String partNo) {
                partsName = partNo;
            }

            @Override
            public void onPartPriceChanged(String price) {
                partsAmount = price;
            }

            @Override
            public void onLengthUsageChanged(String lengthUsage) {
                usedStatus = lengthUsage;
            }

            @Override
            public void onRepairCostChanged(String cost) {
                maintainFee = cost;
            }

            @Override
            public void onRemarkChanged(String remark) {
                QualityPeriodInsideInstallIssueActivity.this.remark = remark;
            }
        });
        rvRepairType.setAdapter(adapter);
    }

    /**
     * Merges the current fields into this detail's stored draft and writes it back as JSON.
     * Non-empty values overwrite and empty ones keep the earlier draft value, so clearing a text
     * field leaves the old text in the draft.
     */
    private void saveDraft() {
        String content = MMKV.defaultMMKV().decodeString(tblAzAssignMx.id);
        CreateReqVO createReqVO = null;
        if (StringUtils.isNotEmpty(content)) {
            createReqVO = JsonUtil.fromJson(content, CreateReqVO.class);
        }
        if (createReqVO == null) {
            createReqVO = new CreateReqVO();
        }
        if (StringUtils.isNotEmpty(machineCode)) {
            createReqVO.barcode = machineCode;
        }
        createReqVO.pgid = String.valueOf(tblAzAssignMx.pgid);
        RepairExtendType insideInstallIssue = RepairExtendType.INSIDE_INSTALL_ISSUE;
        createReqVO.type = String.valueOf(insideInstallIssue.getCode());
        createReqVO.warrantyFlag = insideInstallIssue.getWarrantyFlag();
        if (repairOrderType != null) {
            createReqVO.repairOrderType = repairOrderType;
        }
        PgwxBnazList pgwxBnazList;
        // Only the first pgwxBnazList entry is edited; a new entry is created and added only when
        // the stored list is null or empty.
        if (CollectionUtil.isEmpty(createReqVO.pgwxBnazList)) {
            createReqVO.pgwxBnazList = new ArrayList<>();
            pgwxBnazList = new PgwxBnazList();
        } else {
            pgwxBnazList = createReqVO.pgwxBnazList.get(0);
        }
        if (warrantyInfo != null) {
            // Injected warranty values replace the stored ones only when non-empty, so a draft
            // made with warranty info keeps it when a later launch has blank fields.
            pgwxBnazList.installDate = StringUtils.isNotEmpty(warrantyInfo.installTime) ? warrantyInfo.installTime : pgwxBnazList.installDate;
            pgwxBnazList.wdname = StringUtils.isNotEmpty(warrantyInfo.installNetworkName) ? warrantyInfo.installNetworkName : pgwxBnazList.wdname;
            pgwxBnazList.wdno = StringUtils.isNotEmpty(warrantyInfo.installNetworkNO) ? warrantyInfo.installNetworkNO : pgwxBnazList.wdno;
        }

        pgwxBnazList.lmBarandVersionCode = StringUtils.isNotEmpty(versionCode) ? versionCode : pgwxBnazList.lmBarandVersionCode;
        pgwxBnazList.lmBarandVersionName = StringUtils.isNotEmpty(versionName) ? versionName : pgwxBnazList.lmBarandVersionName;

        // Fault values are joined with commas and no trailing comma, so values A, B and C give
        // "A,B,C"; the Dic list itself is stored as well so restoreFromRequest can rebuild it.
        if (!CollectionUtil.isEmpty(nonSysFaultList)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < nonSysFaultList.size(); i++) {
                sb.append(nonSysFaultList.get(i).value);
                if (i != nonSysFaultList.size() - 1) {
                    sb.append(",");
                }
            }
            pgwxBnazList.nonSysFaultCode = sb.toString();
            pgwxBnazList.nonSysFaults = nonSysFaultList;
        }
        if (!CollectionUtil.isEmpty(sysFaultList)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < sysFaultList.size(); i++) {
                sb.append(sysFaultList.get(i).value);
                if (i != sysFaultList.size() - 1) {
                    sb.append(",");
                }
            }
            pgwxBnazList.sysFaultCode = sb.toString();
            pgwxBnazList.sysFaults = sysFaultList;
        }

        pgwxBnazList.lmUsed = StringUtils.isNotEmpty(usedStatus) ? usedStatus : pgwxBnazList.lmUsed;
        // A parsable amount such as "12.5" becomes 12.5f, an unparsable one stores 0, and an empty
        // one leaves the stored amount as it was.
        try {
            if (StringUtils.isNotEmpty(partsAmount)) {
                pgwxBnazList.partsAmt = Float.parseFloat(partsAmount);
            }
        }catch (NumberFormatException e) {
            pgwxBnazList.partsAmt = 0;
        }

        pgwxBnazList.partsName = StringUtils.isNotEmpty(partsName) ? partsName : pgwxBnazList.partsName;
        pgwxBnazList.maintainContent = StringUtils.isNotEmpty(maintainContent) ? maintainContent : pgwxBnazList.maintainContent;
        // Unlike most fields, the proof is always replaced with the adapter's current value, even
        // when that value is empty.
        pgwxBnazList.proof = adapter.getProofPath();

        // Attachments are saved as comma-joined local paths, and only when the adapter holds at
        // least one.
        if (!CollectionUtil.isEmpty(adapter.getAttachments())) {
            List<Attachment> attachmentList = adapter.getAttachments();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < attachmentList.size(); i++) {
                sb.append(attachmentList.get(i).filePath);
                if (i != attachmentList.size() - 1) {
                    sb.append(",");
                }
            }
            pgwxBnazList.attachments = sb.toString();
        }

        // 已有的第一条记录直接修改，不重复添加
        if (createReqVO.pgwxBnazList.isEmpty()) {
            createReqVO.pgwxBnazList.add(pgwxBnazList);
        }

        // Same parsing rule as the parts amount: unparsable fee text stores 0, empty text keeps
        // the stored fee.
        try {
            if (StringUtils.isNotEmpty(maintainFee)) {
                createReqVO.maintainFee = Float.parseFloat(maintainFee);
            }
        } catch (NumberFormatException e) {
            createReqVO.maintainFee = 0;
        }

        createReqVO.remark = StringUtils.isNotEmpty(remark) ? remark : createReqVO.remark;
        // The detail's id is the storage key, the same key initContentView reads and onScanAgain
        // removes.
        MMKV.defaultMMKV().encode(tblAzAssignMx.id, JsonUtil.toJson(createReqVO));
    }

    /**
     * Builds a new request from the fields alone, without merging the draft, and swaps local media
     * paths for the uploaded ones from the map. Unlike saveDraft it sets only the joined fault
     * codes, not the Dic lists, and leaves repairOrderType unset.
     */
    private void submitRepair(Map<String, String> uploadedFilePathMap) {
        CreateReqVO createReqVO = new CreateReqVO();
        createReqVO.barcode = machineCode;
        createReqVO.pgid = String.valueOf(tblAzAssignMx.pgid);
        RepairExtendType insideInstallIssue = RepairExtendType.INSIDE_INSTALL_ISSUE;
        createReqVO.type = String.valueOf(insideInstallIssue.getCode());
        createReqVO.warrantyFlag = insideInstallIssue.getWarrantyFlag();
        createReqVO.pgwxBnazList = new ArrayList<>();
        PgwxBnazList pgwxBnazList = new PgwxBnazList();
        if (warrantyInfo != null) {
            pgwxBnazList.installDate = warrantyInfo.installTime;
            pgwxBnazList.wdname = warrantyInfo.installNetworkName;
            pgwxBnazList.wdno = warrantyInfo.installNetworkNO;
        }

        pgwxBnazList.lmBarandVersionCode = versionCode;
        pgwxBnazList.lmBarandVersionName = versionName;

        if (!CollectionUtil.isEmpty(nonSysFaultList)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < nonSysFaultList.size(); i++) {
                // Like the draft, this joins each Dic's value, which convertToDicList fills from
                // the item value.
                sb.append(nonSysFaultList.get(i).value);
                if (i != nonSysFaultList.size() - 1) {
                    sb.append(",");
                }
            }
            pgwxBnazList.nonSysFaultCode = sb.toString();
        }

        if (!CollectionUtil.isEmpty(sysFaultList)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < sysFaultList.size(); i++) {
                sb.append(sysFaultList.get(i).value);
                if (i != sysFaultList.size() - 1) {
                    sb.append(",");
                }
            }
            pgwxBnazList.sysFaultCode = sb.toString();
        }

        pgwxBnazList.lmUsed = usedStatus;
        try {
            if (StringUtils.isNotEmpty(partsAmount)) {
                pgwxBnazList.partsAmt = Float.parseFloat(partsAmount);
            }
        } catch (NumberFormatException e) {
            pgwxBnazList.partsAmt = 0;
        }
        pgwxBnazList.partsName = partsName;
        pgwxBnazList.maintainContent = maintainContent;

        // The proof field receives whatever the upload map holds for the adapter's local proof
        // path.
        pgwxBnazList.proof = uploadedFilePathMap.get(adapter.getProofPath());

        if (!CollectionUtil.isEmpty(adapter.getAttachments())) {
            List<Attachment> attachmentList = adapter.getAttachments();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < attachmentList.size(); i++) {
                // Each attachment's local path is replaced by the uploaded path mapped from it,
                // keeping the adapter's order in the comma-joined list.
                sb.append(uploadedFilePathMap.get(attachmentList.get(i).filePath));
                if (i != attachmentList.size() - 1) {
                    sb.append(",");
                }
            }
            pgwxBnazList.attachments = sb.toString();
        }

        createReqVO.pgwxBnazList.add(pgwxBnazList);
        try {
            if (StringUtils.isNotEmpty(maintainFee)) {
                createReqVO.maintainFee = Float.parseFloat(maintainFee);
            }
        } catch (NumberFormatException e) {
            createReqVO.maintainFee = 0;
        }

        createReqVO.remark = remark;

        ((QualityPeriodInsideInstallIssueViewState.Input) getViewState().eventHolder).commitRequest.setValue(createReqVO);
    }

    /**
     * Copies a saved draft back into the fields so later saves, validation and the commit see the
     * earlier input. A null draft changes nothing.
     */
    private void restoreFromRequest(CreateReqVO createReqVO) {
        if (createReqVO == null) {
            return;
        }
        machineCode = createReqVO.barcode;
        repairOrderType = createReqVO.repairOrderType;
        remark = createReqVO.remark;
        // Stored floats come back as text through String.valueOf, so a fee of 0 becomes "0.0";
        // that text is non-empty and parses back to 0.0 on the next save or commit.
        maintainFee = String.valueOf(createReqVO.maintainFee);
        if (CollectionUtil.isNotEmpty(createReqVO.pgwxBnazList)) {
            PgwxBnazList pgwxBnazList = createReqVO.pgwxBnazList.get(0);
            if (pgwxBnazList != null) {
                nonSysFaultList = pgwxBnazList.nonSysFaults;
                sysFaultList = pgwxBnazList.sysFaults;
                // Injected warranty info wins; the draft's install date and network values are
                // used only when none was passed in.
                if (warrantyInfo == null) {
                    warrantyInfo = new WarrantyInfo();
                    warrantyInfo.installTime = pgwxBnazList.installDate;
                    warrantyInfo.installNetworkName = pgwxBnazList.wdname;
                    warrantyInfo.installNetworkNO = pgwxBnazList.wdno;
                }
                partsName = pgwxBnazList.partsName;
                partsAmount = String.valueOf(pgwxBnazList.partsAmt);
                versionCode = pgwxBnazList.lmBarandVersionCode;
                versionName = pgwxBnazList.lmBarandVersionName;
                usedStatus = pgwxBnazList.lmUsed;
                maintainContent = pgwxBnazList.maintainContent;

            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_quality_period_inside_install_issue;
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // 系统故障
        getViewState().dataHolder.installTypes.observe(this, new Observer<List<DictInfo>>() {
            @Override
            public void onChanged(List<DictInfo> dictInfos) {
                List<String> checkedItems = new ArrayList<>();
                if (!CollectionUtil.isEmpty(sysFaultList)) {
                    for (Dic dic : sysFaultList) {
                        checkedItems.add(dic.value);
                    }
                }
                MultiSelectDialog multiSelectDialog = new MultiSelectDialog(QualityPeriodInsideInstallIssueActivity.this, "系统故障", dictInfos, checkedItems);
                multiSelectDialog.setCallback(new MultiSelectDialog.SelectCallback() {
                    @Override
                    public void onConfirm(List<Integer> selectedIndexes, List<SelectorDialog.SelectorItem> selectedItems) {
                        // The payload pairs the category constant with the picks so adapter
                        // position 3 can tell which fault list changed; the field and draft are
                        // updated before the adapter is notified.
                        List<Object> payload = new ArrayList<>();
                        payload.add(DicConstant.SYS_TROUBLE);
                        payload.add(selectedItems);
                        // Confirming with nothing selected gives an empty list, which
                        // validateInputData treats as unset, while saveDraft leaves this
                        // category's earlier codes in the draft.
                        sysFaultList = convertToDicList(selectedItems);
                        saveDraft();
                        adapter.notifyItemChanged(3, payload);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                multiSelectDialog.show();
            }
        });

        // 非系统故障
        getViewState().dataHolder.issueTypes.observe(this, new Observer<List<DictInfo>>() {
            @Override
            public void onChanged(List<DictInfo> dictInfos) {
                List<String> checkedItems = new ArrayList<>();
                if (!CollectionUtil.isEmpty(nonSysFaultList)) {
                    for (Dic dic : nonSysFaultList) {
                        checkedItems.add(dic.value);
                    }
                }
                MultiSelectDialog multiSelectDialog = new MultiSelectDialog(QualityPeriodInsideInstallIssueActivity.this, "非系统故障", dictInfos, checkedItems);
                multiSelectDialog.setCallback(new MultiSelectDialog.SelectCallback() {
                    @Override
                    public void onConfirm(List<Integer> selectedIndexes, List<SelectorDialog.SelectorItem> selectedItems) {
                        List<Object> payload = new ArrayList<>();
                        payload.add(DicConstant.NON_SYS_TROUBLE);
                        payload.add(selectedItems);
                        // Same flow as the system-fault dialog, but tagged with the non-system
                        // category constant in the payload.
                        nonSysFaultList = convertToDicList(selectedItems);
                        saveDraft();
                        adapter.notifyItemChanged(3, payload);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                multiSelectDialog.show();
            }
        });

        // 版本号
        getViewState().dataHolder.levelTypes.observe(this, new Observer<List<DictInfo>>() {
            @Override
            public void onChanged(List<DictInfo> dictInfos) {
                // Single choice: the item's value becomes versionCode, its title versionName, and
                // the item itself is the payload for adapter position 3.
                SelectorDialog selectorDialog = SelectorDialog.createWithoutTitle(QualityPeriodInsideInstallIssueActivity.this, dictInfos);
                selectorDialog.setListener(new SelectorDialog.SelectListener() {
                    @Override
                    public void onItemSelected(int position, SelectorDialog.SelectorItem item) {
                        versionCode = item.getValue();
                        versionName = item.getTitle();
                        saveDraft();
                        adapter.notifyItemChanged(3, item);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                selectorDialog.show();
            }
        });

        getViewState().dataHolder.commitDone.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A commitDone emission shows the success toast, posts the finish event and closes
                // this page.
                QualityPeriodInsideInstallIssueActivity.this.getViewExtras().toast().show("提交成功");
                // 通知上层关闭整个页面
                EventBus.post(new KeyValue("event_finish_check_period_page"));
                QualityPeriodInsideInstallIssueActivity.this.finish();
            }
        });


    }


    /**
     * Only RESULT_OK results are handled; both request codes read the same path extra, and the
     * adapter null check covers the case where initContentView returned early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3343) {
                if (data == null) {
                    return;
                }

                String bitmapPath = data.getStringExtra("param_file_path_take_pic");
                if (StringUtils.isEmpty(bitmapPath)) {
                    return;
                }

                if (adapter == null) {
                    return;
                }
                // Request 3343 passes the raw proof path string to adapter position 2.
                adapter.notifyItemChanged(2, bitmapPath);
            }

            if (requestCode == 3344) {
                if (data == null) {
                    return;
                }

                String bitmapPath = data.getStringExtra("param_file_path_take_pic");
                if (StringUtils.isEmpty(bitmapPath)) {
                    return;
                }

                if (adapter == null) {
                    return;
                }
                // Request 3344 wraps the single photo path as a PIC attachment and sends it to
                // adapter position 4, just as the video callback does with its clips.
                Attachment attachment = new Attachment();
                attachment.filePath = bitmapPath;
                attachment.mediaType = MediaType.PIC;
                List<Attachment> attachmentList = new ArrayList<>();
                attachmentList.add(attachment);
                adapter.notifyItemChanged(4, attachmentList);
            }
        }
    }

    /**
     * Maps each selected item to a Dic with value taken from the item value and key from the
     * title; an item titled X with value 01 gives key X, value 01. Null or empty input returns a
     * new empty list, never null.
     */
    private List<Dic> convertToDicList(List<SelectorDialog.SelectorItem> selectedItems) {
        List<Dic> dicList = new ArrayList<>();
        if (CollectionUtil.isEmpty(selectedItems)) {
            return dicList;
        }
        for (int i = 0; i < selectedItems.size(); i++) {
            Dic dic = new Dic();
            dic.value = selectedItems.get(i).getValue();
            dic.key = selectedItems.get(i).getTitle();
            dicList.add(dic);
        }
        return dicList;
    }

    /**
     * Checks run in order and the first failure's message is returned: at least one fault in
     * either list, then non-empty maintenance content, then at least one attachment. All passing
     * returns "", and the adapter must already exist.
     */
    public String validateInputData() {
        // 系统故障和非系统故障都为空，必须填
        if (CollectionUtil.isEmpty(sysFaultList) && CollectionUtil.isEmpty(nonSysFaultList)) {
            return "请选择故障类型";
        }
        if (StringUtils.isEmpty(maintainContent)) {
            return "请输入维修内容";
        }
        if (CollectionUtil.isEmpty(adapter.getAttachments())) {
            return "请添加附件";
        }
        return "";
    }


}
