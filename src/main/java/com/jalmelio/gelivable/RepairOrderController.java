/*
 * Loads data for the repair order screen and publishes it through RepairOrderViewState. On
 * creation it makes sure a tree of fault categories is cached in MMKV: if the cached JSON is
 * missing or parses to an empty list, it fetches the flat fault list, nests it by parent id and
 * stores the tree as JSON. On ready it fixes the four tab types and listens to the activity's
 * events. Each keyword event loads that order's detail; on success the detail, the tabs and tab
 * index 0 are published, and on a server error the loading flag is set. Tab index events are
 * echoed straight back as the selected index.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.constant.TabType;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.jalmelio.gelivable.data.model.CommonNullBody;
import com.jalmelio.gelivable.data.model.OrderDetailBody;
import com.jalmelio.gelivable.data.model.RepairDetail;
import com.jalmelio.gelivable.data.model.RepairTrouble;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.RepositoryProvider;

public class RepairOrderController extends ViewExtraController<RepairOrderViewState> {


    /**
     * Filled with four entries in onControllerReady and published as is after each successful
     * detail load.
     */
    private List<TabInfo> tabs;
    private WorkOrderRepository repository;

    private void fetchTroubleCache() {
        repository.getRepairAllTrouble(new CommonNullBody())
                .enqueue(new LoadingCallback<List<RepairTrouble>>(RepairOrderController.this.getExtra()) {

                    @Override
                    protected void onData(List<RepairTrouble> repairTroubles) {
                        if (CollectionUtil.isEmpty(repairTroubles)) {
                            return;
                        }
                        // Only the tree-building time is measured and written to the debug log.
                        long time = System.currentTimeMillis();
                        List<RepairTrouble> list = buildTroubleTree(repairTroubles);
                        LogUtils.debug("耗时："+"----"+(System.currentTimeMillis() - time));
                        // The tree is stored as JSON under the same key that onControllerCreate
                        // checks, so later controllers skip the fetch while a non-empty list is
                        // cached.
                        MMKV.defaultMMKV().encode("repair_all_trouble_cache_1107", new Gson().toJson(list, new TypeToken<ArrayList<RepairTrouble>>() {}.getType()));

                    }
                });
    }

    private void loadOrderDetail(String orderId) {
        OrderDetailBody requestBody = new OrderDetailBody();
        requestBody.id = orderId;
        repository.getRepairOrderDetail(requestBody).enqueue(new LoadingCallback<RepairDetail>(getExtra()) {
            @Override
            public void onServerError(ServerError serverError) {
                super.onServerError(serverError);
                // After the base handling, true is posted to loading, which the activity shows as
                // a load-failure toast.
                getViewState().dataHolder.loading.setValue(true);

            }

            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.INIT;
            }

            @Override
            protected void onData(RepairDetail repairDetail) {
                // The detail is posted before the tabs so the activity has it stored when it
                // builds the pager adapter, and index 0 comes last so the first tab can be
                // selected once tabs exist.
                RepairOrderController.this.getViewState().dataHolder.detail.setValue(repairDetail);
                RepairOrderController.this.getViewState().dataHolder.tabs.setValue(tabs);
                RepairOrderController.this.getViewState().dataHolder.tabIndex.setValue(0);
            }


        });
    }

    /**
     * Recursively moves matching entries out of all and into each node's repairTroubleNodes list,
     * appending to any list the node already has. Because a matched child is removed from all,
     * each entry is attached at most once. Entries that never match any node stay in all.
     */
    public static void attachChildTroubles(List<RepairTrouble> all, List<RepairTrouble> nodes) {
        for (RepairTrouble node : nodes) {
            List<RepairTrouble> children = node.repairTroubleNodes;
            Iterator<RepairTrouble> it = all.iterator();
            while (it.hasNext()) {
                RepairTrouble child = it.next();


                // A child qualifies only if its parentID equals the node's troubleID and both node
                // and child are in category "101".
                if (!StringUtils.isEqual(node.troubleID, child.parentID)
                        || !StringUtils.isEqual(node.category, "101")
                        || !StringUtils.isEqual(child.category, "101")) {
                    continue;
                }
                // 子节点的 id 不能与其父 id 相同
                if (StringUtils.isEqual(child.troubleID, child.parentID)) {
                    continue;
                }
                if (children == null) {
                    children = new ArrayList<>();
                    node.repairTroubleNodes = children;
                }
                children.add(child);
                it.remove();
            }
            if (!CollectionUtil.isEmpty(children)) {
                // 去掉 id 重复的子节点
                for (int i = 0; i < children.size(); ++i) {
                    // Duplicates are dropped by troubleID, keeping the earliest; j runs from the
                    // end so a removal does not shift items not yet compared. Example: a node with
                    // id 5 and entries X(id 7, parent 5), Y(id 7, parent 5) and Z(id 9, parent 7)
                    // gets children X and Y, loses Y here, and the recursion then puts Z under X.
                    for (int j = children.size() - 1; j > i; --j) {
                        if (StringUtils.isEqual(children.get(i).troubleID, children.get(j).troubleID)) {
                            children.remove(j);
                        }
                    }
                }
                attachChildTroubles(all, children);
            }
        }
    }

    /**
     * Mutates the input: roots are removed from it and every attached child is removed by
     * attachChildTroubles, so only unmatched entries remain there, and they are left out of the
     * returned tree.
     */
    private List<RepairTrouble> buildTroubleTree(List<RepairTrouble> troubles) {
        List<RepairTrouble> tree = new ArrayList<>();
        for (Iterator<RepairTrouble> it = troubles.iterator(); it.hasNext(); ) {
            RepairTrouble trouble = it.next();
            // Roots are entries with parentID "0" in category "101".
            if (StringUtils.isEqual(trouble.parentID, "0")
                    && StringUtils.isEqual(trouble.category, "101")) {
                tree.add(trouble);
                it.remove();
            }
        }
        attachChildTroubles(troubles, tree);
        return tree;
    }

    @Override
    public void onControllerCreate(Bundle savedInstanceState, Bundle bundle) {
        super.onControllerCreate(savedInstanceState, bundle);
        tabs = new ArrayList<>();
        if (repository == null) {
            repository = RepositoryProvider.get(WorkOrderRepository.class);
        }
        // The cached list is parsed only to check that it is non-empty; the parsed value is not
        // kept here.
        String json = MMKV.defaultMMKV().decodeString("repair_all_trouble_cache_1107");
        if (StringUtils.isEmpty(json)) {
            fetchTroubleCache();
        } else {
            List<RepairTrouble> list = new Gson().fromJson(json, new TypeToken<ArrayList<RepairTrouble>>() {}.getType());
            if (CollectionUtil.isEmpty(list)) {
                fetchTroubleCache();
            }
        }

    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);

        // This order sets the tab positions 0 to 3 that tabIndex values and the activity's pager
        // mapping refer to.
        tabs.add(new TabInfo(TabType.REPAIR_ORDER_DETAIL));
        tabs.add(new TabInfo(TabType.REPAIR_DATA_COLLECT));
        tabs.add(new TabInfo(TabType.REPAIR_DATA_COLLECTED));
        tabs.add(new TabInfo(TabType.REPAIR_ORDER_GO_FINISH));


        // The index is passed through unchanged; the activity's tabIndex observer then selects
        // that tab.
        getViewState().eventHolder.tabIndexEvent.observe(getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                getViewState().dataHolder.tabIndex.setValue(integer);
            }
        });
        getViewState().eventHolder.keywordEvent.observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String keyword) {
                loadOrderDetail(keyword);
            }
        });

    }
}
