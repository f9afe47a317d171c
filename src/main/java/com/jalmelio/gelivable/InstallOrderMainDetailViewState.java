/*
 * Holds the install detail page's state. DetailEvents carries requests from the view to
 * InstallOrderMainDetailController, and DetailData carries results back as LiveData. DetailData
 * also derives values from the loaded tblAzAssignLcLs object, so its helpers need azDetail to hold
 * a value first.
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
import com.jalmelio.gelivable.data.model.SaleCompanyInfo;
import com.jalmelio.gelivable.data.model.SaleTypeInfo;
import com.jalmelio.gelivable.data.model.SourceInfo;
import com.jalmelio.gelivable.data.model.UserPropInfo;
import com.jalmelio.gelivable.data.model.VipInfo;
import com.jalmelio.gelivable.data.model.WorkOrder;
import com.jalmelio.gelivable.util.AppUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class InstallOrderMainDetailViewState extends ViewExtraViewState<InstallOrderMainDetailViewState.DetailData, InstallOrderMainDetailViewState.DetailEvents> {

    /**
     * Each field is observed by exactly one controller handler. The payload is the order id, a
     * request body, or a Boolean that only triggers a load.
     */
    public class DetailEvents extends ViewState.ViewEventHolder {
        public SingleEventLiveData<String> loadAzDetail = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> loadUserProps = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> loadSources = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> loadVips = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> loadSaleTypes = new SingleEventLiveData<>();
        public SingleEventLiveData<Boolean> loadSaleCompanies = new SingleEventLiveData<>();
        public SingleEventLiveData<CreateWorkOrder.InstallDetailAssignWebsiteBody> assignWebsite = new SingleEventLiveData<>();
        public SingleEventLiveData<CreateWorkOrder.InstallDetailAssignWorkerBody> assignWorker = new SingleEventLiveData<>();
        public SingleEventLiveData<String> resetCount = new SingleEventLiveData<>();
        public SingleEventLiveData<CreateWorkOrder.ActiveOrderBody> activateOrder = new SingleEventLiveData<>();
        public SingleEventLiveData<CreateWorkOrder.CloseOrder2Body> closeOrder = new SingleEventLiveData<>();
        public SingleEventLiveData<CreateWorkOrder.InstallDetailReAssignBody> reAssign = new SingleEventLiveData<>();
    }

    /**
     * Results written by the controller. The lookup lists are set only when the server returns a
     * non-empty list.
     */
    public class DetailData extends ViewState.ViewDataHolder {
        public MutableLiveData<WorkOrder.AzMainDetail> azDetail = new MutableLiveData<>();
        public MutableLiveData<List<UserPropInfo>> userProps = new MutableLiveData<>();
        public MutableLiveData<List<SourceInfo>> sources = new MutableLiveData<>();
        public MutableLiveData<List<VipInfo>> vips = new MutableLiveData<>();
        public MutableLiveData<List<SaleTypeInfo>> saleTypes = new MutableLiveData<>();
        public MutableLiveData<List<SaleCompanyInfo>> saleCompanies = new MutableLiveData<>();

        /**
         * Builds the JSON string submitted when the order is edited. It uses a select-item shape
         * similar to loadAzDetail, but different keys, and wraps the object under
         * "tblAzAssignLcLs".
         */
        public String buildDetailJson() {
            JsonObject result = new JsonObject();
            // The deep copy keeps the object published in azDetail unchanged while the fields
            // below are added or replaced.
            JsonObject object = azDetail.getValue().tblAzAssignLcLs.deepCopy();
            WorkOrder.AzMainDetail.TblAzAssignLcLsBean bean = GsonProvider.getInstance().getGson().fromJson(object, WorkOrder.AzMainDetail.TblAzAssignLcLsBean.class);
            object.add("yhsxSelect", AppUtils.createJsonItemWithValue(bean.yhsx, bean.yhsxid));
            object.addProperty("visitingTimeSelect", bean.getExpectVisitingTime());
            String vipName = bean.extendfiled2;
            object.add("vipSelect", AppUtils.createJsonItemWithTitle(vipName, vipName));
            Address createAddress = Address.createFrom(object);
            if (createAddress != null) {
                object.add("address", AppUtils.createJsonItemWithTitle(createAddress.getFullAddress(), JsonUtil.toJson(createAddress)));
            }
            // JsonObject.add replaces an existing member of the same name, so the raw xslx, gmsj
            // and xswd values are overwritten by their select-item forms.
            object.add("xslx", AppUtils.createJsonItemWithValue(bean.xslx, bean.xslxid));
            object.add("gmsj", AppUtils.createDateTimeJsonItem(bean.gmsj));
            object.add("xswd", AppUtils.createJsonItemWithTitle(bean.xswdmc, bean.xsdwno));
            object.add("xxlySelect", AppUtils.createJsonItemWithValue(bean.xxly, bean.xxlyid));
            result.add("tblAzAssignLcLs", object);
            return JsonUtil.toJson(result);
        }

        /**
         * Returns up to two numbers, yddh first and then yddh2. Empty values are skipped, so an
         * order with only yddh2 set yields a one-element list.
         */
        public List<String> getPhoneNumbers() {
            List<String> phones = new ArrayList<>();
            JsonObject tblAzAssignLcLs = azDetail.getValue().tblAzAssignLcLs;
            String p1 = AppUtils.getString(tblAzAssignLcLs, "yddh");
            String p2 = AppUtils.getString(tblAzAssignLcLs, "yddh2");
            if (StringUtils.isNotEmpty(p1)) {
                phones.add(p1);
            }
            if (StringUtils.isNotEmpty(p2)) {
                phones.add(p2);
            }
            return phones;
        }

        public Integer getSpid() {
            return AppUtils.getInteger(azDetail.getValue().tblAzAssignLcLs, "spid");
        }
    }
}
