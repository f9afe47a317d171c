/*
 * Holds the LiveData that links the create-work-order page with CreateWorkOrderMainController.
 * Results carries the option lists the controller fetches, and Events carries the requests the
 * page posts, each observed by one controller handler. The five lookup events carry a
 * WorkOrderType, but only userPropRequest's handler reads it. The three repair events share the
 * RepairBody type and differ only in which endpoint their handler calls.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.constant.WorkOrderType;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.SaleCompanyInfo;
import com.jalmelio.gelivable.data.model.SaleTypeInfo;
import com.jalmelio.gelivable.data.model.SourceInfo;
import com.jalmelio.gelivable.data.model.UserPropInfo;
import com.jalmelio.gelivable.data.model.VipInfo;

import java.util.List;

public class CreateWorkOrderMainViewState
        extends ViewExtraViewState<CreateWorkOrderMainViewState.Results, CreateWorkOrderMainViewState.Events> {

    /**
     * The controller sets these lists only with non-empty data, so a null value here means nothing
     * has loaded yet.
     */
    public class Results extends ViewState.ViewDataHolder {

        public MutableLiveData<List<UserPropInfo>> userProps = new MutableLiveData<>();
        public MutableLiveData<List<SourceInfo>> sources = new MutableLiveData<>();
        public MutableLiveData<List<VipInfo>> vipLevels = new MutableLiveData<>();
        public MutableLiveData<List<SaleTypeInfo>> saleTypes = new MutableLiveData<>();
        public MutableLiveData<List<SaleCompanyInfo>> saleCompanies = new MutableLiveData<>();

    }

    public class Events extends ViewState.ViewEventHolder {

        public SingleEventLiveData<WorkOrderType> userPropRequest = new SingleEventLiveData<>();
        public SingleEventLiveData<WorkOrderType> sourceRequest = new SingleEventLiveData<>();
        public SingleEventLiveData<WorkOrderType> vipRequest = new SingleEventLiveData<>();
        public SingleEventLiveData<WorkOrderType> saleTypeRequest = new SingleEventLiveData<>();
        public SingleEventLiveData<WorkOrderType> saleCompanyRequest = new SingleEventLiveData<>();

        /**
         * Handled by submitInstallAssign, which posts the body unchanged.
         */
        public SingleEventLiveData<CreateWorkOrder.InstallBody> installSubmitRequest = new SingleEventLiveData<>();

        /**
         * The three repair events go to closeRepairOrder, assignInnerSorts and submitRepair
         * respectively; only the last one fills in zptype before sending.
         */
        public SingleEventLiveData<CreateWorkOrder.RepairBody> repairCloseRequest = new SingleEventLiveData<>();
        public SingleEventLiveData<CreateWorkOrder.RepairBody> repairAssignRequest = new SingleEventLiveData<>();
        public SingleEventLiveData<CreateWorkOrder.RepairBody> repairSubmitRequest = new SingleEventLiveData<>();

    }

}
