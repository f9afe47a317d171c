/*
 * Gives the preview page a view state made of empty content and event holders, so it carries no
 * data or events beyond the base type.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class ImagePreviewViewState extends ViewExtraViewState<ImagePreviewViewState.ContentState, ImagePreviewViewState.EventState> {

    public class ContentState extends ViewState.ViewDataHolder {
    }

    public class EventState extends ViewState.ViewEventHolder {
    }
}
