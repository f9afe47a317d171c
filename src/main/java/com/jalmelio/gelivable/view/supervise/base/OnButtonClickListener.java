/*
 * Callback that receives the clicked button's ButtonInfo, whose items are CheckInfo objects with
 * any data type.
 */
package com.jalmelio.gelivable.view.supervise.base;

import com.jalmelio.gelivable.view.supervise.model.ButtonInfo;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

public interface OnButtonClickListener {
    void onClick(ButtonInfo<CheckInfo<?>> buttonInfo);
}
