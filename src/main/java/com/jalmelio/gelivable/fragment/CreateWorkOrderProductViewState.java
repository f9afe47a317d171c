/*
 * Holds the state that a product page and CreateWorkOrderProductController share. It has list
 * LiveData that the controller fills from server replies, and SingleEventLiveData events the page
 * raises when a category choice changes. Each event carries the chosen option as a map, and the
 * controller reads its "code" entry.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.base.viewstate.ViewState;
import com.jalmelio.gelivable.data.model.Series;
import com.jalmelio.gelivable.data.model.XiaoLeiInfo;

import java.util.List;
import java.util.Map;

public class CreateWorkOrderProductViewState extends ViewExtraViewState<CreateWorkOrderProductViewState.ListState, CreateWorkOrderProductViewState.EventState> {
  /**
   * Declared as inner classes, so each holder instance belongs to its enclosing view state.
   */
  public class ListState extends ViewState.ViewDataHolder {
    /**
     * 小类列表
     */
    public MutableLiveData<List<XiaoLeiInfo.XiaoLei>> subCategories = new MutableLiveData<>();
    /**
     * 型号列表
     */
    public MutableLiveData<List<Series.Info>> seriesList = new MutableLiveData<>();
  }

  public class EventState extends ViewState.ViewEventHolder {
    /**
     * 产品大类发生改变的事件
     */
    public SingleEventLiveData<Map<String, Object>> categoryEvents = new SingleEventLiveData<>();

    /**
     * 设备小类发生改变的事件
     */
    public SingleEventLiveData<Map<String, Object>> seriesEvents = new SingleEventLiveData<>();
  }
}
