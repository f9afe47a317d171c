/*
 * Gets a WorkOrderRepository when the controller is created, then, once ready, observes each event
 * in the view state's event holder and turns it into a repository request. Each successful
 * response is written to a matching LiveData in the data holder, and each request passes
 * getExtra() to its LoadingCallback for loading and error display. Repair programmes fetched with
 * suffix "_sykt" are assembled from a flat list into a tree. Selecting a trouble id then fetches a
 * flat list with suffix "_jykt". Order commit, completion, product check and signature queries
 * follow the same path from event to request to LiveData. Every handler uses repository, so
 * onControllerCreate must run before any event is delivered.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.ViewExtraController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderRepository;
import com.jalmelio.gelivable.data.model.CheckProduct;
import com.jalmelio.gelivable.data.model.CreateReqVO;
import com.jalmelio.gelivable.data.model.QuerySignatureParam;
import com.jalmelio.gelivable.data.model.RepairOrderCompleteBody;
import com.jalmelio.gelivable.data.model.RepairProgrammeBody;
import com.jalmelio.gelivable.data.model.RepairTrouble;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.RepositoryProvider;
import unnamed.ToastUtils;

public class QualityPeriodOutsideIssueController extends ViewExtraController<QualityPeriodOutsideIssueViewState> {

    //--数据-------------------------------------------------------------------------------------------------------------
    private WorkOrderRepository repository;


    //--视图注册---------------------------------------------------------------------------------------------------------
    @Override
    public void onControllerCreate(Bundle intent, Bundle savedState) {
        super.onControllerCreate(intent, savedState);

        // The repository is looked up only when none is set yet, so repeated creation keeps the
        // existing instance.
        if (repository == null) {
            repository = RepositoryProvider.get(WorkOrderRepository.class);
        }

    }

    //--视图回调---------------------------------------------------------------------------------------------------------
    @Override
    public void onControllerReady(Bundle savedState) {
        super.onControllerReady(savedState);

        // 选中故障后加载维修方案列表
        getViewState().eventHolder.troubleIdSelected.observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String programmeID) {
                loadRepairTroubles(programmeID);
            }
        });

        // 加载维修方案树 (维修方案获取)
        getViewState().eventHolder.treeRequested.observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loadEqu) {
                loadTroubleTree();
            }
        });

        // 提交工单
        getViewState().eventHolder.orderSubmitted.observe(getLifecycleOwner(), new Observer<CreateReqVO>() {
            @Override
            public void onChanged(CreateReqVO orderData) {
                commitRepairOrder(orderData);
            }
        });

        // 完工请求
        getViewState().eventHolder.completeRequested.observe(getLifecycleOwner(), new Observer<RepairOrderCompleteBody>() {
            @Override
            public void onChanged(RepairOrderCompleteBody completeBody) {
                completeRepairOrder(completeBody);
            }
        });

        // 查询签名图片
        getViewState().eventHolder.signatureRequested.observe(getLifecycleOwner(), new Observer<QuerySignatureParam>() {
            @Override
            public void onChanged(QuerySignatureParam params) {
                loadSignatureDrawing(params);
            }
        });

        getViewState().eventHolder.productCheckRequested.observe(getLifecycleOwner(), new Observer<CheckProduct>() {
            @Override
            public void onChanged(CheckProduct checkProduct) {
                submitProductCheck(checkProduct);
            }
        });

    }

    //--业务接口---------------------------------------------------------------------------------------------------------

    /**
     * 提交产品审核请求
     */
    private void submitProductCheck(CheckProduct productCheckBody) {
        // A null body is dropped without sending a request or giving the user any feedback.
        if (null == productCheckBody) {
            return;
        }

        repository.checkProduct(productCheckBody).enqueue(new LoadingCallback<Void>(getExtra()) {
            @Override
            public void onServerError(ServerError error) {
                // Base handling runs first. The loading indicator is cleared and the server
                // message shown only when that message is non-empty; an empty message gets only
                // the base behaviour.
                super.onServerError(error);
                if (StringUtils.isNotEmpty(error.msg)) {
                    getExtra().getLoading().clear();
                    getExtra().toast().show(error.msg);
                }
            }

            @Override
            protected void onData(Void data) {
                // The Void response carries nothing, so success is reported only as true; failures
                // never write false here.
                getViewState().dataHolder.productChecked.setValue(true);
            }
        });
    }

    /**
     * 申请 完工请求
     */
    private void completeRepairOrder(RepairOrderCompleteBody productCheckBody) {
        if (null == productCheckBody) {
            return;
        }

        // The parameter is named productCheckBody but holds the completion body. Success only
        // shows a toast asking the user to refresh, and no LiveData is updated, so the screen does
        // not reload itself.
        repository.repairJyDataComplete(productCheckBody).enqueue(new LoadingCallback<String>(getExtra()) {
            @Override
            protected void onData(String res) {
                ToastUtils.show("提交完工成功！请刷新工单数据");
            }
        });
    }


    /**
     * 加载 维修方案树 选中后 再次获取 维修方案列表
     */
    private void loadRepairTroubles(String selectedId) {
        // A null or empty id skips the request.
        if (StringUtils.isEmpty(selectedId)) {
            return;
        }
        RepairProgrammeBody body = new RepairProgrammeBody();
        body.repairTroubleID = selectedId;
        // This list query sends the chosen trouble id with suffix "_jykt", whereas loadTroubleTree
        // sends no id and suffix "_sykt".
        body.productTypeSuffix = "_jykt";

        repository.getRepairProgramme(body).enqueue(new LoadingCallback<List<RepairTrouble>>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(List<RepairTrouble> data) {
                // The list is published as returned, even when it is empty, unlike the tree load,
                // which ignores empty results.
                getViewState().dataHolder.programmeTroubles.setValue(data);
            }
        });
    }

    /**
     * 加载 维修方案树
     */
    private void loadTroubleTree() {
        RepairProgrammeBody body = new RepairProgrammeBody();
        body.productTypeSuffix = "_sykt";

        repository.getRepairProgramme(body).enqueue(new LoadingCallback<List<RepairTrouble>>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(List<RepairTrouble> data) {
                // A null or empty result leaves troubleTree untouched, so observers keep any
                // earlier tree.
                if (CollectionUtil.isEmpty(data)) {
                    return;
                }
                getViewState().dataHolder.troubleTree.setValue(buildTroubleTree(data));
            }
        });
    }

    /**
     * 从扁平列表中取出根节点，并把其余节点挂到各自的父节点下
     */
    private List<RepairTrouble> buildTroubleTree(List<RepairTrouble> programmeTypes) {
        // Roots are items with parentID "0" and category "102_103_109". They are removed from the
        // caller's list through the iterator, so that list is changed and afterwards holds only
        // non-root items. For example, [A(parent "0"), B(parent A), C(parent "0", other category)]
        // yields roots [A] and leaves [B, C].
        List<RepairTrouble> mProgrammeTroubles = new ArrayList<>();
        Iterator<RepairTrouble> typeIterator = programmeTypes.iterator();
        while (typeIterator.hasNext()) {
            RepairTrouble type = typeIterator.next();
            if (StringUtils.isEqual(type.parentID, "0") &&
                    StringUtils.isEqual(type.category, "102_103_109")) {
                mProgrammeTroubles.add(type);
                typeIterator.remove();
            }
        }
        // The remaining items are moved under the roots. Anything never matched, such as C above,
        // stays in programmeTypes and is left out of the returned tree.
        attachChildNodes(programmeTypes, mProgrammeTroubles);
        return mProgrammeTroubles;
    }

    /**
     * 把 fileds 中属于各节点的子节点移入该节点，去重后递归处理子节点
     */
    public static void attachChildNodes(List<RepairTrouble> fileds, List<RepairTrouble> nodes) {
        // For each node, every pool item whose parentID equals the node's programmeID is moved
        // into node.repairTroubleNodes, provided both categories are "102_103_109". Because
        // matched items leave the pool, an item is attached under at most one node.
        for (RepairTrouble node : nodes) {
            List<RepairTrouble> childNodes = node.repairTroubleNodes;
            Iterator<RepairTrouble> field = fileds.iterator();
            while (field.hasNext()) {
                RepairTrouble trouble = field.next();
                if (StringUtils.isEqual(node.programmeID, trouble.parentID) &&
                        StringUtils.isEqual(node.category, "102_103_109") && StringUtils.isEqual(trouble.category, "102_103_109")) {
                    // The child list is created only when a first match is found, so nodes without
                    // matches keep whatever repairTroubleNodes they already had, possibly null.
                    if (childNodes == null) {
                        childNodes = new ArrayList<>();
                        node.repairTroubleNodes = childNodes;
                    }
                    childNodes.add(trouble);
                    field.remove();
                }
            }
            if (!CollectionUtil.isEmpty(childNodes)) {
                // 移除重复节点
                for (int i = 0; i < childNodes.size(); i++) {
                    for (int j = childNodes.size() - 1; j > i; j--) {
                        if (StringUtils.isEqual(childNodes.get(i).programmeID,
                                childNodes.get(j).programmeID)) {
                            childNodes.remove(j);
                        }
                    }
                }
                // Recursion reuses the already shrunken pool, so grandchildren are attached
                // depth-first. It happens only for nodes that gained or already had children.
                attachChildNodes(fileds, childNodes);
            }
        }
    }

    /**
     * 加载签名图片
     */
    private void loadSignatureDrawing(QuerySignatureParam params) {
        if (null == params) {
            return;
        }

        repository.querySignatureDrawing(params).enqueue(new LoadingCallback<QuerySignatureParam>(getExtra()) {
            @Override
            protected void onData(QuerySignatureParam data) {
                // A successful query publishes the returned signature parameters as they are.
                getViewState().dataHolder.signatureParam.setValue(data);
            }

            @Override
            public void onServerError(ServerError error) {
                // signatureLoaded is set to true only on a server error, after base handling, so
                // observers learn that the query failed; a successful query never sets it.
                super.onServerError(error);
                getViewState().dataHolder.signatureLoaded.setValue(true);
            }
        });
    }


    /**
     * 提交工单
     *
     * @param createReqVO 工单实体
     */
    private void commitRepairOrder(CreateReqVO createReqVO) {
        if (null == createReqVO) {
            return;
        }

        repository.repairOrderDataCommit(createReqVO).enqueue(new LoadingCallback<Integer>(getExtra()) {
            @Override
            public LoadingStyle getLoadingStyle() {
                // The dialog loading style blocks the screen while the order is sent.
                return LoadingStyle.DIALOG;
            }

            @Override
            protected void onData(Integer data) {
                // The Integer in the response is ignored; observers only receive true.
                getViewState().dataHolder.orderCommitted.setValue(true);
            }
        });
    }
}
