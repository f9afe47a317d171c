/*
 * Handles in-warranty repair work for one order. Once created, the controller holds a
 * WorkOrderRepository, and when ready it binds six input events to requests: a product check,
 * repair data submission, order completion, signature lookup, and two repair trouble lookups.
 * Troubles for a single trouble ID are published as a flat list. The common trouble list is first
 * turned into a tree by buildTroubleTree, which moves top-level nodes out of the response and has
 * nestTroubleNodes attach children recursively. Most results return through the output holder, but
 * order completion only shows a toast.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.CheckProduct;
import com.jalmelio.gelivable.data.model.QuerySignatureParam;
import com.jalmelio.gelivable.data.model.RepairDataAcquired;
import com.jalmelio.gelivable.data.model.RepairDataCommitBody;
import com.jalmelio.gelivable.data.model.RepairOrderCompleteBody;
import com.jalmelio.gelivable.data.model.RepairProgrammeBody;
import com.jalmelio.gelivable.data.model.RepairTrouble;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.RepositoryProvider;
import unnamed.ToastUtils;

/**
 * 维修 在保修期内 故障处理 功能的 ViewExtraControllor
 *
 */

public class QualityPeriodInsideIssueController extends ViewExtraController<QualityPeriodInsideIssueViewState> {

    /**
     * Assigned in onControllerCreate, which runs before onControllerReady registers the observers
     * that use it.
     */
    private WorkOrderRepository workOrderRepository;

    /**
     * 单品检查相关
     */
    private void checkProduct(CheckProduct checkProduct) {
        if (checkProduct == null) return;
        workOrderRepository.checkProduct(checkProduct).enqueue(new LoadingCallback<Void>(getExtra()) {
            @Override
            public void onServerError(ServerError error) {
                super.onServerError(error);
                // A message is shown only when the server supplied one; the loading indicator is
                // cleared first so the toast is not hidden behind it. An empty message gets only
                // the default handling in super.
                if (StringUtils.isNotEmpty(error.msg)) {
                    getExtra().getLoading().clear();
                    getExtra().toast().show(error.msg);
                }
            }

            @Override
            protected void onData(@Nullable Void bean) {
                // Success is reported as a flag only, since the response body is Void.
                getViewState().dataHolder.productChecked.setValue(true);
            }
        });
    }

    /**
     * 提交维修单数据
     */
    private void commitRepairData(RepairDataCommitBody repairDataCommitBody) {
        if (repairDataCommitBody == null) return;
        workOrderRepository.repairJyDataCommit(repairDataCommitBody).enqueue(new LoadingCallback<RepairDataAcquired>(getExtra()) {
            @Override
            protected void onData(@Nullable RepairDataAcquired bean) {
                // The returned RepairDataAcquired is discarded; observers only learn that the
                // commit succeeded.
                getViewState().dataHolder.repairDataAcquired.setValue(true);
            }
        });
    }

    /**
     * 完成维修单
     */
    private void completeRepairOrder(RepairOrderCompleteBody orderCompleteBody) {
        if (orderCompleteBody == null) return;
        workOrderRepository.repairJyDataComplete(orderCompleteBody).enqueue(new LoadingCallback<String>(getExtra()) {
            @Override
            protected void onData(@Nullable String bean) {
                // Completion changes no view state; the user is told to refresh the work order
                // data themselves.
                ToastUtils.show("提交完工成功！请刷新工单数据");
            }
        });
    }

    /**
     * 加载对应故障问题
     */
    private void loadRepairTroubles(String repairTroubleID) {
        // A null or empty ID sends no request, and repairTroubles keeps its previous value.
        if (StringUtils.isEmpty(repairTroubleID)) return;
        RepairProgrammeBody body = new RepairProgrammeBody();
        // Troubles for a specific ID are queried with this suffix, while the common list uses a
        // different one.
        body.productTypeSuffix = "_jykt";
        body.repairTroubleID = repairTroubleID;
        workOrderRepository.getRepairProgramme(body).enqueue(new LoadingCallback<List<RepairTrouble>>(getExtra()) {
            @Nullable
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(@Nullable List<RepairTrouble> bean) {
                // The list is published flat and unchanged; only the common trouble list is turned
                // into a tree.
                getViewState().dataHolder.repairTroubles.setValue(bean);
            }
        });

    }

    private void loadCommonRepairTroubles() {
        RepairProgrammeBody body = new RepairProgrammeBody();
        body.productTypeSuffix = "_sykt";
        workOrderRepository.getRepairProgramme(body)
                .enqueue(new LoadingCallback<List<RepairTrouble>>(getExtra()) {
                    @Nullable
                    @Override
                    public LoadingStyle getLoadingStyle() {
                        return LoadingStyle.DIALOG;
                    }

                    @Override
                    protected void onData(@Nullable List<RepairTrouble> bean) {
                        // An empty or null response leaves commonTroubles unchanged, so observers
                        // will not receive an empty tree.
                        if (CollectionUtil.isEmpty(bean)) {
                            return;
                        }
                        getViewState().dataHolder.commonTroubles.setValue(buildTroubleTree(bean));
                    }
                });
    }

    /**
     * 嵌套各个节点
     */
    public static void nestTroubleNodes(List<RepairTrouble> totalTroubleNodes, List<RepairTrouble> curNodes) {
        // For each node in curNodes, matching children are moved from the shared pool into its
        // child list, and the method then recurses into those children. The pool shrinks as nodes
        // are attached, so each node is placed under at most one parent.
        for (RepairTrouble node : curNodes) {
            List<RepairTrouble> childNodes = node.repairTroubleNodes;

            // 双层循环，把所有子节点添加到对应父节点内
            Iterator<RepairTrouble> iterator = totalTroubleNodes.iterator();
            while (iterator.hasNext()) {
                RepairTrouble troubleNode = iterator.next();
                // A child matches when its parentID equals this node's programmeID and both nodes
                // have category 102_103_109. Nodes of any other category are never attached and
                // remain in the pool, so they are left out of the tree.
                if (StringUtils.isEqual(node.programmeID, troubleNode.parentID) && StringUtils.isEqual(node.category, "102_103_109") && StringUtils.isEqual(troubleNode.category, "102_103_109")) {
                    if (childNodes == null) {
                        childNodes = new ArrayList<>();
                        node.repairTroubleNodes = childNodes;
                    }
                    childNodes.add(troubleNode);

                    // Removing the attached node through the iterator avoids a
                    // ConcurrentModificationException and stops later parents from claiming it.
                    iterator.remove();
                }
            }

            //对每一个子节点进行排重
            if (!CollectionUtil.isEmpty(childNodes)) {
                // Removes duplicate programmeIDs and keeps the first occurrence. The inner loop
                // counts down, so removing j does not shift the indices still to be checked. For
                // example, IDs [A,B,A,C,B] become [A,B,C,B] when i=0, then [A,B,C] when i=1. The
                // check also covers children that were already in the node's list.
                for (int i = 0; i < childNodes.size(); i++) {
                    for (int j = childNodes.size() - 1; j > i; j--) {
                        if (StringUtils.isEqual(childNodes.get(i).programmeID, childNodes.get(j).programmeID)) {
                            childNodes.remove(j);
                        }
                    }
                }
                //递归调用嵌套循环子节点
                nestTroubleNodes(totalTroubleNodes, childNodes);
            }
        }
    }

    /**
     * Mutates the given list: top-level nodes are removed first, and nestTroubleNodes then removes
     * every node it attaches. What is left is the set of nodes that fit nowhere in the tree, and
     * those are dropped.
     */
    private List<RepairTrouble> buildTroubleTree(List<RepairTrouble> nodes) {
        List<RepairTrouble> topRepairTroubles = new ArrayList<>();

        // 获取顶层节点（父节点parentId为0），并从列表中删除顶层节点元素
        Iterator<RepairTrouble> iterator = nodes.iterator();
        while (iterator.hasNext()) {
            RepairTrouble node = iterator.next();
            // A top-level node has parentID "0" and category 102_103_109, which is the same
            // category the nesting step requires.
            if (StringUtils.isEqual(node.parentID, "0") && StringUtils.isEqual(node.category, "102_103_109")) {
                topRepairTroubles.add(node);
                iterator.remove();
            }
        }
        // Top nodes are removed from the pool before nesting, so none of them can also be attached
        // as a child of another node.
        nestTroubleNodes(nodes, topRepairTroubles);

        return topRepairTroubles;
    }


    /**
     * 签名查询功能
     */
    private void querySignature(QuerySignatureParam querySignatureParam) {
        if (querySignatureParam == null) return;
        workOrderRepository.querySignatureDrawing(querySignatureParam).enqueue(new LoadingCallback<QuerySignatureParam>(getExtra()) {
            @Override
            public void onServerError(ServerError error) {
                super.onServerError(error);
                // A server error sets signatureQueried rather than signature, so observers can
                // tell that no signature was returned.
                getViewState().dataHolder.signatureQueried.setValue(true);
            }

            @Override
            protected void onData(@Nullable QuerySignatureParam bean) {
                // On success only signature is set, possibly to null, and signatureQueried stays
                // unchanged.
                getViewState().dataHolder.signature.setValue(bean);
            }
        });
    }

    @Override
    public void onControllerCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        super.onControllerCreate(savedInstanceState, arguments);
        // The null check keeps an existing repository if this method runs again.
        if (workOrderRepository == null) {
            workOrderRepository = RepositoryProvider.get(WorkOrderRepository.class);
        }
    }

    @Override
    public void onControllerReady(@Nullable Bundle savedInstanceState) {
        super.onControllerReady(savedInstanceState);
        /**
         * 加载故障问题
         */
        getViewState().eventHolder.repairTroubleId.observe(getLifecycleOwner(), s -> loadRepairTroubles(s));
        // The Boolean value is ignored; any posted value triggers a load of the common trouble
        // list.
        getViewState().eventHolder.loadCommonTroubles.observe(getLifecycleOwner(), bool -> loadCommonRepairTroubles());
        /**
         * 维修单数据提交
         */
        getViewState().eventHolder.repairDataCommit.observe(getLifecycleOwner(), body -> commitRepairData(body));

        /**
         * 完成工单
         */
        getViewState().eventHolder.repairOrderComplete.observe(getLifecycleOwner(), orderCompleteBody -> completeRepairOrder(orderCompleteBody));

        /**
         * 签名查询
         */
        getViewState().eventHolder.signatureQuery.observe(getLifecycleOwner(), querySignatureParam -> querySignature(querySignatureParam));

        /**
         * 单品检查
         */
        getViewState().eventHolder.checkProductRequest.observe(getLifecycleOwner(), checkProduct -> checkProduct(checkProduct));
    }
}
