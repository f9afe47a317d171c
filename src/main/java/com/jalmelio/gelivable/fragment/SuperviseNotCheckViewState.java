/*
 * Binds empty DataState and EventState holders to ViewExtraViewState, so the not-checked page
 * keeps no state of its own.
 */
package com.jalmelio.gelivable.fragment;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class SuperviseNotCheckViewState extends ViewExtraViewState<SuperviseNotCheckViewState.DataState, SuperviseNotCheckViewState.EventState> {

  public class DataState extends ViewState.ViewDataHolder {

  }

  public class EventState extends ViewState.ViewEventHolder {

  }
}
