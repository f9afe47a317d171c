/*
 * Settings view state whose data and event holders are both empty, so the page keeps no state
 * here.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class SettingViewState extends ViewExtraViewState<SettingViewState.SettingState, SettingViewState.SettingEvents> {

    public class SettingState extends ViewState.ViewDataHolder {

    }

    public class SettingEvents extends ViewState.ViewEventHolder {

    }

}
