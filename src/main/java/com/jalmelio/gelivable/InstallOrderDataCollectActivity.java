/*
 * Runs the data-collection screen for one install work item, taking the SY path or the JY path
 * according to installMachineType. The RecyclerView adapter gathers barcodes, photos, text fields
 * and a signature. Every change is cached as JSON in MMKV under the install item id, and that
 * cache refills the adapter on start. Submitting first posts only the barcodes for a check. When
 * the check-passed LiveData changes, every local picture is uploaded, a commit record is built
 * from the returned URLs and then posted. After the commit the screen either closes or requests
 * that the order be finished.
 */
package com.jalmelio.gelivable;

import android.app.Activity;
import android.content.Intent;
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
import com.jalmelio.gelivable.constant.InstallOtherPic;
import com.jalmelio.gelivable.constant.JyInstallType;
import com.jalmelio.gelivable.constant.SyInstallOutsideImg;
import com.jalmelio.gelivable.data.model.InstallDetail;
import com.jalmelio.gelivable.data.model.JyCodeCheck;
import com.jalmelio.gelivable.data.model.JyDataInfo;
import com.jalmelio.gelivable.data.model.ScanResult;
import com.jalmelio.gelivable.data.model.SyCodeCheck;
import com.jalmelio.gelivable.data.model.SyCodeCheckInfo;
import com.jalmelio.gelivable.data.model.SyDataCommitInfo;
import com.jalmelio.gelivable.data.model.SyDataInfo;
import com.jalmelio.gelivable.data.model.SyFileInfo;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;
import com.jalmelio.gelivable.data.model.TblAzWgmxSyktTmmxLs;
import com.jalmelio.gelivable.data.model.Tblazwgmxjykt;
import com.jalmelio.gelivable.util.MediaUploader;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBus;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.InstallInfoAdapter;
import unnamed.KeyValue;
import unnamed.DialogUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtils;

@Route(path = "/page/install/data/collect")
public class InstallOrderDataCollectActivity
        extends BizViewExtraActivity<InstallOrderDataCollectViewState, InstallOrderDataCollectController> {

    /**
     * Selects the SY or the JY path. checkAndSubmit, uploadPictures, the cache restore and the
     * result routing act only on these two values. onDataChanged treats anything other than SY as
     * JY.
     */
    @Autowired(name = "page_install_data_collect_param")
    public InstallMachineType installMachineType;

    /**
     * Supplies pgguid, id, spid and spmc to every cached, checked and committed record. Its njsl
     * and wjsl fields set the minimum inside and outside barcode counts for SY.
     */
    @Autowired(name = "page_install_data_collect_param1")
    public TblAzAssignMx tblAzAssignMx;

    @Autowired(name = "page_install_data_collect_param2")
    public String title;

    /**
     * Copied into gdmxpx of every cached and committed record.
     */
    @Autowired(name = "page_install_data_collect_param3")
    public int index;

    /**
     * installItem.id is the MMKV key for the local cache and the id sent when finishing the order.
     * Several paths dereference it without a null check, so callers must supply it.
     */
    @Autowired(name = "page_install_data_collect_detail_param")
    public InstallDetail installDetail;

    private InstallInfoAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Adapter position of the barcode row whose photo is being taken under request 3334.
     * onActivityResult passes it to setSelectedIndex when the photo comes back. It is -1 until a
     * row is chosen.
     */
    private int pendingPicIndex = -1;
    /**
     * Slot of the picture being retaken under request 3335, or -1 when a new optional picture is
     * being added. onActivityResult passes it to setSelectedPicPosition on return.
     */
    private int pendingOutsideIndex = -1;
    private String jcGuan;
    private String kqKg;
    private String abnormalSituation;
    private String otherCode;
    private String otherCodeFee;
    private String addition;
    private String workCondition;
    /**
     * Local path of the signature picture, restored from the cache or returned by the sign page.
     * When it is non-empty, installenvironment is 1 and each record gains a type-8 attachment.
     */
    private String signPicPath;
    /**
     * True when the first action started the submit. After a commit it decides between requesting
     * order completion and simply closing the screen.
     */
    private boolean submitFinish;

    /**
     * Position-keyed snapshots of adapter state. The save methods and checkAndSubmit refresh them
     * from the adapter, and uploadPictures and the build methods read them. A submit therefore has
     * to refresh them before the upload begins.
     */
    private Map<Integer, ScanResult> insideCodeResults = new HashMap<>();
    private Map<Integer, ScanResult> outsideCodeResults = new HashMap<>();
    /**
     * On the SY path this holds getSyInsideInfos, and its keys are resolved with
     * SyInstallOutsideImg.byInsideIndex.
     */
    private Map<Integer, String> secondOutsideImages = new HashMap<>();
    private Map<Integer, String> outsideImages = new HashMap<>();
    private Map<Integer, String> insideOtherPics = new HashMap<>();
    private Map<Integer, String> outsideOtherPics = new HashMap<>();
    /**
     * JY barcode results. Key 0 feeds njtm and key 1 feeds wjtm, and each key is also written as
     * the attachment type.
     */
    private Map<Integer, ScanResult> jyCodeResults = new HashMap<>();
    /**
     * Commit records filled by buildSyUpload and buildJyUpload and posted from the upload
     * callback.
     */
    private SyDataInfo syDataInfo;
    private JyDataInfo jyDataInfo;

    /**
     * Appends every value of the map to resultList, and an empty map adds nothing. Only a list
     * passed in by the caller receives the values, which is how uploadPictures uses it.
     */
    private void addPicPaths(Map<Integer, String> map, List<String> resultList) {
        if (CollectionUtil.isEmpty(map)) {
            return;
        }
        if (resultList == null) {
            resultList = new ArrayList<>();
        }
        resultList.addAll(map.values());
    }

    // Caches the collected data locally, keyed by the install item id
    private void saveJyLocal() {
        // Pulls the latest adapter state into the fields before building, so the fields match what
        // gets cached.
        jyCodeResults = adapter.getScanResults();
        insideOtherPics = adapter.getInsidePicPaths();
        outsideOtherPics = adapter.getOutsidePicPaths();
        // Starts from the cached record when one exists, so header fields not set below keep their
        // cached values. The local variable shadows the jyDataInfo field, which this method leaves
        // unchanged.
        JyDataInfo jyDataInfo = JsonUtil.fromJson(MMKV.defaultMMKV().decodeString(installDetail.installItem.id), JyDataInfo.class);
        if (jyDataInfo == null) {
            jyDataInfo = new JyDataInfo();
        }
        if (jyDataInfo.tblazwgmxjykt == null) {
            jyDataInfo.tblazwgmxjykt = new Tblazwgmxjykt();
        }
        jyDataInfo.tblazwgmxjykt.aznr = "安装整机";
        jyDataInfo.tblazwgmxjykt.pgguid = tblAzAssignMx.pgguid;
        jyDataInfo.tblazwgmxjykt.pgmxid = tblAzAssignMx.id;
        jyDataInfo.tblazwgmxjykt.spid = tblAzAssignMx.spid;
        jyDataInfo.tblazwgmxjykt.spmc = tblAzAssignMx.spmc;
        // dqjdsj and sjcjsj both take the current time. The GPS text, longitude and latitude come
        // from MMKV. sjcjjwdu joins longitude and latitude as "lng,lat", for example "120.1,30.2",
        // and a missing key puts "null" in that text.
        jyDataInfo.tblazwgmxjykt.dqjdsj = DateUtils.getNowTime();
        jyDataInfo.tblazwgmxjykt.sjcjgps = MMKV.defaultMMKV().decodeString("location_info");
        jyDataInfo.tblazwgmxjykt.sjcjjd = MMKV.defaultMMKV().decodeString("location_lng");
        jyDataInfo.tblazwgmxjykt.sjcjwd = MMKV.defaultMMKV().decodeString("location_lat");
        jyDataInfo.tblazwgmxjykt.sjcjjwdu = MMKV.defaultMMKV().decodeString("location_lng") + "," + MMKV.defaultMMKV().decodeString("location_lat");
        jyDataInfo.tblazwgmxjykt.sjcjsj = DateUtils.getNowTime();
        jyDataInfo.tblazwgmxjykt.gdmxpx = index;
        // 1 when a signature path is present, otherwise 0.
        jyDataInfo.tblazwgmxjykt.installenvironment = StringUtils.isNotEmpty(signPicPath) ? 1 : 0;
        ScanResult result = jyCodeResults.get(0);
        if (result != null) {
            jyDataInfo.tblazwgmxjykt.njtm = result.codeResult;
        }
        ScanResult result1 = jyCodeResults.get(1);
        if (result1 != null) {
            jyDataInfo.tblazwgmxjykt.wjtm = result1.codeResult;
        }
        jyDataInfo.tblazwgmxjykt.jcguan = jcGuan;
        jyDataInfo.tblazwgmxjykt.kqkg = kqKg;
        jyDataInfo.tblazwgmxjykt.qtxm = otherCode;
        jyDataInfo.tblazwgmxjykt.qtxmfy = otherCodeFee;
        jyDataInfo.tblazwgmxjykt.gkzy = workCondition;
        jyDataInfo.tblazwgmxjykt.zjia = addition;
        jyDataInfo.tblazwgmxjykt.yccxqk = abnormalSituation;
        if (installDetail != null && installDetail.installItem != null) {
            jyDataInfo.tblazwgmxjykt.syjd = installDetail.installItem.syjd;
        }
        // The attachment list is rebuilt on every save while the header is merged, so a picture
        // removed in the adapter also drops out of the cache.
        jyDataInfo.tblAzWgmxJyktFj = new ArrayList<>();
        if (!CollectionUtil.isEmpty(jyCodeResults)) {
            // One entry per scanned code: type is the map key (0 or 1) and fjphonepath is the
            // local photo path. A null ScanResult still adds an entry, but without a path.
            for (Map.Entry<Integer, ScanResult> item : jyCodeResults.entrySet()) {
                SyFileInfo fileInfo = new SyFileInfo();
                fileInfo.fjindex = 0;
                fileInfo.type = item.getKey();
                fileInfo.fjsequence = 0;
                if (item.getValue() != null) {
                    fileInfo.fjphonepath = item.getValue().pictureTakenFilePath;
                }
                jyDataInfo.tblAzWgmxJyktFj.add(fileInfo);
            }
        }
        // The whole-machine picture always gets a type-7 entry, even when the adapter returns no
        // path for it.
        SyFileInfo fileInfo = new SyFileInfo();
        fileInfo.fjindex = 0;
        fileInfo.type = 7;
        fileInfo.fjsequence = 0;
        fileInfo.fjphonepath = adapter.getMachinePicPath();
        jyDataInfo.tblAzWgmxJyktFj.add(fileInfo);

        // Optional pictures keep their slot key as fjindex. A known slot takes its name and type
        // from InstallOtherPic, and an unknown one falls back to type 4 for inside or type 5 for
        // outside.
        if (!CollectionUtil.isEmpty(insideOtherPics)) {
            for (Map.Entry<Integer, String> item : insideOtherPics.entrySet()) {
                SyFileInfo otherFileInfo = new SyFileInfo();
                otherFileInfo.fjindex = item.getKey();
                InstallOtherPic pic = InstallOtherPic.ofInside(item.getKey());
                if (pic != null) {
                    otherFileInfo.fjname = pic.getText();
                    otherFileInfo.type = pic.getType();
                } else {
                    otherFileInfo.fjname = "内机选拍";
                    otherFileInfo.type = 4;
                }
                otherFileInfo.fjphonepath = item.getValue();
                jyDataInfo.tblAzWgmxJyktFj.add(otherFileInfo);
            }
        }

        if (!CollectionUtil.isEmpty(outsideOtherPics)) {
            for (Map.Entry<Integer, String> item : outsideOtherPics.entrySet()) {
                SyFileInfo otherFileInfo = new SyFileInfo();
                otherFileInfo.fjindex = item.getKey();
                InstallOtherPic pic = InstallOtherPic.ofOutside(item.getKey());
                if (pic != null) {
                    otherFileInfo.fjname = pic.getText();
                    otherFileInfo.type = pic.getType();
                } else {
                    otherFileInfo.fjname = "外机选拍";
                    otherFileInfo.type = 5;
                }
                otherFileInfo.fjphonepath = item.getValue();
                jyDataInfo.tblAzWgmxJyktFj.add(otherFileInfo);
            }
        }

        // The signature is stored as type 8 with index and sequence 0, the exact shape
        // initContentView matches when it restores signPicPath.
        if (StringUtils.isNotEmpty(signPicPath)) {
            SyFileInfo otherFileInfo = new SyFileInfo();
            otherFileInfo.fjindex = 0;
            otherFileInfo.type = 8;
            otherFileInfo.fjsequence = 0;
            otherFileInfo.fjphonepath = signPicPath;
            jyDataInfo.tblAzWgmxJyktFj.add(otherFileInfo);
        }
        // Replaces the cache entry for this item with the merged record.
        MMKV.defaultMMKV().encode(installDetail.installItem.id, JsonUtil.toJson(jyDataInfo));
    }

    // Caches the collected data locally, keyed by the install item id
    private void saveSyLocal() {
        insideCodeResults = adapter.getInsideScanResults();
        outsideCodeResults = adapter.getOutsideScanResults();
        secondOutsideImages = adapter.getSyInsideInfos();
        outsideImages = adapter.getSyOutsideInfos();
        insideOtherPics = adapter.getInsidePicPaths();
        outsideOtherPics = adapter.getOutsidePicPaths();
        // Unlike the JY save, an empty cached string skips parsing and starts a new record.
        SyDataInfo syDataInfo = null;
        String localString = MMKV.defaultMMKV().decodeString(installDetail.installItem.id);
        if (StringUtils.isNotEmpty(localString)) {
            syDataInfo = JsonUtil.fromJson(localString, SyDataInfo.class);
        }
        if (syDataInfo == null) {
            syDataInfo = new SyDataInfo();
        }
        if (syDataInfo.tblAzWgmxSykt == null) {
            syDataInfo.tblAzWgmxSykt = new SyDataCommitInfo();
        }
        syDataInfo.tblAzWgmxSykt.aznr = "安装整机";
        syDataInfo.tblAzWgmxSykt.pgguid = tblAzAssignMx.pgguid;
        syDataInfo.tblAzWgmxSykt.pgmxid = tblAzAssignMx.id;
        syDataInfo.tblAzWgmxSykt.spid = tblAzAssignMx.spid;
        syDataInfo.tblAzWgmxSykt.spmc = tblAzAssignMx.spmc;
        syDataInfo.tblAzWgmxSykt.dqjdsj = DateUtils.getNowTime();
        syDataInfo.tblAzWgmxSykt.sjcjgps = MMKV.defaultMMKV().decodeString("location_info");
        syDataInfo.tblAzWgmxSykt.sjcjjd = MMKV.defaultMMKV().decodeString("location_lng");
        syDataInfo.tblAzWgmxSykt.sjcjwd = MMKV.defaultMMKV().decodeString("location_lat");
        syDataInfo.tblAzWgmxSykt.sjcjjwdu = MMKV.defaultMMKV().decodeString("location_lng") + "," + MMKV.defaultMMKV().decodeString("location_lat");
        syDataInfo.tblAzWgmxSykt.sjcjsj = DateUtils.getNowTime();
        syDataInfo.tblAzWgmxSykt.gdmxpx = index;
        syDataInfo.tblAzWgmxSykt.jcguan = jcGuan;
        syDataInfo.tblAzWgmxSykt.kqkg = kqKg;
        syDataInfo.tblAzWgmxSykt.qtxm = otherCode;
        syDataInfo.tblAzWgmxSykt.qtxmfy = otherCodeFee;
        syDataInfo.tblAzWgmxSykt.gkzy = workCondition;
        syDataInfo.tblAzWgmxSykt.zjia = addition;
        syDataInfo.tblAzWgmxSykt.yccxqk = abnormalSituation;
        syDataInfo.tblAzWgmxSykt.installenvironment = StringUtils.isNotEmpty(signPicPath) ? 1 : 0;
        if (installDetail != null && installDetail.installItem != null) {
            syDataInfo.tblAzWgmxSykt.syjd = installDetail.installItem.syjd;
        }
        // Barcode rows use tmlx 2 for inside units and 1 for outside units. position keeps the
        // adapter slot and scid holds the local photo path, whereas the commit record puts the
        // server URL in scwj. Every ScanResult value must be non-null here.
        syDataInfo.tblAzWgmxSyktTmmxLs = new ArrayList<>();
        for (Map.Entry<Integer, ScanResult> item : insideCodeResults.entrySet()) {
            TblAzWgmxSyktTmmxLs tblAzWgmxSyktTmmxLs = new TblAzWgmxSyktTmmxLs();
            tblAzWgmxSyktTmmxLs.tmlx = 2;
            tblAzWgmxSyktTmmxLs.position = item.getKey();
            tblAzWgmxSyktTmmxLs.jqtm = item.getValue().codeResult;
            tblAzWgmxSyktTmmxLs.scid = item.getValue().pictureTakenFilePath;
            syDataInfo.tblAzWgmxSyktTmmxLs.add(tblAzWgmxSyktTmmxLs);
        }
        for (Map.Entry<Integer, ScanResult> item : outsideCodeResults.entrySet()) {
            TblAzWgmxSyktTmmxLs tblAzWgmxSyktTmmxLs = new TblAzWgmxSyktTmmxLs();
            tblAzWgmxSyktTmmxLs.tmlx = 1;
            tblAzWgmxSyktTmmxLs.position = item.getKey();
            tblAzWgmxSyktTmmxLs.jqtm = item.getValue().codeResult;
            tblAzWgmxSyktTmmxLs.scid = item.getValue().pictureTakenFilePath;
            syDataInfo.tblAzWgmxSyktTmmxLs.add(tblAzWgmxSyktTmmxLs);
        }
        syDataInfo.tblAzWgmxSyktFj = new ArrayList<>();
        // Fixed outside images look up title and type by outside index, and the second map looks
        // them up by inside index. An unmatched index leaves fjname and type at their defaults.
        if (!CollectionUtil.isEmpty(outsideImages)) {
            for (Map.Entry<Integer, String> item : outsideImages.entrySet()) {
                SyFileInfo fileInfo = new SyFileInfo();
                fileInfo.fjindex = item.getKey();
                SyInstallOutsideImg pic = SyInstallOutsideImg.byOutsideIndex(item.getKey());
                if (pic != null) {
                    fileInfo.fjname = pic.getTitle();
                    fileInfo.type = pic.getType();
                }
                fileInfo.fjphonepath = item.getValue();
                syDataInfo.tblAzWgmxSyktFj.add(fileInfo);
            }
        }
        if (!CollectionUtil.isEmpty(secondOutsideImages)) {
            for (Map.Entry<Integer, String> item : secondOutsideImages.entrySet()) {
                SyFileInfo fileInfo = new SyFileInfo();
                fileInfo.fjindex = item.getKey();
                SyInstallOutsideImg pic = SyInstallOutsideImg.byInsideIndex(item.getKey());
                if (pic != null) {
                    fileInfo.fjname = pic.getTitle();
                    fileInfo.type = pic.getType();
                }
                fileInfo.fjphonepath = item.getValue();
                syDataInfo.tblAzWgmxSyktFj.add(fileInfo);
            }
        }
        if (!CollectionUtil.isEmpty(insideOtherPics)) {
            for (Map.Entry<Integer, String> item : insideOtherPics.entrySet()) {
                SyFileInfo otherFileInfo = new SyFileInfo();
                otherFileInfo.fjindex = item.getKey();
                InstallOtherPic pic = InstallOtherPic.ofInside(item.getKey());
                if (pic != null) {
                    otherFileInfo.fjname = pic.getText();
                    otherFileInfo.type = pic.getType();
                } else {
                    otherFileInfo.fjname = "内机选拍";
                    otherFileInfo.type = 4;
                }
                otherFileInfo.fjphonepath = item.getValue();
                syDataInfo.tblAzWgmxSyktFj.add(otherFileInfo);
            }
        }
        if (!CollectionUtil.isEmpty(outsideOtherPics)) {
            for (Map.Entry<Integer, String> item : outsideOtherPics.entrySet()) {
                SyFileInfo otherFileInfo = new SyFileInfo();
                otherFileInfo.fjindex = item.getKey();
                InstallOtherPic pic = InstallOtherPic.ofOutside(item.getKey());
                if (pic != null) {
                    otherFileInfo.fjname = pic.getText();
                    otherFileInfo.type = pic.getType();
                } else {
                    otherFileInfo.fjname = "外机选拍";
                    otherFileInfo.type = 5;
                }
                otherFileInfo.fjphonepath = item.getValue();
                syDataInfo.tblAzWgmxSyktFj.add(otherFileInfo);
            }
        }
        if (StringUtils.isNotEmpty(signPicPath)) {
            SyFileInfo otherFileInfo = new SyFileInfo();
            otherFileInfo.fjindex = 0;
            otherFileInfo.type = 8;
            otherFileInfo.fjsequence = 0;
            otherFileInfo.fjphonepath = signPicPath;
            syDataInfo.tblAzWgmxSyktFj.add(otherFileInfo);
        }
        // Written under the same key that initContentView reads on start.
        MMKV.defaultMMKV().encode(installDetail.installItem.id, JsonUtil.toJson(syDataInfo));
    }

    private void checkAndSubmit() {
        // Validates the barcodes for the current machine type and, when they are complete, posts
        // the code check. Pictures are not validated here. The field refresh in each branch is
        // what uploadPictures and the build methods read later, so this method must run before the
        // check-passed callback.
        if (installMachineType == InstallMachineType.SY) {
            insideCodeResults = adapter.getInsideScanResults();
            outsideCodeResults = adapter.getOutsideScanResults();
            secondOutsideImages = adapter.getSyInsideInfos();
            outsideImages = adapter.getSyOutsideInfos();
            insideOtherPics = adapter.getInsidePicPaths();
            outsideOtherPics = adapter.getOutsidePicPaths();
            // At least njsl inside codes and wjsl outside codes are required. For example, njsl 2
            // with only one inside code shows the toast and stops.
            if (CollectionUtil.isEmpty(insideCodeResults) || insideCodeResults.size() < tblAzAssignMx.njsl) {
                getViewExtras().toast().show("请采集完整条码数据");
                return;
            }

            if (CollectionUtil.isEmpty(outsideCodeResults) || outsideCodeResults.size() < tblAzAssignMx.wjsl) {
                getViewExtras().toast().show("请采集完整条码数据");
                return;
            }
            submitSyCodes(insideCodeResults, outsideCodeResults);
        } else if (installMachineType == InstallMachineType.JY) {

            jyCodeResults = adapter.getScanResults();
            insideOtherPics = adapter.getInsidePicPaths();
            outsideOtherPics = adapter.getOutsidePicPaths();
            // JY requirements depend on the install type. An install type not listed below skips
            // validation and goes straight to submitJyCodes.
            JyInstallType installType = adapter.getInstallType();
            if (installType == JyInstallType.INSTALL_JY_TOTAL) {
                // The whole-set type needs two entries. size() counts keys, so keys 0 and 1
                // together pass, while only key 0 gives size 1 and fails.
                if (CollectionUtil.isEmpty(jyCodeResults) || jyCodeResults.size() < 2) {
                    getViewExtras().toast().show("请采集完整条码数据");
                    return;
                }
            } else if (installType == JyInstallType.INSTALL_JY_INSIDE) {
                // Inside-only needs key 0, and a missing key fails the same way a null value does.
                if (CollectionUtil.isEmpty(jyCodeResults) || jyCodeResults.get(0) == null) {
                    getViewExtras().toast().show("请采集完整条码数据");
                    return;
                }
            } else if (installType == JyInstallType.INSTALL_JY_OUTSIDE) {
                // Outside-only needs key 1.
                if (CollectionUtil.isEmpty(jyCodeResults) || jyCodeResults.get(1) == null) {
                    getViewExtras().toast().show("请采集完整条码数据");
                    return;
                }
            }
            submitJyCodes(jyCodeResults);
        }
    }

    // Builds the commit data with the uploaded server paths of the pictures
    private void buildJyUpload(Map<String, String> urlMap) {
        // Builds a fresh record instead of merging the cache, so only the values set here are
        // committed. The result goes into the jyDataInfo field for onComplete to post.
        jyDataInfo = new JyDataInfo();
        jyDataInfo.tblazwgmxjykt = new Tblazwgmxjykt();
        jyDataInfo.tblazwgmxjykt.aznr = "安装整机";
        jyDataInfo.tblazwgmxjykt.pgguid = tblAzAssignMx.pgguid;
        jyDataInfo.tblazwgmxjykt.pgmxid = tblAzAssignMx.id;
        jyDataInfo.tblazwgmxjykt.spid = tblAzAssignMx.spid;
        jyDataInfo.tblazwgmxjykt.spmc = tblAzAssignMx.spmc;
        jyDataInfo.tblazwgmxjykt.dqjdsj = DateUtils.getNowTime();
        jyDataInfo.tblazwgmxjykt.sjcjgps = MMKV.defaultMMKV().decodeString("location_info");
        jyDataInfo.tblazwgmxjykt.sjcjjd = MMKV.defaultMMKV().decodeString("location_lng");
        jyDataInfo.tblazwgmxjykt.sjcjwd = MMKV.defaultMMKV().decodeString("location_lat");
        jyDataInfo.tblazwgmxjykt.sjcjjwdu = MMKV.defaultMMKV().decodeString("location_lng") + "," + MMKV.defaultMMKV().decodeString("location_lat");
        jyDataInfo.tblazwgmxjykt.sjcjsj = DateUtils.getNowTime();
        jyDataInfo.tblazwgmxjykt.gdmxpx = index;
        jyDataInfo.tblazwgmxjykt.installenvironment = StringUtils.isNotEmpty(signPicPath) ? 1 : 0;
        // Codes come from the snapshot taken in checkAndSubmit.
        ScanResult result = jyCodeResults.get(0);
        if (result != null) {
            jyDataInfo.tblazwgmxjykt.njtm = result.codeResult;
        }
        ScanResult result1 = jyCodeResults.get(1);
        if (result1 != null) {
            jyDataInfo.tblazwgmxjykt.wjtm = result1.codeResult;
        }
        jyDataInfo.tblazwgmxjykt.jcguan = jcGuan;
        jyDataInfo.tblazwgmxjykt.kqkg = kqKg;
        jyDataInfo.tblazwgmxjykt.qtxm = otherCode;
        jyDataInfo.tblazwgmxjykt.qtxmfy = otherCodeFee;
        jyDataInfo.tblazwgmxjykt.gkzy = workCondition;
        jyDataInfo.tblazwgmxjykt.zjia = addition;
        jyDataInfo.tblazwgmxjykt.yccxqk = abnormalSituation;
        if (installDetail != null && installDetail.installItem != null) {
            jyDataInfo.tblazwgmxjykt.syjd = installDetail.installItem.syjd;
        }
        jyDataInfo.tblAzWgmxJyktFj = new ArrayList<>();
        if (!CollectionUtil.isEmpty(jyCodeResults)) {
            for (Map.Entry<Integer, ScanResult> item : jyCodeResults.entrySet()) {
                SyFileInfo fileInfo = new SyFileInfo();
                fileInfo.fjindex = 0;
                fileInfo.type = item.getKey();
                fileInfo.fjsequence = 0;
                if (item.getValue() != null) {
                    // The server URL is looked up by local photo path, so a path that is absent
                    // from urlMap leaves fjserverpath null.
                    fileInfo.fjserverpath = urlMap.get(item.getValue().pictureTakenFilePath);
                }
                jyDataInfo.tblAzWgmxJyktFj.add(fileInfo);
            }
        }
        SyFileInfo fileInfo = new SyFileInfo();
        fileInfo.fjindex = 0;
        fileInfo.type = 7;
        fileInfo.fjsequence = 0;
        // This type-7 entry is added for every install type, while uploadPictures queues the
        // machine picture only when the type is not outside-only.
        fileInfo.fjserverpath = urlMap.get(adapter.getMachinePicPath());
        jyDataInfo.tblAzWgmxJyktFj.add(fileInfo);

        if (!CollectionUtil.isEmpty(insideOtherPics)) {
            for (Map.Entry<Integer, String> item : insideOtherPics.entrySet()) {
                SyFileInfo otherFileInfo = new SyFileInfo();
                otherFileInfo.fjindex = item.getKey();
                InstallOtherPic pic = InstallOtherPic.ofInside(item.getKey());
                if (pic != null) {
                    otherFileInfo.fjname = pic.getText();
                    otherFileInfo.type = pic.getType();
                } else {
                    otherFileInfo.fjname = "内机选拍";
                    otherFileInfo.type = 4;
                }
                // Optional pictures follow the same name and type fallback as the cache, with the
                // URL looked up by local path.
                otherFileInfo.fjserverpath = urlMap.get(item.getValue());
                jyDataInfo.tblAzWgmxJyktFj.add(otherFileInfo);
            }
        }

        if (!CollectionUtil.isEmpty(outsideOtherPics)) {
            for (Map.Entry<Integer, String> item : outsideOtherPics.entrySet()) {
                SyFileInfo otherFileInfo = new SyFileInfo();
                otherFileInfo.fjindex = item.getKey();
                InstallOtherPic pic = InstallOtherPic.ofOutside(item.getKey());
                if (pic != null) {
                    otherFileInfo.fjname = pic.getText();
                    otherFileInfo.type = pic.getType();
                } else {
                    otherFileInfo.fjname = "外机选拍";
                    otherFileInfo.type = 5;
                }
                otherFileInfo.fjserverpath = urlMap.get(item.getValue());
                jyDataInfo.tblAzWgmxJyktFj.add(otherFileInfo);
            }
        }

        if (StringUtils.isNotEmpty(signPicPath)) {
            SyFileInfo otherFileInfo = new SyFileInfo();
            otherFileInfo.fjindex = 0;
            otherFileInfo.type = 8;
            otherFileInfo.fjsequence = 0;
            // The signature URL is found under the same local path that uploadPictures queued.
            otherFileInfo.fjserverpath = urlMap.get(signPicPath);
            jyDataInfo.tblAzWgmxJyktFj.add(otherFileInfo);
        }
    }

    // Builds the commit data with the uploaded server paths of the pictures
    private void buildSyUpload(Map<String, String> urlMap) {
        // SY counterpart of buildJyUpload: a new record built from the snapshot fields and the URL
        // map, stored in the syDataInfo field for onComplete.
        syDataInfo = new SyDataInfo();
        syDataInfo.tblAzWgmxSykt = new SyDataCommitInfo();
        syDataInfo.tblAzWgmxSykt.aznr = "安装整机";
        syDataInfo.tblAzWgmxSykt.pgguid = tblAzAssignMx.pgguid;
        syDataInfo.tblAzWgmxSykt.pgmxid = tblAzAssignMx.id;
        syDataInfo.tblAzWgmxSykt.spid = tblAzAssignMx.spid;
        syDataInfo.tblAzWgmxSykt.spmc = tblAzAssignMx.spmc;
        syDataInfo.tblAzWgmxSykt.dqjdsj = DateUtils.getNowTime();
        syDataInfo.tblAzWgmxSykt.sjcjgps = MMKV.defaultMMKV().decodeString("location_info");
        syDataInfo.tblAzWgmxSykt.sjcjjd = MMKV.defaultMMKV().decodeString("location_lng");
        syDataInfo.tblAzWgmxSykt.sjcjwd = MMKV.defaultMMKV().decodeString("location_lat");
        syDataInfo.tblAzWgmxSykt.sjcjjwdu = MMKV.defaultMMKV().decodeString("location_lng") + "," + MMKV.defaultMMKV().decodeString("location_lat");
        syDataInfo.tblAzWgmxSykt.sjcjsj = DateUtils.getNowTime();
        syDataInfo.tblAzWgmxSykt.gdmxpx = index;
        syDataInfo.tblAzWgmxSykt.jcguan = jcGuan;
        syDataInfo.tblAzWgmxSykt.kqkg = kqKg;
        syDataInfo.tblAzWgmxSykt.qtxm = otherCode;
        syDataInfo.tblAzWgmxSykt.qtxmfy = otherCodeFee;
        syDataInfo.tblAzWgmxSykt.gkzy = workCondition;
        syDataInfo.tblAzWgmxSykt.zjia = addition;
        syDataInfo.tblAzWgmxSykt.yccxqk = abnormalSituation;
        syDataInfo.tblAzWgmxSykt.installenvironment = StringUtils.isNotEmpty(signPicPath) ? 1 : 0;
        if (installDetail != null && installDetail.installItem != null) {
            syDataInfo.tblAzWgmxSykt.syjd = installDetail.installItem.syjd;
        }
        // Commit barcode rows carry tmlx, the code and the uploaded photo URL in scwj, but not the
        // position that the cache keeps.
        syDataInfo.tblAzWgmxSyktTmmxLs = new ArrayList<>();
        for (Map.Entry<Integer, ScanResult> item : insideCodeResults.entrySet()) {
            TblAzWgmxSyktTmmxLs tblAzWgmxSyktTmmxLs = new TblAzWgmxSyktTmmxLs();
            tblAzWgmxSyktTmmxLs.tmlx = 2;
            tblAzWgmxSyktTmmxLs.jqtm = item.getValue().codeResult;
            tblAzWgmxSyktTmmxLs.scwj = urlMap.get(item.getValue().pictureTakenFilePath);
            syDataInfo.tblAzWgmxSyktTmmxLs.add(tblAzWgmxSyktTmmxLs);
        }
        for (Map.Entry<Integer, ScanResult> item : outsideCodeResults.entrySet()) {
            TblAzWgmxSyktTmmxLs tblAzWgmxSyktTmmxLs = new TblAzWgmxSyktTmmxLs();
            tblAzWgmxSyktTmmxLs.tmlx = 1;
            tblAzWgmxSyktTmmxLs.jqtm = item.getValue().codeResult;
            tblAzWgmxSyktTmmxLs.scwj = urlMap.get(item.getValue().pictureTakenFilePath);
            syDataInfo.tblAzWgmxSyktTmmxLs.add(tblAzWgmxSyktTmmxLs);
        }

        // Fixed and optional images are listed in the same order and with the same index lookups
        // as saveSyLocal, but they carry server URLs instead of local paths.
        syDataInfo.tblAzWgmxSyktFj = new ArrayList<>();
        if (!CollectionUtil.isEmpty(outsideImages)) {
            for (Map.Entry<Integer, String> item : outsideImages.entrySet()) {
                SyFileInfo fileInfo = new SyFileInfo();
                fileInfo.fjindex = item.getKey();
                SyInstallOutsideImg pic = SyInstallOutsideImg.byOutsideIndex(item.getKey());
                if (pic != null) {
                    fileInfo.fjname = pic.getTitle();
                    fileInfo.type = pic.getType();
                }
                fileInfo.fjserverpath = urlMap.get(item.getValue());
                syDataInfo.tblAzWgmxSyktFj.add(fileInfo);
            }
        }
        if (!CollectionUtil.isEmpty(secondOutsideImages)) {
            for (Map.Entry<Integer, String> item : secondOutsideImages.entrySet()) {
                SyFileInfo fileInfo = new SyFileInfo();
                fileInfo.fjindex = item.getKey();
                SyInstallOutsideImg pic = SyInstallOutsideImg.byInsideIndex(item.getKey());
                if (pic != null) {
                    fileInfo.fjname = pic.getTitle();
                    fileInfo.type = pic.getType();
                }
                fileInfo.fjserverpath = urlMap.get(item.getValue());
                syDataInfo.tblAzWgmxSyktFj.add(fileInfo);
            }
        }
        if (!CollectionUtil.isEmpty(insideOtherPics)) {
            for (Map.Entry<Integer, String> item : insideOtherPics.entrySet()) {
                SyFileInfo otherFileInfo = new SyFileInfo();
                otherFileInfo.fjindex = item.getKey();
                InstallOtherPic pic = InstallOtherPic.ofInside(item.getKey());
                if (pic != null) {
                    otherFileInfo.fjname = pic.getText();
                    otherFileInfo.type = pic.getType();
                } else {
                    otherFileInfo.fjname = "内机选拍";
                    otherFileInfo.type = 4;
                }
                otherFileInfo.fjserverpath = urlMap.get(item.getValue());
                syDataInfo.tblAzWgmxSyktFj.add(otherFileInfo);
            }
        }
        if (!CollectionUtil.isEmpty(outsideOtherPics)) {
            for (Map.Entry<Integer, String> item : outsideOtherPics.entrySet()) {
                SyFileInfo otherFileInfo = new SyFileInfo();
                otherFileInfo.fjindex = item.getKey();
                InstallOtherPic pic = InstallOtherPic.ofOutside(item.getKey());
                if (pic != null) {
                    otherFileInfo.fjname = pic.getText();
                    otherFileInfo.type = pic.getType();
                } else {
                    otherFileInfo.fjname = "外机选拍";
                    otherFileInfo.type = 5;
                }
                otherFileInfo.fjserverpath = urlMap.get(item.getValue());
                syDataInfo.tblAzWgmxSyktFj.add(otherFileInfo);
            }
        }
        if (StringUtils.isNotEmpty(signPicPath)) {
            SyFileInfo otherFileInfo = new SyFileInfo();
            otherFileInfo.fjindex = 0;
            otherFileInfo.type = 8;
            otherFileInfo.fjsequence = 0;
            otherFileInfo.fjserverpath = urlMap.get(signPicPath);
            syDataInfo.tblAzWgmxSyktFj.add(otherFileInfo);
        }
    }

    private void submitJyCodes(Map<Integer, ScanResult> result) {
        // Empty input returns silently, with no toast.
        if (CollectionUtil.isEmpty(result)) {
            return;
        }
        JyCodeCheck jyCodeCheck = new JyCodeCheck();
        jyCodeCheck.tblazwgmxjykt = new Tblazwgmxjykt();
        // aznr here is the install type's description, unlike the fixed text written into saved
        // and committed records.
        jyCodeCheck.tblazwgmxjykt.aznr = adapter.getInstallType().getDesc();
        ScanResult result1 = result.get(0);
        if (result1 != null) {
            jyCodeCheck.tblazwgmxjykt.njtm = result1.codeResult;
        }
        ScanResult result2 = result.get(1);
        if (result2 != null) {
            jyCodeCheck.tblazwgmxjykt.wjtm = result2.codeResult;
        }
        jyCodeCheck.tblazwgmxjykt.spid = tblAzAssignMx.spid;
        jyCodeCheck.tblazwgmxjykt.spmc = tblAzAssignMx.spmc;
        jyCodeCheck.tblazwgmxjykt.pgguid = tblAzAssignMx.pgguid;
        jyCodeCheck.tblazwgmxjykt.pgmxid = tblAzAssignMx.id;
        // Hands the check request to the view state. This class continues only when
        // dataHolder.jyCheckPassed or jyRepeatMessage changes in observeViewState.
        getViewState().eventHolder.jyCodeCheck.setValue(jyCodeCheck);
    }

    private void submitSyCodes(Map<Integer, ScanResult> insideResult, Map<Integer, ScanResult> outsideResult) {
        // Both maps must be non-empty. checkAndSubmit already enforces this through the njsl and
        // wjsl minimums.
        if (CollectionUtil.isEmpty(insideResult) || CollectionUtil.isEmpty(outsideResult)) {
            return;
        }
        SyCodeCheck syCodeCheck = new SyCodeCheck();
        syCodeCheck.tblAzWgmxSykt = new SyCodeCheckInfo();
        syCodeCheck.tblAzWgmxSykt.aznr = "安装整机";
        syCodeCheck.tblAzWgmxSykt.pgguid = tblAzAssignMx.pgguid;
        syCodeCheck.tblAzWgmxSykt.pgmxid = tblAzAssignMx.id;
        syCodeCheck.tblAzWgmxSykt.spid = tblAzAssignMx.spid;
        syCodeCheck.tblAzWgmxSykt.spmc = tblAzAssignMx.spmc;

        syCodeCheck.tblAzWgmxSyktTmmxLs = new ArrayList<>();
        // Rows carry only tmlx and the code. Inside rows come before outside rows, and each value
        // must be non-null.
        for (Map.Entry<Integer, ScanResult> item : insideResult.entrySet()) {
            TblAzWgmxSyktTmmxLs tblAzWgmxSyktTmmxLs = new TblAzWgmxSyktTmmxLs();
            tblAzWgmxSyktTmmxLs.tmlx = 2;
            tblAzWgmxSyktTmmxLs.jqtm = item.getValue().codeResult;
            syCodeCheck.tblAzWgmxSyktTmmxLs.add(tblAzWgmxSyktTmmxLs);
        }
        for (Map.Entry<Integer, ScanResult> item : outsideResult.entrySet()) {
            TblAzWgmxSyktTmmxLs tblAzWgmxSyktTmmxLs = new TblAzWgmxSyktTmmxLs();
            tblAzWgmxSyktTmmxLs.tmlx = 1;
            tblAzWgmxSyktTmmxLs.jqtm = item.getValue().codeResult;
            syCodeCheck.tblAzWgmxSyktTmmxLs.add(tblAzWgmxSyktTmmxLs);
        }
        // The SY counterpart of the JY check post. The upload starts when dataHolder.syCheckPassed
        // changes.
        getViewState().eventHolder.syCodeCheck.setValue(syCodeCheck);
    }

    /**
     * Runs only after the code check passes. Queues every local picture path captured at
     * checkAndSubmit time. The returned urlMap maps each queued local path to its server path. On
     * error the loading dialog is hidden, the message is shown and nothing is committed. On
     * completion, the record for the current machine type is built and sent.
     */
    private void uploadPictures() {
        List<String> picList = new ArrayList<>();
        if (installMachineType == InstallMachineType.SY) {
            // Queue order: SY code photos, then fixed images, then the signature and optional
            // pictures shared by both types.
            for (ScanResult item : insideCodeResults.values()) {
                picList.add(item.pictureTakenFilePath);
            }
            for (ScanResult item : outsideCodeResults.values()) {
                picList.add(item.pictureTakenFilePath);
            }
            addPicPaths(outsideImages, picList);
            addPicPaths(secondOutsideImages, picList);
        } else if (installMachineType == InstallMachineType.JY) {
            for (ScanResult item : jyCodeResults.values()) {
                picList.add(item.pictureTakenFilePath);
            }
            // The whole-machine photo is not queued for outside-only JY installs.
            if (adapter.getInstallType() != JyInstallType.INSTALL_JY_OUTSIDE) {
                picList.add(adapter.getMachinePicPath());
            }
        }
        if (StringUtils.isNotEmpty(signPicPath)) {
            picList.add(signPicPath);
        }
        addPicPaths(insideOtherPics, picList);
        addPicPaths(outsideOtherPics, picList);
        MediaUploader uploader = new MediaUploader(picList);
        uploader.setCallback(new MediaUploader.UploadCallback() {
            @Override
            public void onError(String msg) {
                // Hides the dialog and shows the message. No record is built or posted, and the
                // screen stays open.
                getViewExtras().getLoading().hideLoading();
                getViewExtras().toast().show(msg);
            }

            @Override
            public void onProgress(int complete, int total) {
                // Progress is only logged. The dialog text does not change.
                LogUtils.debug("已完成：" + complete);
            }

            @Override
            public void onComplete(Map<String, String> urlMap) {
                // Builds the record for the current type from the returned URLs and posts it
                // through the event holder. The commit result arrives on syCommitted or
                // jyCommitted.
                if (installMachineType == InstallMachineType.SY) {
                    buildSyUpload(urlMap);
                    getViewState().eventHolder.syDataInfo.setValue(syDataInfo);
                } else if (installMachineType == InstallMachineType.JY) {
                    buildJyUpload(urlMap);
                    getViewState().eventHolder.jyDataInfo.setValue(jyDataInfo);
                }
                getViewExtras().getLoading().hideLoading();
            }
        });
        // The upload starts before the dialog is shown. Both onError and onComplete hide the
        // dialog.
        uploader.uploadAll();
        getViewExtras().getLoading().showDialog("数据正在上传中，请稍后");
    }

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        // Injection must come before adapter construction, which reads installMachineType, title
        // and tblAzAssignMx.
        ARouter.getInstance().inject(this);
        // Registration lets onEventMainThread receive KeyValue events. onDestroy undoes it.
        EventBus.register(this);
        getViewExtras().getTitleBar().setTitle(getString(R.string.install_order_detail));
        recyclerView = (RecyclerView) findViewById(R.id.rv_install_info);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InstallInfoAdapter(this, installMachineType, title, tblAzAssignMx);
        adapter.setCodeListener(new InstallInfoAdapter.CodeChangeListener() {
            @Override
            public void onOutsideCodeChanged(int position, String title) {
                // Both barcode rows open the same take-picture page under request 3334. Only the
                // pending position tells onActivityResult which row gets the photo.
                pendingPicIndex = position;
                ARouter.getInstance().build("/page/take/pic").withString("title", title).navigation(InstallOrderDataCollectActivity.this, 3334);
            }

            @Override
            public void onInsideCodeChanged(int position, String title) {
                pendingPicIndex = position;
                ARouter.getInstance().build("/page/take/pic").withString("title", title).navigation(InstallOrderDataCollectActivity.this, 3334);
            }
        });
        adapter.setPicListener(new InstallInfoAdapter.PicActionListener() {
            @Override
            public void onOutsidePicSelected(int position, String title) {
                // Retaking a listed picture records its slot. Request 3335 routes the returned
                // photo to the picture item in onActivityResult.
                pendingOutsideIndex = position;
                ARouter.getInstance().build("/page/take/pic").withString("title", title).navigation(InstallOrderDataCollectActivity.this, 3335);
            }

            @Override
            public void onInsidePicSelected(int position, String title) {
                pendingOutsideIndex = position;
                ARouter.getInstance().build("/page/take/pic").withString("title", title).navigation(InstallOrderDataCollectActivity.this, 3335);
            }

            @Override
            public void onOutsideAddPic(int position) {
                // -1 is what setSelectedPicPosition receives for an added picture. The title
                // numbers slots from 1, so position 0 gives "外机选拍1".
                pendingOutsideIndex = -1;
                ARouter.getInstance().build("/page/take/pic").withString("title", String.format("外机选拍%s", position + 1)).navigation(InstallOrderDataCollectActivity.this, 3335);
            }

            @Override
            public void onInsideAddPic(int position) {
                pendingOutsideIndex = -1;
                ARouter.getInstance().build("/page/take/pic").withString("title", String.format("内机选拍%s", position + 1)).navigation(InstallOrderDataCollectActivity.this, 3335);
            }
        });
        adapter.setActionListener(new InstallInfoAdapter.InstallActionListener() {
            @Override
            public void onFirstAction() {
                // The first action marks the submit as completing the order, and the second only
                // commits. Both go through the same check and upload path.
                submitFinish = true;
                checkAndSubmit();
            }

            @Override
            public void onSecondAction() {
                submitFinish = false;
                checkAndSubmit();
            }
        });
        adapter.setInputListener(new InstallInfoAdapter.FieldChangeListener() {
            @Override
            public void onJcgChanged(String content) {
                // Each input only updates a field. The value reaches the cache on the next
                // onDataChanged save and the commit when the record is built.
                jcGuan = content;
            }

            @Override
            public void onHighPayChanged(String content) {
                workCondition = content;
            }

            @Override
            public void onInstallSupportChanged(String content) {
                addition = content;
            }

            @Override
            public void onLeakageSwitchChanged(String content) {
                kqKg = content;
            }

            @Override
            public void onFormingWallHoleChanged(String content) {
                abnormalSituation = content;
            }

            @Override
            public void onOtherChargingChanged(String content1, String content2) {
                otherCode = content1;
                otherCodeFee = content2;
            }
        });
        adapter.setSignListener(new InstallInfoAdapter.SignClickListener() {
            @Override
            public void onSignClick() {
                // Without a signature, the sign page opens for a result on request 3338. With one,
                // the saved picture is previewed instead.
                if (StringUtils.isBlank(signPicPath)) {
                    ARouter.getInstance().build("/page/install/check").navigation(InstallOrderDataCollectActivity.this, 3338);
                } else {
                    ARouter.getInstance().build("/page/image/preview").withString("image_preview_file_path", signPicPath).navigation();
                }
            }
        });
        adapter.setDataChangeListener(new InstallInfoAdapter.DataChangeListener() {
            @Override
            public void onDataChanged() {
                // Every adapter change rewrites the whole cached record for this item.
                if (installMachineType == InstallMachineType.SY) {
                    saveSyLocal();
                } else {
                    saveJyLocal();
                }
            }
        });
        // Restores earlier progress by decoding the cached JSON with the class for the machine
        // type. A null result leaves the adapter without restored data.
        String localString = MMKV.defaultMMKV().decodeString(installDetail.installItem.id);
        if (installMachineType == InstallMachineType.SY) {
            SyDataInfo dataInfo = JsonUtil.fromJson(localString, SyDataInfo.class);
            if (dataInfo != null) {
                adapter.setSyData(dataInfo);
                if (!CollectionUtil.isEmpty(dataInfo.tblAzWgmxSyktFj)) {
                    for (int i = 0; i < dataInfo.tblAzWgmxSyktFj.size(); i++) {
                        SyFileInfo fileInfo = dataInfo.tblAzWgmxSyktFj.get(i);
                        // Recovers the signature from the type-8 entry with index and sequence 0
                        // that the save methods write. If several entries match, the last one
                        // wins.
                        if (fileInfo.type == 8 && fileInfo.fjindex == 0 && fileInfo.fjsequence == 0) {
                            signPicPath = fileInfo.fjphonepath;
                        }
                    }
                }
            }
        } else if (installMachineType == InstallMachineType.JY) {
            JyDataInfo dataInfo = JsonUtil.fromJson(localString, JyDataInfo.class);
            if (dataInfo != null) {
                adapter.setJyData(dataInfo);
                if (!CollectionUtil.isEmpty(dataInfo.tblAzWgmxJyktFj)) {
                    for (int i = 0; i < dataInfo.tblAzWgmxJyktFj.size(); i++) {
                        SyFileInfo fileInfo = dataInfo.tblAzWgmxJyktFj.get(i);
                        if (fileInfo.type == 8 && fileInfo.fjindex == 0 && fileInfo.fjsequence == 0) {
                            signPicPath = fileInfo.fjphonepath;
                        }
                    }
                }
            }
        }
        // The adapter is attached only after its listeners and restored data are in place.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_install_order_data_collect;
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // The Boolean value is ignored, so any change starts the upload.
        getViewState().dataHolder.syCheckPassed.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                uploadPictures();
            }
        });
        getViewState().dataHolder.syCommitted.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                // When submitFinish is true, the item id is posted to request completion.
                // Otherwise a refresh event is posted and the screen closes.
                if (submitFinish) {
                    getViewState().eventHolder.syOrderFinish.setValue(installDetail.installItem.id);
                } else {
                    ToastUtils.show("提交成功！请刷新工单数据");
                    EventBus.post(new KeyValue("event_refresh_order_detail"));
                    finish();
                }
            }
        });
        getViewState().dataHolder.jyCommitted.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                if (submitFinish) {
                    getViewState().eventHolder.jyOrderFinish.setValue(installDetail.installItem.id);
                } else {
                    ToastUtils.show("提交成功！请刷新工单数据");
                    EventBus.post(new KeyValue("event_refresh_order_detail"));
                    finish();
                }
            }
        });
        getViewState().dataHolder.syRepeatMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                // An empty message is ignored. Any other message appears in an info dialog.
                if (StringUtils.isEmpty(data)) {
                    return;
                }
                DialogUtils.showInfoDialogFull(InstallOrderDataCollectActivity.this, "温馨提示", data, "确定", false, null);
            }
        });

        getViewState().dataHolder.jyCheckPassed.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                // Same as the SY case: any change starts uploadPictures using the fields captured
                // by checkAndSubmit.
                uploadPictures();
            }
        });
        getViewState().dataHolder.jyRepeatMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                if (StringUtils.isEmpty(data)) {
                    return;
                }
                DialogUtils.showInfoDialogFull(InstallOrderDataCollectActivity.this, "温馨提示", data, "确定", false, null);
            }
        });
        getViewState().dataHolder.jyFinished.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                // Unlike the commit path, this refresh event sets value to order_finish_tag before
                // posting.
                KeyValue keyValue = new KeyValue("event_refresh_order_detail");
                keyValue.value = "order_finish_tag";
                EventBus.post(keyValue);
                ToastUtils.show("提交完工成功！请刷新工单数据");
                finish();
            }
        });
        getViewState().dataHolder.syFinished.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                KeyValue keyValue = new KeyValue("event_refresh_order_detail");
                keyValue.value = "order_finish_tag";
                EventBus.post(keyValue);
                ToastUtils.show("提交完工成功！请刷新工单数据");
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Each request code forwards its payload to a fixed adapter
        // item through notifyItemChanged with a payload. A return inside one branch ends the whole
        // method, which is harmless because the codes are distinct.
        if (resultCode == Activity.RESULT_OK) {
            // 3334 returns a barcode-row photo. The row index is set on the adapter before item 1
            // is notified with the file path.
            if (requestCode == 3334) {
                if (data == null) {
                    return;
                }
                String result = data.getStringExtra("param_file_path_take_pic");
                if (StringUtils.isEmpty(result)) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                adapter.setSelectedIndex(pendingPicIndex);
                adapter.notifyItemChanged(1, result);
            }

            // 3335 returns a fixed or optional picture. The picture item is position 2 for SY and
            // 1 for JY.
            if (requestCode == 3335) {
                if (data == null) {
                    return;
                }
                String result = data.getStringExtra("param_file_path_take_pic");
                if (StringUtils.isEmpty(result)) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                adapter.setSelectedPicPosition(pendingOutsideIndex);
                if (installMachineType == InstallMachineType.SY) {
                    adapter.notifyItemChanged(2, result);
                } else {
                    adapter.notifyItemChanged(1, result);
                }
            }

            // 3336 returns a photo path, which goes to item 0.
            if (requestCode == 3336) {
                if (data == null) {
                    return;
                }
                String result = data.getStringExtra("param_file_path_take_pic");
                if (StringUtils.isEmpty(result)) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                adapter.notifyItemChanged(0, result);
            }

            // 3333 returns a map of scan results, which goes to item 0. A null or empty map is
            // ignored.
            if (requestCode == 3333) {
                if (data == null) {
                    return;
                }
                HashMap<Integer, ScanResult> scanResultHashMap = (HashMap<Integer, ScanResult>) data.getSerializableExtra("machine_code_scan_result");
                if (CollectionUtil.isEmpty(scanResultHashMap)) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                adapter.notifyItemChanged(0, scanResultHashMap);
            }

            if (requestCode == 3338) {
                if (data == null) {
                    return;
                }
                // signPicPath is assigned before the empty check, so a result without a path
                // clears any earlier signature.
                signPicPath = data.getStringExtra("install_sign_pic_path");
                if (!StringUtils.isNotEmpty(signPicPath)) {
                    return;
                }
                // The signature is sent as a one-entry map keyed 0, to item 2 for SY or item 1 for
                // JY.
                Map<Integer, String> picPaths = new HashMap<>();
                picPaths.put(0, signPicPath);
                if (installMachineType == InstallMachineType.SY) {
                    adapter.notifyItemChanged(2, picPaths);
                } else {
                    adapter.notifyItemChanged(1, picPaths);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown, pairing with the register in
        // initContentView.
        EventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue event) {
        if (event == null) {
            return;
        }
        // Opens the sign page under request 3338, the same route and code a tap on an empty sign
        // row uses. Any other key is ignored.
        if (StringUtils.isEqual(event.key, "event_go_install_sign")) {
            ARouter.getInstance().build("/page/install/check").navigation(this, 3338);
        }
    }
}
