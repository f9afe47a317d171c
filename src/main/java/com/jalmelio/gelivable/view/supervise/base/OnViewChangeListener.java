package com.jalmelio.gelivable.view.supervise.base;

import androidx.annotation.l0;

public interface OnViewChangeListener {
    /**
     * isValid is the view's own isValid result at the moment the change was notified.
     */
    void onViewChanged(@l0 CheckableView<?> view, boolean isValid);
}
