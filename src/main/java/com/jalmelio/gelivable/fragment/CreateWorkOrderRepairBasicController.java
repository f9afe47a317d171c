/*
 * Answers the basic-info pages' events with server lookups. A phone-number event fetches the VIP
 * level into selectedItem, and a city/area pair event fetches the area code and region into
 * areaResult. The install and repair basic fragments both use this controller and its view state,
 * so the same lookups serve both pages.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.AreaCode;
import com.jalmelio.gelivable.data.model.PhoneBody;
import com.jalmelio.gelivable.data.model.VipResult;

import unnamed.Pair2;
import unnamed.RepositoryProvider;

public class CreateWorkOrderRepairBasicController extends ViewPagerController<CreateWorkOrderRepairBasicViewState> {
  private final WorkOrderMainRepository repository = RepositoryProvider.get(WorkOrderMainRepository.class);

  private void queryAreaCode(String cityName, String areaName) {
    // Unlike the list loaders, these callbacks keep LoadingCallback's default loading style and
    // publish the reply as it arrives.
    repository.queryAreaCodeAndArea(new AreaCode.Body(cityName, areaName, 102))
        .enqueue(new LoadingCallback<AreaCode.Result>(getExtra()) {
          @Override
          protected void onData(AreaCode.Result data) {
            CreateWorkOrderRepairBasicController.this.getViewState().dataHolder.areaResult.setValue(data);
          }
        });
  }

  private void queryVipLevel(String mobile) {
    // Blank numbers stop here without a request, so pages may send the phone event
    // unconditionally.
    if(StringUtils.isBlank(mobile)){
      return;
    }
    repository.getVipLevel(new PhoneBody(mobile))
        .enqueue(new LoadingCallback<VipResult>(getExtra()) {
          @Override
          protected void onData(VipResult data) {
            // Only the vip field of the reply reaches the page.
            CreateWorkOrderRepairBasicController.this.getViewState().dataHolder.selectedItem.setValue(data.vip);
          }
        });
  }

  private void onAreaPairChanged(Pair2 areaPair) {
    // first is the city and second is the area, in the order the fragments build the pair.
    queryAreaCode((String) areaPair.first, (String) areaPair.second);
  }

  @Override
  public void onControllerReady(Bundle savedInstanceState) {
    super.onControllerReady(savedInstanceState);
    // Both subscriptions follow the controller's lifecycle owner and are made only once the
    // controller is ready.
    getViewState().eventHolder.areaEvents.observe(getLifecycleOwner(), this::onAreaPairChanged);
    getViewState().eventHolder.mobileEvents.observe(getLifecycleOwner(), this::queryVipLevel);
  }
}
