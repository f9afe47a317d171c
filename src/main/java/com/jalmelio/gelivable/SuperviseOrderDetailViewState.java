/*
 * Holds the state shared by the supervision detail screen and its controller. Params carries the
 * incoming map of "stage" and "orderId" as a single event. Data keeps the loaded stage 1 or stage
 * 2 detail plus a detailLoaded flag that is set after either one is stored.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.SuperviseCheckPassInfo;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;
import com.jalmelio.gelivable.data.model.SuperviseStage2Detail;

import java.util.Map;

/**
 * 监理详情
 */
public class SuperviseOrderDetailViewState extends
        ViewExtraViewState<SuperviseOrderDetailViewState.Data, SuperviseOrderDetailViewState.Params> {

    public class Data extends ViewState.ViewDataHolder {
        /**
         * Only this flag is observable; the detail fields below are plain references that are read
         * once it turns true.
         */
        public MutableLiveData<Boolean> detailLoaded = new MutableLiveData<>();

        /**
         * 第一阶段工单信息
         */
        public SuperviseStage1Detail stage1Detail;

        /**
         * 第二阶段工单信息
         */
        public SuperviseStage2Detail stage2Detail;

        /**
         * This is a plain field like the two details, so assigning it notifies no observer.
         */
        public SuperviseCheckPassInfo checkPassInfo;
    }

    public class Params extends ViewState.ViewEventHolder {
        public SingleEventLiveData<Map<String, String>> params = new SingleEventLiveData<>();
    }

}
