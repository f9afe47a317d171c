/*
 * Fetches option lists for a repair work-order page. A refresh event loads the demand types, a
 * demand-type id loads its second-level types, and a channel id loads channels. Each request shows
 * a loading dialog and shows a toast when the reply is null or empty. Otherwise it publishes the
 * list into CreateWorkOrderRepairViewState for the page to observe.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.ChannelBody;
import com.jalmelio.gelivable.data.model.ChannelInfo;
import com.jalmelio.gelivable.data.model.DemandSecondTypeBody;
import com.jalmelio.gelivable.data.model.DemandTypeInfo;
import com.jalmelio.gelivable.data.model.PageBody;

import java.util.List;

import unnamed.RepositoryProvider;
import unnamed.ToastUtils;

public class CreateWorkOrderRepairController extends ViewPagerController<CreateWorkOrderRepairViewState> {
  private final WorkOrderMainRepository repository = RepositoryProvider.get(WorkOrderMainRepository.class);

  /**
   * The id arrives from demandSecondTypeEvents and is sent wrapped in DemandSecondTypeBody.
   */
  private void loadDemandSecondTypes(Integer id) {
    repository.getDemandSecondType(new DemandSecondTypeBody(id))
      .enqueue(new LoadingCallback<List<DemandTypeInfo>>(getExtra()) {
        @Override
        public LoadingStyle getLoadingStyle() {
          return LoadingStyle.DIALOG;
        }

        @Override
        protected void onData(List<DemandTypeInfo> info) {
          if (info == null || info.isEmpty()) {
            ToastUtils.show("获取数据为空");
          } else {
            CreateWorkOrderRepairController.this.getViewState().dataHolder.demandSecondTypes.setValue(info);
          }
        }
      });
  }

  /**
   * Sends a PageBody built with its no-argument constructor, so nothing from the page feeds this
   * request.
   */
  private void loadDemandTypes() {
    repository.getDemandType(new PageBody())
      .enqueue(new LoadingCallback<List<DemandTypeInfo>>(getExtra()) {
        @Override
        public LoadingStyle getLoadingStyle() {
          return LoadingStyle.DIALOG;
        }

        @Override
        protected void onData(List<DemandTypeInfo> info) {
          if (info == null || info.isEmpty()) {
            ToastUtils.show("获取数据为空");
          } else {
            CreateWorkOrderRepairController.this.getViewState().dataHolder.demandTypes.setValue(info);
          }
        }
      });
  }

  /**
   * The Boolean payload is ignored, so a true or a false refresh event both reload the demand
   * types.
   */
  private void onRefreshRequested(Boolean in) {
    loadDemandTypes();
  }

  /**
   * The channel id arrives as a String from channelEvents.
   */
  private void loadChannels(String id) {
    repository.getChannel(new ChannelBody(id))
      .enqueue(new LoadingCallback<List<ChannelInfo>>(getExtra()) {
        @Override
        public LoadingStyle getLoadingStyle() {
          return LoadingStyle.DIALOG;
        }

        @Override
        protected void onData(List<ChannelInfo> info) {
          // An empty reply leaves the previous channels value in place rather than clearing it.
          if (info == null || info.isEmpty()) {
            ToastUtils.show("获取数据为空");
          } else {
            CreateWorkOrderRepairController.this.getViewState().dataHolder.channels.setValue(info);
          }
        }
      });
  }

  @Override
  public void onControllerReady(Bundle savedInstanceState) {
    super.onControllerReady(savedInstanceState);
    // Nothing loads until the page sends an event, so the first demand-type list needs a refresh
    // event.
    getViewState().eventHolder.refreshEvents.observe(getLifecycleOwner(), this::onRefreshRequested);
    getViewState().eventHolder.demandSecondTypeEvents.observe(getLifecycleOwner(), this::loadDemandSecondTypes);
    getViewState().eventHolder.channelEvents.observe(getLifecycleOwner(), this::loadChannels);
  }
}
