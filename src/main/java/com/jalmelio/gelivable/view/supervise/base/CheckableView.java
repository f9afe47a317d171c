/*
 * Contract for a validatable view that accepts a CheckInfo, exposes the View to attach, and
 * reports changes to a listener.
 */
package com.jalmelio.gelivable.view.supervise.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

public interface CheckableView<D> extends ValidatableView {

    void setData(CheckInfo<D> checkInfo);

    @NonNull
    View getRoot();

    void setOnViewChangeListener(@Nullable OnViewChangeListener listener);
}
