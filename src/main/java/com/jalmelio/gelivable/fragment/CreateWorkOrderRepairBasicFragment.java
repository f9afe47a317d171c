/*
 * Shows the basic-information form of a repair work order inside a pager and converts it back into
 * a CreateWorkOrder.RepairTblAssign. initView injects passJson and fills the form from it. It then
 * asks the shared controller for the VIP level of "yddh" and, when an address parses, for the area
 * code of its city and area. observeViewState writes the answers into the VIP selector and the
 * area-code and region inputs.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.GsonProvider;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.data.model.Address;
import com.jalmelio.gelivable.data.model.AreaCode;
import com.jalmelio.gelivable.data.model.CreateWorkOrder;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.form.OptionsProviderHolder;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;
import com.google.gson.JsonObject;

import unnamed.CreateRepairBasicFragmentBinding;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.Pair2;
import com.alibaba.android.arouter.launcher.ARouter;

public class CreateWorkOrderRepairBasicFragment extends LazyViewPagerFragment<CreateWorkOrderRepairBasicViewState, CreateWorkOrderRepairBasicController>
  implements ValidatableView {
  @Autowired(name = "passJson")
  public String passJson;
  private CreateRepairBasicFragmentBinding viewBinding;

  public CreateWorkOrderRepairBasicFragment() {}

  private void setSelectedItem(String selected) {
    viewBinding.vipSelect.setValue(new SelectorDialog.DefaultItem(selected));
  }

  private void applyAreaCode(AreaCode.Result areaCodeResult) {
    viewBinding.areaCodeInput.setValue(areaCodeResult.areaCode);
    viewBinding.regionInput.setValue(areaCodeResult.ssqy);
  }

  /**
   * The object travels as a JSON string under "passJson", the key the ARouter injection reads.
   */
  public static CreateWorkOrderRepairBasicFragment newInstance(JsonObject passJson) {
    Bundle args = new Bundle();
    args.putString("passJson", JsonUtil.toJson(passJson));
    CreateWorkOrderRepairBasicFragment fragment = new CreateWorkOrderRepairBasicFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Gson maps matching top-level keys first. The explicit reads below then overwrite yhsx, yhsxid,
   * the address fields and vip, each read passing null as its default.
   */
  public CreateWorkOrder.RepairTblAssign collectRepairAssign() {
    JsonObject obj = viewBinding.formLayout.getValue();
    CreateWorkOrder.RepairTblAssign assign = GsonProvider.getInstance().getGson().fromJson(obj, CreateWorkOrder.RepairTblAssign.class);
    if (assign == null) {
      assign = new CreateWorkOrder.RepairTblAssign();
    }

    assign.yhsx = AppUtils.getStringOr(obj, "yhsxSelect.title", null);
    assign.yhsxid = AppUtils.getIntegerOr(obj, "yhsxSelect.value", null);
    String addressJson = AppUtils.getStringOr(obj,"address.value",null);
    // When the address does not parse, the address fields keep whatever Gson mapped.
    Address address = JsonUtil.fromJson(addressJson, Address.class);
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
    // On this page the VIP selector's title is stored in vip, whereas the install page stores it
    // in extendfiled2.
    assign.vip = AppUtils.getStringOr(obj,"vipSelect.title",null);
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
    ARouter.getInstance().inject(this);
    // Parsing happens after injection, so passJson is already set from the arguments.
    JsonObject obj = GsonProvider.getInstance().fromJson(passJson, JsonObject.class);
    viewBinding = CreateRepairBasicFragmentBinding.bind(contentChildView);
    // Unlike the install page, the form is filled before the selector providers are attached, and
    // there is no "pgid" branch.
    viewBinding.formLayout.setValue(obj);
    viewBinding.formLayout.setSelectorProviders(((OptionsProviderHolder) requireActivity()).getProviders());

    // Runs even when "yddh" is blank, because queryVipLevel drops blank numbers itself.
    getViewState().eventHolder.mobileEvents.setValue(AppUtils.getString(obj, "yddh"));

    // The area lookup needs the city and area of a parsed address; without one, no area event is
    // sent.
    Address address = JsonUtil.fromJson(AppUtils.getString(obj, "address.value"), Address.class);
    if (address != null) {
      getViewState().eventHolder.areaEvents.setValue(new Pair2<>(address.city.getName(), address.area.getName()));
    }
  }

  @Override
  public void observeViewState() {
    super.observeViewState();
    // Both observers are bound to the view lifecycle, so answers stop reaching the binding once
    // the view is destroyed.
    getViewState().dataHolder.selectedItem.observe(getViewLifecycleOwner(), this::setSelectedItem);
    getViewState().dataHolder.areaResult.observe(getViewLifecycleOwner(), this::applyAreaCode);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_create_repair_basic;
  }
}
