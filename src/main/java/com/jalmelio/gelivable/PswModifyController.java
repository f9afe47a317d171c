/*
 * Answers the password screen's action trigger by setting the result data to true, with no other
 * work in between; the activity observes that result to start its resend countdown.
 */
package com.jalmelio.gelivable;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jalmelio.gelivable.base.viewextra.ViewExtraController;

public class PswModifyController extends ViewExtraController<PswModifyViewState> {
    @Override
    public void onControllerCreate(Bundle args, Bundle extras) {
        super.onControllerCreate(args, extras);
    }

    @Override
    public void onControllerReady(Bundle args) {
        super.onControllerReady(args);

        // The trigger's value is ignored; every emission produces a true result.
        getViewState().eventHolder.actionTrigger.observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                getViewState().dataHolder.resultData.setValue(true);
            }
        });
    }
}
