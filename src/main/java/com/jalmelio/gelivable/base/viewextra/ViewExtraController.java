/*
 * Gives controllers direct access to the component provider held by their view state.
 */
package com.jalmelio.gelivable.base.viewextra;

import com.jalmelio.gelivable.base.viewstate.ViewController;

import unnamed.ComponentProvider;

public class ViewExtraController<VS extends ViewExtraViewState> extends ViewController<VS> {
    public ComponentProvider getExtra() {
        return getViewState().getExtra();
    }
}
