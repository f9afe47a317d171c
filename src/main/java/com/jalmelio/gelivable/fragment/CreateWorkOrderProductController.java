/*
 * Loads cascading product options for a work-order pager page. A product-category event triggers a
 * sub-category request, and a sub-category event triggers a series request. Each request shows a
 * loading dialog and shows a toast when the reply is null or empty. Otherwise it publishes the
 * list into the CreateWorkOrderProductViewState data holder for the page to observe.
 */
package com.jalmelio.gelivable.fragment;

import android.os.Bundle;

import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.page.ViewPagerController;
import com.jalmelio.gelivable.base.viewextra.loading.LoadingStyle;
import com.jalmelio.gelivable.data.WorkOrderMainRepository;
import com.jalmelio.gelivable.data.model.Series;
import com.jalmelio.gelivable.data.model.XiaoLeiBody;
import com.jalmelio.gelivable.data.model.XiaoLeiInfo;

import java.util.List;
import java.util.Map;

import unnamed.RepositoryProvider;
import unnamed.ToastUtils;

public class CreateWorkOrderProductController extends ViewPagerController<CreateWorkOrderProductViewState> {

  /**
   * Obtained once per controller instance and used for both requests.
   */
  private WorkOrderMainRepository repository = RepositoryProvider.get(WorkOrderMainRepository.class);

  /**
   * 加载型号
   */
  private void loadSeries(String categoryCode) {
    // The sub-category code is sent wrapped in Series.Body, and a non-empty reply replaces
    // seriesList as a whole.
    repository.getSeries(new Series.Body(categoryCode))
            .enqueue(new LoadingCallback<List<Series.Info>>(getExtra()) {
              @Override
              public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
              }

              @Override
              protected void onData(List<Series.Info> info) {
                if (info == null || info.isEmpty()) {
                  ToastUtils.show("获取数据为空");
                } else {
                  CreateWorkOrderProductController.this.getViewState().dataHolder.seriesList.setValue(info);
                }
              }
            });
  }

  /**
   * String.valueOf turns a missing "code" entry into the text "null" rather than throwing, so a
   * request is still sent.
   */
  private void onCategoryChanged(Map map) {
    loadSubCategory(String.valueOf(map.get("code")));
  }

  private void onSeriesCategoryChanged(Map map) {
    loadSeries(String.valueOf(map.get("code")));
  }

  /**
   * 加载小类
   */
  private void loadSubCategory(String code) {
    // The reply object and also its inner list are checked, and only info.list is published.
    repository.getSubCategory(new XiaoLeiBody(code, true))
            .enqueue(new LoadingCallback<XiaoLeiInfo>(getExtra()) {
              @Override
              public LoadingStyle getLoadingStyle() {
                return LoadingStyle.DIALOG;
              }

              @Override
              protected void onData(XiaoLeiInfo info) {
                if (info == null
                        || info.list == null || info.list.isEmpty()) {
                  ToastUtils.show("获取数据为空");
                } else {
                  CreateWorkOrderProductController.this.getViewState().dataHolder.subCategories.setValue(info.list);
                }
              }
            });
  }

  @Override
  public void onControllerReady(Bundle savedInstanceState) {
    super.onControllerReady(savedInstanceState);
    // Nothing is requested until the page raises one of these events after the controller is
    // ready.
    getViewState().eventHolder.categoryEvents.observe(getLifecycleOwner(), this::onCategoryChanged);
    getViewState().eventHolder.seriesEvents.observe(getLifecycleOwner(), this::onSeriesCategoryChanged);
  }
}
