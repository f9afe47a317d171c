/*
 * Holds the inputs and outputs of QualityPeriodOutsideIssueController's screen. The view posts
 * requests into the event holder's SingleEventLiveData fields, the controller observes each one,
 * and it writes results into the data holder's MutableLiveData fields. Both holders are inner,
 * non-static classes, so each instance is tied to an enclosing view state.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.data.model.CheckProduct;
import com.jalmelio.gelivable.data.model.CreateReqVO;
import com.jalmelio.gelivable.data.model.QuerySignatureParam;
import com.jalmelio.gelivable.data.model.RepairOrderCompleteBody;
import com.jalmelio.gelivable.data.model.RepairTrouble;

import java.util.List;

public class QualityPeriodOutsideIssueViewState
        extends ViewExtraViewState<QualityPeriodOutsideIssueViewState.QualityPeriodOutsideIssueState,
        QualityPeriodOutsideIssueViewState.QualityPeriodOutsideIssueEvents> {

    /**
     * Output LiveData, set only by the controller's response callbacks. Apart from
     * signatureLoaded, which is set on a server error, they receive values only on success.
     */
    public class QualityPeriodOutsideIssueState extends ViewDataHolder {
        /**
         * 维修方案列表
         */
        public MutableLiveData<List<RepairTrouble>> programmeTroubles = new MutableLiveData<>();
        /**
         * 维修方案树列表
         */
        public MutableLiveData<List<RepairTrouble>> troubleTree = new MutableLiveData<>();
        /**
         * 签名
         */
        public MutableLiveData<QuerySignatureParam> signatureParam = new MutableLiveData<>();
        /**
         * 签名查询出错
         */
        public MutableLiveData<Boolean> signatureLoaded = new MutableLiveData<>();

        /**
         * 产品审核结果
         */
        public MutableLiveData<Boolean> productChecked = new MutableLiveData<>();
        /**
         * 工单提交结果
         */
        public MutableLiveData<Boolean> orderCommitted = new MutableLiveData<>();
    }

    /**
     * Input events, one for each controller request; each is observed once in onControllerReady.
     */
    public class QualityPeriodOutsideIssueEvents extends ViewEventHolder {
        /**
         * Carries the selected trouble id; a null or empty value is ignored by the controller.
         */
        public SingleEventLiveData<String> troubleIdSelected = new SingleEventLiveData<>();
        /**
         * Only the arrival of a value matters; the Boolean itself is never read.
         */
        public SingleEventLiveData<Boolean> treeRequested = new SingleEventLiveData<>();
        public SingleEventLiveData<CreateReqVO> orderSubmitted = new SingleEventLiveData<>();
        public SingleEventLiveData<RepairOrderCompleteBody> completeRequested = new SingleEventLiveData<>();
        public SingleEventLiveData<QuerySignatureParam> signatureRequested = new SingleEventLiveData<>();
        public SingleEventLiveData<CheckProduct> productCheckRequested = new SingleEventLiveData<>();
    }
}
