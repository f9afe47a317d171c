/*
 * Creates a single LazyComponentProvider on the first getExtra call and returns it from then on.
 * The fragment and controller therefore read the same provider.
 */
package com.jalmelio.gelivable.base.viewextra;

import com.jalmelio.gelivable.base.viewstate.ViewState;

import unnamed.ComponentProvider;
import unnamed.LazyComponentProvider;

public class ViewExtraViewState<VD extends ViewState.ViewDataHolder, VE extends ViewState.ViewEventHolder> extends ViewState<VD, VE> {

    private ComponentProvider extra;

    public ComponentProvider getExtra() {
        if (extra == null) {
            extra = new LazyComponentProvider();
        }
        return extra;
    }
}
