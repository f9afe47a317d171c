/*
 * Collects barcode scans, trouble photos and videos, and a remark for one machine of a repair
 * order, keeps a local draft, and submits the result through a chain of view-state events. The
 * collected data lives in RepairOrderAdapter2, and the activity reads it back from the adapter's
 * scan-result map (key 0 inside, key 1 outside) and its program-list map. Commit and Save both run
 * submitBarcodeQuery, which posts signatureQuery; the signature observer posts
 * checkProductRequest, productChecked starts uploadImages, and the upload callback posts
 * repairDataCommit. repairDataAcquired then either posts repairOrderComplete or finishes the page,
 * depending on completeOrder. Drafts are stored as JSON in the default MMKV store under
 * tblAzAssignMx.id. Every media request shares pendingPosition, which is set before the launch and
 * read when the result arrives.
 */
package com.jalmelio.gelivable;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.jalmelio.gelivable.constant.RepairOrderType;
import com.jalmelio.gelivable.constant.RepairTroubleImagePosition;
import com.jalmelio.gelivable.constant.RepairTroubleType;
import com.jalmelio.gelivable.data.model.CheckProduct;
import com.jalmelio.gelivable.data.model.QuerySignatureParam;
import com.jalmelio.gelivable.data.model.RepairDataAcquired;
import com.jalmelio.gelivable.data.model.RepairDataCommitBody;
import com.jalmelio.gelivable.data.model.RepairFileInfo;
import com.jalmelio.gelivable.data.model.RepairOrderCompleteBody;
import com.jalmelio.gelivable.data.model.RepairProgramList;
import com.jalmelio.gelivable.data.model.RepairTrouble;
import com.jalmelio.gelivable.data.model.RepairTroubleCollectResult;
import com.jalmelio.gelivable.data.model.ScanResult;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;
import com.jalmelio.gelivable.data.model.TblWxjsJykt;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DialogUtils;
import unnamed.EventBus;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.KeyValue;
import unnamed.RepairOrderAdapter2;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtils;

/**
 * Registered with ARouter under this path, and its extras arrive through the generated injector.
 * onActivityResult handles request codes 3333, 3339, 3340 and 3341.
 */
@Route(path = "/page/quality/period/inside/issue")
public class QualityPeriodInsideIssueActivity
        extends
        BizViewExtraActivity<QualityPeriodInsideIssueViewState, QualityPeriodInsideIssueController> {

    /**
     * Filled by ARouter.inject at the start of initContentView, so none of these fields may be read
     * before that call.
     */
    @Autowired(name = "param_repair_data_collect_machine_code")
    public String machineCode;
    @Autowired(name = "param_repair_order_type")
    public RepairOrderType repairOrderType;
    @Autowired(name = "param_repair_machine_total_count")
    public int totalCount;
    @Autowired(name = "param_repair_machine_current_position")
    public int currentPosition;
    @Autowired(name = "param_repair_machine_product_info")
    public String productInfo;
    @Autowired(name = "param_repair_detail")
    public TblAzAssignMx tblAzAssignMx;
    @Autowired(name = "param_repair_item_data_acquired")
    public RepairDataAcquired dataAcquired;

    /**
     * Holds all collected scans and trouble media. Every submit and draft path reads its maps, so
     * it must exist before any listener fires.
     */
    private RepairOrderAdapter2 repairAdapter;
    private RecyclerView recyclerView;
    /**
     * Created anew on each add-trouble click. Trouble lists from the view state reach it only
     * while it is showing.
     */
    private TroubleSelectDialog troubleDialog;
    /**
     * Holds a trouble picked in the dialog followed by a programme trouble. The adapter receives
     * the list only when it holds exactly two entries.
     */
    private List<RepairTrouble> selectedTroubles = new ArrayList<>();
    /**
     * Last text reported by the adapter's remark callback, copied to beiz in drafts and commits.
     * It stays null until the user edits it.
     */
    private String remark;
    /**
     * True when Commit started the submit chain and false for Save. It is read when
     * repairDataAcquired fires, to choose between completing the order and closing the page.
     */
    private boolean completeOrder;
    /**
     * Adapter row index of the trouble whose photo or video is being captured, -1 until a trouble
     * callback sets it. Only one capture is tracked, so starting another one overwrites it before
     * the first result returns.
     */
    private int pendingPosition = -1;

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        ARouter.getInstance().inject(this);
        getViewExtras().getTitleBar().setTitle(getString(R.string.repair_data_collect));
        recyclerView = (RecyclerView) findViewById(R.id.rv_repair_type_template);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The title is built from the injected counts: totalCount 5 and currentPosition 2 give
        // "总共5套，当前采集第2套".
        repairAdapter = new RepairOrderAdapter2(this,
                String.format("总共%s套，当前采集第%s套", totalCount, currentPosition), machineCode, repairOrderType);
        if (tblAzAssignMx != null) {
            // pgid keys the adapter's trouble template. Without an order record the key stays
            // unset.
            repairAdapter.setTroubleTemplateKey(String.valueOf(tblAzAssignMx.pgid));
        }
        repairAdapter.setAcquiredData(dataAcquired);
        repairAdapter.setActionListener(new RepairOrderAdapter2.OnRepairActionListener() {
            @Override
            public void onInsideScanClick() {

            }

            @Override
            public void onInsideImageClick() {

            }

            @Override
            public void onOutsideScanClick() {

            }

            @Override
            public void onOutsideImageClick() {

            }

            @Override
            public void onCommitClick() {
                // Commit and Save run the same query chain. Only this flag differs, and it is
                // checked at the end when repairDataAcquired fires.
                completeOrder = true;
                submitBarcodeQuery();
            }

            @Override
            public void onSaveClick() {
                completeOrder = false;
                submitBarcodeQuery();
            }

            @Override
            public void onRemarkChanged(String remark) {
                QualityPeriodInsideIssueActivity.this.remark = remark;
            }

            @Override
            public void onTroubleTypeChanged(String troubleName, int troublePosition, RepairTroubleType troubleType) {

                // Recorded before launching the capture page, so the result can be routed back to
                // this trouble row.
                pendingPosition = troublePosition;
                if (troubleType == RepairTroubleType.IMAGE) {
                    // Photo troubles open the picture page with request code 3341, whose result is
                    // tagged TROUBLE_PIC_OR_VIDEO, the tag the video path also uses.
                    ARouter.getInstance().build("/page/take/pic")
                            .withString("title", troubleName)
                            .navigation(QualityPeriodInsideIssueActivity.this, 3341);
                } else if (troubleType == RepairTroubleType.VIDEO) {
                    // Records an mp4 video from the camera, between 5 and 900 seconds (15 minutes)
                    // long.
                    PictureSelectionCameraModel pictureSelectionCameraModel = PictureSelector.create(QualityPeriodInsideIssueActivity.this)
                            .openCamera(SelectMimeType.ofVideo())
                            .setRecordVideoMinSecond(5)
                            .setRecordVideoMaxSecond(900)
                            .isQuickCapture(true)
                            .setCameraVideoFormat(".mp4");
                    try {
                        // the camera model exposes no setter for the orientation, so it is set on its config directly
                        Field selectionConfigField = PictureSelectionCameraModel.class.getDeclaredField("selectionConfig");
                        selectionConfigField.setAccessible(true);
                        SelectorConfig selectionConfig = (SelectorConfig) selectionConfigField.get(pictureSelectionCameraModel);
                        selectionConfig.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    } catch (Exception e) {
                        // If the field cannot be read or set, the error is logged and recording
                        // still starts with the selector's own orientation setting.
                        LogUtils.error(e);
                    }
                    pictureSelectionCameraModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // A null or empty result shows an error toast, and nothing is sent to
                            // the adapter.
                            if (result == null || result.isEmpty()) {
                                ToastUtils.show("操作异常，请稍后再试");
                            } else {
                                LogUtils.debug("videoPath:---" + result.get(0).getRealPath());
                                RepairTroubleCollectResult apt = new RepairTroubleCollectResult();
                                // Uses pendingPosition as it stands when this callback runs, that
                                // is, the row set by the most recent trouble callback.
                                apt.position = pendingPosition;
                                apt.filePath = result.get(0).getRealPath();
                                apt.repairTroubleImagePosition = RepairTroubleImagePosition.TROUBLE_PIC_OR_VIDEO;
                                // Sent as a payload to adapter position 3, the same row that
                                // receives every trouble photo result in onActivityResult.
                                repairAdapter.notifyItemChanged(3, apt);
                            }
                        }

                        // Cancelling sends nothing and leaves pendingPosition as it was.
                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }

            @Override
            public void onTroubleEdited(String troubleName, int troublePosition) {
                // Opens the picture page with code 3339. The photo comes back tagged
                // TROUBLE_POSITION for this row.
                pendingPosition = troublePosition;
                ARouter.getInstance().build("/page/take/pic")
                        .withString("title", troubleName)
                        .navigation(QualityPeriodInsideIssueActivity.this, 3339);
            }

            @Override
            public void onTroubleDeleted(String troubleName, int troublePosition) {
                // Opens the picture page with code 3340. The photo comes back tagged OTHER_PIC for
                // this row.
                pendingPosition = troublePosition;
                ARouter.getInstance().build("/page/take/pic")
                        .withString("title", troubleName)
                        .navigation(QualityPeriodInsideIssueActivity.this, 3340);
            }

            @Override
            public void onScanAgainClick() {
                DialogUtils.showConfirmDialog(QualityPeriodInsideIssueActivity.this,
                        "重拍条码",
                        "更改条码会删除已录入信息，是否重拍？",
                        "取消",
                        "确认",
                        new DialogUtils.ButtonCallback() {
                            @Override
                            public void onPositive() {
                                // The draft is deleted before finishing, so reopening the page
                                // finds no cached body for this order and starts empty.
                                MMKV.defaultMMKV().remove(tblAzAssignMx.id);
                                finish();
                            }
                        });
            }

            @Override
            public void onRemarkTroubleAddClick() {
                // A new dialog is created each time, so the field points at the newest one, both
                // for the trouble observers and for dismiss.
                troubleDialog = new TroubleSelectDialog(QualityPeriodInsideIssueActivity.this);
                troubleDialog.setTroubleSelectListener(new TroubleSelectDialog.TroubleSelectListener() {
                    @Override
                    public void onTroubleSelected(RepairTrouble trouble) {
                        if (trouble == null) {
                            return;
                        }
                        // A new first-level pick restarts the pair, so the list holds this trouble
                        // alone until a programme trouble is added.
                        selectedTroubles.clear();
                        selectedTroubles.add(trouble);
                        // spid decides which list is loaded next. The JY code posts this trouble's
                        // id, the SY code asks for common troubles, and any other spid posts
                        // nothing.
                        if (tblAzAssignMx.spid == InstallMachineType.JY.getCode()) {
                            getViewState().eventHolder.repairTroubleId.setValue(trouble.troubleID);
                        } else if (tblAzAssignMx.spid == InstallMachineType.SY.getCode()) {
                            getViewState().eventHolder.loadCommonTroubles.setValue(true);
                        }
                    }

                    @Override
                    public void onProgrammeTroubleSelected(RepairTrouble trouble) {
                        if (troubleDialog != null) {
                            troubleDialog.dismiss();
                        }
                        if (trouble == null) {
                            return;
                        }
                        // Example: one trouble and then one programme trouble give size 2, and the
                        // pair goes to adapter row 3. A second programme pick without a new
                        // trouble gives size 3 and is not sent.
                        selectedTroubles.add(trouble);
                        if (selectedTroubles.size() != 2) {
                            return;
                        }
                        repairAdapter.notifyItemChanged(3, selectedTroubles);
                    }
                });
                troubleDialog.show();
            }
        });
        repairAdapter.setDataChangedListener(new RepairOrderAdapter2.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                // Drafts are saved only when no acquired data was passed in. Otherwise edits are
                // not written to the cache.
                if (dataAcquired == null) {
                    saveLocalDraft();
                }
            }
        });
        // Restores any draft saved under this order-line id. A blank string or a null parse result
        // leaves the adapter without a commit body.
        String cacheData = MMKV.defaultMMKV().decodeString(tblAzAssignMx.id);
        if (StringUtils.isNotEmpty(cacheData)) {
            RepairDataCommitBody repairDataCommitBody = JsonUtil.fromJson(cacheData, RepairDataCommitBody.class);
            if (repairDataCommitBody != null) {
                repairAdapter.setCommitBody(repairDataCommitBody);
            }
        }

        // Attached after the acquired data and any draft are set, so the adapter already holds
        // them when it first binds.
        recyclerView.setAdapter(repairAdapter);
    }

    /**
     * Rebuilds the cached RepairDataCommitBody from the adapter's current maps and the order
     * record, then writes it back as JSON under tblAzAssignMx.id. Because it starts from the
     * existing draft, any fields this method does not set carry over.
     */
    private void saveLocalDraft() {
        Map<Integer, ScanResult> scanResultMap = repairAdapter.getScanResults();
        Map<Integer, RepairProgramList> programListMap = repairAdapter.getProgramListMap();
        RepairDataCommitBody repairDataCommitBody;
        String cacheData = MMKV.defaultMMKV().decodeString(tblAzAssignMx.id);
        if (StringUtils.isNotEmpty(cacheData)) {
            repairDataCommitBody = JsonUtil.fromJson(cacheData, RepairDataCommitBody.class);
        } else {
            repairDataCommitBody = null;
        }
        if (repairDataCommitBody == null) {
            repairDataCommitBody = new RepairDataCommitBody();
        }
        // Replaced rather than appended, so the draft always mirrors the adapter's current program
        // list.
        repairDataCommitBody.repairProgrammeList = new ArrayList<>();
        if (!CollectionUtil.isEmpty(programListMap)) {
            repairDataCommitBody.repairProgrammeList.addAll(programListMap.values());
        }
        repairDataCommitBody.repairOrderType = repairAdapter.getOrderType();
        repairDataCommitBody.machineCode = repairAdapter.getMachineCode();
        repairDataCommitBody.title = repairAdapter.getTitle();
        repairDataCommitBody.repairType = repairAdapter.getJyRepairType();
        // Reuses the draft's record, so its other values survive the new save.
        if (repairDataCommitBody.tblWxjsJykt == null) {
            repairDataCommitBody.tblWxjsJykt = new TblWxjsJykt();
        }
        repairDataCommitBody.tblWxjsJykt.dnorsj = 2;
        // Stored one lower than the displayed position, so currentPosition 3 is saved as 2.
        repairDataCommitBody.tblWxjsJykt.gdmxpx = currentPosition - 1;
        repairDataCommitBody.tblWxjsJykt.beiz = remark;
        repairDataCommitBody.tblWxjsJykt.gpsdzxx = MMKV.defaultMMKV().decodeString("location_info");
        repairDataCommitBody.tblWxjsJykt.sjcjjd = MMKV.defaultMMKV().decodeString("location_lng");
        repairDataCommitBody.tblWxjsJykt.sjcjwd = MMKV.defaultMMKV().decodeString("location_lat");
        // Longitude and latitude joined by a comma, for example "116.40,39.90".
        repairDataCommitBody.tblWxjsJykt.sjcjjwdu = MMKV.defaultMMKV().decodeString("location_lng") + "," + MMKV.defaultMMKV().decodeString("location_lat");
        repairDataCommitBody.tblWxjsJykt.spmc = tblAzAssignMx.spmc;
        repairDataCommitBody.tblWxjsJykt.pgmxid = tblAzAssignMx.id;
        JyRepairType jyRepairType = repairAdapter.getJyRepairType();
        ScanResult inSideScanResult = scanResultMap.get(0);
        ScanResult outSideScanResult = scanResultMap.get(1);
        repairDataCommitBody.tblWxjsJykt.spid = tblAzAssignMx.spid;
        if (inSideScanResult != null) {
            repairDataCommitBody.tblWxjsJykt.njtm = inSideScanResult.codeResult;
        } else if (outSideScanResult != null) {
            repairDataCommitBody.tblWxjsJykt.jqtm = outSideScanResult.codeResult;
        }
        repairDataCommitBody.tblWxjsJykt.pgid = tblAzAssignMx.pgid;
        // nwji encodes the repair type: TOTAL gives 0, INSIDE 1 and OUTSIDE 2. Any other type
        // leaves the field untouched, so it keeps the draft's old value.
        if (jyRepairType == JyRepairType.REPAIR_JY_TOTAL) {
            repairDataCommitBody.tblWxjsJykt.nwji = 0;
        } else if (jyRepairType == JyRepairType.REPAIR_JY_INSIDE) {
            repairDataCommitBody.tblWxjsJykt.nwji = 1;
        } else if (jyRepairType == JyRepairType.REPAIR_JY_OUTSIDE) {
            repairDataCommitBody.tblWxjsJykt.nwji = 2;
        }
        repairDataCommitBody.smallCategoryName = tblAzAssignMx.xlmc;
        // The file list is rebuilt on each save. It holds at most two barcode images, one for each
        // scan with a non-empty photo path.
        repairDataCommitBody.fileInfoList = new ArrayList<>();
        if (inSideScanResult != null && StringUtils.isNotEmpty(inSideScanResult.pictureTakenFilePath)) {
            RepairFileInfo fileInfo = new RepairFileInfo();
            fileInfo.fjIndex = 0;
            fileInfo.cjsj = DateUtils.getNowTime();
            String[] fileNames = inSideScanResult.pictureTakenFilePath.split("/");
            // fjnm is the last path segment, so "/sdcard/pics/a.jpg" gives "a.jpg"; a path without
            // slashes is used whole. wjnm keeps the full local path.
            fileInfo.fjnm = fileNames[fileNames.length - 1];
            fileInfo.wjnm = inSideScanResult.pictureTakenFilePath;
            fileInfo.tpms = "内机条码图像";
            fileInfo.wxmxguid = String.valueOf(tblAzAssignMx.pgid);
            repairDataCommitBody.fileInfoList.add(fileInfo);
        }
        if (outSideScanResult != null && StringUtils.isNotEmpty(outSideScanResult.pictureTakenFilePath)) {
            RepairFileInfo fileInfo = new RepairFileInfo();
            fileInfo.fjIndex = 0;
            fileInfo.cjsj = DateUtils.getNowTime();
            String[] fileNames = outSideScanResult.pictureTakenFilePath.split("/");
            fileInfo.fjnm = fileNames[fileNames.length - 1];
            fileInfo.wjnm = outSideScanResult.pictureTakenFilePath;
            fileInfo.tpms = "外机条码图像";
            fileInfo.wxmxguid = String.valueOf(tblAzAssignMx.pgid);
            repairDataCommitBody.fileInfoList.add(fileInfo);
        }
        MMKV.defaultMMKV().encode(tblAzAssignMx.id, JsonUtil.toJson(repairDataCommitBody));
    }

    /**
     * First step of both Commit and Save: checks that the scans required by the repair type exist,
     * then shows the loading dialog and posts the barcodes as signatureQuery. Each failed check
     * shows a toast and returns before any event is posted.
     */
    private void submitBarcodeQuery() {
        if (tblAzAssignMx == null) {
            getViewExtras().toast().show("获取维修工单数据异常，请返回后重试");
            return;
        }
        Map<Integer, ScanResult> scanResults = repairAdapter.getScanResults();
        // Having no scans at all blocks submission, whatever the repair type.
        if (CollectionUtil.isEmpty(scanResults)) {
            getViewExtras().toast().show("请采集完整条码数据");
            return;
        }
        JyRepairType jyRepairType = repairAdapter.getJyRepairType();
        ScanResult inSideScanResult = scanResults.get(0);
        ScanResult outSideScanResult = scanResults.get(1);
        // TOTAL needs both scans (keys 0 and 1), INSIDE needs only key 0 and OUTSIDE only key 1.
        // Any other type passes on the earlier non-empty check alone.
        if (jyRepairType == JyRepairType.REPAIR_JY_TOTAL) {
            if (scanResults.size() < 2 || inSideScanResult == null || outSideScanResult == null) {
                getViewExtras().toast().show("请采集完整条码数据");
                return;
            }
        } else if (jyRepairType == JyRepairType.REPAIR_JY_INSIDE) {
            if (inSideScanResult == null) {
                getViewExtras().toast().show("请采集完整条码数据");
                return;
            }
        } else if (jyRepairType == JyRepairType.REPAIR_JY_OUTSIDE) {
            if (outSideScanResult == null) {
                getViewExtras().toast().show("请采集完整条码数据");
                return;
            }
        }
        // Only the codes for the repair type are filled in. For any other type the query carries
        // spid alone.
        QuerySignatureParam signatureParam = new QuerySignatureParam();
        signatureParam.spid = String.valueOf(tblAzAssignMx.spid);
        if (jyRepairType == JyRepairType.REPAIR_JY_INSIDE) {
            signatureParam.njtm = inSideScanResult.codeResult;
        } else if (jyRepairType == JyRepairType.REPAIR_JY_OUTSIDE) {
            signatureParam.jqtm = outSideScanResult.codeResult;
        } else if (jyRepairType == JyRepairType.REPAIR_JY_TOTAL) {
            signatureParam.njtm = inSideScanResult.codeResult;
            signatureParam.jqtm = outSideScanResult.codeResult;
        }
        // This dialog stays up until signatureQueried fires or the upload below finishes or fails.
        getViewExtras().getLoading().showDefaultDialog();
        getViewState().eventHolder.signatureQuery.setValue(signatureParam);
    }

    /**
     * Uploads every scan photo and every program-list file by local path, then builds the commit
     * body with the returned URLs and posts repairDataCommit. It runs when productChecked fires.
     */
    private void uploadImages() {
        List<String> images = new ArrayList<>();
        Map<Integer, ScanResult> scanResultMap = repairAdapter.getScanResults();
        Map<Integer, RepairProgramList> programListMap = repairAdapter.getProgramListMap();
        if (!CollectionUtil.isEmpty(scanResultMap)) {
            for (ScanResult scanResult : scanResultMap.values()) {
                // Scan photos and program files go into one list. onComplete looks up urls by
                // these same local paths.
                images.add(scanResult.pictureTakenFilePath);
            }
        }
        if (!CollectionUtil.isEmpty(programListMap)) {
            for (Map.Entry<Integer, RepairProgramList> entry : programListMap.entrySet()) {
                RepairProgramList repairProgramList = entry.getValue();
                // Program entries without files are skipped.
                if (CollectionUtil.isEmpty(repairProgramList.fileInfoList)) {
                    continue;
                }
                for (int i = 0; i < repairProgramList.fileInfoList.size(); i++) {
                    images.add(repairProgramList.fileInfoList.get(i).wjnm);
                }
            }
        }
        MediaUploader mediaUploader = new MediaUploader(images);
        mediaUploader.setCallback(new MediaUploader.UploadCallback() {
            @Override
            public void onProgress(int completed, int total) {
                LogUtils.debug("已完成：" + completed);
            }

            @Override
            public void onComplete(Map<String, String> urls) {
                // Built fresh from the adapter state, not from the cached draft.
                RepairDataCommitBody repairDataCommitBody = new RepairDataCommitBody();
                if (!CollectionUtil.isEmpty(programListMap)) {
                    for (Map.Entry<Integer, RepairProgramList> entry : programListMap.entrySet()) {
                        RepairProgramList repairProgramList = entry.getValue();
                        if (CollectionUtil.isEmpty(repairProgramList.fileInfoList)) {
                            continue;
                        }
                        for (int i = 0; i < repairProgramList.fileInfoList.size(); i++) {
                            // Each local path is swapped for its uploaded URL: wjnm is cleared and
                            // wjlj is set from urls, so a path with no entry gives a null wjlj.
                            // The RepairProgramList objects read from the adapter map are changed
                            // in place.
                            String localFilePath = repairProgramList.fileInfoList.get(i).wjnm;
                            repairProgramList.fileInfoList.get(i).wjnm = "";
                            repairProgramList.fileInfoList.get(i).wjlj = urls.get(localFilePath);
                        }
                    }
                    repairDataCommitBody.repairProgrammeList = new ArrayList<>();
                    repairDataCommitBody.repairProgrammeList.addAll(programListMap.values());
                }
                repairDataCommitBody.tblWxjsJykt = new TblWxjsJykt();
                repairDataCommitBody.tblWxjsJykt.dnorsj = 2;
                repairDataCommitBody.tblWxjsJykt.gdmxpx = currentPosition - 1;
                repairDataCommitBody.tblWxjsJykt.beiz = remark;
                repairDataCommitBody.tblWxjsJykt.gpsdzxx = MMKV.defaultMMKV().decodeString("location_info");
                repairDataCommitBody.tblWxjsJykt.sjcjjd = MMKV.defaultMMKV().decodeString("location_lng");
                repairDataCommitBody.tblWxjsJykt.sjcjwd = MMKV.defaultMMKV().decodeString("location_lat");
                repairDataCommitBody.tblWxjsJykt.sjcjjwdu = MMKV.defaultMMKV().decodeString("location_lng") + "," + MMKV.defaultMMKV().decodeString("location_lat");
                repairDataCommitBody.tblWxjsJykt.spmc = tblAzAssignMx.spmc;
                repairDataCommitBody.tblWxjsJykt.pgmxid = tblAzAssignMx.id;
                JyRepairType jyRepairType = repairAdapter.getJyRepairType();
                ScanResult inSideScanResult = scanResultMap.get(0);
                ScanResult outSideScanResult = scanResultMap.get(1);
                repairDataCommitBody.tblWxjsJykt.spid = tblAzAssignMx.spid;
                // The codes are set only when the repair type and the scans it requires are both
                // present.
                if (jyRepairType == JyRepairType.REPAIR_JY_INSIDE && inSideScanResult != null) {
                    repairDataCommitBody.tblWxjsJykt.njtm = inSideScanResult.codeResult;
                } else if (jyRepairType == JyRepairType.REPAIR_JY_OUTSIDE && outSideScanResult != null) {
                    repairDataCommitBody.tblWxjsJykt.jqtm = outSideScanResult.codeResult;
                } else if (jyRepairType == JyRepairType.REPAIR_JY_TOTAL && inSideScanResult != null && outSideScanResult != null) {
                    repairDataCommitBody.tblWxjsJykt.njtm = inSideScanResult.codeResult;
                    repairDataCommitBody.tblWxjsJykt.jqtm = outSideScanResult.codeResult;
                }
                repairDataCommitBody.tblWxjsJykt.pgid = tblAzAssignMx.pgid;
                if (jyRepairType == JyRepairType.REPAIR_JY_TOTAL) {
                    repairDataCommitBody.tblWxjsJykt.nwji = 0;
                } else if (jyRepairType == JyRepairType.REPAIR_JY_INSIDE) {
                    repairDataCommitBody.tblWxjsJykt.nwji = 1;
                } else if (jyRepairType == JyRepairType.REPAIR_JY_OUTSIDE) {
                    repairDataCommitBody.tblWxjsJykt.nwji = 2;
                }
                repairDataCommitBody.smallCategoryName = tblAzAssignMx.xlmc;
                repairDataCommitBody.fileInfoList = new ArrayList<>();
                // Each scan present adds a file entry carrying the remote URL of its photo path.
                // wjnm is not set here.
                if (inSideScanResult != null) {
                    RepairFileInfo fileInfo = new RepairFileInfo();
                    fileInfo.fjIndex = 0;
                    fileInfo.cjsj = DateUtils.getNowTime();
                    String[] fileNames = inSideScanResult.pictureTakenFilePath.split("/");
                    fileInfo.fjnm = fileNames[fileNames.length - 1];
                    fileInfo.wjlj = urls.get(inSideScanResult.pictureTakenFilePath);
                    fileInfo.tpms = "内机条码图像";
                    fileInfo.wxmxguid = String.valueOf(tblAzAssignMx.pgid);
                    repairDataCommitBody.fileInfoList.add(fileInfo);
                }
                if (outSideScanResult != null) {
                    RepairFileInfo fileInfo = new RepairFileInfo();
                    fileInfo.fjIndex = 0;
                    fileInfo.cjsj = DateUtils.getNowTime();
                    String[] fileNames = outSideScanResult.pictureTakenFilePath.split("/");
                    fileInfo.fjnm = fileNames[fileNames.length - 1];
                    fileInfo.wjlj = urls.get(outSideScanResult.pictureTakenFilePath);
                    fileInfo.tpms = "外机条码图像";
                    fileInfo.wxmxguid = String.valueOf(tblAzAssignMx.pgid);
                    repairDataCommitBody.fileInfoList.add(fileInfo);
                }

                // Hands the body to the view state. The result comes back through
                // repairDataAcquired.
                getViewState().eventHolder.repairDataCommit.setValue(repairDataCommitBody);
                getViewExtras().getLoading().hideLoading();
            }

            @Override
            public void onError(String error) {
                // A failed upload hides the loading and shows the message. The user can commit
                // again.
                getViewExtras().getLoading().hideLoading();
                getViewExtras().toast().show(error);
            }
        });
        mediaUploader.uploadAll();
        // The upload dialog is shown after the upload has been started.
        getViewExtras().getLoading().showDialog("数据正在上传中，请稍后");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_quality_period_inside_issue;
    }

    @Override
    public void observeViewState() {
        // Wires the rest of the submit chain. Each observer reacts to a value in dataHolder, and
        // several of them post the next event.
        super.observeViewState();
        getViewState().dataHolder.repairTroubles.observe(this, new Observer<List<RepairTrouble>>() {
            @Override
            public void onChanged(List<RepairTrouble> trouble) {
                if (CollectionUtil.isEmpty(trouble)) {
                    // 没有数据，什么都不需要做
                    return;
                }
                // A list is shown only in a dialog that is still open. A list that arrives after
                // dismissal is dropped.
                if (troubleDialog != null && troubleDialog.isShowing()) {
                    troubleDialog.setTroubles(trouble);
                }
            }
        });
        getViewState().dataHolder.commonTroubles.observe(this, new Observer<List<RepairTrouble>>() {
            @Override
            public void onChanged(List<RepairTrouble> trouble) {
                if (CollectionUtil.isEmpty(trouble)) {
                    // 没有数据，什么都不需要做
                    return;
                }
                // The same rule applies to the common trouble list requested by the SY branch.
                if (troubleDialog != null && troubleDialog.isShowing()) {
                    troubleDialog.setTroubles(trouble);
                }
            }
        });
        getViewState().dataHolder.signature.observe(this, new Observer<QuerySignatureParam>() {
            @Override
            public void onChanged(QuerySignatureParam querySignatureParam) {
                // Turns a successful signature query into a product check. njtm comes from the
                // query, spid and pgid from the order record, and nwji from the repair type with
                // the same 0, 1, 2 mapping as the commit body.
                CheckProduct checkProduct = new CheckProduct();
                checkProduct.njtm = querySignatureParam.njtm;
                checkProduct.spid = String.valueOf(tblAzAssignMx.spid);
                checkProduct.pgid = String.valueOf(tblAzAssignMx.pgid);
                JyRepairType jyRepairType = repairAdapter.getJyRepairType();
                if (jyRepairType == JyRepairType.REPAIR_JY_TOTAL) {
                    checkProduct.nwji = 0;
                } else if (jyRepairType == JyRepairType.REPAIR_JY_INSIDE) {
                    checkProduct.nwji = 1;
                } else if (jyRepairType == JyRepairType.REPAIR_JY_OUTSIDE) {
                    checkProduct.nwji = 2;
                }
                getViewState().eventHolder.checkProductRequest.setValue(checkProduct);
            }
        });
        getViewState().dataHolder.signatureQueried.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean v) {
                // Any value here counts as a failed barcode query. The loading dialog closes, and
                // the user can press Commit or Save again.
                getViewExtras().getLoading().hideLoading();
                getViewExtras().toast().show("条码查询失败，请仔细检查条码后重试");
            }
        });
        getViewState().dataHolder.productChecked.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean checked) {
                // Any value continues the chain; the argument is not read.
                uploadImages();
            }
        });
        getViewState().dataHolder.repairDataAcquired.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // success is not read. The flag set by the pressed button decides the next step.
                if (completeOrder) {
                    RepairOrderCompleteBody repairOrderCompleteBody = new RepairOrderCompleteBody();
                    // hasImg is "true" whenever the adapter's program-list map is non-empty,
                    // whether or not its entries hold files.
                    repairOrderCompleteBody.hasImg = CollectionUtil.isEmpty(repairAdapter.getProgramListMap()) ?
                            "false" : "true";
                    repairOrderCompleteBody.id = String.valueOf(tblAzAssignMx.pgid);
                    getViewState().eventHolder.repairOrderComplete.setValue(repairOrderCompleteBody);
                } else {
                    // Save ends here: a toast, the finish event for other listeners, and then the
                    // page closes.
                    ToastUtils.show("提交成功！请刷新工单数据");
                    EventBus.post(new KeyValue("event_finish_check_period_page"));
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and pendingPosition stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 3333) {
            if (data == null) {
                return;
            }
            HashMap<?, ?> codeInfo = (HashMap<?, ?>) data.getSerializableExtra("machine_code_scan_result");
            if (CollectionUtil.isEmpty(codeInfo)) {
                return;
            }
            if (repairAdapter == null) {
                return;
            }
            // The scanned code map goes as a payload to adapter position 2.
            repairAdapter.notifyItemChanged(2, codeInfo);
        }
        if (requestCode == 3339) {
            if (data == null) {
                return;
            }
            String filePath = data.getStringExtra("param_file_path_take_pic");
            if (StringUtils.isEmpty(filePath) || repairAdapter == null) {
                return;
            }
            // A TROUBLE_POSITION photo for the row saved in pendingPosition.
            RepairTroubleCollectResult apt = new RepairTroubleCollectResult();
            apt.position = pendingPosition;
            apt.filePath = filePath;
            apt.repairTroubleImagePosition = RepairTroubleImagePosition.TROUBLE_POSITION;
            repairAdapter.notifyItemChanged(3, apt);
        }
        if (requestCode == 3340) {
            if (data == null) {
                return;
            }
            String filePath = data.getStringExtra("param_file_path_take_pic");
            if (StringUtils.isEmpty(filePath) || repairAdapter == null) {
                return;
            }
            // An OTHER_PIC photo for the row saved in pendingPosition.
            RepairTroubleCollectResult apt = new RepairTroubleCollectResult();
            apt.position = pendingPosition;
            apt.filePath = filePath;
            apt.repairTroubleImagePosition = RepairTroubleImagePosition.OTHER_PIC;
            repairAdapter.notifyItemChanged(3, apt);
        }
        if (requestCode == 3341) {
            if (data == null) {
                return;
            }
            String filePath = data.getStringExtra("param_file_path_take_pic");
            if (StringUtils.isEmpty(filePath) || repairAdapter == null) {
                return;
            }
            // A photo for an IMAGE trouble, tagged TROUBLE_PIC_OR_VIDEO, the tag the video path
            // also uses.
            RepairTroubleCollectResult apt = new RepairTroubleCollectResult();
            apt.position = pendingPosition;
            apt.filePath = filePath;
            apt.repairTroubleImagePosition = RepairTroubleImagePosition.TROUBLE_PIC_OR_VIDEO;
            repairAdapter.notifyItemChanged(3, apt);
        }
    }
}
