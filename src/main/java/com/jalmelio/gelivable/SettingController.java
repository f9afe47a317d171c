package com.jalmelio.gelivable;

import android.os.Bundle;

import com.jalmelio.gelivable.base.viewextra.ViewExtraController;

/**
 * Controller for the settings page. It only delegates to ViewExtraController.
 */
public class SettingController extends ViewExtraController<SettingViewState> {

    @Override
    public void onViewCreated(Bundle savedViewState, Bundle viewArgs) {
        super.onViewCreated(savedViewState, viewArgs);
    }

    @Override
    public void onCreate(Bundle savedViewState) {
        super.onCreate(savedViewState);
    }
}
