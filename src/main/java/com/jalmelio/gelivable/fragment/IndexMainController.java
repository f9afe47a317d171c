/*
 * Drives the home dashboard page: it builds the tab-and-item section layout, fetches the signed-in
 * worker's details, and then fills in badge counts. onControllerReady first runs setupSections,
 * which restores saved tabs from MMKV when the stored version matches or else builds three default
 * tabs. It then runs loadUserInfo, whose success stores the user and calls refreshAll. refreshAll
 * runs loadCounts on a new thread, which posts a combined to-do total, and loadStaticCounts, which
 * requests one count per item in the "安装" and "维修" tabs. The view state's load and save events
 * either trigger a refresh or persist the current tabs as JSON.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.constant.WorkOrderType;
import com.jalmelio.gelivable.data.LoginRepository;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.SuperviseOrderNumInfo;
import com.jalmelio.gelivable.data.model.WorkerMainInfo;
import com.jalmelio.gelivable.view.IndexSectionLayout;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.List;

import lombok.val;

import unnamed.Pair2;
import unnamed.RepositoryProvider;
import unnamed.SessionCache;

public class IndexMainController extends ViewPagerController<IndexMainViewState> {

    /**
     * MMKV key under which onSaveEvent stores the tab list as JSON and from which setupSections
     * reads it back.
     */
    private final static String dataKey = "kanban_work_order_data";
    /**
     * MMKV key holding the format version written by setupSections; saved tabs are reused only
     * when it equals dataVersion.
     */
    private final static String versionKey = "kanban_work_order_version";
    /**
     * Changing this value discards any tab list saved under an older value, because setupSections
     * then falls back to the default sections.
     */
    private final static int dataVersion = 2;

    private final LoginRepository loginRepository = RepositoryProvider.get(LoginRepository.class);
    private final WorkOrderMainRepository workOrderMainRepository =
            RepositoryProvider.get(WorkOrderMainRepository.class);
    private final WorkOrderRepository workOrderRepository =
            RepositoryProvider.get(WorkOrderRepository.class);

    /**
     * All repair items share this page address and differ only in label, icon name and their last
     * string argument.
     */
    private final static String repairUrl = "/page/main?tab=1&type=" + WorkOrderType.REPAIR.getName();
    /**
     * Default items of the repair tab, used when no valid saved layout exists; their array order
     * is the order they appear in that tab.
     */
    private final static IndexSectionLayout.Item[] repairSections = {
            new IndexSectionLayout.Item("未预约", "ic_repair_wyy",
                    repairUrl, "homeCountInfo/unchange"),
            new IndexSectionLayout.Item("待派工", "ic_repair_dpg",
                    repairUrl, "homeCountInfo/waitDispatch"),
            new IndexSectionLayout.Item("驳回", "ic_repair_bh",
                    repairUrl, "homeCountInfo/rejected"),
            new IndexSectionLayout.Item("待关闭", "ic_repair_dgb",
                    repairUrl, "homeCountInfo/waitClose"),
            new IndexSectionLayout.Item("紧急", "ic_repair_jj",
                    repairUrl, "homeCountInfo/emergency"),
            new IndexSectionLayout.Item("超时", "ic_repair_cs",
                    repairUrl, "homeCountInfo/timeout"),
            new IndexSectionLayout.Item("预约今天", "ic_repair_yyjt",
                    repairUrl, "homeCountInfo/waitComplete"),
            new IndexSectionLayout.Item("预约明天", "ic_repair_yymt",
                    repairUrl, "homeCountInfo/change"),
            new IndexSectionLayout.Item("跟单看板", "ic_repair_gdkb",
                    repairUrl, "wxtradeBoard/homeCountInfo/unFinishedWork"),
            new IndexSectionLayout.Item("待改派", "ic_repair_dgp",
                    repairUrl, "homeCountInfo/waitReassign"),
            new IndexSectionLayout.Item("待支援", "ic_repair_dzy",
                    repairUrl, "homeCountInfo/waitSupport"),
            new IndexSectionLayout.Item("正在待件", "ic_repair_zzdj",
                    repairUrl, "homeCountInfo/waitPart"),
            new IndexSectionLayout.Item("VIP待派工", "ic_repair_vip_dpg",
                    repairUrl, "homeCountInfo/vipwaitDispatch"),
            new IndexSectionLayout.Item("未完工", "ic_repair_wwg",
                    repairUrl, "homeCountInfo/unFinishedWork"),
            new IndexSectionLayout.Item("VIP待完工", "ic_repair_vip_dwg",
                    repairUrl, "homeCountInfo/vipwaitComplete"),
            new IndexSectionLayout.Item("待下级派单", "ic_repair_dxjpd",
                    repairUrl, "homeCountInfo/waitSubDispatch"),
    };

    /**
     * All install items share this page address and differ only in label, icon name and their last
     * string argument.
     */
    private final static String installUrl = "/page/main?tab=1&type=" + WorkOrderType.INSTALL.getName();
    /**
     * Default items of the install tab; loadStaticCounts finds the tab built from them by its name
     * "安装" and requests one count per item.
     */
    private final static IndexSectionLayout.Item[] installSections = {
            new IndexSectionLayout.Item("未预约", "ic_install_wyy",
                    installUrl, "AzAssignMergeCount/azUnAppointment"),
            new IndexSectionLayout.Item("待派工", "ic_install_dpg",
                    installUrl, "AzAssignMergeCount/azWaitDispatch"),
            new IndexSectionLayout.Item("催单", "ic_install_cd",
                    installUrl, "countAzChildMessage/azYhcd"),
            new IndexSectionLayout.Item("新信息", "ic_install_xxx",
                    installUrl, "countAzChildMessage/azCountChildMessage"),
            new IndexSectionLayout.Item("待关闭", "ic_install_dgb",
                    installUrl, "AzAssignMergeCount/azWaitToClose"),
            new IndexSectionLayout.Item("待审核", "ic_install_dsh",
                    installUrl, "AzAssignMergeCount/azReassign"),
            new IndexSectionLayout.Item("超时", "ic_install_cs",
                    installUrl, "AzAssignMergeCount/azwwgtimeout"),
            new IndexSectionLayout.Item("预约今天", "ic_install_yyjt",
                    installUrl, "AzAssignMergeCount/azWaitComplete"),
            new IndexSectionLayout.Item("预约明天", "ic_install_yymt",
                    installUrl, "AzAssignMergeCount/azChange"),
            new IndexSectionLayout.Item("跟单看板", "ic_install_gdkb",
                    installUrl, "gdkb/AzAssignMergeCount/azUnfinished"),
            new IndexSectionLayout.Item("未完工", "ic_install_wwg",
                    installUrl, "AzAssignMergeCount/azUnfinished"),
            new IndexSectionLayout.Item("VIP待完工", "ic_install_vip_dwg",
                    installUrl, "AzAssignMergeCount/azVipWaitComplete"),
            new IndexSectionLayout.Item("待下级派单", "ic_install_dxjpd",
                    installUrl, "AzAssignMergeCount/azWaitNextLevelDispatch"),
            new IndexSectionLayout.Item("VIP待派工", "ic_install_vip_dpg",
                    installUrl, "AzAssignMergeCount/azVipWaitDispatch"),
    };

    private final static String superviseUrl = "/page/main?tab=1&type=" + WorkOrderType.SUPERVISE.getName();
    /**
     * Unlike the other two arrays, these items take no fourth argument, and loadStaticCounts
     * requests no per-item counts for the "监理" tab because it handles only the other two tab
     * names.
     */
    public static final IndexSectionLayout.Item[] superviseSections = {
            new IndexSectionLayout.Item("待派工", "ic_supervise_dpg", superviseUrl),
            new IndexSectionLayout.Item("待审核", "ic_supervise_dsh", superviseUrl),
            new IndexSectionLayout.Item("超时", "ic_supervise_cs", superviseUrl),
            new IndexSectionLayout.Item("预约今天", "ic_supervise_yyjt", superviseUrl),
            new IndexSectionLayout.Item("预约明天", "ic_supervise_yymt", superviseUrl),
            new IndexSectionLayout.Item("跟单看板", "ic_supervise_gdkb", superviseUrl),
            new IndexSectionLayout.Item("未完工", "ic_supervise_wwg", superviseUrl),
            new IndexSectionLayout.Item("一阶段", "ic_supervise_yjd", superviseUrl),
            new IndexSectionLayout.Item("二阶段", "ic_supervise_ejd", superviseUrl),
    };

    private void loadCounts() {
        try {
            val res2 = workOrderMainRepository.getRepairWaitCompleteCount().execute();
            val res3 = workOrderMainRepository.getInstallWaitCompleteCount().execute();
            val res4 = workOrderRepository.getSuperviseOrderNum().execute();

            // superviseCount is posted before the total is computed, so it can still update even
            // if a later step throws.
            val supervise = res4.body().data;
            getViewState().dataHolder.superviseCount.postValue(supervise);
            val todo = res2.body().data + res3.body().data + supervise.todoQty;
            getViewState().dataHolder.todoTotal.postValue(todo);
        } catch (Exception e) {
            // After a failure the badge shows zero, not a stale total; superviseCount keeps
            // whatever it last held if the failure came before it was posted.
            getViewState().dataHolder.todoTotal.postValue(0);
            LogUtils.error(e);
        }
    }

    /**
     * The Boolean payload is ignored; any load event refreshes every count.
     */
    private void onLoadEvent(Boolean v) {
        refreshAll();
    }

    /**
     * Persists only the tabs of the current section info, as JSON under dataKey; because
     * setupSections has already written the matching version key, the next startup reads this list
     * back. The payload is ignored.
     */
    private void onSaveEvent(Boolean v) {
        MMKV.defaultMMKV().encode(dataKey, GsonProvider.getInstance().toJson(
                getViewState().dataHolder.sectionInfo.getValue().tabs));
    }

    /**
     * The to-do counts load on their own thread while the per-item counts are enqueued
     * asynchronously, so the two sets of results can arrive in any order.
     */
    private void refreshAll() {
        startLoadCounts();
        loadStaticCounts();
    }

    /**
     * Builds the root section info and publishes it synchronously with setValue. This must happen
     * before loadStaticCounts reads sectionInfo; otherwise that method returns early.
     */
    private void setupSections() {
        var root = new IndexSectionLayout.Info("工单中心",
                new IndexSectionLayout.Setting("看板设置", R.drawable.ic_setting_gray), true);

        // the saved tab layout is only reused when it was stored with the current version
        var isValid = false;
        // A missing version decodes as 0, which never equals dataVersion, so a first run builds
        // the defaults.
        if (MMKV.defaultMMKV().decodeInt(versionKey, 0) == dataVersion) {
            // The TypeToken captures the generic List type so Gson can deserialize the saved JSON
            // into TabInfo objects.
            Type type = new TypeToken<List<IndexSectionLayout.TabInfo>>() {
            }.getType();
            List<IndexSectionLayout.TabInfo> tabs = GsonProvider.getInstance()
                    .fromJson(MMKV.defaultMMKV().decodeString(dataKey, null), type);
            // A null result, for example when no string was saved, leaves isValid false and falls
            // back to the defaults.
            if (tabs != null) {
                isValid = true;
                for (val m : tabs) {
                    root.addTab(m);
                }
            }
        }

        // The default layout is three tabs in the order repair, install, supervise, each filled
        // from its static item array.
        if (!isValid) {
            var t1 = new IndexSectionLayout.TabInfo("维修");
            for (val m : repairSections) {
                t1.addItem(m);
            }
            root.addTab(t1);

            var t2 = new IndexSectionLayout.TabInfo("安装");
            for (val m : installSections) {
                t2.addItem(m);
            }
            root.addTab(t2);

            var t3 = new IndexSectionLayout.TabInfo("监理");
            for (val m : superviseSections) {
                t3.addItem(m);
            }
            root.addTab(t3);
        }

        // The version is written on every setup, whether or not saved tabs were used, so a later
        // save is read back under the current version.
        MMKV.defaultMMKV().encode(versionKey, dataVersion);
        getViewState().dataHolder.sectionInfo.setValue(root);
    }

    /**
     * A plain thread is used because loadCounts blocks on synchronous calls.
     */
    private void startLoadCounts() {
        new Thread(this::loadCounts).start();
    }

    /**
     * Matches each tab by name. The install tab uses getInstallStaticCount, the repair tab uses
     * getRepairStaticCount, and other tabs are skipped. One request is sent per item, keyed by its
     * badge key. Each result is published as (tab index, (badge key, count)); for example, an item
     * in tab 1 with count 4 yields (1, (its key, 4)). Because one LiveData is set once per
     * response, observers must handle each value as it arrives rather than rely on the latest one.
     */
    private void loadStaticCounts() {
        val di = getViewState().dataHolder;
        val info = di.sectionInfo.getValue();
        // Nothing is requested until setupSections has published a layout.
        if (info == null) {
            return;
        }
        for (int i = 0; i < info.tabs.size(); i++) {
            val m = info.tabs.get(i);
            if (StringUtils.isEqual(m.name, "安装")) {
                for (val n : m.items) {
                    // Copies the loop index into an effectively final local so the callback can
                    // capture it.
                    val tabIndex = i;
                    workOrderMainRepository.getInstallStaticCount(n.getBadgeKey())
                            .enqueue(new LoadingCallback<Integer>(getExtra()) {
                                @Override
                                protected void onData(Integer i) {
                                    di.staticCounts.setValue(new Pair2<>(tabIndex, new Pair2<>(n.getBadgeKey(), i)));
                                }
                            });
                }
            } else if (StringUtils.isEqual(m.name, "维修")) {
                for (val n : m.items) {
                    val tabIndex = i;
                    workOrderMainRepository.getRepairStaticCount(n.getBadgeKey())
                            .enqueue(new LoadingCallback<Integer>(getExtra()) {
                                @Override
                                protected void onData(Integer i) {
                                    di.staticCounts.setValue(new Pair2<>(tabIndex, new Pair2<>(n.getBadgeKey(), i)));
                                }
                            });
                }
            }
        }
    }

    /**
     * Fetches the worker's main info using the initial loading style. On success it stores the
     * info in the view state and the session cache and then refreshes all counts, so counts are
     * first requested only after the user info has loaded.
     */
    private void loadUserInfo() {
        loginRepository.getUserInfoMain()
                .enqueue(new LoadingCallback<>(getExtra()) {
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.INIT;
                    }

                    @Override
                    protected void onData(WorkerMainInfo userInfoMainBean) {
                        getViewState().dataHolder.userInfo.setValue(userInfoMainBean);
                        SessionCache.setUserInfoMain(userInfoMainBean);
                        refreshAll();
                    }
                });
    }

    /**
     * Order matters: sections are set up before loadUserInfo, whose success calls refreshAll and
     * reads sectionInfo. Both event observers are bound to the lifecycle owner.
     */
    @Override
    public void onControllerReady(Bundle extras) {
        super.onControllerReady(extras);

        setupSections();
        loadUserInfo();

        getViewState().eventHolder.loadEvent.observe(getLifecycleOwner(), this::onLoadEvent);
        getViewState().eventHolder.saveEvent.observe(getLifecycleOwner(), this::onSaveEvent);
    }
}
