/*
 * Shows the basic-information form of an install work order inside a pager and turns the entered
 * values back into a CreateWorkOrder.AzAssignLcLs. initView injects passJson from the arguments,
 * binds the view and hands the activity's selector providers to the form. It then either refills
 * the form or seeds it, and pushes the phone number and a city/area pair as events into the shared
 * CreateWorkOrderRepairBasicViewState. CreateWorkOrderRepairBasicController answers those events
 * with server lookups, and observeViewState routes the answers into the VIP selector and the
 * area-code and region inputs.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.data.model.Address;
import com.jalmelio.gelivable.data.model.AreaCode;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.dialog.DateTimePickDialog;
import com.jalmelio.gelivable.view.form.OptionsProviderHolder;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;
import com.google.gson.JsonObject;

import java.util.Date;

import unnamed.CreateInstallBasicFragmentBinding;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.Pair2;
import com.alibaba.android.arouter.launcher.ARouter;

public class CreateWorkOrderInstallBasicFragment extends LazyViewPagerFragment<CreateWorkOrderRepairBasicViewState, CreateWorkOrderRepairBasicController>
  implements ValidatableView {
  /**
   * ARouter.inject in initView fills this from the "passJson" argument stored by newInstance.
   * initView parses it into a JsonObject and calls has on the result, so it must hold a JSON
   * object.
   */
  @Autowired(name = "passJson")
  public String passJson;
  private CreateInstallBasicFragmentBinding viewBinding;

  public CreateWorkOrderInstallBasicFragment() {}

  /**
   * Receives the VIP value the controller fetched and wraps it as the selector's chosen item.
   */
  private void setSelectedItem(String selected) {
    viewBinding.vipSelect.setValue(new SelectorDialog.DefaultItem(selected));
  }

  /**
   * Fills the area-code input and the region input from a single lookup result.
   */
  private void applyAreaCode(AreaCode.Result areaCodeResult) {
    viewBinding.areaCodeInput.setValue(areaCodeResult.areaCode);
    viewBinding.regionInput.setValue(areaCodeResult.ssqy);
  }

  /**
   * The JsonObject is stored as a string under "passJson", which is the same key the ARouter
   * injection reads back.
   */
  public static CreateWorkOrderInstallBasicFragment newInstance(JsonObject passJson) {
    Bundle args = new Bundle();
    args.putString("passJson", JsonUtil.toJson(passJson));
    CreateWorkOrderInstallBasicFragment fragment = new CreateWorkOrderInstallBasicFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Events fire only for keys that AppUtils.isMissing reports as present, so an order without
   * "yddh" triggers no VIP lookup and one without "xian" triggers no area lookup. Here the area
   * pair comes from the flat "cshi" and "xian" fields, not from the address JSON.
   */
  public void fillForm(JsonObject obj) {
    if (!AppUtils.isMissing(obj, "yddh")) {
      getViewState().eventHolder.mobileEvents.setValue(AppUtils.getString(obj, "yddh"));
    }
    if (!AppUtils.isMissing(obj, "xian")) {
      getViewState().eventHolder.areaEvents.setValue(new Pair2<>(AppUtils.getString(obj, "cshi"), AppUtils.getString(obj, "xian")));
    }
    // The whole object is pushed into the form whichever events fired.
    viewBinding.formLayout.setValue(obj);
  }

  /**
   * Builds the assignment in layers: Gson first maps matching top-level form keys. The selector
   * titles and values, the parsed address and the visiting time then overwrite their fields.
   */
  public CreateWorkOrder.AzAssignLcLs collectAzAssignData() {
    JsonObject obj = viewBinding.formLayout.getValue();
    CreateWorkOrder.AzAssignLcLs assign = GsonProvider.getInstance().getGson().fromJson(obj, CreateWorkOrder.AzAssignLcLs.class);
    // Gson returns null for a null or JSON-null input, so an empty assignment is used instead.
    if (assign == null) {
      assign = new CreateWorkOrder.AzAssignLcLs();
    }
    // Selector entries are read with dotted paths such as "yhsxSelect.title" into the nested
    // object the form produces.
    assign.yhsx = AppUtils.getString(obj, "yhsxSelect.title");
    assign.yhsxid = AppUtils.getInteger(obj, "yhsxSelect.value");
    String addressJson = AppUtils.getString(obj, "address.value");
    Address address = JsonUtil.fromJson(addressJson, Address.class);
    // When the address does not parse, the address fields keep whatever Gson mapped. A parsed
    // address is read for its province, city, area and street.
    if (address != null) {
      assign.sfen = address.province.getName();
      assign.sfenid = address.province.getValue();
      assign.cshi = address.city.getName();
      assign.cshiid = address.city.getValue();
      assign.xian = address.area.getName();
      assign.xianid = address.area.getValue();
      assign.xzhen = address.street.getName();
      assign.xzhenid = address.street.getValue();
      assign.dizi = address.detail;
    }
    assign.xxlyid = AppUtils.getInteger(obj, "xxlySelect.value");
    assign.extendfiled2 = AppUtils.getString(obj, "vipSelect.title");
    String visitingTimeJson = AppUtils.getString(obj, "visitingTimeSelect.value");
    // The range sits in the form value as a JSON string, so it is parsed a second time. Its two
    // millisecond values become formatted dates, and the start is also used as yyazsj.
    DateTimePickDialog.DateTimeRange dateTimeRange = GsonProvider.getInstance().getGson().fromJson(visitingTimeJson, DateTimePickDialog.DateTimeRange.class);
    if (dateTimeRange != null) {
      assign.yhqwkssj = DateUtils.format(new Date(dateTimeRange.startDateTime));
      assign.yhqwjssj = DateUtils.format(new Date(dateTimeRange.endDateTime));
      assign.yyazsj = assign.yhqwkssj;
    }
    return assign;
  }

  @Override
  public void markInvalid() {
    viewBinding.formLayout.markInvalid();
  }

  @Override
  public boolean isValid() {
    return viewBinding.formLayout.isValid();
  }

  @Override
  public void initView(View view) {
    super.initView(view);
    // Injection has to run before passJson is parsed below, otherwise the field still holds null.
    ARouter.getInstance().inject(this);
    viewBinding = CreateInstallBasicFragmentBinding.bind(contentChildView);
    // The hosting activity must implement OptionsProviderHolder, or this cast throws
    // ClassCastException.
    viewBinding.formLayout.setSelectorProviders(((OptionsProviderHolder) requireActivity()).getProviders());

    JsonObject obj = GsonProvider.getInstance().fromJson(passJson, JsonObject.class);
    // Only the presence of "pgid" decides the branch; its value is never read.
    if (obj.has("pgid")) {
      // 含 pgid 时按已有数据回填表单
      fillForm(obj);
    } else {
      // A new order reads the phone from "yddh" and takes the area pair from the parsed address.
      getViewState().eventHolder.mobileEvents.setValue(AppUtils.getString(obj, "yddh"));
      // In this branch the phone event is sent before the form is filled, the reverse of the order
      // in fillForm.
      viewBinding.formLayout.setValue(obj);
      Address address = JsonUtil.fromJson(AppUtils.getString(obj, "address.value"), Address.class);
      if (address != null) {
        getViewState().eventHolder.areaEvents.setValue(new Pair2<>(address.city.getName(), address.area.getName()));
      }
    }
  }

  @Override
  public void observeViewState() {
    super.observeViewState();
    // Both observers are bound to the view lifecycle, so results stop reaching the binding once
    // the view is destroyed.
    getViewState().dataHolder.selectedItem.observe(getViewLifecycleOwner(), this::setSelectedItem);
    getViewState().dataHolder.areaResult.observe(getViewLifecycleOwner(), this::applyAreaCode);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_create_install_basic;
  }
}
