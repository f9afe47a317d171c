/*
 * Contract that hosts use to bind a controller to a context, a lifecycle owner and a view state,
 * and to forward screen callbacks to it.
 */
package com.jalmelio.gelivable.base.viewstate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

public interface ViewControllerApi<VS>  {


    Context getContext();

    LifecycleOwner getLifecycleOwner();

    void setLifecycleOwner(LifecycleOwner owner);

    /**
     * Hosts in this package call this after the three setters and before onControllerReady.
     */
    void onControllerCreate(Bundle intentExtras, Bundle savedInstanceState);

    void onControllerReady(Bundle savedInstanceState);

    void setContext(Context context);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);


    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    VS getViewState();

    void setViewState(VS viewState);
}
