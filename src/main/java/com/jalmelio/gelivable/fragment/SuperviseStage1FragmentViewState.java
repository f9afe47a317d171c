/*
 * Has the same split as the main check's view state, with two differences. On cacheRequest the
 * fragment hands its controller a whole detail for local caching. submitRequest leads to a direct
 * stage-1 submit rather than a save followed by a collate submit.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;

public class SuperviseStage1FragmentViewState extends BaseStage1CheckViewState<SuperviseStage1FragmentViewState.DetailData, SuperviseStage1FragmentViewState.ActionEvents> {
  public class DetailData extends BaseViewData {
    public MutableLiveData<SuperviseStage1Detail> detailState = new MutableLiveData<>();
  }

  public class ActionEvents extends BaseViewEvents {
    public SingleEventLiveData<Integer> detailIdRequest = new SingleEventLiveData<>();
    public SingleEventLiveData<SuperviseStage1Detail> cacheRequest = new SingleEventLiveData<>();
    public SingleEventLiveData<SuperviseStage1Body> submitRequest = new SingleEventLiveData<>();
  }
}
