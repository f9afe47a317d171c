/*
 * Callback that receives the changed view together with its current validity.
 */
package com.jalmelio.gelivable.view.supervise.base;

import androidx.annotation.NonNull;

public interface OnViewChangeListener {
    void onViewChanged(@NonNull CheckableView<?> view, boolean isValid);
}
