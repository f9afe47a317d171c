/*
 * Holds the LiveData that links the main check fragment with its controller. detailState carries
 * the loaded detail from the controller to the fragment. The three single-event streams carry a
 * ticket id, a save body and a submit body the other way.
 */
package com.jalmelio.gelivable.fragment;

import androidx.lifecycle.MutableLiveData;

import com.jalmelio.gelivable.base.viewstate.SingleEventLiveData;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;

public class SuperviseStage1CheckMainViewState extends BaseStage1CheckViewState<SuperviseStage1CheckMainViewState.DetailData, SuperviseStage1CheckMainViewState.ActionEvents> {
  public class DetailData extends BaseViewData {
    public MutableLiveData<SuperviseStage1Detail> detailState = new MutableLiveData<>();
  }

  public class ActionEvents extends BaseViewEvents {
    public SingleEventLiveData<Integer> detailIdRequest = new SingleEventLiveData<>();
    public SingleEventLiveData<SuperviseStage1Body> saveRequest = new SingleEventLiveData<>();
    public SingleEventLiveData<SuperviseStage1Body> submitRequest = new SingleEventLiveData<>();
  }
}
