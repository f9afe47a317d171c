package com.jalmelio.gelivable.view.supervise.base;

import android.view.View;

import androidx.annotation.l0;
import androidx.annotation.n0;

import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

public interface CheckableView<D> extends ValidatableView {

    /**
     * ACheckView keeps the whole CheckInfo and passes only its data to bindData.
     */
    void setData(CheckInfo<D> checkInfo);

    @l0
    View getRoot();

    void setOnViewChangeListener(@n0 OnViewChangeListener listener);
}
