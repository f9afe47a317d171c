/*
 * Base controller that keeps the host's context, lifecycle owner and view state, plus a private
 * Intent rebuilt from the host's extras. The host sets these fields and then calls
 * onControllerCreate, which subscribes the controller to the owner's lifecycle. Later intents
 * merge their extras in, and the remaining callbacks are empty hooks for subclasses.
 */
package com.jalmelio.gelivable.base.viewstate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * <p>
 * 经过生命周期订阅的控制器
 * </p>
 */
public abstract class ViewController<VS extends ViewState> implements ViewControllerApi<VS>, LifecycleObserver {

    private Context        context;
    private Intent         intent;
    private LifecycleOwner lifecycleOwner;
    private VS             viewState;

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onControllerCreate(Bundle intentExtras, Bundle savedInstanceState) {
        // Needs lifecycleOwner set first. On a reused controller it subscribes to the new owner
        // and resets the intent.
        lifecycleOwner.getLifecycle()
                .addObserver(this);
        intent = new Intent();
        if (intentExtras != null) {
            intent.putExtras(intentExtras);
        }
    }

    @Override
    public void onControllerReady(Bundle savedInstanceState) {

    }



    @Override
    public void onNewIntent(Intent intent) {
        if (this.intent == null) {
            this.intent = new Intent(intent);
        } else {
            // Only extras are merged, and same keys take the new value, e.g. {a=1} plus {a=2, b=3}
            // gives {a=2, b=3}.
            this.intent.putExtras(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public Intent getIntent() {
        if (intent == null) {
            intent = new Intent();
        }
        return this.intent;
    }

    @Override
    public VS getViewState() {
        return viewState;
    }

    @Override
    public void setViewState(VS viewState) {
        this.viewState = viewState;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
