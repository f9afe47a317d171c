/*
 * Declares the data and event holders of the simple form page. Both are empty, so they carry only
 * what the base holders provide.
 */
package com.jalmelio.gelivable.fragment;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class SimpleFormViewState extends ViewExtraViewState<SimpleFormViewState.FormData, SimpleFormViewState.FormEvents> {
    public class FormEvents extends ViewState.ViewEventHolder {

    }

    public class FormData extends ViewState.ViewDataHolder {

    }
}
