/*
 * View state for the recorder page whose data and event holders declare no fields, so no values
 * pass between the activity and controller.
 */
package com.jalmelio.gelivable;

import com.jalmelio.gelivable.base.viewextra.ViewExtraViewState;
import com.jalmelio.gelivable.base.viewstate.ViewState;

public class MediaRecorderViewState extends ViewExtraViewState<MediaRecorderViewState.LiveState, MediaRecorderViewState.ActionState> {



    public class LiveState extends ViewState.ViewDataHolder {


        public LiveState() {
        }
    }

    public class ActionState extends ViewState.ViewEventHolder {
        public ActionState() {
        }
    }




}
