/*
 * Carries the fault page's traffic between fragment and controller. FaultEventState holds request
 * keys that the fragment sets and the controller observes. FaultDataState holds the replies that
 * the controller writes and the fragment observes.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.FaultInfo;
import com.jalmelio.gelivable.data.model.Series;
import com.jalmelio.gelivable.data.model.XiaoLeiInfo;

import java.util.List;

public class CreateWorkOrderFaultViewState extends ViewExtraViewState<CreateWorkOrderFaultViewState.FaultDataState, CreateWorkOrderFaultViewState.FaultEventState> {

    public class FaultEventState extends ViewState.ViewEventHolder {
        /**
         * Parent category code for a subcategory request.
         */
        public SingleEventLiveData<String> categoryKey = new SingleEventLiveData<>();
        public SingleEventLiveData<String> seriesKey = new SingleEventLiveData<>();
        /**
         * Category code for the fault-reason list.
         */
        public SingleEventLiveData<String> faultKey = new SingleEventLiveData<>();
        /**
         * Both barcode keys are set together, with the same barcode, for each barcode query.
         */
        public SingleEventLiveData<String> settlementKey = new SingleEventLiveData<>();
        public SingleEventLiveData<String> warrantyKey = new SingleEventLiveData<>();
    }

    public class FaultDataState extends ViewState.ViewDataHolder {
        /**
         * The three list fields are only written with non-empty lists, while settlementTotal and
         * warrantyInfo may receive null.
         */
        public MutableLiveData<List<XiaoLeiInfo.XiaoLei>> subCategories = new MutableLiveData<>();
        public MutableLiveData<List<Series.Info>> seriesList = new MutableLiveData<>();
        public MutableLiveData<List<FaultInfo.Item>> faultItems = new MutableLiveData<>();
        public MutableLiveData<Integer> settlementTotal = new MutableLiveData<>();
        public MutableLiveData<CreateWorkOrder.WarrantyInfo> warrantyInfo = new MutableLiveData<>();
    }

}
