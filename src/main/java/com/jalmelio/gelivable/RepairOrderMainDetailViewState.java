/*
 * Holds the repair detail page's state as data the controller publishes and events the page sends
 * to it. The Data helpers read the tblAssign JSON of the loaded detail. Except for getAssignMxId,
 * they dereference wxMainDetail's value without a check, so they need the detail loaded first.
 * buildAssignJson turns that JSON into a wrapped payload with select-item entries, and it works on
 * a copy so the published detail stays unchanged.
 */
package com.jalmelio.gelivable;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.Address;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.data.model.ListInfo;
import com.jalmelio.gelivable.data.model.SaleCompanyInfo;
import com.jalmelio.gelivable.data.model.SaleTypeInfo;
import com.jalmelio.gelivable.data.model.SourceInfo;
import com.jalmelio.gelivable.data.model.UserPropInfo;
import com.jalmelio.gelivable.data.model.VipInfo2;
import com.jalmelio.gelivable.data.model.WorkOrder;
import com.jalmelio.gelivable.util.AppUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RepairOrderMainDetailViewState
        extends ViewExtraViewState<RepairOrderMainDetailViewState.Data, RepairOrderMainDetailViewState.Events> {
    public class Data extends ViewState.ViewDataHolder {
        /**
         * Set by the controller's loadWxDetail, and its tblAssign already holds the added xlmc,
         * formatStatusName and select entries.
         */
        public MutableLiveData<WorkOrder.WxMainDetail> wxMainDetail = new MutableLiveData<>();
        public MutableLiveData<ListInfo<UserPropInfo>> userProps = new MutableLiveData<>();
        public MutableLiveData<List<SourceInfo>> sources = new MutableLiveData<>();
        public MutableLiveData<List<VipInfo2>> vipLevels = new MutableLiveData<>();
        public MutableLiveData<List<SaleTypeInfo>> saleTypes = new MutableLiveData<>();
        public MutableLiveData<List<SaleCompanyInfo>> saleCompanies = new MutableLiveData<>();

        /**
         * Parses a new bean on every call, so changes to the bean never reach the stored JSON.
         */
        public WorkOrder.WxMainDetail.TblAssignBean getTblAssignBean() {
            JsonObject tblAssignObject = wxMainDetail.getValue().tblAssign;
            return GsonProvider.getInstance().getGson().fromJson(tblAssignObject, WorkOrder.WxMainDetail.TblAssignBean.class);
        }

        public String buildAssignJson() {
            JsonObject tblWxAssignObject = new JsonObject();
            // deepCopy keeps these additions out of the published object, so every call starts
            // from the same JSON.
            JsonObject tblAssignObject = wxMainDetail.getValue().tblAssign.deepCopy();
            WorkOrder.WxMainDetail.TblAssignBean tblAssignBean = GsonProvider.getInstance().getGson().fromJson(tblAssignObject, WorkOrder.WxMainDetail.TblAssignBean.class);
            tblAssignObject.add("yhsxSelect", AppUtils.createJsonItemWithValue(tblAssignBean.yhsx, tblAssignBean.yhsxid));
            tblAssignObject.addProperty("visitingTimeSelect", tblAssignBean.getExpectVisitingTime());
            tblAssignObject.add("vipSelect", AppUtils.createJsonItem(tblAssignBean.vip));
            Address address = Address.createFrom(tblAssignObject);
            if (address != null) {
                tblAssignObject.add("address", AppUtils.createJsonItemWithTitle(address.getFullAddress(),
                        JsonUtil.toJson(address)));
            }
            tblAssignObject.add("xxlbSelect", AppUtils.createJsonItemWithValue(tblAssignBean.xxlb, tblAssignBean.xxlbid));
            // The xlmc value is present only because loadWxDetail added it to tblAssign.
            tblAssignObject.add("xqxlSelect", AppUtils.createJsonItemWithTitle(tblAssignBean.xlmc, tblAssignBean.xqxiaolei));
            tblAssignObject.add("xxqdSelect", AppUtils.createJsonItemWithValue(tblAssignBean.xxqd, tblAssignBean.xxqdid));
            tblAssignObject.add("spSelect", AppUtils.createJsonItemWithValue(tblAssignBean.spmc, tblAssignBean.spid));
            // The result is a single object under the key tblWxAssign, serialized to a string.
            tblWxAssignObject.add("tblWxAssign", tblAssignObject);
            return JsonUtil.toJson(tblWxAssignObject);
        }

        public String getContactPhone() {
            JsonObject tblAssignObject = wxMainDetail.getValue().tblAssign;
            // Returns only the first mobile number, read from yddh.
            return AppUtils.getString(tblAssignObject, "yddh");
        }

        /** The customer's mobiles (yddh, yddh2 when set) the feedback dialog offers for its SMS. */
        public List<String> newStringList() {
            List<String> list = new ArrayList<>();
            JsonObject tblAssignObject = wxMainDetail.getValue().tblAssign;
            for (String key : new String[]{"yddh", "yddh2"}) {
                String phone = AppUtils.getString(tblAssignObject, key);
                if (!StringUtils.isEmpty(phone)) {
                    list.add(phone);
                }
            }
            return list;
        }

        public Integer getSpId() {
            JsonObject tblAssignObject = wxMainDetail.getValue().tblAssign;
            return AppUtils.getInteger(tblAssignObject, "spid");
        }

        /**
         * Returns null instead of throwing when the detail is not loaded, the row list is null or
         * the index is out of range.
         */
        public Integer getAssignMxId(int index) {
            try {
                return wxMainDetail.getValue().tblAssignMx.get(index).id;
            } catch (Exception e) {
                // do nothing
            }
            return null;
        }
    }

    public class Events extends ViewState.ViewEventHolder {
        /**
         * Each event drives the controller handler of matching name. loadDetailId carries the
         * order id that starts loadWxDetail, and the Boolean events only trigger their loads.
         */
        public SingleEventLiveData<String> loadDetailId = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> loadUserPropsEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> loadSourcesEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> loadVipLevelsEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> loadSaleTypesEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> loadSaleCompaniesEvent = new SingleEventLiveData<>();
        /**
         * The payload is passed straight to the worker-thread assignment, and doAssignWebsite
         * fills in its zptype.
         */
        public SingleEventLiveData<WorkOrder.RepairDetailAssignWebsiteBody> assignWebsiteEvent = new SingleEventLiveData<>();
        /**
         * The map needs the keys id, wxrenid, wxren, wxrdh and yhdh, which assignWorker reads.
         */
        public SingleEventLiveData<Map<String, String>> assignWorkerEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<WorkOrder.RepairDetailUpdateBody> updateRepairDetailEvent = new SingleEventLiveData<>();
        public SingleEventLiveData<CreateWorkOrder.WxRejectBody> rejectOrderEvent = new SingleEventLiveData<>();
    }
}
